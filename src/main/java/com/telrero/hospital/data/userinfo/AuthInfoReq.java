/*
 * Holds one doctorId String for an auth-info request; it reads null until setDoctorId is called.
 */
package com.telrero.hospital.data.userinfo;

public class AuthInfoReq {
    private String doctorId;

    public String getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }
}
