/*
 * Binds the record-statistics screen by looking up each needed view by id under a root view and
 * assigning it to the activity's field. It attaches debounced click listeners to the month tab,
 * the week tab and the back image, and all three forward to onClicks. unbind nulls every field and
 * detaches the three listeners. It may be called only once.
 */
package com.telrero.hospital.patient;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrero.hospital.R;
import com.telrero.hospital.widget.PieChart;
import com.telrero.hospital.widget.ProgressBarGlobal;

public class RecordStatActivity_ViewBinding implements Unbinder {
    private RecordStatActivity target;

    /**
     * These are the three clickable views, kept so unbind can detach their listeners.
     */
    private View viewMonth,viewWeek, viewBack;

    public RecordStatActivity_ViewBinding(RecordStatActivity target) {
        // The decor view is the lookup root, so setContentView must have run before this
        // constructor.
        this(target, target.getWindow().getDecorView());
    }

    public RecordStatActivity_ViewBinding(final RecordStatActivity target, View source) {
        this.target = target;


        View view;
        // findRequiredView throws if the id is absent, so the layout must contain every id looked
        // up here.
        view = Utils.findRequiredView(source, R.id.tv_month, "field 'mTextViewMonth' and method 'onClicks'");
        // castView checks that the found view really is a TextView before assigning the field.
        target.mTextViewMonth = Utils.castView(view, R.id.tv_month, "field 'mTextViewMonth'", TextView.class);
        viewMonth = view;
        // The tabs and the back image share one handler; onClicks tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicks(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_week, "field 'mTextViewWeek' and method 'onClicks'");
        target.mTextViewWeek = Utils.castView(view, R.id.tv_week, "field 'mTextViewWeek'", TextView.class);
        viewWeek = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicks(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_back, "field 'mImgBack' and method 'onClicks'");
        target.mImgBack = Utils.castView(view, R.id.img_back, "field 'mImgBack'", ImageView.class);
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicks(p0);
            }
        });
        // The remaining fields are display-only and get no listener, so unbind needs no view
        // reference for them.
        target.mPieChart = Utils.findRequiredViewAsType(source, R.id.pie_chart, "field 'mPieChart'", PieChart.class);
        target.svDrugTakeRecord = Utils.findRequiredViewAsType(source, R.id.sv_drug_take_record, "field 'svDrugTakeRecord'", ScrollView.class);
        target.rvDrugTakePercent = Utils.findRequiredViewAsType(source, R.id.rv_drug_take_percent, "field 'rvDrugTakePercent'", RecyclerView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
        target.tv_null = Utils.findRequiredViewAsType(source, R.id.tv_null, "field 'tv_null'", TextView.class);
        target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBarGlobal.class);
        target.card_view_info = Utils.findRequiredViewAsType(source, R.id.card_view_info, "field 'card_view_info'", CardView.class);

    }

    @Override
    public void unbind() {
        RecordStatActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so a repeated unbind hits the check above.
        this.target = null;

        target.mTextViewMonth = null;
        target.mTextViewWeek = null;
        target.mImgBack = null;
        target.mPieChart = null;
        target.svDrugTakeRecord = null;
        target.rvDrugTakePercent = null;

        target.recyclerView = null;
        target.tv_null = null;
        target.progress = null;
        target.card_view_info = null;

        // Removing each listener drops the anonymous class's captured reference to the activity.
        viewMonth.setOnClickListener(null);
        viewMonth = null;
        viewWeek.setOnClickListener(null);
        viewWeek = null;
        viewBack.setOnClickListener(null);
        viewBack = null;

    }
}
