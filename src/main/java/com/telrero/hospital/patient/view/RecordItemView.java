/*
 * RelativeLayout that inflates patient_record_item_view and shows a HomeMonitorBean.DataPair's
 * name and value in two text views. Every constructor inflates the layout before setData can run.
 */
package com.telrero.hospital.patient.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telrero.hospital.R;
import com.telrero.hospital.data.patient.HomeMonitorBean;
import com.telrero.hospital.utils.StringUtils;

public class RecordItemView extends RelativeLayout {
    private static final String TAG = "RcordItemView";

    TextView tv_key;
    TextView tv_value;

    public RecordItemView(Context context) {
        super(context);
        initView();
    }

    public RecordItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public RecordItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.patient_record_item_view, this);
        tv_key = view.findViewById(R.id.tv_key);
        tv_value = view.findViewById(R.id.tv_value);
    }

    public void setData(HomeMonitorBean.DataPair data){
        // Null data returns with no change. Name and value are each written only when
        // StringUtils.isEmpty is false, so an empty field keeps the view's earlier text, for
        // example from a previous setData call.
        if(data==null) return;
        if(!StringUtils.isEmpty(data.getName()))
            tv_key.setText(data.getName());
        if (!StringUtils.isEmpty(data.getValue()))
            tv_value.setText(data.getValue());

    }


}
