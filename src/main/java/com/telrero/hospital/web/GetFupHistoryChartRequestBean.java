/*
 * A plain bean of three request values: the id and msgType strings, which are null until set, and
 * itemType, an int that reads 0 until set.
 */
package com.telrero.hospital.web;

/**
 * 随访项目历史趋势页的请求
 */
public class GetFupHistoryChartRequestBean {
    private String id;
    private String msgType;
    private int itemType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
