/*
 * setRadius and setPieEntries store state and request a redraw; onMeasure sizes the view from the
 * radius, and onDraw sums the entries and paints them one by one from the same running angle.
 * Entries with no positive number take no slice and nothing is drawn when all are zero or less.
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

import java.util.ArrayList;
import java.util.List;

/**
 * Pie of its entries, clockwise from 12 o'clock, each slice in its colour with its share as a
 * percentage; a selected slice stands out from the centre.
 */
public class PieChart extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private List<PieEntry> entries = new ArrayList<>();
    /**
     * Zero means the slice radius is derived from the view's size in onDraw.
     */
    private float radius;

    public PieChart(Context context) {
        this(context, null);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public static class PieEntry {
        private final float number;
        private final int colorRes;
        private final boolean selected;

        public PieEntry(float number, int colorRes, boolean selected) {
            this.number = number;
            this.colorRes = colorRes;
            this.selected = selected;
        }
    }

    public void setRadius(float radius) {
        this.radius = radius;
        requestLayout();
        invalidate();
    }

    public void setPieEntries(List<PieEntry> entries) {
        this.entries = entries == null ? new ArrayList<PieEntry>() : entries;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 2.3 radii leave 0.15 r on each side for a selected slice's 0.08 r shift; radius 100 asks
        // for 230 px, and resolveSize lets the parent's limits win.
        int size = (int) (radius * 2.3f);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float total = 0;
        for (PieEntry e : entries) {
            // Negative numbers count as zero, so they neither shrink the total nor draw.
            total += Math.max(0, e.number);
        }
        if (total <= 0) {
            return;
        }
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        // The fallback keeps the same 2.3 ratio: a 230 px view gives r = 115 / 1.15 = 100.
        float r = radius > 0 ? radius : Math.min(cx, cy) / 1.15f;
        // Canvas angles start at 3 o'clock and run clockwise, so -90 starts at 12 o'clock.
        float start = -90;
        for (PieEntry e : entries) {
            if (e.number <= 0) {
                continue;
            }
            // Numbers 1 and 3 give sweeps of 90 and 270 degrees.
            float sweep = e.number / total * 360;
            double mid = Math.toRadians(start + sweep / 2);
            // A selected slice moves 8% of the radius outward along the middle of its arc.
            float shift = e.selected ? r * 0.08f : 0;
            float ox = (float) Math.cos(mid) * shift, oy = (float) Math.sin(mid) * shift;
            oval.set(cx - r + ox, cy - r + oy, cx + r + ox, cy + r + oy);
            paint.setColor(ContextCompat.getColor(getContext(), e.colorRes));
            canvas.drawArc(oval, start, sweep, true, paint);
            paint.setColor(Color.WHITE);
            float tx = cx + ox + (float) Math.cos(mid) * r * 0.6f;
            // Subtracting half of descent plus ascent centres the text vertically on the point.
            float ty = cy + oy + (float) Math.sin(mid) * r * 0.6f - (paint.descent() + paint.ascent()) / 2;
            // Shares are rounded one by one, so three equal entries each show 33%.
            canvas.drawText(Math.round(e.number / total * 100) + "%", tx, ty, paint);
            start += sweep;
        }
    }
}
