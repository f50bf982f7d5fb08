/*
 * Sends one verNo String, which is null until setVerNo is called.
 */
package com.telrero.hospital.data.userinfo;

public class VersionReq {
    private String verNo;

    public String getVerNo() {
        return verNo;
    }

    public void setVerNo(String verNo) {
        this.verNo = verNo;
    }
}
