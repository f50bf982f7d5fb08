/*
 * Holds one lab test entry of the history: its time as a string, a list of result rows and a list
 * of picture strings. Each Content row keeps an item name, a value and a unit, all as strings, so
 * no number is parsed here.
 */
package com.telrero.hospital.fup.bean;

import java.util.List;

/**
 * 一次检验的历史：时间、各项结果和图片
 */
public class HistoryHyBean {
    private String time;
    /**
     * Null until set; the getter returns this same list, not a copy.
     */
    private List<Content> content;
    private List<String> pictureList;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public List<Content> getContent() {
        return content;
    }

    public void setContent(List<Content> content) {
        this.content = content;
    }

    public List<String> getPictureList() {
        return pictureList;
    }

    public void setPictureList(List<String> pictureList) {
        this.pictureList = pictureList;
    }

    public static class Content {
        private String itemName;
        private String value;
        private String unit;

        public String getItemName() {
            return itemName;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }
    }
}
