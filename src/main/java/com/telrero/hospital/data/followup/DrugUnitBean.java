/*
 * Models a dictionary reply listing dosage-unit entries, each reduced to a name. A name is reached
 * through getData, then getDictDrugUnitList, then getName, and null is possible at each step if
 * that level was never set.
 */
package com.telrero.hospital.data.followup;

import java.util.List;

/**
 * 剂量单位字典
 */
public class DrugUnitBean {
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
         * The shape matches the frequency dictionary, but the nested types are distinct, so code
         * handling both must treat them separately or copy the names out.
         */
        private List<DictDrugUnitListBean> dictDrugUnitList;

        public List<DictDrugUnitListBean> getDictDrugUnitList() {
            return dictDrugUnitList;
        }

        public void setDictDrugUnitList(List<DictDrugUnitListBean> dictDrugUnitList) {
            this.dictDrugUnitList = dictDrugUnitList;
        }

        public static class DictDrugUnitListBean {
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
