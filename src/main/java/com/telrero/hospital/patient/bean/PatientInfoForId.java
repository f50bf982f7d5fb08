/*
 * Reply wrapper for a patient-by-id query. It holds a numeric code, a message and the PatientInfo
 * record.
 */
package com.telrero.hospital.patient.bean;

import com.telrero.hospital.data.patient.PatientInfo;

/**
 * 按 id 查询患者应答
 */
public class PatientInfoForId {
    private int code;
    private String message;
    /**
     * This stays null when it is never set, for example when the reply carries no patient.
     */
    private PatientInfo data;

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

    public PatientInfo getData() {
        return data;
    }

    public void setData(PatientInfo data) {
        this.data = data;
    }
}
