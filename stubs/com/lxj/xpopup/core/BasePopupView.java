/* Stand-in for the XPopup library (com.lxj.xpopup), which no registry serves: a popup view shown
   full-screen in a dialog over a dim backdrop, with the subclass's layout inflated once into the
   centre or the bottom; onCreate() runs after that, onDismiss() whenever the dialog closes. */
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lxj.xpopup.animator.PopupAnimator;

public abstract class BasePopupView extends FrameLayout {
    protected Dialog dialog;
    private final int gravity;
    private boolean touchOutside = true;
    private boolean backPressed = true;

    BasePopupView(Context context, int gravity) {
        super(context);
        this.gravity = gravity;
    }

    protected abstract int getImplLayoutId();

    protected void onCreate() {
    }

    protected void onDismiss() {
    }

    protected PopupAnimator getPopupAnimator() {
        return null;
    }

    /** Set by XPopup.Builder.asCustom. */
    public void dismissOptions(boolean touchOutside, boolean backPressed) {
        this.touchOutside = touchOutside;
        this.backPressed = backPressed;
    }

    public BasePopupView show() {
        if (dialog == null) {
            FrameLayout box = new FrameLayout(getContext());
            box.setClickable(true);
            LayoutInflater.from(getContext()).inflate(getImplLayoutId(), box, true);
            addView(box, new LayoutParams(gravity == android.view.Gravity.BOTTOM ? LayoutParams.MATCH_PARENT
                    : LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity));
            setBackgroundColor(0x80000000);
            setOnClickListener(v -> {
                if (touchOutside) {
                    dismiss();
                }
            });
            dialog = new Dialog(getContext(), android.R.style.Theme_Translucent_NoTitleBar);
            dialog.setContentView(this, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            dialog.setOnDismissListener(d -> onDismiss());
            onCreate();
            animateIn(box);
        }
        dialog.setCancelable(backPressed);
        dialog.show();
        return this;
    }

    void animateIn(FrameLayout box) {
        box.setAlpha(0f);
        box.animate().alpha(1f).setDuration(200).start();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
