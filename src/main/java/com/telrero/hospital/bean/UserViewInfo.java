/*
 * Adapts a single image URL to the preview library's IThumbViewInfo so the viewer can read the
 * thumbnail's on-screen bounds.
 */
package com.telrero.hospital.bean;

import android.graphics.Rect;
import com.previewlibrary.enitity.IThumbViewInfo;

/**
 * 图片预览的一项：图片地址和起始位置
 */
public class UserViewInfo implements IThumbViewInfo {
    private String url;
    /**
     * Null until setBounds is called, and getBounds returns that null unchanged. The URL, by
     * contrast, is fixed at construction and has no setter.
     */
    private Rect bounds;

    public UserViewInfo(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setBounds(Rect bounds) {
        this.bounds = bounds;
    }

    @Override
    public Rect getBounds() {
        return bounds;
    }
}
