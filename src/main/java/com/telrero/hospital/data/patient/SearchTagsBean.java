/*
 * Holds a response's status code, its message text and a list of DataBean items, each carrying one
 * tag string.
 */
package com.telrero.hospital.data.patient;

import java.util.List;

/**
 * 签约标签
 */
public class SearchTagsBean {
    private int code;
    private String message;
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One tag per item, so a list of five tags is five DataBean objects; tag may be null if
     * missing.
     */
    public static class DataBean {
        private String tag;

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }
    }
}
