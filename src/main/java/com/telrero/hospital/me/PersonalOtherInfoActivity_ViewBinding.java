/*
 * Connects a PersonalOtherInfoActivity to the views of its layout and sends taps on eight of those
 * views to its single OnClick method. The constructor finds each view by id in the source view,
 * casts it to the field's type and stores it on the target; the views that get a click listener
 * are also kept in this object's own fields. unbind undoes this by clearing the target's fields
 * and detaching those listeners. unbind works once, and a second call throws IllegalStateException
 * because the target reference is already null.
 */
package com.telrero.hospital.me;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.telrero.hospital.R;
import com.telrero.hospital.widget.ProgressBarGlobal;

public class PersonalOtherInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private PersonalOtherInfoActivity target;

  /**
   * These eight fields hold every view given a click listener, including rl_authinfo and ll_email,
   * which have no field on the target, so that unbind can detach all of them.
   */
  private View view7f09022d;

  private View view7f090549;

  private View view7f090581;

  private View view7f090567;

  private View view7f0901a7;

  private View view7f090140;

  private View view7f090198;

  private View view7f090311;

  public PersonalOtherInfoActivity_ViewBinding(PersonalOtherInfoActivity target) {
    // Searches the whole window through its decor view, so the activity's content view must
    // already be set or the required lookups below will fail.
    this(target, target.getWindow().getDecorView());
  }

  public PersonalOtherInfoActivity_ViewBinding(final PersonalOtherInfoActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing from the source view, and the quoted
    // description names the field in that error.
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgressBar'", ProgressBarGlobal.class);
    // The description names both the field and the click method because this view is used for
    // both.
    view = Utils.findRequiredView(source, R.id.view_birth, "field 'view_birth' and method 'OnClick'");
    target.view_birth = Utils.castView(view, R.id.view_birth, "field 'view_birth'", RelativeLayout.class);
    // Kept here only so unbind can remove this listener later.
    view7f090549 = view;
    // Each listener forwards to the same target.OnClick, so that method has to tell the views
    // apart by their id; the debouncing listener keeps rapid repeat taps from each reaching it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_sex, "field 'view_sex' and method 'OnClick'");
    target.view_sex = Utils.castView(view, R.id.view_sex, "field 'view_sex'", RelativeLayout.class);
    view7f090581 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_head_icon, "field 'view_head_icon' and method 'OnClick'");
    target.view_head_icon = Utils.castView(view, R.id.view_head_icon, "field 'view_head_icon'", RelativeLayout.class);
    view7f090567 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_icon_head, "field 'img_icon_head' and method 'OnClick'");
    target.img_icon_head = Utils.castView(view, R.id.img_icon_head, "field 'img_icon_head'", ImageView.class);
    view7f0901a7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.finish, "field 'finish' and method 'OnClick'");
    target.finish = Utils.castView(view, R.id.finish, "field 'finish'", RoundTextView.class);
    view7f090140 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'OnClick'");
    target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
    view7f090198 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.OnClick(p0);
      }
    });
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
    target.tv_birth = Utils.findRequiredViewAsType(source, R.id.tv_birth, "field 'tv_birth'", TextView.class);
    target.tv_txt_username = Utils.findRequiredViewAsType(source, R.id.tv_txt_username, "field 'tv_txt_username'", TextView.class);
    target.tv_email = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tv_email'", TextView.class);
    target.tv_authinfo = Utils.findRequiredViewAsType(source, R.id.tv_authinfo, "field 'tv_authinfo'", TextView.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    // rl_authinfo is looked up only to receive clicks and is not stored on the target.
    view = Utils.findRequiredView(source, R.id.rl_authinfo, "method 'OnClick'");
    view7f090311 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_email, "method 'OnClick'");
    view7f09022d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PersonalOtherInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind call fails at the guard above.
    this.target = null;

    // Nulling the target's fields drops its references to the views, so code that runs after
    // unbind sees null here.
    target.mProgressBar = null;
    target.view_birth = null;
    target.view_sex = null;
    target.view_head_icon = null;
    target.img_icon_head = null;
    target.finish = null;
    target.img_back = null;
    target.et_name = null;
    target.tv_sex = null;
    target.tv_birth = null;
    target.tv_txt_username = null;
    target.tv_email = null;
    target.tv_authinfo = null;
    target.et_phone = null;

    // Each anonymous listener captures target, so removing the listeners breaks the link from the
    // views back to the activity.
    view7f090549.setOnClickListener(null);
    view7f090549 = null;
    view7f090581.setOnClickListener(null);
    view7f090581 = null;
    view7f090567.setOnClickListener(null);
    view7f090567 = null;
    view7f0901a7.setOnClickListener(null);
    view7f0901a7 = null;
    view7f090140.setOnClickListener(null);
    view7f090140 = null;
    view7f090198.setOnClickListener(null);
    view7f090198 = null;
    view7f090311.setOnClickListener(null);
    view7f090311 = null;
    view7f09022d.setOnClickListener(null);
    view7f09022d = null;
  }
}
