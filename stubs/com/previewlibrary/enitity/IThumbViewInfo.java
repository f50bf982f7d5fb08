/* Stand-in for the image preview library (com.previewlibrary), which no registry serves: an item the preview
   shows, with the image's address and the on-screen bounds the preview starts from. */
package com.previewlibrary.enitity;

import android.graphics.Rect;

public interface IThumbViewInfo {
    String getUrl();

    Rect getBounds();
}
