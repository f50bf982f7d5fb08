/*
 * Builds a table from the string array man_kf_sugar during construction. Each entry is split on
 * "、" into the nine fields of a DataMedicGsBean, and each bean is shown by its own
 * GSManKfSugarItemView together with its row index. setData only updates the heading afterwards.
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
import com.telrero.hospital.utils.ListUtils;
import com.telrero.hospital.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class MedicGsManKfSugarView extends LinearLayout {
    private static final String TAG = "MedicGsManKfSugarView";
    private LinearLayout lin_container;
    private List<DataMedicGsBean> list = new ArrayList<>();
    private TextView tv_name;

    public MedicGsManKfSugarView(Context context) {
        super(context);
        initView(context);
    }

    public MedicGsManKfSugarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MedicGsManKfSugarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View v = LayoutInflater.from(context).inflate(R.layout.medic_gs_kf_sugar_view, this);
        lin_container = (LinearLayout) v.findViewById(R.id.lin_container);
        tv_name = (TextView) v.findViewById(R.id.tv_gs_name);
        String[] arryString = getContext().getResources().getStringArray(R.array.man_kf_sugar);
        for (int i = 0; i < arryString.length; i++) {
            // Each entry must yield at least nine parts, or construction throws
            // ArrayIndexOutOfBoundsException; any parts after the ninth are dropped. For example,
            // "a、b、c、d、e、f、g、h、i" fills name_one through name_nine in order.
            String[] items = arryString[i].split("、");
            DataMedicGsBean call = new DataMedicGsBean();
            call.setName_one(items[0]);
            call.setName_two(items[1]);
            call.setName_three(items[2]);
            call.setName_four(items[3]);
            call.setName_five(items[4]);
            call.setName_six(items[5]);
            call.setName_seven(items[6]);
            call.setName_eight(items[7]);
            call.setName_nine(items[8]);
            list.add(call);
        }
        // The list is filled only by the loop above, so this check fails only for an empty
        // resource array, and then the layout's own children stay in place.
        if (!ListUtils.isEmpty(list)) {
            lin_container.removeAllViews();
            for (int i = 0; i < list.size(); i++) {
                GSManKfSugarItemView view = new GSManKfSugarItemView(getContext());
                // i counts from 0 for the first array entry and is passed to the item view along
                // with the bean.
                view.setData(list.get(i), i);
                lin_container.addView(view);
            }
        }
    }

    /**
     * A name that StringUtils.isEmpty rejects leaves the heading unchanged.
     */
    public void setData(String name) {
        if (!StringUtils.isEmpty(name)) {
            tv_name.setText(name);
        }
    }
}
