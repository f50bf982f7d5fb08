/*
 * Holds a card with several results under one name and date: a list of value-and-unit items and a
 * separate list of single-value properties. All values are Strings, stored as given.
 */
package com.telrero.hospital.fup.bean.ui;

import java.util.List;

/**
 * 多值检验检查卡片
 */
public class FupFbJcBean {
    private String fupName;
    private String date;
    /**
     * The two lists are set independently; nothing ties an entry in items to one in property by
     * position or count.
     */
    private List<Item> items;
    private List<Property> property;

    public String getFupName() {
        return fupName;
    }

    public void setFupName(String fupName) {
        this.fupName = fupName;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<Item> getItems() {
        return items;
    }

    public void setItems(List<Item> items) {
        this.items = items;
    }

    public List<Property> getProperty() {
        return property;
    }

    public void setProperty(List<Property> property) {
        this.property = property;
    }

    public static class Item {
        /**
         * Kept as text, so a non-numeric value is stored as it is.
         */
        private String value;
        private String unit;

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

    /**
     * Carries only a value, with no unit, unlike Item.
     */
    public static class Property {
        private String value;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
