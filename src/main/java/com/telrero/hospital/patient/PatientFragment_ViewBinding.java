/*
 * Binds PatientFragment's annotated view fields and its onClicks handler to views found in the
 * root view, and later undoes that binding. The constructor looks up each required view by id,
 * casts it, and routes clicks on the clear button, search text and label back view to onClicks
 * through debouncing listeners. unbind nulls those fields and listeners and may run only once.
 */
package com.telrero.hospital.patient;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrero.hospital.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

public class PatientFragment_ViewBinding implements Unbinder {
    private PatientFragment target;
    /**
     * These three views are kept only so unbind can remove their click listeners.
     */
    private View btnClearView;
    private View tvSearchView;
    private View vLableBackView;

    /**
     * Every lookup is required, so a missing id or a view of the wrong type throws during binding,
     * with the field or method named in the message. Click routing uses DebouncingOnClickListener
     * to filter out back-to-back repeat clicks.
     */
    public PatientFragment_ViewBinding(final PatientFragment target, View source) {
        this.target = target;

        target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_patient_manager_home, "field 'mRecyclerView'", RecyclerView.class);
        View tempView = Utils.findRequiredView(source, R.id.btn_clear, "field 'mBtnClear' and method 'onClicks'");
        target.mBtnClear = Utils.castView(tempView, R.id.btn_clear, "field 'mBtnClear'", ImageView.class);
        this.btnClearView = tempView;
        tempView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClicks(clicked);
            }
        });
        target.mTvNoData = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'mTvNoData'", TextView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.rl_label = Utils.findRequiredView(source, R.id.rl_label, "field 'rl_label'");
        tempView = Utils.findRequiredView(source, R.id.tv_search, "field 'tv_search' and method 'onClicks'");
        target.tv_search = Utils.castView(tempView, R.id.tv_search, "field 'tv_search'", TextView.class);
        this.tvSearchView = tempView;
        tempView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClicks(clicked);
            }
        });
        target.ll_search_tool = Utils.findRequiredView(source, R.id.ll_search_tool, "field 'll_search_tool'");
        target.tfl_lable = Utils.findRequiredViewAsType(source, R.id.tfl_lable, "field 'tfl_lable'", TagFlowLayout.class);
        // v_lable_back has no field in the fragment, so only its view is kept here, for its
        // listener.
        tempView = Utils.findRequiredView(source, R.id.v_lable_back, "method 'onClicks'");
        this.vLableBackView = tempView;
        tempView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClicks(clicked);
            }
        });
    }

    /**
     * The target is cleared first so a second call throws IllegalStateException. Every bound field
     * is then nulled and the three listeners detached, so the views no longer point back at the
     * fragment.
     */
    @Override
    public void unbind() {
        PatientFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtSearch = null;
        target.mRecyclerView = null;
        target.mBtnClear = null;
        target.mTvNoData = null;
        target.smartRefreshLayout = null;
        target.rl_label = null;
        target.tv_search = null;
        target.ll_search_tool = null;
        target.tfl_lable = null;

        this.btnClearView.setOnClickListener(null);
        this.btnClearView = null;
        this.tvSearchView.setOnClickListener(null);
        this.tvSearchView = null;
        this.vLableBackView.setOnClickListener(null);
        this.vLableBackView = null;
    }
}
