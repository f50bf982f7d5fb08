/*
 * Request bean carrying only a patient id as text; it stays null until setPatientId is called.
 */
package com.telrero.hospital.fup.bean.request;

public class PatientFupReqBean {
    private String patientId;

    public String getPatientId() {
        return patientId;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }
}
