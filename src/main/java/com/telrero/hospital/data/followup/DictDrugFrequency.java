/*
 * Models a dictionary reply listing dosing-frequency entries, each reduced to its name. A name is
 * reached through getData, then getDictDrugFrequencyList, then getName on an entry, and each step
 * returns null if that level was never set.
 */
package com.telrero.hospital.data.followup;

import java.util.List;

/**
 * 用药频率字典
 */
public class DictDrugFrequency {
    private int code;
    private String message;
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

    public static class DataBean {
        /**
         * The list is stored exactly as given; this class neither sorts the entries nor removes
         * duplicate names.
         */
        private List<DictDrugFrequencyListBean> dictDrugFrequencyList;

        public List<DictDrugFrequencyListBean> getDictDrugFrequencyList() {
            return dictDrugFrequencyList;
        }

        public void setDictDrugFrequencyList(List<DictDrugFrequencyListBean> dictDrugFrequencyList) {
            this.dictDrugFrequencyList = dictDrugFrequencyList;
        }

        public static class DictDrugFrequencyListBean {
            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
