/* Stand-in for the XPopup library (com.lxj.xpopup), which no registry serves: builds a custom popup
   with the chosen dismiss options. */
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;

public class XPopup {
    public static class Builder {
        private boolean touchOutside = true;
        private boolean backPressed = true;

        public Builder(Context context) {
        }

        public Builder dismissOnTouchOutside(boolean dismiss) {
            touchOutside = dismiss;
            return this;
        }

        public Builder dismissOnBackPressed(boolean dismiss) {
            backPressed = dismiss;
            return this;
        }

        public BasePopupView asCustom(BasePopupView popup) {
            popup.dismissOptions(touchOutside, backPressed);
            return popup;
        }
    }
}
