/*
 * Wires the record-follow screen's views into its activity's fields by looking each one up by id
 * under a root view. It also routes clicks on the back image to the activity's onClicks, and
 * unbind undoes all of it. Every lookup is a required one, so the layout must already be inflated
 * and must contain each id. unbind may be called only once.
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

public class RecordFollowActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind so that call can clear this same activity's fields; once it is null, the
     * bindings count as released.
     */
    private RecordFollowActivity target;

    /**
     * Kept only so unbind can detach the click listener from the back image.
     */
    private View viewBack;

    public RecordFollowActivity_ViewBinding(RecordFollowActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's content view must
        // already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public RecordFollowActivity_ViewBinding(final RecordFollowActivity target, View source) {
        this.target = target;


        View view;
        view = Utils.findRequiredView(source, R.id.img_back, "field 'mImgBack' and method 'onClicks'");
        target.mImgBack = Utils.castView(view, R.id.img_back, "field 'mImgBack'", ImageView.class);
        viewBack = view;
        // DebouncingOnClickListener suppresses repeated clicks that arrive in quick succession
        // before forwarding one to doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicks(p0);
            }
        });
        target.mImgHead = Utils.findRequiredViewAsType(source, R.id.img_icon_head, "field 'mImgHead'", ImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvGender = Utils.findRequiredViewAsType(source, R.id.tv_genre, "field 'mTvGender'", TextView.class);
        target.mTvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'mTvAge'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgressBar'", ProgressBarGlobal.class);
        // Unlike the other fields, mTvNoData is fetched as a plain View with no type check.
        target.mTvNoData = Utils.findRequiredView(source, R.id.no_data, "field 'mTvNoData'");
        target.smartRefreshLayout=Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        RecordFollowActivity target = this.target;
        // A second unbind fails here instead of running the nulling steps again on a released
        // binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImgBack = null;
        target.mImgHead = null;
        target.mTvName = null;
        target.mTvGender = null;
        target.mTvAge = null;
        target.mRecyclerView = null;
        target.mProgressBar = null;
        target.mTvNoData = null;
        target.smartRefreshLayout=null;


        // Removing the listener drops the anonymous class's captured reference to the activity.
        viewBack.setOnClickListener(null);
        viewBack = null;

    }
}
