/*
 * Holds a single link url with a getter and setter.
 */
package com.telrero.hospital.bean;

/**
 * 消息里的链接
 */
public class Link {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
