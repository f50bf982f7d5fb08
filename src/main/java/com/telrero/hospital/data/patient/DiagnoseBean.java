/*
 * Holds a response's status code, its message text and a DataBean whose only content is a list of
 * DiagnoseInfo records. Reaching a record takes two steps, getData() then getRecords().
 */
package com.telrero.hospital.data.patient;

import java.util.List;

/**
 * 诊断记录分页应答
 */
public class DiagnoseBean {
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

    /**
     * Wraps only the records list. Both steps of getData().getRecords() can return null when the
     * data or the list was never assigned.
     */
    public static class DataBean {
        private List<DiagnoseInfo> records;

        public List<DiagnoseInfo> getRecords() {
            return records;
        }

        public void setRecords(List<DiagnoseInfo> records) {
            this.records = records;
        }
    }
}
