/*
 * Shows label and value pairs from two parallel string arrays, man_th_key and man_th_value, during
 * construction, with one GSManThItemView per pair. setData only changes the heading.
 */
package com.telrero.hospital.me.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telrero.hospital.R;
import com.telrero.hospital.me.utils.DataMedicGsBean;
import com.telrero.hospital.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class MedicGsManThView extends LinearLayout {
    private static final String TAG = "MedicGsManThView";
    private LinearLayout lin_container;
    private TextView tv_name;
    private List<DataMedicGsBean> list = new ArrayList<>();

    public MedicGsManThView(Context context) {
        super(context);
        initView(context);
    }

    public MedicGsManThView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MedicGsManThView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View v = LayoutInflater.from(context).inflate(R.layout.medic_gs_th_view, this);
        lin_container = (LinearLayout) v.findViewById(R.id.lin_container);
        tv_name = (TextView) v.findViewById(R.id.tv_gs_name);
        String[] arryLabelString = getResources().getStringArray(R.array.man_th_key);
        String[] arryValueString = getResources().getStringArray(R.array.man_th_value);
        // The row count comes from the label array, so the value array must have at least as many
        // entries or ArrayIndexOutOfBoundsException is thrown. Extra values are never shown.
        int size = arryLabelString.length;
        // The container is cleared before the loop, so an empty label array leaves lin_container
        // with no children.
        lin_container.removeAllViews();
        for (int i = 0; i < size; i++) {
            // Each pair is wrapped in a fresh bean and passed straight to its item view.
            DataMedicGsBean call = new DataMedicGsBean();
            call.setName_one(arryLabelString[i]);
            call.setName_two(arryValueString[i]);
            GSManThItemView itemView = new GSManThItemView(getContext());
            itemView.setData(call);
            lin_container.addView(itemView);
        }
    }

    public void setData(String name) {
        if (!StringUtils.isEmpty(name)) {
            tv_name.setText(name);
        }
    }
}
