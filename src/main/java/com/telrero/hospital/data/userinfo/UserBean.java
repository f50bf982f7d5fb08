/*
 * Wraps a profile reply: an int code, a message and one UserInfo payload. The payload stays null
 * until setData runs and must be checked before its getters are used.
 */
package com.telrero.hospital.data.userinfo;

/**
 * 个人信息应答
 */
public class UserBean {
    private int code;
    private String message;
    private UserInfo data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public UserInfo getData() {
        return data;
    }

    public void setData(UserInfo data) {
        this.data = data;
    }
}
