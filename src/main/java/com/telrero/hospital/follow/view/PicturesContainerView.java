/*
 * LinearLayout that receives a list of picture URL strings through IMedicineSituations; every
 * constructor runs initView after the superclass constructor.
 */
package com.telrero.hospital.follow.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.telrero.hospital.follow.inter.IMedicineSituations;

import java.util.List;

public class PicturesContainerView extends LinearLayout implements IMedicineSituations<List<String>>{

    private static final String TAG = "/PicturesContainerView";

    /**
     * Per-row count of 3; because it is static and not final, any assignment changes it for every
     * instance.
     */
    private static int PER_ROW_NUMBER = 3;


    public PicturesContainerView(Context context) {
        super(context);
        initView();
    }

    public PicturesContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public PicturesContainerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    private void initView() {
    }

    @Override
    public void setData(List<String> picUrls) {

    }
}
