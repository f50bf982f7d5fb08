/* Stand-in for the image preview library (com.previewlibrary), which no registry serves: told by
   the app's loader whether a preview image has loaded. */
package com.previewlibrary.loader;

import android.graphics.drawable.Drawable;

public interface MySimpleTarget {
    void onResourceReady();

    /** @param errorDrawable shown in place of the image when not null */
    void onLoadFailed(Drawable errorDrawable);
}
