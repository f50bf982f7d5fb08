/*
 * Response holder for the consultation patient list: a code and message plus a list of Data rows.
 * Each row has a patient id, name, photo url, gender, age, content text, consult time and an int
 * status. data is public as well as reachable through getData and setData, so it can be read or
 * replaced directly, and it is null until set.
 */
package com.telrero.hospital.bean;

import java.util.List;

/**
 * 会诊患者列表应答
 */
public class QueryExpertConsultPatientInfosBean {
    private int code;
    private String message;
    public List<Data> data;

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

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public static class Data {
        private String patientId;
        private String patientName;
        private String photoUrl;
        private String gender;
        /**
         * Age and gender are kept as strings, so nothing is parsed as a number when a row is read.
         */
        private String age;
        private String content;
        /**
         * Kept as the raw string; it is not parsed or formatted here.
         */
        private String consultTime;
        /**
         * A plain int, so it reads 0 when the field is absent.
         */
        private int status;

        public String getPatientId() {
            return patientId;
        }

        public void setPatientId(String patientId) {
            this.patientId = patientId;
        }

        public String getPatientName() {
            return patientName;
        }

        public void setPatientName(String patientName) {
            this.patientName = patientName;
        }

        public String getPhotoUrl() {
            return photoUrl;
        }

        public void setPhotoUrl(String photoUrl) {
            this.photoUrl = photoUrl;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getConsultTime() {
            return consultTime;
        }

        public void setConsultTime(String consultTime) {
            this.consultTime = consultTime;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
