/*
 * A plain bean of four request values: the patientId and date strings, which are null until set,
 * and the itemType and code ints, which read 0 until set. The date is kept as a string, and
 * nothing here checks its format.
 */
package com.telrero.hospital.web;

/**
 * 健康评估历史趋势页的请求
 */
public class GetJcHistoryChartRequestBean {
    private String patientId;
    private int itemType;
    private int code;
    private String date;

    public String getPatientId() {
        return patientId;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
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
