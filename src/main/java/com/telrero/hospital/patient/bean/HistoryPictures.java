/*
 * One upload batch: a time text and the paths of the pictures uploaded at that time, as items of
 * the history reply list.
 */
package com.telrero.hospital.patient.bean;

import java.util.List;

/**
 * 一次上传的图片
 */
public class HistoryPictures {
    private String time;
    private List<String> picturePaths;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public List<String> getPicturePaths() {
        return picturePaths;
    }

    public void setPicturePaths(List<String> picturePaths) {
        this.picturePaths = picturePaths;
    }
}
