/*
 * Models the city-list response for one province: an int status code, a message and a list of City
 * entries. Each entry is a code plus a display name, and all are plain get/set fields.
 */
package com.telrero.hospital.data.userinfo;

import java.util.List;

/**
 * 某省的城市
 */
public class GetCityListBean {
    private int code;
    private String message;
    private List<City> data;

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

    public List<City> getData() {
        return data;
    }

    public void setData(List<City> data) {
        this.data = data;
    }

    public static class City {
        /**
         * Held as a String, separate from the outer int status code of the same name, so leading
         * zeros in a code are kept.
         */
        private String code;
        private String name;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
