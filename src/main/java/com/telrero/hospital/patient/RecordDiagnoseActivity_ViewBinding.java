/*
 * Connects RecordDiagnoseActivity's annotated fields to the views in its layout and routes
 * back-button taps to onClicks. The one-argument constructor uses the activity's window decor view
 * as the lookup root, and each required view is found by id and cast to the field's type. unbind
 * reverses this: it clears the stored activity so a second call throws IllegalStateException,
 * nulls every bound field and detaches the click listener.
 */
package com.telrero.hospital.patient;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrero.hospital.R;
import com.telrero.hospital.widget.ProgressBarGlobal;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RecordDiagnoseActivity_ViewBinding implements Unbinder {
    private RecordDiagnoseActivity target;

    /**
     * Kept so unbind can remove the listener it set on the back button.
     */
    private View imgBackView;

    public RecordDiagnoseActivity_ViewBinding(RecordDiagnoseActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public RecordDiagnoseActivity_ViewBinding(final RecordDiagnoseActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.img_back, "field 'mImgBack' and method 'onClicks'");
        target.mImgBack = Utils.castView(view, R.id.img_back, "field 'mImgBack'", ImageView.class);
        imgBackView = view;
        // The debouncing listener drops rapid repeated taps before they reach onClicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClicks(clicked);
            }
        });
        target.mImgHead = Utils.findRequiredViewAsType(source,R.id.img_icon_head, "field 'mImgHead'", ImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source,R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvGender = Utils.findRequiredViewAsType(source,R.id.tv_genre, "field 'mTvGender'", TextView.class);
        target.mTvAge = Utils.findRequiredViewAsType(source,R.id.tv_age, "field 'mTvAge'", TextView.class);
        target.mRecyclerView= Utils.findRequiredViewAsType(source,R.id.recycle_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source,R.id.progress, "field 'mProgressBar'", ProgressBarGlobal.class);
        // Bound as a plain View, since the activity only changes its visibility.
        target.mTvNoData = Utils.findRequiredView(source, R.id.no_data, "field 'mTvNoData'");
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source,R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        RecordDiagnoseActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so any later unbind call fails the null check above.
        this.target = null;

        target.mImgBack = null;
        target.mImgHead= null;
        target.mTvName = null;
        target.mTvGender = null;
        target.mTvAge = null;
        target.mRecyclerView= null;
        target.mProgressBar = null;
        target.mTvNoData = null;
        target.smartRefreshLayout=null;
        imgBackView.setOnClickListener(null);
        imgBackView = null;
    }
}
