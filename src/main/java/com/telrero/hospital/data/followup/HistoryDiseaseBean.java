/*
 * Wraps a response made of a status code, a message and a list of follow-up record headers.
 */
package com.telrero.hospital.data.followup;

import java.util.List;

/**
 * 诊断历史应答
 */
public class HistoryDiseaseBean {
    private int code;
    private String message;
    /**
     * Reuses the nested FollowUpRecordInfo type from MedicConditionInfo; the list is null until
     * set and may be empty.
     */
    private List<MedicConditionInfo.FollowUpRecordInfo> data;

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

    public List<MedicConditionInfo.FollowUpRecordInfo> getData() {
        return data;
    }

    public void setData(List<MedicConditionInfo.FollowUpRecordInfo> data) {
        this.data = data;
    }
}
