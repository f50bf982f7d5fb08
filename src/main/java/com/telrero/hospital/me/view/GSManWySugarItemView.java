/*
 * Displays eight values of a DataMedicGsBean as one table row. Every constructor calls initView,
 * which inflates the row layout into this view and keeps references to its eight TextViews.
 * setData later fills them in order from the bean's first to eighth name getter, relying on those
 * references already being set.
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

public class GSManWySugarItemView extends RelativeLayout {

    private static final String TAG = "GSManWySugarItemView";


    /**
     * Package-visible cell references, set once by initView and reused by every setData call.
     */
    TextView tv_one;
    TextView tv_two;
    TextView tv_three;
    TextView tv_four;
    TextView tv_five;
    TextView tv_six;
    TextView tv_seven;
    TextView tv_eight;


    public GSManWySugarItemView(Context context) {
        super(context);
        initView();
    }

    public GSManWySugarItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public GSManWySugarItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * The layout must define all eight ids, because findViewById returns null for a missing one
     * and setData would then fail on that cell.
     */
    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.gs_man_wy_sugar_item, this);
        tv_one = view.findViewById(R.id.tv_one);
        tv_two = view.findViewById(R.id.tv_two);
        tv_three = view.findViewById(R.id.tv_three);
        tv_four = view.findViewById(R.id.tv_four);
        tv_five = view.findViewById(R.id.tv_five);
        tv_six = view.findViewById(R.id.tv_six);
        tv_seven = view.findViewById(R.id.tv_seven);
        tv_eight = view.findViewById(R.id.tv_eight);
    }

    /**
     * Cells map one to one onto the bean getters, tv_one to getName_one through tv_eight to
     * getName_eight; a null bean returns early and the previous row text stays.
     */
    public void setData(DataMedicGsBean dataMedicGsBean) {
        if (dataMedicGsBean == null) {
            return;
        }
        tv_one.setText(dataMedicGsBean.getName_one());
        tv_two.setText(dataMedicGsBean.getName_two());
        tv_three.setText(dataMedicGsBean.getName_three());
        tv_four.setText(dataMedicGsBean.getName_four());
        tv_five.setText(dataMedicGsBean.getName_five());
        tv_six.setText(dataMedicGsBean.getName_six());
        tv_seven.setText(dataMedicGsBean.getName_seven());
        tv_eight.setText(dataMedicGsBean.getName_eight());

    }
}
