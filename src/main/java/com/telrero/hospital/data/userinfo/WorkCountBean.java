/*
 * Wraps a work-statistics reply with an int code, a message and one DataBean payload read through
 * getData.
 */
package com.telrero.hospital.data.userinfo;

/**
 * 工作统计应答
 */
public class WorkCountBean {
    private int code;
    private String message;
    /**
     * Stays null until setData runs, so callers check it before use.
     */
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
    }
}
