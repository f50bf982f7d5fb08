/*
 * Serializable request for statistics on one patient over a chosen date range.
 */
package com.telrero.hospital.data.patient;

import java.io.Serializable;

public class StatiReq implements Serializable {

    public String patientId;
    /**
     * An unset int stays 0, so a new request asks for the 7-day range.
     */
    public int queryDateType; //0-7天 1-3个月

    public String getPatientId() {
        return patientId;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public int getQueryDateType() {
        return queryDateType;
    }

    public void setQueryDateType(int queryDateType) {
        this.queryDateType = queryDateType;
    }
}
