/*
 * Requests a profile by doctorId and an int hId. hId reads 0 until sethId is called, and doctorId
 * reads null.
 */
package com.telrero.hospital.data.userinfo;

public class UserInfoReq {
    private String doctorId;
    private int hId;

    public String getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public int gethId() {
        return hId;
    }

    public void sethId(int hId) {
        this.hId = hId;
    }
}
