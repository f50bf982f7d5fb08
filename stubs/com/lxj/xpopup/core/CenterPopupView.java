/* Stand-in for the XPopup library (com.lxj.xpopup), which no registry serves: a popup whose layout
   sits in the middle of the screen and fades in. */
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;

public abstract class CenterPopupView extends BasePopupView {
    public CenterPopupView(Context context) {
        super(context, Gravity.CENTER);
    }
}
