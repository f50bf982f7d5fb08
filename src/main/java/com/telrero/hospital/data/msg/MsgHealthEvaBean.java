/*
 * Holds a response's status code, its message text and a list of CommonMsgInfo entries; every
 * setter stores the given value or reference directly, with no checks or copies.
 */
package com.telrero.hospital.data.msg;

import java.util.List;

/**
 * 健康评估消息列表
 */
public class MsgHealthEvaBean {
    private int code;
    private String message;
    /**
     * Public as well as reachable through getData and setData; until assigned it is null, so
     * callers check before iterating.
     */
    public List<CommonMsgInfo> data;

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

    public List<CommonMsgInfo> getData() {
        return data;
    }

    public void setData(List<CommonMsgInfo> data) {
        this.data = data;
    }
}
