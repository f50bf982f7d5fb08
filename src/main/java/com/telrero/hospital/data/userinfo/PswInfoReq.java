/*
 * Carries a password-change request: doctorId, an int hId and the old and new password Strings,
 * stored without checks.
 */
package com.telrero.hospital.data.userinfo;

public class PswInfoReq {
    private String doctorId;
    /**
     * An int here, while UserInfo.DoctorInfo keeps hId as a String, so copying one into this field
     * needs a conversion such as Integer.parseInt.
     */
    private int hId;
    private String oldPassword;
    private String newPassword;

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

    public String getOldPassword() {
        return oldPassword;
    }

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    public String getNewPassword() {
        return newPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }
}
