/*
 * Holds the union of the fields of GetFupHistoryChartRequestBean and GetJcHistoryChartRequestBean,
 * with the same names and types, so one object can carry the values of either chart request.
 * Strings stay null and ints stay 0 until set, so an unset itemType or code reads the same as a
 * sent 0.
 */
package com.telrero.hospital.web;

/**
 * 网页跳转历史趋势页时带的参数，原样转给历史趋势页
 */
public class JumpHistoryChartReturnBean {
    private String id;
    private String msgType;
    private int itemType;
    private String patientId;
    private int code;
    private String date;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getPatientId() {
        return patientId;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
