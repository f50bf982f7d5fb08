package com.telrero.hospital.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.telrero.hospital.R;
import com.telrero.hospital.widget.ProgressBarGlobal;

/**
 * Binds fifteen views and sends nine clicks to OnClick. tv_title is the title row tv_zc and tv_major is tv_zy.
 */
public class PersonalInfoActivity_ViewBinding implements Unbinder {
  private PersonalInfoActivity target;

  private View view7f0a00ad;

  private View view7f0a030a;

  private View view7f0a0106;

  private View view7f0a030c;

  private View view7f0a030f;

  private View view7f0a030b;

  private View view7f0a030e;

  private View view7f0a0310;

  private View view7f0a0311;

  @UiThread
  public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target) {
    // The layout (personal_info_activity) must already be set, since the decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalInfoActivity_ViewBinding(final PersonalInfoActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'OnClick'");
    target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
    view7f0a00ad = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_head_icon, "field 'view_head_icon' and method 'OnClick'");
    target.view_head_icon = Utils.castView(view, R.id.view_head_icon, "field 'view_head_icon'", RelativeLayout.class);
    view7f0a030a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_birth, "field 'view_birth' and method 'OnClick'");
    target.view_birth = Utils.castView(view, R.id.view_birth, "field 'view_birth'", RelativeLayout.class);
    view7f0a030c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_zy, "field 'view_zy' and method 'OnClick'");
    target.view_zy = Utils.castView(view, R.id.view_zy, "field 'view_zy'", RelativeLayout.class);
    view7f0a030f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_sex, "field 'view_sex' and method 'OnClick'");
    target.view_sex = Utils.castView(view, R.id.view_sex, "field 'view_sex'", RelativeLayout.class);
    view7f0a030b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_zc, "field 'view_zc' and method 'OnClick'");
    target.view_zc = Utils.castView(view, R.id.view_zc, "field 'view_zc'", RelativeLayout.class);
    view7f0a030e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_zc, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_icon_head, "field 'img_icon_head' and method 'OnClick'");
    target.img_icon_head = Utils.castView(view, R.id.img_icon_head, "field 'img_icon_head'", ImageView.class);
    view7f0a0106 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
    target.tv_birth = Utils.findRequiredViewAsType(source, R.id.tv_birth, "field 'tv_birth'", TextView.class);
    target.tv_tc = Utils.findRequiredViewAsType(source, R.id.tv_tc, "field 'tv_tc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.finish, "field 'finish' and method 'OnClick'");
    target.finish = Utils.castView(view, R.id.finish, "field 'finish'", RoundTextView.class);
    view7f0a0311 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tv_major = Utils.findRequiredViewAsType(source, R.id.tv_zy, "field 'tv_major'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgressBar'", ProgressBarGlobal.class);
    view = Utils.findRequiredView(source, R.id.view_tc, "method 'OnClick'");
    view7f0a0310 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_back = null;
    target.view_head_icon = null;
    target.view_birth = null;
    target.view_zy = null;
    target.view_sex = null;
    target.view_zc = null;
    target.tv_title = null;
    target.img_icon_head = null;
    target.tv_name = null;
    target.tv_sex = null;
    target.tv_birth = null;
    target.tv_tc = null;
    target.finish = null;
    target.tv_major = null;
    target.mProgressBar = null;

    view7f0a00ad.setOnClickListener(null);
    view7f0a00ad = null;
    view7f0a030a.setOnClickListener(null);
    view7f0a030a = null;
    view7f0a0106.setOnClickListener(null);
    view7f0a0106 = null;
    view7f0a030c.setOnClickListener(null);
    view7f0a030c = null;
    view7f0a030f.setOnClickListener(null);
    view7f0a030f = null;
    view7f0a030b.setOnClickListener(null);
    view7f0a030b = null;
    view7f0a030e.setOnClickListener(null);
    view7f0a030e = null;
    view7f0a0310.setOnClickListener(null);
    view7f0a0310 = null;
    view7f0a0311.setOnClickListener(null);
    view7f0a0311 = null;
  }
}
