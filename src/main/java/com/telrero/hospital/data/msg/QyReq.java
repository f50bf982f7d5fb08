/*
 * Carries a patient id and a doctor id, both strings, as a request with no checks; unset, both are
 * null.
 */
package com.telrero.hospital.data.msg;

public class QyReq {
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
