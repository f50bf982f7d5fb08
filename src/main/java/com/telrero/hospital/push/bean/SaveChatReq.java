/*
 * Request body for saving one chat message. It carries the sender and receiver codes, the content,
 * its kind, a message type and a free extra text.
 */
package com.telrero.hospital.push.bean;

/**
 * 保存一条聊天消息；contentType 1 文字，2 图片，3 语音
 */
public class SaveChatReq {
    /**
     * Code of the user who sends the message.
     */
    private String sendUserCode;
    /**
     * Code of the user who receives the message.
     */
    private String receiveUserCode;
    private String content;
    /**
     * An int left unset stays 0, which lies outside the documented values 1 to 3.
     */
    private int contentType;
    /**
     * Sent as given; LoadChatReq carries a field of the same name.
     */
    private int mesType;
    /**
     * Free text sent alongside the message as it stands; it stays null unless set.
     */
    private String extraParameter;

    public String getSendUserCode() {
        return sendUserCode;
    }

    public void setSendUserCode(String sendUserCode) {
        this.sendUserCode = sendUserCode;
    }

    public String getReceiveUserCode() {
        return receiveUserCode;
    }

    public void setReceiveUserCode(String receiveUserCode) {
        this.receiveUserCode = receiveUserCode;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public int getMesType() {
        return mesType;
    }

    public void setMesType(int mesType) {
        this.mesType = mesType;
    }

    public String getExtraParameter() {
        return extraParameter;
    }

    public void setExtraParameter(String extraParameter) {
        this.extraParameter = extraParameter;
    }
}
