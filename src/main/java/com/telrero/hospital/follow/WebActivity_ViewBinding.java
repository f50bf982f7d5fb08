/*
 * Binds WebActivity's title text, web view and two progress bars from its view tree with
 * ButterKnife's Utils lookups, and routes clicks on the back image to WebActivity.onClick. The
 * constructor fills the activity's fields and keeps the back view in view7f090198 so that unbind
 * can later detach its listener. unbind may run only once, because a second call finds target null
 * and throws.
 */
package com.telrero.hospital.follow;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrero.hospital.R;
import com.telrero.hospital.widget.ProgressBarGlobal;

public class WebActivity_ViewBinding implements Unbinder {
  private WebActivity target;

  private View view7f090198;

  public WebActivity_ViewBinding(WebActivity target) {
    // With no explicit source view, the lookups search the window's decor view, so the activity's
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public WebActivity_ViewBinding(final WebActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws if the id is missing or the view has another type,
    // and the quoted text names the field in that error.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.web_m_title, "field 'txtTitle'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.detail_web_view, "field 'webView'", WebView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgressBar'", ProgressBarGlobal.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.base_progress_bar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    view7f090198 = view;
    // The debouncing listener ignores a second tap that arrives in quick succession, so repeated
    // taps on back reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    WebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail at the null check above.
    this.target = null;

    target.txtTitle = null;
    target.webView = null;
    target.mProgressBar = null;
    target.progressBar = null;

    // Removing the listener drops the anonymous listener, which holds a reference to the activity.
    view7f090198.setOnClickListener(null);
    view7f090198 = null;
  }
}
