/*
 * A plain bean with one id string, null until setId is called.
 */
package com.telrero.hospital.web;

/**
 * 随访反馈页的请求
 */
public class GetFupFupDetailRequestBean {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
