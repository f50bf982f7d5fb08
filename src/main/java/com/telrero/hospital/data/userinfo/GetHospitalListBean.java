/*
 * Models the hospital-list response: an int code, a message and a list of Hospital entries. Each
 * entry has an int id and a name, stored and returned as given.
 */
package com.telrero.hospital.data.userinfo;

import java.util.List;

/**
 * 某省某市的医院
 */
public class GetHospitalListBean {
    private int code;
    private String message;
    private List<Hospital> data;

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

    public List<Hospital> getData() {
        return data;
    }

    public void setData(List<Hospital> data) {
        this.data = data;
    }

    public static class Hospital {
        /**
         * An int, so a missing id reads 0 rather than null, unlike the String codes used for
         * provinces and cities.
         */
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
