/*
 * Carries doctoId plus a WeChat openid and nickname for binding. All three are Strings stored as
 * given, with no checks here.
 */
package com.telrero.hospital.data.userinfo;

/**
 * 绑定微信
 */
public class WXBindReq {
    private String doctoId;
    private String wxOpenid;
    private String wxNickname;

    public String getDoctoId() {
        return doctoId;
    }

    public void setDoctoId(String doctoId) {
        this.doctoId = doctoId;
    }

    public String getWxOpenid() {
        return wxOpenid;
    }

    public void setWxOpenid(String wxOpenid) {
        this.wxOpenid = wxOpenid;
    }

    public String getWxNickname() {
        return wxNickname;
    }

    public void setWxNickname(String wxNickname) {
        this.wxNickname = wxNickname;
    }
}
