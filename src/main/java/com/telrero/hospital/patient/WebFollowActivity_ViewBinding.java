/*
 * Binds a WebFollowActivity's views to its fields and sends back-image clicks to its onClick, then
 * releases them in unbind. The one-argument constructor passes the window's decor view as the
 * search root. The two-argument one looks up four required views by id and sets them on the
 * activity's fields. It also attaches a debouncing listener to the back image. unbind clears those
 * fields and the listener, then nulls target, so a second unbind throws IllegalStateException.
 */
package com.telrero.hospital.patient;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrero.hospital.R;
import com.telrero.hospital.widget.ProgressBarGlobal;

public class WebFollowActivity_ViewBinding implements Unbinder {
  private WebFollowActivity target;

  /**
   * Holds the back image so unbind can remove the click listener it was given in the constructor.
   */
  private View view7f090198;

  public WebFollowActivity_ViewBinding(WebFollowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WebFollowActivity_ViewBinding(final WebFollowActivity target, View source) {
    this.target = target;

    View view;
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.web_m_title, "field 'txtTitle'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.detail_web_view, "field 'webView'", WebView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgressBar'", ProgressBarGlobal.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.base_progress_bar, "field 'progressBar'", ProgressBar.class);
    // This required lookup fails at bind time if the layout has no img_back, rather than leaving a
    // null view.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    view7f090198 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    WebFollowActivity target = this.target;
    // A null target means unbind already ran, so the check above makes repeated unbind calls fail
    // loudly instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.webView = null;
    target.mProgressBar = null;
    target.progressBar = null;

    view7f090198.setOnClickListener(null);
    view7f090198 = null;
  }
}
