/*
 * Request body that carries the single patient id to look up.
 */
package com.telrero.hospital.patient.bean;

public class GetPatientForIdReq {
    private String patientId;

    public String getPatientId() {
        return patientId;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }
}
