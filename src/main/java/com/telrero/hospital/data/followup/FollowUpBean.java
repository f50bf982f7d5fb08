/*
 * Models one page of follow-up patients as a list of FollowUpInfo records inside a nested data
 * holder, beside the code and message.
 */
package com.telrero.hospital.data.followup;

import java.util.List;

/**
 * 随访患者分页应答
 */
public class FollowUpBean {
    private int code;
    private String message;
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
        /**
         * Only the records are kept; this class holds no total or page index, so on its own it
         * cannot tell whether more pages exist.
         */
        private List<FollowUpInfo> records;

        public List<FollowUpInfo> getRecords() {
            return records;
        }

        public void setRecords(List<FollowUpInfo> records) {
            this.records = records;
        }
    }
}
