/*
 * Links RegisterActivity's annotated fields and click handler to views under a root view. The
 * one-argument constructor uses the activity window's decor view as that root. Each required view
 * is looked up by id and cast to its field type, and four of them send clicks through debouncing
 * listeners to onClicks. Those four views are kept so unbind can detach their listeners; unbind
 * nulls every injected field and may run only once.
 */
package com.telrero.hospital.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrero.hospital.R;
import com.telrero.hospital.widget.CaptchaTextView;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * Each of these four views is kept only so unbind can remove the click listener it was given.
   */
  private View getCodeView;

  private View ivBackView;

  private View tvRegisterView;

  private View tvLoginView;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Binding against the decor view means the activity's content must already be set, or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_username = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'et_username'", EditText.class);
    target.et_pwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'et_pwd'", EditText.class);
    target.et_repeatpwd = Utils.findRequiredViewAsType(source, R.id.et_repeatpwd, "field 'et_repeatpwd'", EditText.class);
    target.et_card_code = Utils.findRequiredViewAsType(source, R.id.et_card_code, "field 'et_card_code'", EditText.class);
    target.et_activation_code = Utils.findRequiredViewAsType(source, R.id.et_activation_code, "field 'et_activation_code'", EditText.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_ver_code = Utils.findRequiredViewAsType(source, R.id.et_ver_code, "field 'et_ver_code'", EditText.class);
    // get_code is both an injected field and a click target, so a single lookup feeds the cast and
    // the listener.
    view = Utils.findRequiredView(source, R.id.get_code, "field 'captchaTextView' and method 'onClicks'");
    target.captchaTextView = Utils.castView(view, R.id.get_code, "field 'captchaTextView'", CaptchaTextView.class);
    getCodeView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach onClicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    target.tvAgree = Utils.findRequiredViewAsType(source, R.id.tv_agree, "field 'tvAgree'", TextView.class);
    target.cb_user_agreement = Utils.findRequiredViewAsType(source, R.id.cb_user_agreement, "field 'cb_user_agreement'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClicks'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'onClicks'");
    tvRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'onClicks'");
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // target is nulled below, so a second call ends here with an exception instead of clearing
    // things twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_name = null;
    target.et_username = null;
    target.et_pwd = null;
    target.et_repeatpwd = null;
    target.et_card_code = null;
    target.et_activation_code = null;
    target.et_phone = null;
    target.et_ver_code = null;
    target.captchaTextView = null;
    target.tvAgree = null;
    target.cb_user_agreement = null;

    // Listeners are removed before the view references are dropped, so the views no longer hold
    // handlers that call back into the activity.
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
  }
}
