/*
 * Mutable row model for the chat list, filled through setters (for example by
 * QueryExpertConsultRecordBean.netData2Ui) and read by ChatAdapter during binding. Every field
 * starts at its Java default, so an unset type is 0, which ChatAdapter lays out as a left-hand
 * row.
 */
package com.telrero.hospital.bean;

/**
 * 聊天列表里的一条消息。type：1 收到，2 发出，4 会话分隔；fileType：text / image / voice
 */
public class MessageInfo {
    /**
     * ChatAdapter also uses this as the view type, so it decides the row layout.
     */
    private int type;
    /**
     * ChatAdapter draws null or any value other than image or voice as text.
     */
    private String fileType;
    private String content;
    /**
     * Address of the image or voice content; ChatAdapter loads it with Glide for image rows.
     */
    private String filepath;
    private String mimeType;
    private String header;
    private String msgId;
    private String patientId;
    private String patientName;
    /**
     * ChatAdapter shows the progress view only for 3, while netData2Ui always sets 5.
     */
    private int sendState;
    /**
     * Milliseconds when filled by netData2Ui, which multiplies the record's createTime by 1000.
     */
    private long timestamp;
    /**
     * Already formatted display text. ChatAdapter hides it when it equals the previous row's text,
     * so the formatting decides how rows are grouped.
     */
    private String time;
    /**
     * Kept in thousandths: netData2Ui stores the record value times 1000, and ChatAdapter divides
     * by 1000 and rounds for display.
     */
    private int voiceTime;
    private Object object;
    private String sessionId;
    private int sessionStatus;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getFilepath() {
        return filepath;
    }

    public void setFilepath(String filepath) {
        this.filepath = filepath;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getPatientId() {
        return patientId;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public String getPatientName() {
        return patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public int getSendState() {
        return sendState;
    }

    public void setSendState(int sendState) {
        this.sendState = sendState;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getVoiceTime() {
        return voiceTime;
    }

    public void setVoiceTime(int voiceTime) {
        this.voiceTime = voiceTime;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public int getSessionStatus() {
        return sessionStatus;
    }

    public void setSessionStatus(int sessionStatus) {
        this.sessionStatus = sessionStatus;
    }
}
