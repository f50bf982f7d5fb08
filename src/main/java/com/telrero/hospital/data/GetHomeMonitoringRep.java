/*
 * Holds the single patient id a monitoring query needs; it stays null until setPatientId is
 * called.
 */
package com.telrero.hospital.data;

public class GetHomeMonitoringRep {
    private String patientId;

    public String getPatientId() {
        return patientId;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }
}
