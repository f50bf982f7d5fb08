/* Stand-in for the XPopup library (com.lxj.xpopup), which no registry serves: a popup whose layout
   spans the bottom of the screen and slides up into view. */
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;

public abstract class BottomPopupView extends BasePopupView {
    public BottomPopupView(Context context) {
        super(context, Gravity.BOTTOM);
    }

    @Override
    void animateIn(FrameLayout box) {
        box.setTranslationY(getResources().getDisplayMetrics().heightPixels);
        box.animate().translationY(0f).setDuration(250).start();
    }
}
