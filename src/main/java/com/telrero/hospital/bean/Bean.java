/*
 * Holds only an int code and a message string, each with a getter and setter.
 */
package com.telrero.hospital.bean;

/**
 * 诊断历史应答（/outPRecord/getPatientOutPInfo）
 */
public class Bean {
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
