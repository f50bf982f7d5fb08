/*
 * Fills the dose and time TextViews of an AddDrugAdapter.ViewHolder from a row view through
 * ButterKnife, and unbind sets them back to null. A second unbind throws IllegalStateException
 * because the first call clears target.
 */
package com.telrero.hospital.follow.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrero.hospital.R;

public class AddDrugAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AddDrugAdapter.ViewHolder target;

  public AddDrugAdapter$ViewHolder_ViewBinding(AddDrugAdapter.ViewHolder target, View source) {
    this.target = target;

    // Both lookups throw if the row layout lacks the id or the view is not a TextView.
    target.tvDose = Utils.findRequiredViewAsType(source, R.id.tv_dose, "field 'tvDose'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  public void unbind() {
    AddDrugAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDose = null;
    target.tvTime = null;
  }
}
