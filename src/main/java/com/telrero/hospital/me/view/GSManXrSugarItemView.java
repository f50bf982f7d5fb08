/*
 * Renders a four-column row from a DataMedicGsBean: construction inflates the row layout into this
 * RelativeLayout and caches four TextViews, and setData then writes the bean's first four name
 * values into them. Values past the fourth are not read.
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

public class GSManXrSugarItemView extends RelativeLayout {

    private static final String TAG = "GSManXrSugarItemView";
    TextView tv_one;
    TextView tv_two;
    TextView tv_three;
    TextView tv_four;

    public GSManXrSugarItemView(Context context) {
        super(context);
        initView();
    }

    public GSManXrSugarItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public GSManXrSugarItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * All three constructors route here, so the cells exist before any setData call.
     */
    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.gs_man_xr_sugar_item, this);
        tv_one = view.findViewById(R.id.tv_one);
        tv_two = view.findViewById(R.id.tv_two);
        tv_three = view.findViewById(R.id.tv_three);
        tv_four = view.findViewById(R.id.tv_four);
    }

    /**
     * Returns without touching the cells when the bean is null, so a reused row keeps its old
     * values.
     */
    public void setData(DataMedicGsBean dataMedicGsBean) {
        if (dataMedicGsBean == null) {
            return;
        }
        tv_one.setText(dataMedicGsBean.getName_one());
        tv_two.setText(dataMedicGsBean.getName_two());
        tv_three.setText(dataMedicGsBean.getName_three());
        tv_four.setText(dataMedicGsBean.getName_four());
    }
}
