/*
 * Carries a doctor code string and an hId integer as request fields; unset, doctorCode is null and
 * hId is 0.
 */
package com.telrero.hospital.data.msg;

public class MsgInfoReq {
    private String doctorCode;
    private int hId;

    public String getDoctorCode() {
        return doctorCode;
    }

    public void setDoctorCode(String doctorCode) {
        this.doctorCode = doctorCode;
    }

    public int gethId() {
        return hId;
    }

    public void sethId(int hId) {
        this.hId = hId;
    }
}
