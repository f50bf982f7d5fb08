/*
 * Mutable serializable holder of a patient ID string and an int refId, with plain getters and
 * setters and no validation.
 */
package com.telrero.hospital.fup.bean.request;

import java.io.Serializable;

public class PatientFupDeleteReqBean implements Serializable {

    private String patientId;//患者id
    /**
     * Stays 0 until set.
     */
    private int refId;

    public String getPatientId() {
        return patientId;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public int getRefId() {
        return refId;
    }

    public void setRefId(int refId) {
        this.refId = refId;
    }
}
