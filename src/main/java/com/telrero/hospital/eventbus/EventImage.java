/*
 * Event payload carrying a list of LocalMedia items from com.luck.picture.lib. setImgList keeps
 * the given list reference without copying it.
 */
package com.telrero.hospital.eventbus;

import com.luck.picture.lib.entity.LocalMedia;
import java.util.List;

/**
 * 选好的图片
 */
public class EventImage {
    private List<LocalMedia> imgList;

    public List<LocalMedia> getImgList() {
        return imgList;
    }

    public void setImgList(List<LocalMedia> imgList) {
        this.imgList = imgList;
    }
}
