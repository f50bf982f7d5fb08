/*
 * Binds the views of HistoryPicturesActivity's layout to its fields and clears them again, in the
 * Butter Knife Unbinder form. A constructor looks up each required id under a root view and
 * assigns it to the activity. unbind() nulls the same fields and the stored target, so it can run
 * only once per binding.
 */
package com.telrero.hospital.patient;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrero.hospital.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HistoryPicturesActivity_ViewBinding implements Unbinder {
    private HistoryPicturesActivity target;

    @UiThread
    public HistoryPicturesActivity_ViewBinding(HistoryPicturesActivity target) {
        // Uses the window's decor view as the root, so the ids are searched across the whole
        // activity window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HistoryPicturesActivity_ViewBinding(HistoryPicturesActivity target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.srlHP = Utils.findRequiredViewAsType(source, R.id.srl_history_pictures, "field 'srlHP'", SmartRefreshLayout.class);
        target.rvHP = Utils.findRequiredViewAsType(source, R.id.rv_history_pictures, "field 'rvHP'", RecyclerView.class);
        // qy_empty is bound as a plain View, with no type cast.
        target.qy_empty = Utils.findRequiredView(source, R.id.qy_empty, "field 'qy_empty'");
    }

    @Override
    public void unbind() {
        HistoryPicturesActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.srlHP = null;
        target.rvHP = null;
        target.qy_empty=null;
    }
}
