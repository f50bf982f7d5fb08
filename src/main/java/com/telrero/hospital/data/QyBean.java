/*
 * Models a contract-detail reply whose nested data holds one status string beside the code and
 * message.
 */
package com.telrero.hospital.data;

/**
 * 签约详情应答；conStatus "0" 申请中，"1" 已签约，"2" 已解约
 */
public class QyBean {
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
         * The documented states are strings, so code matching conStatus must use equals, as in
         * "1".equals(status), rather than an int comparison. A missing status is null.
         */
        private String conStatus;

        public String getConStatus() {
            return conStatus;
        }

        public void setConStatus(String conStatus) {
            this.conStatus = conStatus;
        }
    }
}
