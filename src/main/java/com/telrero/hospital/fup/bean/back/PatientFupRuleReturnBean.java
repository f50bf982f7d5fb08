/*
 * Holds a status code, a message and a list of follow-up reminder rules, each a code with its
 * display name. It only stores what its setters are given; nothing is checked or derived.
 */
package com.telrero.hospital.fup.bean.back;

import java.util.List;

/**
 * 随访提醒规则
 */
public class PatientFupRuleReturnBean {
    private int code;
    public String message;
    /**
     * Null until setData is called; each entry pairs a rule code with the name shown for it.
     */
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
        private String code;
        private String name;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
