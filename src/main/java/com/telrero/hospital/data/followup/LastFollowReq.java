/*
 * Serializable request carrying one patientId string, public and also reachable through accessors.
 */
package com.telrero.hospital.data.followup;

import java.io.Serializable;

public class LastFollowReq implements Serializable {

    public String patientId;

    public String getPatientId() {
        return patientId;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }
}
