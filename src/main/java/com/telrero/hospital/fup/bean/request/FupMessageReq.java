/*
 * Holds the single doctor id of a follow-up message request; null until set.
 */
package com.telrero.hospital.fup.bean.request;

public class FupMessageReq {
    private String doctorId;

    public String getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }
}
