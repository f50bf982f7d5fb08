/*
 * Models the reply to saving a consultation message: a top-level code and message plus a nested
 * result holder, each exposed through plain getters and setters.
 */
package com.telrero.hospital.bean;

/**
 * 保存会诊消息应答；data.result 为 1 表示成功
 */
public class SaveExpertConsultRecordBean {
    private int code;
    private String message;
    private Data data;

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

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        /**
         * Boxed Integer, unlike the int code above, so it can be null when never set; compare with
         * equals, or unbox only after a null check, because auto-unboxing null throws
         * NullPointerException.
         */
        private Integer result;
        private String resultMessage;

        public Integer getResult() {
            return result;
        }

        public void setResult(Integer result) {
            this.result = result;
        }

        public String getResultMessage() {
            return resultMessage;
        }

        public void setResultMessage(String resultMessage) {
            this.resultMessage = resultMessage;
        }
    }
}
