/*
 * Binds the edit fragment's recycler and empty-state view, and routes btn_save and btn_cancel to
 * the fragment's onClick through debouncing listeners. The two buttons are held only here, not in
 * the fragment, so that unbind can remove their listeners once the fields are cleared.
 */
package com.telrero.hospital.fup.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrero.hospital.R;

public class PatientFupEditFragment_ViewBinding implements Unbinder {
  private PatientFupEditFragment target;

  /**
   * The save and cancel buttons are kept only in this binder; the fragment has no fields for them.
   */
  private View btnSaveView;

  private View btnCancelView;

  public PatientFupEditFragment_ViewBinding(final PatientFupEditFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.fl_null = Utils.findRequiredView(source, R.id.fl_null, "field 'fl_null'");
    // The description names only the method because the fragment does not hold the button as a
    // field.
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onClick'");
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PatientFupEditFragment target = this.target;
    // A null target means unbind has already run, so this call fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.fl_null = null;

    // Both listeners are removed so neither button keeps a reference to the fragment.
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
  }
}
