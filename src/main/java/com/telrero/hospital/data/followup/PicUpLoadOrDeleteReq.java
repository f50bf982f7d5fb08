/*
 * Names one picture to upload or delete for a patient's follow-up, with an int category; the same
 * shape serves both actions.
 */
package com.telrero.hospital.data.followup;

/**
 * 待上传或删除的图片；pictureName 为本地路径或服务器文件名
 */
public class PicUpLoadOrDeleteReq {
    private String patientId;
    private String followUpId;
    private String pictureName;
    /**
     * Defaults to 0 when unset and has the same int type as the category in ImageBean's picture
     * reply.
     */
    private int category;

    public String getPatientId() {
        return patientId;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public String getFollowUpId() {
        return followUpId;
    }

    public void setFollowUpId(String followUpId) {
        this.followUpId = followUpId;
    }

    public String getPictureName() {
        return pictureName;
    }

    public void setPictureName(String pictureName) {
        this.pictureName = pictureName;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }
}
