/*
 * Wraps the LoopViewNew wheel with a list setter, a start position, a bend direction and one
 * listener. The constructor turns looping off after the superclass is set up. Each overridden
 * callback is passed on to the listener, or dropped while none is set. rowShift turns the bend
 * direction into a sideways offset for each row.
 */
package com.telrero.hospital.follow.view;

import android.content.Context;
import android.util.AttributeSet;

import com.telrero.hospital.widget.pickerview.LoopViewNew;

import java.util.ArrayList;
import java.util.List;

/**
 * Non-looping wheel whose rows bend along an arc; reports scrolling and the settled position.
 */
public class WheelViewNew extends LoopViewNew {
    /**
     * Only 0 and 2 bend the rows; 1 and any other value give a shift of 0.
     */
    private int curvedArcDirection = 1;//0 左弯，1 居中，2 右弯
    private OnWheelChangedListener listener;

    public WheelViewNew(Context context) {
        this(context, null);
    }

    public WheelViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        loop = false;
    }

    public interface OnWheelChangedListener {
        void onWheelScrollStateChanged(int state);

        void onWheelScroll(int scrollOffsetY);

        void onWheelItemChanged(int oldPosition, int newPosition);

        void onWheelSelected(int position);
    }

    public void setData(List<String> data) {
        // Copies into a new ArrayList, so later changes to the caller's list do not reach the
        // wheel; null is passed on as null.
        setDataList(data == null ? null : new ArrayList<>(data));
    }

    public void setSelectedItemPosition(int position) {
        setInitPosition(position);
    }

    public void setCurvedArcDirection(int direction) {
        curvedArcDirection = direction;
        invalidate();
    }

    public void setOnWheelChangedListener(OnWheelChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected float rowShift(float d) {
        // 离中间越远的行向弯曲方向偏移得越多
        float shift = d * d * getWidth() / 60f;
        // The shift grows with the square, so d and -d move a row alike. For d of 2 on a view 600
        // px wide, 2*2*600/60 = 40, which gives -40 for direction 0 and 40 for direction 2.
        return curvedArcDirection == 0 ? -shift : curvedArcDirection == 2 ? shift : 0;
    }

    @Override
    protected void onSelected(int index) {
        if (listener != null) {
            listener.onWheelSelected(index);
        }
    }

    @Override
    protected void onScrolled(float offset) {
        if (listener != null) {
            // The cast cuts off the fraction toward zero: 12.7 becomes 12 and -3.9 becomes -3.
            listener.onWheelScroll((int) offset);
        }
    }

    @Override
    protected void onItemChanged(int oldIndex, int newIndex) {
        if (listener != null) {
            listener.onWheelItemChanged(oldIndex, newIndex);
        }
    }

    @Override
    protected void onScrollStateChanged(int state) {
        if (listener != null) {
            listener.onWheelScrollStateChanged(state);
        }
    }
}
