/* Stand-in for the MPAndroidChart library (com.github.mikephil.charting), which no registry serves: a
   highlighted value. This stand-in highlights nothing, so it is only a type. */
package com.github.mikephil.charting.highlight;

public class Highlight {
}
