/*
 * A RecyclerView decoration that adds a fixed pixel gap under each item.
 */
package com.telrero.hospital.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A gap below every row of a list.
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private final int mSpace;

    /** space in pixels. */
    public SpacesItemDecoration(int space) {
        this.mSpace = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Only the bottom is set, and the other sides stay zero, so the last row gets the gap as
        // well.
        outRect.bottom = mSpace;
    }
}
