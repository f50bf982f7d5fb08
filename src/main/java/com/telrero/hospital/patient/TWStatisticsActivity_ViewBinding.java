/*
 * Binds TWStatisticsActivity's views from its layout into the activity's fields. It also wires
 * four views to target.onClicks through debouncing listeners. Every lookup is required, so a
 * missing id makes construction throw, naming the field or method in the message. The four
 * clickable views are kept so that unbind can remove their listeners. unbind clears all the fields
 * and may run only once.
 */
package com.telrero.hospital.patient;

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
 * Binds fourteen views and sends four clicks to onClicks.
 */
public class TWStatisticsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private TWStatisticsActivity target;

  /**
   * This and the next three fields hold the views that get click listeners; the other views are
   * not kept here.
   */
  private View view7f0a00ad;

  private View view7f0a00f7;

  private View view7f0a00f8;

  private View view7f0a00f9;

  @UiThread
  public TWStatisticsActivity_ViewBinding(TWStatisticsActivity target) {
    // The layout (activity_moudle_patient_tw_statistics) must already be set, since the decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TWStatisticsActivity_ViewBinding(final TWStatisticsActivity target, View source) {
    this.target = target;

    // Reused for the views that need both a cast into a field and a click listener.
    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'mImgBack' and method 'onClicks'");
    target.mImgBack = Utils.castView(view, R.id.img_back, "field 'mImgBack'", ImageView.class);
    view7f0a00ad = view;
    // The debouncing listener drops repeat clicks that arrive before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    target.rv_tObjectives = Utils.findRequiredViewAsType(source, R.id.rv_tObjectives, "field 'rv_tObjectives'", RecyclerView.class);
    target.rv_warn = Utils.findRequiredViewAsType(source, R.id.rv_warn, "field 'rv_warn'", RecyclerView.class);
    target.rv_statistics = Utils.findRequiredViewAsType(source, R.id.rv_statistics, "field 'rv_statistics'", RecyclerView.class);
    // These fields are plain Views, so no cast is made.
    target.ll_zlmb = Utils.findRequiredView(source, R.id.ll_zlmb, "field 'll_zlmb'");
    target.ll_bjz = Utils.findRequiredView(source, R.id.ll_bjz, "field 'll_bjz'");
    target.ll_tj = Utils.findRequiredView(source, R.id.ll_tj, "field 'll_tj'");
    target.no_data = Utils.findRequiredView(source, R.id.no_data, "field 'no_data'");
    target.v_db_color = Utils.findRequiredView(source, R.id.v_db_color, "field 'v_db_color'");
    target.v_bj_color = Utils.findRequiredView(source, R.id.v_bj_color, "field 'v_bj_color'");
    target.v_cb_color = Utils.findRequiredView(source, R.id.v_cb_color, "field 'v_cb_color'");
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBarGlobal.class);
    view = Utils.findRequiredView(source, R.id.tv_start_time, "field 'tv_start_time' and method 'onClicks'");
    target.tv_start_time = Utils.castView(view, R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
    view7f0a00f7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'tv_end_time' and method 'onClicks'");
    target.tv_end_time = Utils.castView(view, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
    view7f0a00f8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    // tv_find has no field; only its click is bound.
    view = Utils.findRequiredView(source, R.id.tv_find, "method 'onClicks'");
    view7f0a00f9 = view;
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
    TWStatisticsActivity target = this.target;
    // A second call fails here, because the first has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgBack = null;
    target.rv_tObjectives = null;
    target.rv_warn = null;
    target.rv_statistics = null;
    target.ll_zlmb = null;
    target.ll_bjz = null;
    target.ll_tj = null;
    target.no_data = null;
    target.v_db_color = null;
    target.v_bj_color = null;
    target.v_cb_color = null;
    target.progress = null;
    target.tv_start_time = null;
    target.tv_end_time = null;

    // Removing the listeners stops these views from holding the activity through the anonymous
    // listener classes.
    view7f0a00ad.setOnClickListener(null);
    view7f0a00ad = null;
    view7f0a00f7.setOnClickListener(null);
    view7f0a00f7 = null;
    view7f0a00f8.setOnClickListener(null);
    view7f0a00f8 = null;
    view7f0a00f9.setOnClickListener(null);
    view7f0a00f9 = null;
  }
}
