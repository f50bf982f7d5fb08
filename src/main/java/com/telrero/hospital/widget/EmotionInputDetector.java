package com.telrero.hospital.widget;

import android.app.Activity;
import android.view.View;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.telrero.hospital.bean.MessageInfo;
import com.telrero.hospital.chat.ChatActivity;
import com.telrero.hospital.manager.MyUserManager;

import org.greenrobot.eventbus.EventBus;

/**
 * Input bar of the IM chat: the send button sends the text as an IM message to the patient,
 * posts it as a MessageInfo for the screen's list and saves the chat record (type 1, text).
 */
public class EmotionInputDetector extends EmotionInputBase<EmotionInputDetector> {
    private String patientId, patientName, patientNewId;

    private EmotionInputDetector(Activity activity) {
        super(activity);
    }

    public static EmotionInputDetector with(Activity activity) {
        return new EmotionInputDetector(activity);
    }

    public EmotionInputDetector bindToSendButton(View sendButton, String patientId, String patientName, String patientNewId) {
        this.patientId = patientId;
        this.patientName = patientName;
        this.patientNewId = patientNewId;
        return bindSend(sendButton);
    }

    @Override
    protected void send(String text) {
        long t = System.currentTimeMillis();
        EMMessage message = EMMessage.createTxtSendMessage(text, patientId);
        message.setMsgTime(t);
        ChatActivity.setPatientInfoToMessage(message, patientName, patientNewId);
        EMClient.getInstance().chatManager().sendMessage(message);

        MessageInfo info = new MessageInfo();
        info.setFileType("text");
        info.setContent(text);
        info.setPatientName(patientName);
        info.setPatientId(patientNewId);
        EventBus.getDefault().post(info);
        MyUserManager.SaveChatRecord(patientNewId, text, 1, t);
    }
}
