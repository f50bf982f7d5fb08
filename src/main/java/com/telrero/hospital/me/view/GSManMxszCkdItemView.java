/*
 * Shows four cells of a DataMedicGsBean in an inflated row as period, dosage, description and
 * suggestion text views. setData maps name_one to name_four onto them in that order and ignores a
 * null bean.
 */
package com.telrero.hospital.me.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telrero.hospital.R;
import com.telrero.hospital.me.utils.DataMedicGsBean;

/**
 * @ClassName GSManMxszCkdItemView
 * @Description 公式使用详情
 */
public class GSManMxszCkdItemView extends RelativeLayout {
    private static final String TAG = "GSManMxszCkdItemView";
    TextView tv_period;
    TextView tv_dosage;
    TextView tv_description;
    TextView tv_suggest;


    public GSManMxszCkdItemView(Context context) {
        super(context);
        initView();
    }

    public GSManMxszCkdItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public GSManMxszCkdItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    private void initView() {
        // The four views are looked up once on the constructor path, so setData can refill them
        // repeatedly.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.gs_man_mxsz_cdk_item, this);
        tv_period = view.findViewById(R.id.tv_period);
        tv_dosage = view.findViewById(R.id.tv_dosage);
        tv_description = view.findViewById(R.id.tv_description);
        tv_suggest = view.findViewById(R.id.tv_suggest);
    }

    public void setData(DataMedicGsBean bean) {
        if (bean == null) {
            return;
        }
        // Only cells one to four reach this row; the bean's fifth to ninth cells are not displayed
        // here.
        tv_period.setText(bean.getName_one());
        tv_dosage.setText(bean.getName_two());
        tv_description.setText(bean.getName_three());
        tv_suggest.setText(bean.getName_four());

    }

}
