/*
 * Wraps an unread message count: code and message with a data block holding a single int total.
 */
package com.telrero.hospital.data.msg;

/**
 * 未读消息数应答
 */
public class MsgBean {
    private int code;
    private String message;
    /**
     * Public as well as behind accessors; totalCount defaults to 0 when unset, so a missing data
     * block must be told from a zero count by checking data for null.
     */
    public Data data;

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
        private int totalCount;

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }
    }
}
