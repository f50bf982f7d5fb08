/*
 * Models a reply whose data holds one int array, with one entry per question, beside a code and a
 * message.
 */
package com.telrero.hospital.fup.bean.back;

/**
 * 量表详情：每题所选答案的序号
 */
public class FupLbReturnBean {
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
         * The getter returns the array itself, so writing into it changes this bean; it is null
         * until set.
         */
        private int[] result;

        public int[] getResult() {
            return result;
        }

        public void setResult(int[] result) {
            this.result = result;
        }
    }
}
