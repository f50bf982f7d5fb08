/*
 * Holds a card with several scale results under one name and date; each item has the score, unit,
 * desc and standard of FupFbLbBean plus a name of its own. It only stores values.
 */
package com.telrero.hospital.fup.bean.ui;

import java.util.List;

/**
 * 多个量表结果卡片
 */
public class FupFbLbCommonBean {
    private String fupName;
    private String date;
    /**
     * Null until setItemList is called; items carry no date of their own, so the card's date is
     * the only one.
     */
    private List<Item> itemList;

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

    public List<Item> getItemList() {
        return itemList;
    }

    public void setItemList(List<Item> itemList) {
        this.itemList = itemList;
    }

    public static class Item {
        private String name;
        /**
         * The score stays text, so its unit is kept apart and nothing is computed from it.
         */
        private String score;
        private String unit;
        private String desc;
        private String standard;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getStandard() {
            return standard;
        }

        public void setStandard(String standard) {
            this.standard = standard;
        }
    }
}
