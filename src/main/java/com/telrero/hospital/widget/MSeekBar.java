package com.telrero.hospital.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * Score bar for a 0-10 score: step 0 means "no value", step n (up to 11) shows the score n - 1 above the thumb; it keeps its
 * full colours when disabled, since it is used to show a stored score.
 */
public class MSeekBar extends AppCompatSeekBar {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MSeekBar(Context context) {
        this(context, null);
    }

    public MSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMax(11);
        paint.setColor(Color.parseColor("#333333"));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        int top = (int) (paint.getTextSize() * 1.6f);
        if (getPaddingTop() < top) {
            setPadding(getPaddingLeft(), top, getPaddingRight(), getPaddingBottom());
        }
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        if (getProgressDrawable() != null) {
            getProgressDrawable().setAlpha(255);
        }
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getProgress() <= 0 || getThumb() == null) {
            return;
        }
        Rect thumb = getThumb().getBounds();
        float x = getPaddingLeft() - getThumbOffset() + thumb.centerX();
        canvas.drawText(String.valueOf(getProgress() - 1), x, getPaddingTop() - paint.descent() - 2, paint);
    }
}
