/*
 * with(activity) creates the bar, the inherited bind calls and bindToSendButton configure it, and
 * the base build() wires the send view. A tap with non-blank text reaches send, which passes the
 * text to the callback; without a callback the text is dropped, and the box is cleared either way.
 */
package com.telrero.hospital.widget;

import android.app.Activity;
import android.view.View;

/**
 * Input bar of the paid-question chat: the send button hands the text to the screen.
 */
public class EmotionInputAskDetector extends EmotionInputBase<EmotionInputAskDetector> {
    private SendTextClick sendTextClick;

    public interface SendTextClick {
        void click(String msg);
    }

    private EmotionInputAskDetector(Activity activity) {
        super(activity);
    }

    public static EmotionInputAskDetector with(Activity activity) {
        return new EmotionInputAskDetector(activity);
    }

    public EmotionInputAskDetector bindToSendButton(View sendButton, SendTextClick sendTextClick) {
        this.sendTextClick = sendTextClick;
        return bindSend(sendButton);
    }

    @Override
    protected void send(String text) {
        if (sendTextClick != null) {
            sendTextClick.click(text);
        }
    }
}
