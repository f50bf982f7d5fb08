/*
 * Models the wallet response: a code, a message and one Data object. Data holds two int scores and
 * an amount String, read and written only through plain accessors.
 */
package com.telrero.hospital.data.userinfo;

/**
 * 医生钱包
 */
public class MyWalletBean {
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
         * Both scores are primitive ints, so missing values read 0. amount stays a String, so any
         * arithmetic with it needs parsing first, and a null amount must be handled.
         */
        private int currentScore;
        private int validScore;
        private String amount;

        public int getCurrentScore() {
            return currentScore;
        }

        public void setCurrentScore(int currentScore) {
            this.currentScore = currentScore;
        }

        public int getValidScore() {
            return validScore;
        }

        public void setValidScore(int validScore) {
            this.validScore = validScore;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }
    }
}
