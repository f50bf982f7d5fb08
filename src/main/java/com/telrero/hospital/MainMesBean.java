/*
 * Plain holder for one home-page message row: a name and a message text, each read and written
 * through its own getter and setter.
 */
package com.telrero.hospital;

/**
 * 首页消息列表的一行：名称和消息内容
 */
public class MainMesBean {
    private String name;
    private String message;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
