/*
 * Displays one row of nine cells. setData copies name_one through name_nine of a DataMedicGsBean
 * into tv_one through tv_nine, in that order. Every constructor calls initView, which finds the
 * text views once, so setData can refill the same row any number of times.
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
 * @ClassName GSManGgnTwoItemView
 * @Description 公式使用详情2
 */
public class GSManGgnTwoItemView extends RelativeLayout {
    private static final String TAG = "GSManGgnTwoItemView";
    TextView tv_one;
    TextView tv_two;
    TextView tv_three;
    TextView tv_four;
    TextView tv_five;
    TextView tv_six;
    TextView tv_seven;
    TextView tv_eight;
    TextView tv_nine;


    public GSManGgnTwoItemView(Context context) {
        super(context);
        initView();
    }

    public GSManGgnTwoItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public GSManGgnTwoItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    private void initView() {
        // Inflating with this as the root makes the row layout this view's children, so each id
        // below must exist in that layout or its field stays null.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.gs_man_ggn_two_item, this);
        tv_one = view.findViewById(R.id.tv_one);
        tv_two = view.findViewById(R.id.tv_two);
        tv_three = view.findViewById(R.id.tv_three);
        tv_four = view.findViewById(R.id.tv_four);
        tv_five = view.findViewById(R.id.tv_five);
        tv_six = view.findViewById(R.id.tv_six);
        tv_seven = view.findViewById(R.id.tv_seven);
        tv_eight = view.findViewById(R.id.tv_eight);
        tv_nine = view.findViewById(R.id.tv_nine);
    }

    public void setData(DataMedicGsBean bean) {
        // A null bean keeps the current texts. A bean with null cells blanks those text views,
        // since each one is set unconditionally.
        if (bean == null) {
            return;
        }
        tv_one.setText(bean.getName_one());
        tv_two.setText(bean.getName_two());
        tv_three.setText(bean.getName_three());
        tv_four.setText(bean.getName_four());
        tv_five.setText(bean.getName_five());
        tv_six.setText(bean.getName_six());
        tv_seven.setText(bean.getName_seven());
        tv_eight.setText(bean.getName_eight());
        tv_nine.setText(bean.getName_nine());


    }

}
