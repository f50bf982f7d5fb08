/*
 * Single-field request whose pId reads null until setpId is called.
 */
package com.telrero.hospital.data.userinfo;

/**
 * pId 为省份编码
 */
public class GetCityListReq {
    private String pId;

    public String getpId() {
        return pId;
    }

    public void setpId(String pId) {
        this.pId = pId;
    }
}
