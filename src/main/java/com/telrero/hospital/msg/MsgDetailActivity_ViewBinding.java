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

import com.telrero.hospital.R;
import com.telrero.hospital.widget.ProgressBarGlobal;

/**
 * Binds nine views and sends five clicks to onClicks.
 */
public class MsgDetailActivity_ViewBinding implements Unbinder {
  private MsgDetailActivity target;

  private View view7f0a00ad;

  private View view7f0a0105;

  private View view7f0a00ae;

  private View view7f0a00c9;

  private View view7f0a00c7;

  @UiThread
  public MsgDetailActivity_ViewBinding(MsgDetailActivity target) {
    // The layout (activity_moudle_msg_list) must already be set, since the decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MsgDetailActivity_ViewBinding(final MsgDetailActivity target, View source) {
    this.target = target;

    View view;
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "field 'mImgBack' and method 'onClicks'");
    target.mImgBack = Utils.castView(view, R.id.img_back, "field 'mImgBack'", ImageView.class);
    view7f0a00ad = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_null = Utils.findRequiredViewAsType(source, R.id.tv_null, "field 'tv_null'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tv_edit' and method 'onClicks'");
    target.tv_edit = Utils.castView(view, R.id.tv_edit, "field 'tv_edit'", TextView.class);
    view7f0a00ae = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clear_msg, "field 'tv_clear_msg' and method 'onClicks'");
    target.tv_clear_msg = Utils.castView(view, R.id.tv_clear_msg, "field 'tv_clear_msg'", TextView.class);
    view7f0a0105 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBarGlobal.class);
    target.rl_bottom = Utils.findRequiredView(source, R.id.rl_bottom, "field 'rl_bottom'");
    target.iv_allselect_icon = Utils.findRequiredViewAsType(source, R.id.iv_allselect_icon, "field 'iv_allselect_icon'", ImageView.class);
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
    MsgDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.mImgBack = null;
    target.tv_title = null;
    target.tv_null = null;
    target.tv_edit = null;
    target.tv_clear_msg = null;
    target.progress = null;
    target.rl_bottom = null;
    target.iv_allselect_icon = null;

    view7f0a00ad.setOnClickListener(null);
    view7f0a00ad = null;
    view7f0a0105.setOnClickListener(null);
    view7f0a0105 = null;
    view7f0a00ae.setOnClickListener(null);
    view7f0a00ae = null;
    view7f0a00c9.setOnClickListener(null);
    view7f0a00c9 = null;
    view7f0a00c7.setOnClickListener(null);
    view7f0a00c7 = null;
  }
}
