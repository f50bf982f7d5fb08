/*
 * Callback that takes a view, a position and an int array for a delete action.
 */
package com.telrero.hospital.follow.inter;

import android.view.View;

public interface IMedicineDelete {

    void deleteMedicine(View view,int position,int[] TextParameter);
}
