/*
 * Wraps a generic action reply: an int code, a top-level message and a nested holder with one more
 * message string, all reached through plain accessors.
 */
package com.telrero.hospital.data;

/**
 * 通用操作应答
 */
public class ActionBean {
    private int code;
    /**
     * message is public while code and data are private, so it can be read or written directly as
     * well as through getMessage and setMessage.
     */
    public String message;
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
        private String msg;

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }
}
