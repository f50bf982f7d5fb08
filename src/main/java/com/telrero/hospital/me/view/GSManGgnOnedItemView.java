/*
 * Shows the first four cells of a DataMedicGsBean in four text views of an inflated row. When the
 * first cell contains the text Child, two divider views are made invisible, so that row draws
 * without those separators but keeps their space.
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
 * @ClassName GSManGgnOnedItemView
 * @Description 公式使用详情1
 */
public class GSManGgnOnedItemView extends RelativeLayout {
    private static final String TAG = "GSManGgnOnedItemView";
    TextView tv_one;
    TextView tv_two;
    TextView tv_three;
    TextView tv_four;
    View line_three;
    View line_four;


    public GSManGgnOnedItemView(Context context) {
        super(context);
        initView();
    }

    public GSManGgnOnedItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public GSManGgnOnedItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    private void initView() {
        // Each id must exist in this layout; findViewById returns null for a missing one, and that
        // field then stays null.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.gs_man_ggn_one_item, this);
        tv_one = view.findViewById(R.id.tv_one);
        tv_two = view.findViewById(R.id.tv_two);
        tv_three = view.findViewById(R.id.tv_three);
        tv_four = view.findViewById(R.id.tv_four);
        line_three = view.findViewById(R.id.line_three);
        line_four = view.findViewById(R.id.line_four);
    }

    public void setData(DataMedicGsBean bean) {
        // A null bean changes nothing, including the visibility of the dividers.
        if (bean == null) {
            return;
        }
        tv_one.setText(bean.getName_one());
        tv_two.setText(bean.getName_two());
        tv_three.setText(bean.getName_three());
        tv_four.setText(bean.getName_four());

        // name_one must be non-null here because contains is called on it. INVISIBLE, unlike GONE,
        // keeps the dividers' space in the layout.
        if (bean.getName_one().contains("Child")) {
            line_three.setVisibility(INVISIBLE);
            line_four.setVisibility(INVISIBLE);
        }
    }

}
