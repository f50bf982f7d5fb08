/*
 * Reply wrapper for saving a chat message. It holds a numeric code, a message and the stored
 * message record.
 */
package com.telrero.hospital.push.bean;

/**
 * 保存聊天消息应答，data 为存下的那条消息
 */
public class SendChatMsgBean {
    private int code;
    private String message;
    /**
     * This is typed as the nested Data class of ChatMessageBean and stays null unless set.
     */
    private ChatMessageBean.Data data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ChatMessageBean.Data getData() {
        return data;
    }

    public void setData(ChatMessageBean.Data data) {
        this.data = data;
    }
}
