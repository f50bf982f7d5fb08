/*
 * Connects the fragment's annotated fields to views in the inflated layout and sends btn_next
 * clicks to the fragment's onClick through a debouncing listener. unbind reverses this by clearing
 * the fields and the click listener, and it can run only once.
 */
package com.telrero.hospital.fup.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrero.hospital.R;

public class PatientFupSettingFragment_ViewBinding implements Unbinder {
  private PatientFupSettingFragment target;

  /**
   * Keeps the button so that unbind can detach its click listener after the fragment's field is
   * cleared.
   */
  private View view7f090076;

  public PatientFupSettingFragment_ViewBinding(final PatientFupSettingFragment target,
      View source) {
    this.target = target;

    View view;
    // Fails when the layout lacks the id, and the message names the field it was looking up.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.fl_null = Utils.findRequiredView(source, R.id.fl_null, "field 'fl_null'");
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btn_next' and method 'onClick'");
    target.btn_next = view;
    view7f090076 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    PatientFupSettingFragment target = this.target;
    // A second unbind throws because target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.fl_null = null;
    target.btn_next = null;

    view7f090076.setOnClickListener(null);
    view7f090076 = null;
  }
}
