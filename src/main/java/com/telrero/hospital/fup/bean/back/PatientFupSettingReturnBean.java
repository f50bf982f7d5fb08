/*
 * Holds a status code, a message and a list of follow-up packages, each with an id, a name, an
 * icon, its items and a selection flag. The items take every field of
 * PatientFupReturnBean.DataBean.Item by inheritance, so a package's item can be passed wherever
 * that type is expected.
 */
package com.telrero.hospital.fup.bean.back;

import java.util.List;

/**
 * 可选的随访套餐；选中的会按 PatientFupReturnBean.DataBean 的字段转给编辑页
 */
public class PatientFupSettingReturnBean {
    private int code;
    public String message;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * A primitive int, so a package id that was never set reads as 0 rather than null.
         */
        private int comboId;
        private String comboName;
        private String icon;
        /**
         * Null until setItemList is called.
         */
        private List<Item> itemList;
        /**
         * Starts false for each new instance; only setSelect changes it, so it holds whatever
         * selection state the caller records.
         */
        private boolean select;

        public int getComboId() {
            return comboId;
        }

        public void setComboId(int comboId) {
            this.comboId = comboId;
        }

        public String getComboName() {
            return comboName;
        }

        public void setComboName(String comboName) {
            this.comboName = comboName;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public List<Item> getItemList() {
            return itemList;
        }

        public void setItemList(List<Item> itemList) {
            this.itemList = itemList;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        /**
         * 套餐的项目，字段同患者已有套餐的项目（remindRule 为默认规则编码，remindRuleText 为其名称）
         */
        public static class Item extends PatientFupReturnBean.DataBean.Item {
        }
    }
}
