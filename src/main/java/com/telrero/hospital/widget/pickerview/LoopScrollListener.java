/*
 * Single callback that receives an int item index when a selection is reported.
 */
package com.telrero.hospital.widget.pickerview;

public interface LoopScrollListener {
    void onItemSelect(int item);
}
