/*
 * Carries only a status code and a message, with no data part, so callers judge the result from
 * those two fields.
 */
package com.telrero.hospital.data.msg;

/**
 * 会诊消息应答
 */
public class MsgChatBean {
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
