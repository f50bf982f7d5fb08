/*
 * Holds a doctor's written reply to one feedback record: the record, patient and doctor ids, the
 * text and a list of pictures. Each picture carries its stored name and path, its original name, a
 * patient id and a category.
 */
package com.telrero.hospital.fup.bean.request;

import java.util.List;

/**
 * 随访反馈的专业建议
 */
public class SaveFupFollowUpReq {
    /**
     * An int record id, 0 until set, unlike the String record id of PatientFupFbInfoReq.
     */
    private int recordId;
    private String patientId;
    private String doctorId;
    private String content;
    /**
     * Null until setPictureList is called; the text and the pictures are set independently.
     */
    private List<PictureReq> pictureList;

    public int getRecordId() {
        return recordId;
    }

    public void setRecordId(int recordId) {
        this.recordId = recordId;
    }

    public String getPatientId() {
        return patientId;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<PictureReq> getPictureList() {
        return pictureList;
    }

    public void setPictureList(List<PictureReq> pictureList) {
        this.pictureList = pictureList;
    }

    public static class PictureReq {
        private String pictureName;
        private String picturePath;
        private String originalName;
        /**
         * Each picture has its own patientId, set apart from the request's; nothing keeps the two
         * equal.
         */
        private String patientId;
        /**
         * An int that reads as 0 when unset; the values it may take aren't checked here.
         */
        private int category;

        public String getPictureName() {
            return pictureName;
        }

        public void setPictureName(String pictureName) {
            this.pictureName = pictureName;
        }

        public String getPicturePath() {
            return picturePath;
        }

        public void setPicturePath(String picturePath) {
            this.picturePath = picturePath;
        }

        public String getOriginalName() {
            return originalName;
        }

        public void setOriginalName(String originalName) {
            this.originalName = originalName;
        }

        public String getPatientId() {
            return patientId;
        }

        public void setPatientId(String patientId) {
            this.patientId = patientId;
        }

        public int getCategory() {
            return category;
        }

        public void setCategory(int category) {
            this.category = category;
        }
    }
}
