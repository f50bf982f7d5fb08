/*
 * Holds a response's status code, its message text and a DataBean wrapping a list of PatientInfo
 * records, reached through getData() then getRecords().
 */
package com.telrero.hospital.data.patient;

import java.util.List;

/**
 * 患者分页应答
 */
public class PatientBean {
    private int code;
    /**
     * Public as well as reachable through getMessage and setMessage, so it can be read or changed
     * either way.
     */
    public String message;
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
     * Wraps only the records list; either level can be null when never assigned, so callers check
     * both.
     */
    public static class DataBean {
        private List<PatientInfo> records;

        public List<PatientInfo> getRecords() {
            return records;
        }

        public void setRecords(List<PatientInfo> records) {
            this.records = records;
        }
    }
}
