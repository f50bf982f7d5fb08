/*
 * A plain bean carrying one outpRecordId string for the test results request; it is null until
 * set.
 */
package com.telrero.hospital.web;

/**
 * 化验结果页的请求
 */
public class GetTestResultsRequestBean {
    private String outpRecordId;

    public String getOutpRecordId() {
        return outpRecordId;
    }

    public void setOutpRecordId(String outpRecordId) {
        this.outpRecordId = outpRecordId;
    }
}
