/*
 * Carries a patient id and a doctor id as strings for a request; neither is checked, and both are
 * null until set.
 */
package com.telrero.hospital.data.patient;

public class GetTADescriptionReq {
    private String patientId;
    private String doctorId;

    public String getPatientId() {
        return patientId;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }
}
