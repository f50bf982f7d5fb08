/*
 * Carries a numeric query type, doctor and patient ids and a key string for a request. Fields are
 * stored as given with no checks.
 */
package com.telrero.hospital.data.patient;

/**
 * type 1 按关键字查医生的标签，2 查某患者的标签
 */
public class SearchTagsReq {
    /**
     * Unset, type is 0, which matches neither code listed in the class comment, so set it
     * explicitly before use.
     */
    private int type;
    private String doctorId;
    private String patientId;
    /**
     * Stored as given; null or empty is not rejected here.
     */
    private String key;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public String getPatientId() {
        return patientId;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
