/*
 * Holds one picture's address and its creation time as text; it implements Serializable, as the
 * lists holding it in MedicConditionInfo need for Java serialization to succeed.
 */
package com.telrero.hospital.data.followup;

import java.io.Serializable;

/**
 * 一张图片：pictureData 为图片地址
 */
public class PictureInfo implements Serializable {
    private String pictureData;
    private String createTimeStr;

    public String getPictureData() {
        return pictureData;
    }

    public void setPictureData(String pictureData) {
        this.pictureData = pictureData;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public void setCreateTimeStr(String createTimeStr) {
        this.createTimeStr = createTimeStr;
    }
}
