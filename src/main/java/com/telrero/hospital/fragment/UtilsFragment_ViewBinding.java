/*
 * Binds UtilsFragment's one RecyclerView field to the view with id recycler under the given root,
 * throwing if it is absent, and nulls it on unbind.
 */
package com.telrero.hospital.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrero.hospital.R;

public class UtilsFragment_ViewBinding implements Unbinder {
    private UtilsFragment target;

    public UtilsFragment_ViewBinding(UtilsFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", androidx.recyclerview.widget.RecyclerView.class);
    }

    @Override
    public void unbind() {
        UtilsFragment target = this.target;
        // A repeat unbind throws, so call it only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
