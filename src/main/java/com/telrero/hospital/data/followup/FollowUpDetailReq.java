/*
 * Carries the two identifiers that pick out one follow-up record, a follow-up id and a patient id;
 * both stay null until their setters are called.
 */
package com.telrero.hospital.data.followup;

public class FollowUpDetailReq {
    private String followUpId;
    private String patientId;

    public String getFollowUpId() {
        return followUpId;
    }

    public void setFollowUpId(String followUpId) {
        this.followUpId = followUpId;
    }

    public String getPatientId() {
        return patientId;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }
}
