/*
 * Butter Knife binding for AgreementWebActivity. The constructor looks up the title, web view and
 * progress bar by id in a root view and assigns them to the activity's fields, then routes clicks
 * on the back button to gotoRegister. unbind clears those fields and the listener, and works only
 * once per binding.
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

public class AgreementWebActivity_ViewBinding implements Unbinder {
  private AgreementWebActivity target;

  private View addDrugBackView;

  /**
   * Uses the window's decor view as root, so the activity's layout must already be set when this
   * runs.
   */
  public AgreementWebActivity_ViewBinding(AgreementWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AgreementWebActivity_ViewBinding(final AgreementWebActivity target, View source) {
    this.target = target;

    View view;
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.m_title, "field 'txtTitle'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.detail_web_view, "field 'webView'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar1, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.add_drug_back, "method 'gotoRegister'");
    addDrugBackView = view;
    // The debouncing listener drops rapid repeat clicks before gotoRegister is called.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.gotoRegister(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    AgreementWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.webView = null;
    target.progressBar = null;

    addDrugBackView.setOnClickListener(null);
    addDrugBackView = null;
  }
}
