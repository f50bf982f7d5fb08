/*
 * Shows the first two name fields of a DataMedicGsBean as a two-column row: each constructor
 * inflates the layout into itself and binds both TextViews, and setData then copies the bean's
 * values into them.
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

public class GSManThItemView extends RelativeLayout {

    private static final String TAG = "GSManThItemView";

    TextView tv_one;
    TextView tv_two;

    public GSManThItemView(Context context) {
        super(context);
        initView();
    }

    public GSManThItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public GSManThItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * Inflating with this as root attaches the layout's children directly to this RelativeLayout,
     * so the lookups below search this view.
     */
    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.gs_man_th_item, this);
        tv_one = view.findViewById(R.id.tv_one);
        tv_two = view.findViewById(R.id.tv_two);
    }

    /**
     * A null bean returns early, so the row keeps whatever text it already shows.
     */
    public void setData(DataMedicGsBean dataMedicGsBean) {
        if (dataMedicGsBean == null) {
            return;
        }
        tv_one.setText(dataMedicGsBean.getName_one());
        tv_two.setText(dataMedicGsBean.getName_two());
    }
}
