/*
 * Pairs an int type code with a display name. There is no no-argument constructor, so both values
 * must be given when the object is created; the setters can still replace them later.
 */
package com.telrero.hospital.bean;

/**
 * 工具页的一项
 */
public class UtilsBean {
    private int type;
    private String name;

    public UtilsBean(int type, String name) {
        this.type = type;
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
