/*
 * Holds a response's status code, its message text and a DataBean wrapping a list of PaFollowInfo
 * records. Reaching the records takes getData() then getRecords().
 */
package com.telrero.hospital.data.patient;

import java.util.List;

/**
 * 随访记录分页应答
 */
public class PaFollowBean {
    private int code;
    private String message;
    public DataBean data;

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

    /**
     * Wraps only the records list. Either getData() or getRecords() can return null when that
     * level was never assigned.
     */
    public static class DataBean {
        private List<PaFollowInfo> records;

        public List<PaFollowInfo> getRecords() {
            return records;
        }

        public void setRecords(List<PaFollowInfo> records) {
            this.records = records;
        }
    }
}
