/*
 * A plain bean carrying a single outpRecordId string, which stays null until the setter is called.
 */
package com.telrero.hospital.web;

/**
 * 检查结果页的请求
 */
public class GetCheckResultsRequestBean {
    private String outpRecordId;

    public String getOutpRecordId() {
        return outpRecordId;
    }

    public void setOutpRecordId(String outpRecordId) {
        this.outpRecordId = outpRecordId;
    }
}
