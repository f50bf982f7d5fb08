/*
 * FrameLayout that inflates record_data_item and shows a HomeMonitorDataPair's name and value in
 * two text views. Every constructor inflates the layout, so the text views exist before setData is
 * called.
 */
package com.telrero.hospital.patient.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.telrero.hospital.R;
import com.telrero.hospital.data.followup.DrugInstructInfo;
import com.telrero.hospital.patient.utils.HomeMonitorDataPair;

public class RecordDataItemView extends FrameLayout {
    private static final String TAG = "RecordDataItemView";

    TextView tv_key;
    TextView tv_value;
    private DrugInstructInfo drugInstructInfo;

    public RecordDataItemView(Context context) {
        super(context);
        initView();
    }

    public RecordDataItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public RecordDataItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Only calls super; inflation already happened in the constructors.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.record_data_item, this);
        tv_key = view.findViewById(R.id.tv_key);
        tv_value = view.findViewById(R.id.tv_value);
    }

    /**
     * Unlike RecordItemView.setData, there are no null or empty checks. Null data throws
     * NullPointerException, and empty strings overwrite whatever text was shown before.
     */
    public void setData(HomeMonitorDataPair data){

        tv_key.setText(data.getName());
        tv_value.setText(data.getValue());

    }

}
