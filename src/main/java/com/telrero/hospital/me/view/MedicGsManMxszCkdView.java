/*
 * Builds a table from the string array man_mxszb_ckd during construction. Each entry is split on
 * "、" into four fields, and each entry gets one GSManMxszCkdItemView. The second field is
 * rewritten so that a bound stored as "15>GFR" is displayed with GFR first. setData only changes
 * the heading.
 */
package com.telrero.hospital.me.view;

import android.content.Context;
import android.text.TextUtils;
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

public class MedicGsManMxszCkdView extends LinearLayout {
    private LinearLayout lin_container;
    private List<DataMedicGsBean> list = new ArrayList<>();
    private static final String TAG = "/MedicGsManMxszCkdView";
    private TextView tv_name;

    public MedicGsManMxszCkdView(Context context) {
        super(context);
        initView(context);
    }

    public MedicGsManMxszCkdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MedicGsManMxszCkdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View v = LayoutInflater.from(context).inflate(R.layout.medic_gs_mxszb_ckd_view, this);

        lin_container = (LinearLayout) v.findViewById(R.id.lin_container);
        tv_name = (TextView) v.findViewById(R.id.tv_gs_name);

        String[] sArray = getResources().getStringArray(R.array.man_mxszb_ckd);
        for (int i = 0; i < sArray.length; i++) {
            // Each entry needs at least four parts, or construction throws
            // ArrayIndexOutOfBoundsException; extra parts are ignored.
            String[] items = sArray[i].split("、");
            DataMedicGsBean bean = new DataMedicGsBean();
            bean.setName_one(items[0]);
            // This is an exact match only: "15>GFR" becomes "GFR<15", the same bound read from the
            // other side. Any other text passes through unchanged.
            if (TextUtils.equals(items[1],"15>GFR")){
                bean.setName_two("GFR<15");
            }else {
                bean.setName_two(items[1]);
            }
            bean.setName_three(items[2]);
            bean.setName_four(items[3]);
            list.add(bean);
        }
        // Only an empty resource array skips this block, which leaves the layout's own children in
        // lin_container.
        if (!ListUtils.isEmpty(list)) {
            lin_container.removeAllViews();
            for (int i = 0; i < list.size(); i++) {
                GSManMxszCkdItemView view = new GSManMxszCkdItemView(getContext());
                view.setData(list.get(i));
                lin_container.addView(view);
            }
        }

    }

    /**
     * Empty names are ignored, so the heading keeps the text it already had.
     */
    public void setData(String name) {
        if (!StringUtils.isEmpty(name)) {
            tv_name.setText(name);
        }
    }
}
