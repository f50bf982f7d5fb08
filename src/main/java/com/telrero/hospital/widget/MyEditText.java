package com.telrero.hospital.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.telrero.hospital.follow.view.suggest.SolveEditTextScrollClash;

/**
 * Multi-line EditText that scrolls its own text when placed inside a ScrollView.
 */
public class MyEditText extends AppCompatEditText {

    public MyEditText(Context context) {
        this(context, null);
    }

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.editTextStyle);
        setOnTouchListener(new SolveEditTextScrollClash(this));
    }
}
