/*
 * Reply wrapper for the history-pictures query. It holds a numeric code, a message and the list of
 * upload batches, each a HistoryPictures.
 */
package com.telrero.hospital.patient.bean;

import java.util.List;

/**
 * 历史影像应答
 */
public class HistoryPicturesBean {
    private int code;
    private String message;
    /**
     * This stays null when it is never set. getData returns this same list, not a copy.
     */
    private List<HistoryPictures> data;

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

    public List<HistoryPictures> getData() {
        return data;
    }

    public void setData(List<HistoryPictures> data) {
        this.data = data;
    }
}
