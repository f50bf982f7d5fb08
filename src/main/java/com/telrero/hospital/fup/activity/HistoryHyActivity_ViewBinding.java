/*
 * Connects HistoryHyActivity's four view fields to their views by id, and clears them again on
 * unbind so the activity is no longer held.
 */
package com.telrero.hospital.fup.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrero.hospital.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HistoryHyActivity_ViewBinding implements Unbinder {
  private HistoryHyActivity target;

  public HistoryHyActivity_ViewBinding(HistoryHyActivity target) {
    // With no view given, lookups search the activity window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public HistoryHyActivity_ViewBinding(HistoryHyActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing or the view is of
    // another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.srlHP = Utils.findRequiredViewAsType(source, R.id.srl_history_pictures, "field 'srlHP'", SmartRefreshLayout.class);
    target.rvHP = Utils.findRequiredViewAsType(source, R.id.rv_history_pictures, "field 'rvHP'", RecyclerView.class);
    target.linearLayoutEmpty = Utils.findRequiredViewAsType(source, R.id.qy_empty, "field 'linearLayoutEmpty'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HistoryHyActivity target = this.target;
    // A second unbind throws instead of passing silently. The target is cleared first so this
    // object releases the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null and must not be touched.
    target.tvTitle = null;
    target.srlHP = null;
    target.rvHP = null;
    target.linearLayoutEmpty = null;
  }
}
