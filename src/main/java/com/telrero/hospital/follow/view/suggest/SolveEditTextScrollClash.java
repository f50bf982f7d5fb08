package com.telrero.hospital.follow.view.suggest;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

/**
 * Touch listener for a multi-line EditText inside a ScrollView: while the text itself can scroll,
 * the parents are asked not to take the gesture, so the finger scrolls the text.
 */
public class SolveEditTextScrollClash implements View.OnTouchListener {
    private final EditText editText;

    public SolveEditTextScrollClash(EditText editText) {
        this.editText = editText;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean canScroll = editText.canScrollVertically(1) || editText.canScrollVertically(-1);
        if (canScroll && v.getParent() != null) {
            int action = event.getActionMasked();
            v.getParent().requestDisallowInterceptTouchEvent(action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL);
        }
        return false;
    }
}
