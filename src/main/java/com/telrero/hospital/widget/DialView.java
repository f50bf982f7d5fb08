/*
 * onDraw draws everything from stored fields. The setters only store values, so a caller sets them
 * and then calls refreshView to invalidate. onMeasure asks for a 140 dp square, and onDraw sizes
 * the stroke, radius and text from the smaller side, so the dial scales with the view.
 */
package com.telrero.hospital.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

/**
 * Score dial: a 270° track filled in the score colour up to current / total, with the score, the
 * verdict text and the time in the middle. Setters take effect on refreshView().
 */
public class DialView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int color = Color.parseColor("#0AC695");
    private int totalScore = 100;
    private int currentScore;
    private String strContent = "";
    private String strTime = "";

    public DialView(Context context) {
        this(context, null);
    }

    public DialView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * A colour resource.
     */
    public void setColorScore(int colorRes) {
        color = ContextCompat.getColor(getContext(), colorRes);
    }

    public void setTotalScore(int totalScore) {
        this.totalScore = totalScore;
    }

    public void setCurrentScore(int currentScore) {
        this.currentScore = currentScore;
    }

    public void setStrContent(String strContent) {
        this.strContent = strContent == null ? "" : strContent;
    }

    public void setStrTime(String strTime) {
        this.strTime = strTime == null ? "" : strTime;
    }

    public void refreshView() {
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 140 dp in pixels: at density 3 the wanted size is 420 px, which resolveSize then fits to
        // the parent's limits.
        int size = (int) (140 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        // The stroke is 1/12 of the side and the radius leaves one stroke of margin: a 420 px view
        // gets a 35 px stroke and radius 175.
        float stroke = size / 12;
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = size / 2 - stroke;
        oval.set(cx - r, cy - r, cx + r, cy + r);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.parseColor("#EEEEEE"));
        // Starts at 135°, lower left, and sweeps 270° clockwise to 45°, leaving the bottom quarter
        // open.
        canvas.drawArc(oval, 135, 270, false, paint);
        // Clamped to 0..1 and 0 when totalScore is zero or negative: 75 of 100 sweeps 202.5°, and
        // 120 of 100 fills the whole track.
        float ratio = totalScore > 0 ? Math.max(0, Math.min(1, currentScore / (float) totalScore)) : 0;
        paint.setColor(color);
        if (ratio > 0) {
            canvas.drawArc(oval, 135, 270 * ratio, false, paint);
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(size / 5);
        // cy is the score's baseline, and the score and verdict use the score colour still set on
        // the paint; only the time line is grey.
        canvas.drawText(String.valueOf(currentScore), cx, cy, paint);
        paint.setTextSize(size / 11);
        canvas.drawText(strContent, cx, cy + size / 7, paint);
        paint.setColor(Color.parseColor("#999999"));
        paint.setTextSize(size / 18);
        canvas.drawText(strTime, cx, cy + size / 7 + size / 9, paint);
    }
}
