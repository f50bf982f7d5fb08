package com.telrero.hospital.msg;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.telrero.hospital.data.patient.PatientChatInfo;
import com.telrero.hospital.data.patient.PatientInfo;
import com.telrero.hospital.utils.DateUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Unread IM chats of the doctor's patients. The patient list last loaded is kept here; a patient's
 * IM conversation is the one whose id is the patient's chat id.
 */
public class HxMsgUtils {
    private static final List<PatientInfo> allPatients = new ArrayList<>();

    public static synchronized void setAllPatientInfo(List<PatientInfo> patients) {
        allPatients.clear();
        if (patients != null) {
            allPatients.addAll(patients);
        }
    }

    /**
     * The stored patients whose conversation has unread messages, newest message first, each with
     * its unread count and its last message's text and time.
     */
    public static synchronized List<PatientChatInfo> getUnReadMsgPatients() {
        Map<String, EMConversation> conversations = EMClient.getInstance().chatManager().getAllConversations();
        Map<PatientChatInfo, Long> times = new HashMap<>();
        List<PatientChatInfo> result = new ArrayList<>();
        for (PatientInfo patient : allPatients) {
            EMConversation conversation = patient.getPatientChatId() == null ? null : conversations.get(patient.getPatientChatId());
            if (conversation == null || conversation.getUnreadMsgCount() == 0) {
                continue;
            }
            EMMessage last = conversation.getLastMessage();
            PatientChatInfo info = new PatientChatInfo();
            info.setPatientInfo(patient);
            info.setUnReadMsgCount(conversation.getUnreadMsgCount());
            info.setMessage(text(last));
            info.setTime(DateUtil.getNewChatTime(last.getMsgTime()));
            times.put(info, last.getMsgTime());
            result.add(info);
        }
        Collections.sort(result, (a, b) -> Long.compare(times.get(b), times.get(a)));
        return result;
    }

    private static String text(EMMessage message) {
        switch (message.getType()) {
            case TXT:
                return ((EMTextMessageBody) message.getBody()).getMessage();
            case IMAGE:
                return "[图片]";
            default:
                return "[语音]";
        }
    }
}
