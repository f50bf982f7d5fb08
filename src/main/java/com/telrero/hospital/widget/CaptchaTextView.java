/*
 * A counting flag gates clicks and colours: startCountdown sets it, disables the view and runs a
 * 60 s timer whose ticks rewrite the text, and onFinish or resetInitState clear it. Outside a
 * countdown, the setEnabled override paints enabled in color2 and disabled in color1. performClick
 * calls the listener only when not counting, and leaving the window stops the timer and restores
 * the ready state.
 */
package com.telrero.hospital.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

/**
 * "Get code" button: once the code is sent it counts down 60 s ("59s后重新获取" ...), stays
 * disabled meanwhile, and then offers "重新获取". Colour 1 is the idle / counting colour, colour 2
 * the ready colour.
 */
public class CaptchaTextView extends AppCompatTextView {
    private static final int SECONDS = 60;
    private final CharSequence initText;
    private int color1 = Color.parseColor("#999999");
    private int color2 = Color.parseColor("#0AC695");
    private boolean counting;
    /**
     * The background from construction time, kept so that setIsShowBack(true) can put it back
     * after it was removed.
     */
    private Drawable background;
    private CountDownTimer timer;
    private OnGetCaptchaClickListener listener;

    public interface OnGetCaptchaClickListener {
        void onGetCaptchaClick();
    }

    public CaptchaTextView(Context context) {
        this(context, null);
    }

    public CaptchaTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initText = TextUtils.isEmpty(getText()) ? "获取验证码" : getText();
        setText(initText);
        background = getBackground();
    }

    public void setOnGetCaptchaClickListener(OnGetCaptchaClickListener listener) {
        this.listener = listener;
    }

    /**
     * With false the button drops its background and shows as plain text.
     */
    public void setIsShowBack(boolean show) {
        setBackground(show ? background : null);
    }

    /**
     * Both are colour resources: the idle / counting colour and the ready colour.
     */
    public void setCustomColor(int colorRes1, int colorRes2) {
        color1 = ContextCompat.getColor(getContext(), colorRes1);
        color2 = ContextCompat.getColor(getContext(), colorRes2);
        setTextColor(isEnabled() && !counting ? color2 : color1);
    }

    public void setTextColor1() {
        setTextColor(color1);
    }

    public void setTextColor2() {
        setTextColor(color2);
    }

    public boolean isCounting() {
        return counting;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (!counting && initText != null) {//initText 为空时还在父类构造中
            setTextColor(enabled ? color2 : color1);
        }
    }

    public void startCountdown() {
        if (timer != null) {
            timer.cancel();
        }
        counting = true;
        // counting is already true here, so the setEnabled override skips its colour switch and
        // setTextColor1 sets the counting colour.
        setEnabled(false);
        setTextColor1();
        setText(SECONDS + "s后重新获取");
        timer = new CountDownTimer(SECONDS * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Any remainder rounds up to a whole second: 58200 ms left and 59000 ms left both
                // show 59s.
                setText((millisUntilFinished + 999) / 1000 + "s后重新获取");
            }

            @Override
            public void onFinish() {
                // Cleared before setEnabled(true) so that the override applies the ready colour.
                counting = false;
                setText("重新获取");
                setEnabled(true);
            }
        };
        timer.start();
    }

    /**
     * Stops any countdown and shows the first text again.
     */
    public void resetInitState() {
        // Unlike onFinish, this does not re-enable the view; the colour follows the current
        // enabled state, so a view left disabled by a countdown stays disabled and shows color1.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        counting = false;
        setText(initText);
        setTextColor(isEnabled() ? color2 : color1);
    }

    @Override
    public boolean performClick() {
        if (!counting && listener != null) {
            listener.onGetCaptchaClick();
        }
        return super.performClick();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The countdown is not resumed on reattach; the button comes back enabled with the retry
        // text.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (counting) {
            counting = false;
            setText("重新获取");
            setEnabled(true);
        }
    }
}
