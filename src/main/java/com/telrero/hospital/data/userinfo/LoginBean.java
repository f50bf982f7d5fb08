/*
 * Models the login response: an int code, a message and one LoginInfo object. LoginInfo carries
 * the signed-in user's identifiers, token, hospital details, domain and photo URL. All fields are
 * plain get/set properties with no checks, so every String reads null until set. Callers reach the
 * session values through getData(), which is itself null until setData runs.
 */
package com.telrero.hospital.data.userinfo;

/**
 * 登录应答
 */
public class LoginBean {
    private int code;
    private String message;
    /**
     * A single object, not a list as in the city and hospital responses. A caller must null-check
     * it before reading any LoginInfo field.
     */
    private LoginInfo data;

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

    public LoginInfo getData() {
        return data;
    }

    public void setData(LoginInfo data) {
        this.data = data;
    }

    /**
     * username / password 也是环信账号和密码；domain 为该医生的服务器地址
     */
    public static class LoginInfo {
        /**
         * userId and doctorId are separate String fields; nothing here links or converts one into
         * the other.
         */
        private String userId;
        private String doctorId;
        private String username;
        private String password;
        /**
         * Returned as a raw String. This class neither parses nor checks it, and getToken returns
         * exactly what setToken stored.
         */
        private String token;
        private String hospitalId;
        private String hospitalName;
        private String domain;
        private String photoUrl;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getDoctorId() {
            return doctorId;
        }

        public void setDoctorId(String doctorId) {
            this.doctorId = doctorId;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getHospitalId() {
            return hospitalId;
        }

        public void setHospitalId(String hospitalId) {
            this.hospitalId = hospitalId;
        }

        public String getHospitalName() {
            return hospitalName;
        }

        public void setHospitalName(String hospitalName) {
            this.hospitalName = hospitalName;
        }

        public String getDomain() {
            return domain;
        }

        public void setDomain(String domain) {
            this.domain = domain;
        }

        public String getPhotoUrl() {
            return photoUrl;
        }

        public void setPhotoUrl(String photoUrl) {
            this.photoUrl = photoUrl;
        }
    }
}
