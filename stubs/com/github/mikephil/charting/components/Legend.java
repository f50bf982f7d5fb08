/* Stand-in for the MPAndroidChart library (com.github.mikephil.charting), which no registry serves: the
   chart's legend. This stand-in draws no legend, so there is nothing to switch. */
package com.github.mikephil.charting.components;

public class Legend {
    public void setEnabled(boolean enabled) {
    }
}
