/*
 * Models a reply listing usage-route names: code and message wrap a data block whose
 * dictDrugUsageList holds entries with a single name field. Each level is null until set, so
 * reading a name means checking getData() and the list first.
 */
package com.telrero.hospital.data.followup;

import java.util.List;

/**
 * 用药途径字典
 */
public class WayBean {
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
        private List<DictDrugUsageListBean> dictDrugUsageList;

        public List<DictDrugUsageListBean> getDictDrugUsageList() {
            return dictDrugUsageList;
        }

        public void setDictDrugUsageList(List<DictDrugUsageListBean> dictDrugUsageList) {
            this.dictDrugUsageList = dictDrugUsageList;
        }

        /**
         * Only a name is kept, with no code or id, so entries differ only by their text and
         * duplicate names stay as separate items.
         */
        public static class DictDrugUsageListBean {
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
