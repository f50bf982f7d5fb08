/*
 * Models an upload reply whose nested data carries the resulting photo URL beside the usual code
 * and message.
 */
package com.telrero.hospital.data;

/**
 * 上传头像应答
 */
public class UploadImgBean {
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
         * getData returns null until data is set, so check it before calling getPhotoUrl.
         */
        private String photoUrl;

        public String getPhotoUrl() {
            return photoUrl;
        }

        public void setPhotoUrl(String photoUrl) {
            this.photoUrl = photoUrl;
        }
    }
}
