/*
 * Carries the fields of a password-recovery request as plain mutable properties. Each setter
 * stores its argument as given and each getter returns it, with no checks or trimming.
 */
package com.telrero.hospital.data.userinfo;

/**
 * 找回密码；mark 2
 */
public class ForGetPwdReq {
    private String name;
    private String account;
    private String password;
    private String phone;
    private String verCode;
    /**
     * As a primitive int this never holds null. Left unset it reads 0, not the value named in the
     * class comment, so callers must call setMark.
     */
    private int mark;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getVerCode() {
        return verCode;
    }

    public void setVerCode(String verCode) {
        this.verCode = verCode;
    }

    public int getMark() {
        return mark;
    }

    public void setMark(int mark) {
        this.mark = mark;
    }
}
