/*
 * Models a drug-search reply whose nested data holds a list of DrugInfo entries beside the code
 * and message.
 */
package com.telrero.hospital.data.followup;

import java.util.List;

/**
 * 药品查询应答
 */
public class DrugBean {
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
         * Unlike the lists inside DrugInfo, this list has no initializer, so it is null until set
         * and needs a null check before iteration.
         */
        private List<DrugInfo> medicantInfoList;

        public List<DrugInfo> getMedicantInfoList() {
            return medicantInfoList;
        }

        public void setMedicantInfoList(List<DrugInfo> medicantInfoList) {
            this.medicantInfoList = medicantInfoList;
        }
    }
}
