/*
 * Describes one outgoing consultation message as a mutable bean: its body, routing ids and type
 * codes, each with pass-through accessors.
 */
package com.telrero.hospital.bean;

/**
 * 保存一条会诊消息；msgType 1 文字，2 图片，3 语音
 */
public class SaveExpertConsultRecordReq {
    private String content;
    /**
     * msgType is an int, so leaving it unset gives 0, which is outside the three kinds documented
     * for this request.
     */
    private int msgType;
    private int source;
    private String receiveId;
    private String sendId;
    /**
     * A free-form string with no format enforced here; it stays null when never set.
     */
    private String extraParameter;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public String getReceiveId() {
        return receiveId;
    }

    public void setReceiveId(String receiveId) {
        this.receiveId = receiveId;
    }

    public String getSendId() {
        return sendId;
    }

    public void setSendId(String sendId) {
        this.sendId = sendId;
    }

    public String getExtraParameter() {
        return extraParameter;
    }

    public void setExtraParameter(String extraParameter) {
        this.extraParameter = extraParameter;
    }
}
