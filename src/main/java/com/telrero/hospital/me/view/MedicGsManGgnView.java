/*
 * Shows a fixed Child Pugh scoring table. initData fills list with seven rows: encephalopathy
 * stage, ascites, bilirubin, albumin, prothrombin-time prolongation, INR and the total-score grade
 * bands. refreshView then turns each row into a view inside lin_container. The row view type is
 * chosen by list position, so the order in initData and the index check in refreshView must change
 * together. Both methods run once from initView, and setData only changes the heading.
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

public class MedicGsManGgnView extends LinearLayout {
    private static final String TAG = "/MedicGsManGgnView";
    private LinearLayout lin_container;
    /**
     * Built once by initData; the position of each entry decides which row view refreshView
     * creates for it.
     */
    private List<DataMedicGsBean> list = new ArrayList<>();
    private TextView tv_name;

    public MedicGsManGgnView(Context context) {
        super(context);
        initView(context);
    }

    public MedicGsManGgnView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MedicGsManGgnView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View v = LayoutInflater.from(context).inflate(R.layout.medic_gs_gan_fenji_view, this);
        lin_container = (LinearLayout) v.findViewById(R.id.lin_container);
        tv_name = (TextView) v.findViewById(R.id.tv_gs_name);
        initData();
        refreshView();
    }

    private void refreshView() {
        // An empty list leaves whatever the layout put in lin_container. Otherwise the container
        // is cleared first, so rows are never appended after existing children.
        if (!ListUtils.isEmpty(list)) {
            lin_container.removeAllViews();
            for (int i = 0; i < list.size(); i++) {
                // Indices 2 and 3 are bilirubin and albumin, the only rows that carry two unit
                // labels and all nine fields, so they get GSManGgnTwoItemView. Every other row
                // fills only name_one to name_four and gets GSManGgnOnedItemView.
                if (i == 2 || i == 3) {
                    GSManGgnTwoItemView view = new GSManGgnTwoItemView(getContext());
                    view.setData(list.get(i));
                    lin_container.addView(view);
                } else {
                    GSManGgnOnedItemView view = new GSManGgnOnedItemView(getContext());
                    view.setData(list.get(i));
                    lin_container.addView(view);
                }
            }
        }
    }

    /**
     * Rows are appended in display order. Fields past name_four are set only for the bilirubin and
     * albumin rows.
     */
    private void initData() {
        DataMedicGsBean data8 = new DataMedicGsBean();
        data8.setName_one("脑病阶段");
        data8.setName_two("0期 \n无");
        data8.setName_three("1-2期 \n中度");
        data8.setName_four("3-4期 \n重度");
        list.add(data8);

        DataMedicGsBean data9 = new DataMedicGsBean();
        data9.setName_one("腹水");
        data9.setName_two("无");
        data9.setName_three("轻/中度");
        data9.setName_four("重度/难治的");
        list.add(data9);

        // name_two and name_six hold the two units, mg/dL and µmol/L, and each unit is followed by
        // its three ranges.
        DataMedicGsBean data1 = new DataMedicGsBean();
        data1.setName_one("胆红素");
        data1.setName_two("(mg/dL)");
        data1.setName_three("<2.0");
        data1.setName_four("2.0-3.0");
        data1.setName_five(">3.0");
        data1.setName_six("(\u03bcmol/L)");
        data1.setName_seven("<34");
        data1.setName_eight("34-50");
        data1.setName_nine(">50");
        list.add(data1);

        DataMedicGsBean data2 = new DataMedicGsBean();
        data2.setName_one("白蛋白");
        data2.setName_two("(g/dL)");
        data2.setName_three(">3.5");
        data2.setName_four("2.8-3.5");
        data2.setName_five("<2.8");
        data2.setName_six("(g/L)");
        data2.setName_seven(">35");
        data2.setName_eight("28-35");
        data2.setName_nine("<28");
        list.add(data2);

        DataMedicGsBean data3 = new DataMedicGsBean();
        data3.setName_one("PT延长(秒)");
        data3.setName_two("<4");
        data3.setName_three("4-6");
        data3.setName_four(">6");
        list.add(data3);

        DataMedicGsBean data4 = new DataMedicGsBean();
        data4.setName_one("INR");
        data4.setName_two("<1.7");
        data4.setName_three("1.7-2.3");
        data4.setName_four(">2.3");
        list.add(data4);

        // The last row lists the grade bands for the summed score rather than per-item criteria.
        DataMedicGsBean data5 = new DataMedicGsBean();
        data5.setName_one("Child Pugh总分");
        data5.setName_two("A级：5-6分");
        data5.setName_three("B级：7-9分");
        data5.setName_four("C级：10-15分");
        list.add(data5);

    }

    /**
     * A name that StringUtils.isEmpty rejects leaves the heading at its earlier text.
     */
    public void setData(String name) {
        if (!StringUtils.isEmpty(name)) {
            tv_name.setText(name);
        }
    }
}
