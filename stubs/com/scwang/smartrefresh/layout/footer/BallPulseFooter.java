/* Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh), which no registry serves: the
   footer, three pulsing balls. */
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/**
 * Unlike the library's footer, which animates only while loading more, this one keeps pulsing and
 * redrawing every frame whenever any part of it is in view.
 */
public class BallPulseFooter extends View implements RefreshFooter {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private SpinnerStyle style;

    public BallPulseFooter(Context context) {
        super(context);
        paint.setColor(Color.GRAY);
        setMinimumHeight((int) (60 * context.getResources().getDisplayMetrics().density));
    }

    public BallPulseFooter setSpinnerStyle(SpinnerStyle style) {
        this.style = style;
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Part of the footer pulled into view; nothing is drawn or animated while it is hidden.
        float shown = getParent() instanceof View
                ? ((View) getParent()).getHeight() - (getTop() + getTranslationY()) : getHeight();
        if (shown <= 0) {
            return;
        }
        float r = getHeight() / 10f;
        if (style == SpinnerStyle.Scale) {
            r *= Math.min(1f, shown / getHeight());
        }
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < 3; i++) {
            float pulse = 0.6f + 0.4f * (float) Math.abs(Math.sin((t / 300.0) + i * 0.7));
            canvas.drawCircle(getWidth() / 2f + (i - 1) * r * 3, getHeight() / 2f, r * pulse, paint);
        }
        postInvalidateOnAnimation();
    }
}
