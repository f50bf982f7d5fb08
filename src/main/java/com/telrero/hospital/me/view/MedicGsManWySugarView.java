/*
 * Places a single GSManWySugarItemView inside the layout's ScrollView, below a heading that
 * setData can change. All the table content comes from that item view.
 */
package com.telrero.hospital.me.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.telrero.hospital.R;
import com.telrero.hospital.me.utils.DataMedicGsBean;
import com.telrero.hospital.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class MedicGsManWySugarView extends LinearLayout {
    private static final String TAG = "/MedicGsManWySugarView";

    private ScrollView view_container;
    private TextView tv_name;

    private List<DataMedicGsBean> list = new ArrayList<>();

    public MedicGsManWySugarView(Context context) {
        super(context);
        initView(context);
    }

    public MedicGsManWySugarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MedicGsManWySugarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View v = LayoutInflater.from(context).inflate(R.layout.medic_gs_wy_sugar_view, this);

        view_container = (ScrollView) v.findViewById(R.id.view_container);
        tv_name = (TextView) v.findViewById(R.id.tv_gs_name);
        GSManWySugarItemView view = new GSManWySugarItemView(getContext());
        // A ScrollView accepts only one direct child, and addView throws IllegalStateException if
        // it already has one, so any child from the layout is removed first.
        view_container.removeAllViews();
        view_container.addView(view);

    }


    public void setData(String name) {
        // A name that StringUtils.isEmpty rejects leaves the heading unchanged.
        if (!StringUtils.isEmpty(name)) {
            tv_name.setText(name);
        }
    }
}
