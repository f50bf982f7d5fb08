/*
 * Connects WebGSActivity to its layout. The constructor looks up the four required views by id and
 * stores them in the activity's fields. It also routes clicks on the back image through a
 * debouncing listener to onClick. unbind undoes all of this and may run only once.
 */
package com.telrero.hospital.me;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrero.hospital.R;
import com.telrero.hospital.widget.ProgressBarGlobal;

public class WebGSActivity_ViewBinding implements Unbinder {
  private WebGSActivity target;

  /**
   * Kept so that unbind can detach the click listener from the back image.
   */
  private View view7f090198;

  public WebGSActivity_ViewBinding(WebGSActivity target) {
    // The activity form uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public WebGSActivity_ViewBinding(final WebGSActivity target, View source) {
    this.target = target;

    View view;
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.web_m_title, "field 'txtTitle'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.detail_web_view, "field 'webView'", WebView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgressBar'", ProgressBarGlobal.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.base_progress_bar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    view7f090198 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WebGSActivity target = this.target;
    // A second unbind finds target null and throws, so the bindings are cleared exactly once.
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
