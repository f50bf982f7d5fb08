/*
 * Holds a response's status code, its message text and a list of DataPair entries, each a name
 * string with a value string. Setters store their arguments directly, and the list field is also
 * public.
 */
package com.telrero.hospital.data.patient;

import java.util.List;

/**
 * 家庭监测数据：名称和数值
 */
public class HomeMonitorBean {
    private int code;
    private String message;
    public List<DataPair> data;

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

    public List<DataPair> getData() {
        return data;
    }

    public void setData(List<DataPair> data) {
        this.data = data;
    }

    /**
     * Both parts are strings, so a reading such as 120 arrives as the text "120" and any numeric
     * parsing or unit handling is left to the caller; either part may be null.
     */
    public static class DataPair {
        private String name;
        private String value;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
