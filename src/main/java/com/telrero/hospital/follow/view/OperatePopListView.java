/*
 * ListView used as the item list of OperatePopupWindow; only its height measurement differs from
 * ListView.
 */
package com.telrero.hospital.follow.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class OperatePopListView extends ListView {


    public OperatePopListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OperatePopListView(Context context) {

        super(context);
    }

    public OperatePopListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // 让列表按内容完整展开高度
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Shifting right by 2 keeps the size within the 30 bits a MeasureSpec leaves beside its
        // mode. AT_MOST with that bound lets ListView measure all rows.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }
}
