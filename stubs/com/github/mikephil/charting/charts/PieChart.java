/* Stand-in for the MPAndroidChart library (com.github.mikephil.charting), which no registry serves: a pie
   chart view that draws one slice per entry, clockwise from the top, with entry labels and values
   inside the slices, an optional hole and centre text. It has no touch gestures, so the rotation,
   tap-highlight and drag settings have nothing to switch. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.List;
import java.util.Locale;

public class PieChart extends View {
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private PieData data;
    private boolean usePercentValues;
    private boolean drawHole = true;
    private boolean drawEntryLabels = true;
    private boolean drawCenterText = true;
    private int entryLabelColor = Color.WHITE;
    private float entryLabelTextSize = 13f;
    private int holeColor = Color.WHITE;
    private float holeRadius = 50f;
    private CharSequence centerText = "";
    private int centerTextColor = Color.BLACK;
    private float centerTextSize = 12f;

    public PieChart(Context context) {
        this(context, null);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * The description and legend handed out here are never drawn by this stub, whereas
     * MPAndroidChart draws both by default.
     */
    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setUsePercentValues(boolean usePercentValues) {
        this.usePercentValues = usePercentValues;
    }

    public void setDragDecelerationFrictionCoef(float coef) {
    }

    public void setRotationEnabled(boolean enabled) {
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
    }

    /**
     * The given highlights are ignored, so this stub only redraws; MPAndroidChart would mark those
     * slices as highlighted.
     */
    public void highlightValues(Highlight[] highs) {
        invalidate();
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    public void setDrawEntryLabels(boolean enabled) {
        drawEntryLabels = enabled;
    }

    public void setDrawCenterText(boolean enabled) {
        drawCenterText = enabled;
    }

    public void setEntryLabelColor(int color) {
        entryLabelColor = color;
    }

    /** @param size in dp */
    public void setEntryLabelTextSize(float size) {
        entryLabelTextSize = size;
    }

    public void setHoleColor(int color) {
        holeColor = color;
    }

    /** @param percent of the pie's radius */
    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    public void setCenterText(CharSequence text) {
        centerText = text;
    }

    public void setCenterTextColor(int color) {
        centerTextColor = color;
    }

    /** @param size in dp */
    public void setCenterTextSize(float size) {
        centerTextSize = size;
    }

    public void setData(PieData data) {
        this.data = data;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With no data this stub leaves the view blank, while MPAndroidChart draws a "No chart
        // data available." message.
        if (data == null) {
            return;
        }
        PieDataSet set = data.getDataSet();
        List<PieEntry> entries = set.getEntries();
        List<Integer> colors = set.getColors();
        float total = 0;
        for (PieEntry e : entries) {
            total += e.getValue();
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float r = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        if (r <= 0) {
            return;
        }
        RectF oval = new RectF(cx - r, cy - r, cx + r, cy + r);
        float hole = drawHole ? r * holeRadius / 100f : 0f;
        float gap = entries.size() > 1 ? (float) Math.toDegrees(set.getSliceSpace() * density / r) : 0f;
        float angle = 270f;
        for (int i = 0; i < entries.size(); i++) {
            float value = entries.get(i).getValue();
            float sweep = total > 0 ? 360f * value / total : 0f;
            paint.setColor(colors.isEmpty() ? Color.GRAY : colors.get(i % colors.size()));
            canvas.drawArc(oval, angle + gap / 2, Math.max(0f, sweep - gap), true, paint);
            double mid = Math.toRadians(angle + sweep / 2);
            float lr = (r + hole) / 2f;
            float x = cx + (float) (lr * Math.cos(mid));
            float y = cy + (float) (lr * Math.sin(mid));
            String label = entries.get(i).getLabel();
            boolean withLabel = drawEntryLabels && label != null && !label.isEmpty();
            boolean withValue = data.getValueTextSize() > 0;
            if (withLabel) {
                text(canvas, label, x, withValue ? y - entryLabelTextSize * density / 2 : y, entryLabelColor, entryLabelTextSize);
            }
            if (withValue) {
                String v = usePercentValues ? String.format(Locale.US, "%.1f %%", total > 0 ? value * 100 / total : 0f)
                        : String.format(Locale.US, "%.1f", value);
                text(canvas, v, x, withLabel ? y + data.getValueTextSize() * density / 2 : y,
                        data.getValueTextColor(), data.getValueTextSize());
            }
            angle += sweep;
        }
        // Only the solid hole is drawn; MPAndroidChart by default also draws a translucent ring
        // just outside it.
        if (drawHole) {
            paint.setColor(holeColor);
            canvas.drawCircle(cx, cy, hole, paint);
        }
        if (drawCenterText && centerText != null && centerText.length() > 0) {
            text(canvas, centerText.toString(), cx, cy, centerTextColor, centerTextSize);
        }
    }

    /** Draws text centred on (x, y); size in dp. */
    private void text(Canvas canvas, String s, float x, float y, int color, float size) {
        paint.setColor(color);
        paint.setTextSize(size * density);
        canvas.drawText(s, x, y - (paint.ascent() + paint.descent()) / 2, paint);
    }
}
