/* Stand-in for the IM service's message (com.hyphenate.chat.EMMessage): a text, image or voice message with its body,
   sender, receiver, time, id and string/JSON attributes. The create...SendMessage factories make a message from the
   current user to `to`, stamped now, with a new id. Files are not uploaded anywhere, so an image's or a voice clip's
   remote URL is the path or address it was created with. */
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public class EMMessage {
    public enum Type {TXT, IMAGE, VOICE}

    private static final AtomicLong NEXT_ID = new AtomicLong(System.currentTimeMillis());

    private final Type type;
    private final EMMessageBody body;
    private final String to;
    private final String msgId = String.valueOf(NEXT_ID.incrementAndGet());
    private final Map<String, Object> attributes = new HashMap<>();
    private String from = EMClient.getInstance().getCurrentUser();
    private long msgTime = System.currentTimeMillis();
    volatile boolean unread;
    volatile EMCallBack statusCallback;

    private EMMessage(Type type, EMMessageBody body, String to) {
        this.type = type;
        this.body = body;
        this.to = to;
    }

    public static EMMessage createTxtSendMessage(String content, String to) {
        return new EMMessage(Type.TXT, new EMTextMessageBody(content), to);
    }

    public static EMMessage createImageSendMessage(String path, boolean sendOriginal, String to) {
        return new EMMessage(Type.IMAGE, new EMImageMessageBody(path), to);
    }

    public static EMMessage createVoiceSendMessage(String path, int length, String to) {
        return new EMMessage(Type.VOICE, new EMVoiceMessageBody(path, length), to);
    }

    public Type getType() {
        return type;
    }

    public EMMessageBody getBody() {
        return body;
    }

    public String getTo() {
        return to;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getMsgId() {
        return msgId;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(long msgTime) {
        this.msgTime = msgTime;
    }

    public void setMessageStatusCallback(EMCallBack callback) {
        statusCallback = callback;
    }

    public synchronized void setAttribute(String key, String value) {
        attributes.put(key, value);
    }

    public synchronized void setAttribute(String key, JSONObject value) {
        attributes.put(key, value);
    }

    public synchronized String getStringAttribute(String key, String defaultValue) {
        Object value = attributes.get(key);
        return value == null ? defaultValue : value.toString();
    }

    /** Throws when the message has no such attribute. */
    public synchronized String getStringAttribute(String key) {
        Object value = attributes.get(key);
        if (value == null) {
            throw new IllegalArgumentException("no attribute " + key);
        }
        return value.toString();
    }
}
