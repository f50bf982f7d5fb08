/*
 * Holds only the int code and message of a code-sending reply, with no payload, the same shape as
 * RegisterBean.
 */
package com.telrero.hospital.data.userinfo;

/**
 * 获取验证码应答
 */
public class VerCodeBean {
    private int code;
    private String message;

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
}
