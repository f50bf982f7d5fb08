/* Stand-in for the RoundView library (com.flyco.roundview), which no registry serves: gives its view
   a rounded, filled background with a (1dp) stroke, and recolours fill and stroke on request. The
   fill starts as the view's android:background colour; a background drawable other than a plain
   colour is left in place until a colour is set here. */
package com.flyco.roundview;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

public class RoundViewDelegate {
    private final View view;
    private final GradientDrawable shape = new GradientDrawable();
    private final int strokeWidth;
    private int strokeColor = Color.TRANSPARENT;

    RoundViewDelegate(View view) {
        this.view = view;
        float density = view.getResources().getDisplayMetrics().density;
        strokeWidth = Math.max(1, (int) density);
        shape.setCornerRadius(5 * density);
        shape.setStroke(strokeWidth, strokeColor);
        Drawable bg = view.getBackground();
        if (bg == null || bg instanceof ColorDrawable) {
            shape.setColor(bg == null ? Color.TRANSPARENT : ((ColorDrawable) bg).getColor());
            view.setBackground(shape);
        }
    }

    public void setBackgroundColor(int color) {
        shape.setColor(color);
        view.setBackground(shape);
        view.invalidate();
    }

    public void setStrokeColor(int color) {
        strokeColor = color;
        shape.setStroke(strokeWidth, strokeColor);
        view.setBackground(shape);
        view.invalidate();
    }
}
