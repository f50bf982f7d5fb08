/*
 * Builds a fixed table from the string array resource man_xr_sugar. Each entry is split on "、"
 * into four names, stored as a DataMedicGsBean and shown as one GSManXrSugarItemView row inside
 * lin_container. All of this happens once, during construction. The only later input is setData,
 * which sets the heading text.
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

public class MedicGsManXrSugarView extends LinearLayout {

    private static final String TAG = "MedicGsManXrSugarView";
    private LinearLayout lin_container;
    private TextView tv_name;
    private List<DataMedicGsBean> list = new ArrayList<>();

    public MedicGsManXrSugarView(Context context) {
        super(context);
        initView(context);
    }

    public MedicGsManXrSugarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MedicGsManXrSugarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.medic_gs_xr_sugar_view, this);
        lin_container = view.findViewById(R.id.lin_container);
        tv_name = view.findViewById(R.id.tv_gs_name);

        // Every entry must have at least four "、"-separated parts, otherwise names[3] throws
        // ArrayIndexOutOfBoundsException during construction; parts beyond the fourth are dropped.
        String[] arr = getContext().getResources().getStringArray(R.array.man_xr_sugar);
        for (int i = 0; i < arr.length; i++) {
            String[] names = arr[i].split("、");
            DataMedicGsBean bean = new DataMedicGsBean();
            bean.setName_one(names[0]);
            bean.setName_two(names[1]);
            bean.setName_three(names[2]);
            bean.setName_four(names[3]);
            list.add(bean);
        }
        if (!ListUtils.isEmpty(list)) {
            // Clears anything the inflated layout put in the container, so it holds only the
            // generated rows, in array order.
            lin_container.removeAllViews();
            for (int i = 0; i < list.size(); i++) {
                GSManXrSugarItemView itemView = new GSManXrSugarItemView(getContext());
                itemView.setData(list.get(i));
                lin_container.addView(itemView);
            }
        }
    }

    /**
     * An empty or null name leaves the heading already shown in place rather than blanking it.
     */
    public void setData(String name) {
        if (!StringUtils.isEmpty(name)) {
            tv_name.setText(name);
        }
    }
}
