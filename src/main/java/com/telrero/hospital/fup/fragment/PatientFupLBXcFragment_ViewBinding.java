/*
 * Looks up the required view by id in the fragment's layout, casts it to RecyclerView and stores
 * it in the fragment's field; unbind clears that field and the held fragment.
 */
package com.telrero.hospital.fup.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrero.hospital.R;

/**
 * Binds the list; the fragment's click list is empty, so no listener is attached.
 */
public class PatientFupLBXcFragment_ViewBinding implements Unbinder {
  private PatientFupLBXcFragment target;

  @UiThread
  public PatientFupLBXcFragment_ViewBinding(PatientFupLBXcFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.mine_signing_list, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PatientFupLBXcFragment target = this.target;
    // Fails on a second call: target is already null, so each binding can be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
