/* Stand-in for the MPAndroidChart library (com.github.mikephil.charting), which no registry serves: the
   chart's description. This stand-in draws no description, so there is nothing to switch. */
package com.github.mikephil.charting.components;

public class Description {
    public void setEnabled(boolean enabled) {
    }
}
