/*
 * Holds a server reply whose data carries three string lists, for a drug's trade names,
 * specifications and components, beside a numeric code and a message.
 */
package com.telrero.hospital.follow.bean;

import java.util.List;

/**
 * 药品的商品名、规格和成分
 */
public class SpecNameBean {
    private int code;
    private String message;
    /**
     * Null until set, and each list inside it can also be null, since nothing here fills in
     * defaults.
     */
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The getters hand back the stored lists themselves, so a caller that adds to or clears one
     * changes this bean's data.
     */
    public static class DataBean {
        private List<String> tradeNameList;
        private List<String> specNameList;
        private List<String> componentList;

        public List<String> getTradeNameList() {
            return tradeNameList;
        }

        public void setTradeNameList(List<String> tradeNameList) {
            this.tradeNameList = tradeNameList;
        }

        public List<String> getSpecNameList() {
            return specNameList;
        }

        public void setSpecNameList(List<String> specNameList) {
            this.specNameList = specNameList;
        }

        public List<String> getComponentList() {
            return componentList;
        }

        public void setComponentList(List<String> componentList) {
            this.componentList = componentList;
        }
    }
}
