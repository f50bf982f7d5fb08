package com.telrero.hospital.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * Rounded button whose background colour follows its state: normal, pressed and disabled.
 */
public class StateButton extends AppCompatButton {

    public StateButton(Context context) {
        this(context, null);
    }

    public StateButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        StateListDrawable bg = new StateListDrawable();
        bg.addState(new int[]{-android.R.attr.state_enabled}, shape("#CCCCCC"));
        bg.addState(new int[]{android.R.attr.state_pressed}, shape("#08A87E"));
        bg.addState(new int[0], shape("#0AC695"));
        setBackground(bg);
        setTextColor(Color.WHITE);
        setAllCaps(false);
    }

    private GradientDrawable shape(String color) {
        GradientDrawable d = new GradientDrawable();
        d.setColor(Color.parseColor(color));
        d.setCornerRadius(4 * getResources().getDisplayMetrics().density);
        return d;
    }
}
