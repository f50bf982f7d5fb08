/*
 * Displays a nine-cell row from a DataMedicGsBean, and its look depends on its position. setData
 * gives position 0 a fixed taller height, centers its first cell and left-aligns the other eight.
 * Position 9 gets a slightly shorter fixed height, and every other position keeps the height and
 * gravity from the layout. The cell texts are then copied in order from name_one to name_nine.
 */
package com.telrero.hospital.me.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telrero.hospital.R;
import com.telrero.hospital.me.utils.DataMedicGsBean;
import com.telrero.hospital.utils.Utils;

/**
 * @ClassName GSManKfSugarItemView
 * @Description 公式
 */
public class GSManKfSugarItemView extends RelativeLayout {
    private static final String TAG = "GSManKfSugarItemView";
    TextView tv_one;
    TextView tv_two;
    TextView tv_three;
    TextView tv_four;
    TextView tv_five;
    TextView tv_six;
    TextView tv_seven;
    TextView tv_eight;
    TextView tv_nine;
    /**
     * Row container whose height setData replaces for positions 0 and 9.
     */
    RelativeLayout view_item;


    public GSManKfSugarItemView(Context context) {
        super(context);
        initView();
    }

    public GSManKfSugarItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public GSManKfSugarItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.gs_man_kf_sugar_item, this);
        // view_item must be found here, before setData gives it new layout params.
        view_item = view.findViewById(R.id.view_item);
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

    public void setData(DataMedicGsBean bean, int pos) {
        if (bean == null) {
            // A null bean returns before any layout change, so the position styling is skipped
            // too.
            return;
        }
        if (pos == 0) {
            // LayoutParams resolves to RelativeLayout.LayoutParams, inherited through this class;
            // the width matches the parent and the height comes from Utils.dp2px with 70.
            view_item.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, Utils.dp2px(getContext(), 70)));
            // Position 0 centers its first cell both ways and sets the other eight to left and
            // vertically centered.
            tv_one.setGravity(Gravity.CENTER);
            tv_two.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            tv_three.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            tv_four.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            tv_five.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            tv_six.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            tv_seven.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            tv_eight.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            tv_nine.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        }
        if(pos==9){
            // Position 9 gets a height from Utils.dp2px with 65, keeping the parent width.
            view_item.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, Utils.dp2px(getContext(), 65)));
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
