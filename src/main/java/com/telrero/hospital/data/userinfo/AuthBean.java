/*
 * Holds a response's status code, its message text and an AuthInfo payload; setters store
 * references directly, and data is null until set.
 */
package com.telrero.hospital.data.userinfo;

/**
 * 认证信息应答
 */
public class AuthBean {
    private int code;
    private String message;
    private AuthInfo data;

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

    public AuthInfo getData() {
        return data;
    }

    public void setData(AuthInfo data) {
        this.data = data;
    }
}
