/*
 * Carries a patient id, a doctor code and a start and end time, all strings, as request fields
 * with no validation.
 */
package com.telrero.hospital.data.patient;

public class TreatGoalStatisticsReq {
    private String patientId;
    private String doctorCode;
    /**
     * startTime and endTime are plain text: no format is enforced and nothing checks that start
     * comes before end.
     */
    private String startTime;
    private String endTime;

    public String getPatientId() {
        return patientId;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public String getDoctorCode() {
        return doctorCode;
    }

    public void setDoctorCode(String doctorCode) {
        this.doctorCode = doctorCode;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
