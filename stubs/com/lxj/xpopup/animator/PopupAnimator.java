/* Stand-in for the XPopup library (com.lxj.xpopup), which no registry serves: the type of a popup's
   show/dismiss animation. Popups return null from getPopupAnimator() to keep their own default
   (centre popups fade in, bottom popups slide up), which is all this stand-in offers. */
package com.lxj.xpopup.animator;

public abstract class PopupAnimator {
}
