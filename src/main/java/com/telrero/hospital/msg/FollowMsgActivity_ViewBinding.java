package com.telrero.hospital.msg;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telrero.hospital.R;
import com.telrero.hospital.widget.ProgressBarGlobal;

/**
 * Binds eleven views and sends five clicks to onClicks.
 */
public class FollowMsgActivity_ViewBinding implements Unbinder {
  private FollowMsgActivity target;

  private View view7f0a00ad;

  private View view7f0a00c2;

  private View view7f0a00ae;

  private View view7f0a00c9;

  private View view7f0a00c7;

  @UiThread
  public FollowMsgActivity_ViewBinding(FollowMsgActivity target) {
    // The layout (activity_follow_msg) must already be set, since the decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FollowMsgActivity_ViewBinding(final FollowMsgActivity target, View source) {
    this.target = target;

    View view;
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.tv_null = Utils.findRequiredViewAsType(source, R.id.tv_null, "field 'tv_null'", TextView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBarGlobal.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.rl_bottom = Utils.findRequiredView(source, R.id.rl_bottom, "field 'rl_bottom'");
    target.iv_allselect_icon = Utils.findRequiredViewAsType(source, R.id.iv_allselect_icon, "field 'iv_allselect_icon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tv_edit' and method 'onClicks'");
    target.tv_edit = Utils.castView(view, R.id.tv_edit, "field 'tv_edit'", TextView.class);
    view7f0a00ae = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    target.tv_user_age = Utils.findRequiredViewAsType(source, R.id.tv_user_age, "field 'tv_user_age'", TextView.class);
    target.tv_user_sex = Utils.findRequiredViewAsType(source, R.id.tv_user_sex, "field 'tv_user_sex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClicks'");
    view7f0a00ad = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_manager, "method 'onClicks'");
    view7f0a00c2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "method 'onClicks'");
    view7f0a00c9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bottom_allselect, "method 'onClicks'");
    view7f0a00c7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowMsgActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.tv_null = null;
    target.smartRefreshLayout = null;
    target.progress = null;
    target.tv_title = null;
    target.tv_user_name = null;
    target.rl_bottom = null;
    target.iv_allselect_icon = null;
    target.tv_edit = null;
    target.tv_user_age = null;
    target.tv_user_sex = null;

    view7f0a00ad.setOnClickListener(null);
    view7f0a00ad = null;
    view7f0a00c2.setOnClickListener(null);
    view7f0a00c2 = null;
    view7f0a00ae.setOnClickListener(null);
    view7f0a00ae = null;
    view7f0a00c9.setOnClickListener(null);
    view7f0a00c9 = null;
    view7f0a00c7.setOnClickListener(null);
    view7f0a00c7 = null;
  }
}
