/*
 * Wires the views of an inspection detail screen into InspectDetailActivity and releases them
 * again. The constructor looks up each required view by id in the given root and stores it in the
 * activity's fields. For six of those views it also installs a debouncing click listener that
 * forwards to the activity's single onClicks handler, and keeps its own reference to each so the
 * listener can be detached later. unbind may run only once: it clears the activity fields first,
 * then removes the listeners through the saved references.
 */
package com.telrero.hospital.follow;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrero.hospital.R;
import com.telrero.hospital.widget.ProgressBarGlobal;

/**
 * Holds the bound activity until unbind; a null target marks the bindings as already cleared.
 */
public class InspectDetailActivity_ViewBinding implements Unbinder {
  private InspectDetailActivity target;

  /**
   * The six View fields keep the clickable views apart from the activity's fields, so their
   * listeners can still be removed after those fields are nulled.
   */
  private View imgBackView;

  private View tvFindView;

  private View tvEndTimeView;

  private View tvStartTimeView;

  private View tvWeekView;

  private View tvMonthView;

  public InspectDetailActivity_ViewBinding(InspectDetailActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public InspectDetailActivity_ViewBinding(final InspectDetailActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from source or the view is not of the named
    // class; the quoted string only labels the member in that error message.
    target.lin_container = Utils.findRequiredViewAsType(source, R.id.lin_container, "field 'lin_container'", LinearLayout.class);
    target.sv_container = Utils.findRequiredViewAsType(source, R.id.sv_container, "field 'sv_container'", ScrollView.class);
    target.tv_inspect_name = Utils.findRequiredViewAsType(source, R.id.tv_inspect_name, "field 'tv_inspect_name'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'mImgBack' and method 'onClicks'");
    target.mImgBack = Utils.castView(view, R.id.img_back, "field 'mImgBack'", ImageView.class);
    imgBackView = view;
    // The debouncing listener ignores further clicks until it re-enables itself on a posted
    // main-thread callback, then passes the view to onClicks so the activity can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_find, "field 'tv_find' and method 'onClicks'");
    target.tv_find = Utils.castView(view, R.id.tv_find, "field 'tv_find'", TextView.class);
    tvFindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'tv_end_time' and method 'onClicks'");
    target.tv_end_time = Utils.castView(view, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
    tvEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_start_time, "field 'tv_start_time' and method 'onClicks'");
    target.tv_start_time = Utils.castView(view, R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
    tvStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_week, "field 'tv_week' and method 'onClicks'");
    target.tv_week = Utils.castView(view, R.id.tv_week, "field 'tv_week'", TextView.class);
    tvWeekView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_month, "field 'tv_month' and method 'onClicks'");
    target.tv_month = Utils.castView(view, R.id.tv_month, "field 'tv_month'", TextView.class);
    tvMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgressBar'", ProgressBarGlobal.class);
    target.mTvNoData = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'mTvNoData'", TextView.class);
  }

  @Override
  public void unbind() {
    InspectDetailActivity target = this.target;
    // A second unbind fails here instead of touching nulled fields, because the target is cleared
    // before any other step.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lin_container = null;
    target.sv_container = null;
    target.tv_inspect_name = null;
    target.tv_title = null;
    target.mImgBack = null;
    target.tv_find = null;
    target.tv_end_time = null;
    target.tv_start_time = null;
    target.tv_week = null;
    target.tv_month = null;
    target.mProgressBar = null;
    target.mTvNoData = null;

    // Listeners are removed through the saved views, because the activity fields were already set
    // to null above.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    tvFindView.setOnClickListener(null);
    tvFindView = null;
    tvEndTimeView.setOnClickListener(null);
    tvEndTimeView = null;
    tvStartTimeView.setOnClickListener(null);
    tvStartTimeView = null;
    tvWeekView.setOnClickListener(null);
    tvWeekView = null;
    tvMonthView.setOnClickListener(null);
    tvMonthView = null;
  }
}
