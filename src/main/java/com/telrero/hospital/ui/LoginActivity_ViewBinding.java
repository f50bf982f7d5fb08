/*
 * Looks up the login screen's input fields, toggles, flags and progress bar under a root view and
 * stores each one in a field of the activity. It also routes clicks from eleven views to the
 * activity's single onClicks method. Everything is bound in the constructor; unbind later clears
 * the 19 activity fields and detaches all eleven listeners, and it may be called only once.
 */
package com.telrero.hospital.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrero.hospital.R;
import com.telrero.hospital.widget.CaptchaTextView;
import com.telrero.hospital.widget.ProgressBarGlobal;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind treats null as "already cleared" and throws.
   */
  private LoginActivity target;

  /**
   * The eleven View fields hold every view given a listener so that unbind can detach it; their
   * declaration order differs from the binding order below, which does not matter because all are
   * set before unbind can run.
   */
  private View view2131624856;

  private View view2131624857;

  private View view2131624860;

  private View view2131624858;

  private View view2131624861;

  private View view2131624859;

  private View view2131624862;

  private View view2131625250;

  private View view2131625251;

  private View view2131625277;

  private View view2131625275;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches the window's decor view, so setContentView must already have run or the required
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because each anonymous listener captures it and forwards clicks to it.
   */
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // These four text inputs are bound as fields only, with no listener; a missing id or a view
    // that is not an EditText makes the lookup fail with an exception.
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_login_phone, "field 'editPhone'", EditText.class);
    target.editCode = Utils.findRequiredViewAsType(source, R.id.phone_code, "field 'editCode'", EditText.class);
    target.editUserName = Utils.findRequiredViewAsType(source, R.id.edit_login_user_name, "field 'editUserName'", EditText.class);
    target.editUserPsw = Utils.findRequiredViewAsType(source, R.id.edit_login_user_psw, "field 'editUserPsw'", EditText.class);
    // Eight views are both stored in a field and given a listener; the single lookup in view
    // serves both steps.
    view = Utils.findRequiredView(source, R.id.clear_edit_user_name, "field 'mImgClearName' and method 'onClicks'");
    target.mImgClearName = Utils.castView(view, R.id.clear_edit_user_name, "field 'mImgClearName'", ImageView.class);
    view2131624856 = view;
    // The debouncing listener ignores a click that arrives while another debounced click is still
    // being handled, so rapid taps reach onClicks once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_edit_user_psw, "field 'mImgClearPsw' and method 'onClicks'");
    target.mImgClearPsw = Utils.castView(view, R.id.clear_edit_user_psw, "field 'mImgClearPsw'", ImageView.class);
    view2131624857 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pwd_eyes, "field 'iv_pwd_eyes' and method 'onClicks'");
    target.iv_pwd_eyes = Utils.castView(view, R.id.iv_pwd_eyes, "field 'iv_pwd_eyes'", ImageView.class);
    view2131624860 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    // The id clear_edit fills the field iv_clear_phone; follow the id when tracing which view is
    // meant.
    view = Utils.findRequiredView(source, R.id.clear_edit, "field 'iv_clear_phone' and method 'onClicks'");
    target.iv_clear_phone = Utils.castView(view, R.id.clear_edit, "field 'iv_clear_phone'", ImageView.class);
    view2131624858 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    // The code-request view is a CaptchaTextView; its click still goes only to onClicks, which
    // handles it like the other sources.
    view = Utils.findRequiredView(source, R.id.get_code, "field 'captchaTextView' and method 'onClicks'");
    target.captchaTextView = Utils.castView(view, R.id.get_code, "field 'captchaTextView'", CaptchaTextView.class);
    view2131624861 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_phone_login, "field 'mTvLoginByPhone' and method 'onClicks'");
    target.mTvLoginByPhone = Utils.castView(view, R.id.tv_phone_login, "field 'mTvLoginByPhone'", TextView.class);
    view2131624859 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_username_login, "field 'mTvLoginByName' and method 'onClicks'");
    target.mTvLoginByName = Utils.castView(view, R.id.tv_username_login, "field 'mTvLoginByName'", TextView.class);
    view2131624862 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    // Eleven further views are fields only; the two flag views and the two LinearLayouts are
    // separate from the tab views above, which carry the click listeners.
    target.mTvLoginByPhoneFlag = Utils.findRequiredViewAsType(source, R.id.tv_phone_login_flag, "field 'mTvLoginByPhoneFlag'", TextView.class);
    target.mTvLoginByNameFlag = Utils.findRequiredViewAsType(source, R.id.tv_username_login_flag, "field 'mTvLoginByNameFlag'", TextView.class);
    target.mLinUserName = Utils.findRequiredViewAsType(source, R.id.lin_username, "field 'mLinUserName'", LinearLayout.class);
    target.mLinPhone = Utils.findRequiredViewAsType(source, R.id.lin_phone, "field 'mLinPhone'", LinearLayout.class);
    target.cb_user_agreement = Utils.findRequiredViewAsType(source, R.id.cb_user_agreement, "field 'cb_user_agreement'", CheckBox.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgressBar'", ProgressBarGlobal.class);
    target.tvAgree = Utils.findRequiredViewAsType(source, R.id.tv_agree, "field 'tvAgree'", TextView.class);
    view = Utils.findRequiredView(source, R.id.to_register, "field 'to_register' and method 'onClicks'");
    target.to_register = Utils.castView(view, R.id.to_register, "field 'to_register'", TextView.class);
    view2131625250 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    // to_login, login_title and tv_forgetpwd get a listener but no activity field, so the
    // binding's own fields are the only references kept to them.
    view = Utils.findRequiredView(source, R.id.to_login, "method 'onClicks'");
    view2131625251 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_title, "method 'onClicks'");
    view2131625277 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forgetpwd, "method 'onClicks'");
    view2131625275 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Calling unbind twice throws, so the owner must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All 19 activity fields are reset to null, so activity code must not use them after unbind.
    target.editPhone = null;
    target.editCode = null;
    target.editUserName = null;
    target.editUserPsw = null;
    target.mImgClearName = null;
    target.mImgClearPsw = null;
    target.iv_pwd_eyes = null;
    target.iv_clear_phone = null;
    target.captchaTextView = null;
    target.mTvLoginByPhone = null;
    target.mTvLoginByName = null;
    target.mTvLoginByPhoneFlag = null;
    target.mTvLoginByNameFlag = null;
    target.mLinUserName = null;
    target.mLinPhone = null;
    target.cb_user_agreement = null;
    target.mProgressBar = null;
    target.tvAgree = null;
    target.to_register = null;

    // Removing each listener drops the views' references to the anonymous listeners, and so to the
    // activity.
    view2131624856.setOnClickListener(null);
    view2131624856 = null;
    view2131624857.setOnClickListener(null);
    view2131624857 = null;
    view2131624860.setOnClickListener(null);
    view2131624860 = null;
    view2131624858.setOnClickListener(null);
    view2131624858 = null;
    view2131624861.setOnClickListener(null);
    view2131624861 = null;
    view2131624859.setOnClickListener(null);
    view2131624859 = null;
    view2131624862.setOnClickListener(null);
    view2131624862 = null;
    view2131625250.setOnClickListener(null);
    view2131625250 = null;
    view2131625251.setOnClickListener(null);
    view2131625251 = null;
    view2131625277.setOnClickListener(null);
    view2131625277 = null;
    view2131625275.setOnClickListener(null);
    view2131625275 = null;
  }
}
