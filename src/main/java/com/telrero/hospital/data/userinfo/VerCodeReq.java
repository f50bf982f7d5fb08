/*
 * Pairs a phone with an int mark. An unset mark reads 0, which by the class comment selects the
 * login and password-recovery case.
 */
package com.telrero.hospital.data.userinfo;

/**
 * mark 0 登录 / 找回密码，1 注册
 */
public class VerCodeReq {
    private String phone;
    private int mark;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getMark() {
        return mark;
    }

    public void setMark(int mark) {
        this.mark = mark;
    }
}
