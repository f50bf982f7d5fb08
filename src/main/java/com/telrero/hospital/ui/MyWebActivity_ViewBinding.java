/*
 * Binds MyWebActivity's views for Butter Knife. The constructors look up each required view in the
 * source (the window's decor view by default), store them in the activity's fields and route
 * back-button clicks to gotoRegister through a debouncing listener. unbind nulls those fields,
 * detaches the click listener and throws IllegalStateException if called a second time.
 */
package com.telrero.hospital.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrero.hospital.R;

public class MyWebActivity_ViewBinding implements Unbinder {
  private MyWebActivity target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View addMonBackView;

  public MyWebActivity_ViewBinding(MyWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyWebActivity_ViewBinding(final MyWebActivity target, View source) {
    this.target = target;

    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.m_title, "field 'txtTitle'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.detail_web_view, "field 'webView'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar1, "field 'progressBar'", ProgressBar.class);
    target.backView = Utils.findRequiredView(source, R.id.mm_top_t_c, "field 'backView'");
    View view;
    // One lookup serves both the field and the click method, so a missing view's error names both.
    view = Utils.findRequiredView(source, R.id.add_mon_back, "field 'add_mon_back' and method 'gotoRegister'");
    target.add_mon_back = Utils.castView(view, R.id.add_mon_back, "field 'add_mon_back'", TextView.class);
    addMonBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.gotoRegister(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MyWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.webView = null;
    target.progressBar = null;
    target.backView = null;
    target.add_mon_back = null;

    addMonBackView.setOnClickListener(null);
    addMonBackView = null;
  }
}
