package com.telrero.hospital.widget;

import android.app.Activity;
import android.view.View;

import com.telrero.hospital.push.manager.MyPushManager;

/**
 * Input bar of the server chat: the send button sends the text to the patient (new id) through
 * MyPushManager, whose result events update the list.
 */
public class EmotionInputNewDetector extends EmotionInputBase<EmotionInputNewDetector> {
    private String patientNewId;

    private EmotionInputNewDetector(Activity activity) {
        super(activity);
    }

    public static EmotionInputNewDetector with(Activity activity) {
        return new EmotionInputNewDetector(activity);
    }

    /**
     * patientId (IM id) and patientName are not needed for the server chat; the message goes to
     * patientNewId.
     */
    public EmotionInputNewDetector bindToSendButton(View sendButton, String patientId, String patientName, String patientNewId) {
        this.patientNewId = patientNewId;
        return bindSend(sendButton);
    }

    @Override
    protected void send(String text) {
        MyPushManager.getIntance().sendTextMessage(patientNewId, text);
    }
}
