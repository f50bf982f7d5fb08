/*
 * Wraps a code, a message and a list of HistoryHyBean entries, which make up one page of the lab
 * test history.
 */
package com.telrero.hospital.fup.bean.back;

import com.telrero.hospital.fup.bean.HistoryHyBean;
import java.util.List;

/**
 * 检验历史分页应答
 */
public class HistoryHyMainBean {
    private int code;
    private String message;
    /**
     * Null until set, and the list may also be empty; the getter returns it as stored.
     */
    private List<HistoryHyBean> data;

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

    public List<HistoryHyBean> getData() {
        return data;
    }

    public void setData(List<HistoryHyBean> data) {
        this.data = data;
    }
}
