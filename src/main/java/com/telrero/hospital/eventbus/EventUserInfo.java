/*
 * Event payload with name, title and headUrl Strings. Receivers read whichever fields were set,
 * and any left unset read null.
 */
package com.telrero.hospital.eventbus;

/**
 * 个人信息已更新
 */
public class EventUserInfo {
    private String name;
    private String title;
    private String headUrl;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }
}
