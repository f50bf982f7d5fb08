/*
 * A plain bean of an image list and a start index; index is a position in list and reads 0, the
 * first image, until set.
 */
package com.telrero.hospital.web;

import java.util.List;

/**
 * 网页要预览的图片和起始序号
 */
public class ShowImageBean {
    private List<String> list;
    private int index;

    public List<String> getList() {
        return list;
    }

    public void setList(List<String> list) {
        this.list = list;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
