/*
 * Binds the follow-up list fragment's recycler and empty view, and sends btn_add clicks to its
 * onClick through a debouncing listener. unbind can run once: it nulls the fields, removes the
 * listener, and throws if called again.
 */
package com.telrero.hospital.fup.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrero.hospital.R;

public class PatientFupFragment_ViewBinding implements Unbinder {
  private PatientFupFragment target;

  /**
   * The add button is held only here, so unbind can remove its listener.
   */
  private View btnAddView;

  public PatientFupFragment_ViewBinding(final PatientFupFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.fl_null = Utils.findRequiredView(source, R.id.fl_null, "field 'fl_null'");
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'onClick'");
    btnAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PatientFupFragment target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.fl_null = null;

    // Removing the listener drops the anonymous class's reference to the fragment.
    btnAddView.setOnClickListener(null);
    btnAddView = null;
  }
}
