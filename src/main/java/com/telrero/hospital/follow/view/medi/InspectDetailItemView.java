/*
 * A single row view that inflates the inspect_item layout into itself and shows one result's date
 * and time as the key and its test result as the value. An arrow image beside them can be switched
 * to an up or down drawable. Callers fill the row with setData and, when needed, set the arrow
 * with setImgByDisc.
 */
package com.telrero.hospital.follow.view.medi;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telrero.hospital.R;
import com.telrero.hospital.data.followup.InspectBean;

public class InspectDetailItemView extends RelativeLayout {

    private static final String TAG = InspectDetailItemView.class.getSimpleName();

    TextView tv_key;
    TextView tv_value;
    ImageView img_value;


    public InspectDetailItemView(Context context) {
        super(context);
        initView();
    }

    public InspectDetailItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public InspectDetailItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * Called from every constructor, so the three child views are bound before setData or
     * setImgByDisc can run. The layout is attached directly to this RelativeLayout, so
     * findViewById on the returned view searches this view's own children.
     */
    private void initView() {
        View view = LayoutInflater.from(getContext())
                .inflate(R.layout.inspect_item, this);



        tv_key = view.findViewById(R.id.tv_key);
        tv_value = view.findViewById(R.id.tv_value);
        img_value = view.findViewById(R.id.img_value);


    }

    public void setData(InspectBean.DataBean.Result t) {
        // A null result returns early and leaves whatever text the row already shows.
        if (t == null) {
            return;
        }
        tv_key.setText(t.getDateTime());
        tv_value.setText(t.getTestResult());
    }
    public void setImgByDisc(boolean isUp) {
        if (isUp) {
            img_value.setVisibility(VISIBLE);
            img_value.setBackgroundResource(R.drawable.up);
        } else {
            img_value.setVisibility(VISIBLE);
            img_value.setBackgroundResource(R.drawable.down);
        }
    }
}
