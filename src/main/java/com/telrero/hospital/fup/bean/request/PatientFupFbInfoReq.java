/*
 * Request bean holding a record id, a patient id and a message type as plain strings, set and read
 * through getters and setters; nothing is checked, so any field stays null until set.
 */
package com.telrero.hospital.fup.bean.request;

public class PatientFupFbInfoReq {
    /**
     * Held as text here, whereas PatientFupLbReq holds its record id as an int.
     */
    private String recordId;
    private String patientId;
    private String msgType;

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getPatientId() {
        return patientId;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }
}
