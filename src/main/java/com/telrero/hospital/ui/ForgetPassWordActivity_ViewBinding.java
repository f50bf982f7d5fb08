/*
 * ButterKnife binder that fills the activity's annotated view fields from a root view and routes
 * clicks on four views to onClicks. A lookup throws an exception naming the field or method if its
 * id is absent from the layout. unbind nulls the fields, detaches the listeners and may run only
 * once.
 */
package com.telrero.hospital.ui;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrero.hospital.R;
import com.telrero.hospital.widget.CaptchaTextView;

public class ForgetPassWordActivity_ViewBinding implements Unbinder {
  private ForgetPassWordActivity target;

  /**
   * Kept so unbind can detach the listener; get_code is both the captchaTextView field and a click
   * target.
   */
  private View viewGetCode;

  private View viewIvBack;

  private View viewTvRegister;

  private View viewTvLogin;

  public ForgetPassWordActivity_ViewBinding(ForgetPassWordActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPassWordActivity_ViewBinding(final ForgetPassWordActivity target, View source) {
    this.target = target;

    View view;
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_username = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'et_username'", EditText.class);
    target.et_pwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'et_pwd'", EditText.class);
    target.et_repeatpwd = Utils.findRequiredViewAsType(source, R.id.et_repeatpwd, "field 'et_repeatpwd'", EditText.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_ver_code = Utils.findRequiredViewAsType(source, R.id.et_ver_code, "field 'et_ver_code'", EditText.class);
    // One lookup serves both the field and the click handler, so the error message names both.
    view = Utils.findRequiredView(source, R.id.get_code, "field 'captchaTextView' and method 'onClicks'");
    target.captchaTextView = Utils.castView(view, R.id.get_code, "field 'captchaTextView'", CaptchaTextView.class);
    viewGetCode = view;
    // Each DebouncingOnClickListener ignores a click that arrives before the previous one's reset
    // has run, so a quick double tap calls onClicks once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClicks'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'onClicks'");
    viewTvRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'onClicks'");
    viewTvLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ForgetPassWordActivity target = this.target;
    // A second call throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_name = null;
    target.et_username = null;
    target.et_pwd = null;
    target.et_repeatpwd = null;
    target.et_phone = null;
    target.et_ver_code = null;
    target.captchaTextView = null;

    // Clearing the listeners stops the views from holding the activity through the anonymous click
    // classes.
    viewGetCode.setOnClickListener(null);
    viewGetCode = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvRegister.setOnClickListener(null);
    viewTvRegister = null;
    viewTvLogin.setOnClickListener(null);
    viewTvLogin = null;
  }
}
