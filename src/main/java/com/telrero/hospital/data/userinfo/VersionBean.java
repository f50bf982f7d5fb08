/*
 * Models the version-check reply: a code, a message and one DateBean payload. DateBean holds a
 * latest flag, a force int, a message and a download URL.
 */
package com.telrero.hospital.data.userinfo;

/**
 * 版本检查应答；isLasted "true" / "false"；force 1 强制升级
 */
public class VersionBean {
    private int code;
    private String message;
    private DateBean data;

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

    public DateBean getData() {
        return data;
    }

    public void setData(DateBean data) {
        this.data = data;
    }

    public static class DateBean {
        /**
         * A String, not a boolean, so a check uses "true".equals(getIsLasted()), which also
         * returns false when the value is null.
         */
        private String isLasted;
        /**
         * A primitive int, so a missing value reads 0, which the class comment does not list as
         * forcing an upgrade.
         */
        private int force;
        private String msg;
        private String downloadUrl;

        public String getIsLasted() {
            return isLasted;
        }

        public void setIsLasted(String isLasted) {
            this.isLasted = isLasted;
        }

        public int getForce() {
            return force;
        }

        public void setForce(int force) {
            this.force = force;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public void setDownloadUrl(String downloadUrl) {
            this.downloadUrl = downloadUrl;
        }
    }
}
