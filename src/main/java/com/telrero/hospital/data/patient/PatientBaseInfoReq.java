/*
 * Carries a single patient id string for a request; it is null until set.
 */
package com.telrero.hospital.data.patient;

public class PatientBaseInfoReq {
    private String patientId;

    public String getPatientId() {
        return patientId;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }
}
