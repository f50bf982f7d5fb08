/*
 * Pairs one PatientInfo with a message text, a time string, an unread count and two boolean flags.
 * The flags start false. Each setter stores its argument directly.
 */
package com.telrero.hospital.data.patient;

/**
 * 有未读聊天消息的患者
 */
public class PatientChatInfo {
    /**
     * Holds a reference to the patient object, not a copy, so changing the PatientInfo elsewhere
     * is seen here too.
     */
    private PatientInfo patientInfo;
    private String message;
    private String time;
    /**
     * A plain int with no lower bound; unset it is 0, and a negative value would be stored as
     * given.
     */
    private int unReadMsgCount;
    /**
     * select and showSelect belong to each entry, so a list of these can mark chosen entries and
     * whether choosing is offered without extra bookkeeping.
     */
    private boolean select;
    private boolean showSelect;

    public PatientInfo getPatientInfo() {
        return patientInfo;
    }

    public void setPatientInfo(PatientInfo patientInfo) {
        this.patientInfo = patientInfo;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getUnReadMsgCount() {
        return unReadMsgCount;
    }

    public void setUnReadMsgCount(int unReadMsgCount) {
        this.unReadMsgCount = unReadMsgCount;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean isShowSelect() {
        return showSelect;
    }

    public void setShowSelect(boolean showSelect) {
        this.showSelect = showSelect;
    }
}
