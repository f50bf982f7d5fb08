/*
 * Shows one name and value pair as two text views in an inflated row; ChildDosageByManDosageView
 * creates one of these per pair and calls setData.
 */
package com.telrero.hospital.me.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telrero.hospital.R;
import com.telrero.hospital.me.utils.DataPair;

/**
 * @ClassName ChildDosageDetailItemView
 * @Description (小儿剂量折算的条目)
 */
public class ChildDosageDetailItemView extends RelativeLayout {
    private static final String TAG = "ChildDosageDetailItemView";
    TextView tv_key;
    TextView tv_value;

    public ChildDosageDetailItemView(Context context) {
        super(context);
        initView();
    }

    public ChildDosageDetailItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ChildDosageDetailItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    private void initView() {
        // Inflating with this as the root attaches the row's children to this view and returns it,
        // so the lookups below search those children.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.child_dosage_item, this);
        tv_key = view.findViewById(R.id.tv_key);
        tv_value = view.findViewById(R.id.tv_value);
    }

    public void setData(DataPair pair) {
        // A null pair leaves whatever text is already shown.
        if (pair == null) {
            return;
        }
        tv_key.setText(pair.getName());
        tv_value.setText(pair.getValue());
    }

}
