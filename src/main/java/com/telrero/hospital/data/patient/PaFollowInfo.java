/*
 * Describes one follow-up entry with its ids, type, doctor name, date and question name, plus a
 * list of nested QuestionImage items. All scalar values are strings, so no parsing or comparison
 * logic exists here. Each setter stores the given value or reference as is.
 */
package com.telrero.hospital.data.patient;

import java.util.List;

/**
 * 一次随访；type "1" 为医生随访
 */
public class PaFollowInfo {
    private String recordId;
    private String patientId;
    /**
     * A String, not an int, so checks against a code must use equals with a quoted value such as
     * "1"; == or numeric comparison will not work.
     */
    private String type;
    private String doctorName;
    /**
     * Kept as text with no parsing, so sorting or comparing dates is left to the caller.
     */
    private String followUpDate;
    private String questionName;
    /**
     * Null until assigned; each element carries picture data and a picture path for this entry.
     */
    private List<QuestionImage> thisTimeQuestionImgList;

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getPatientId() {
        return patientId;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public String getFollowUpDate() {
        return followUpDate;
    }

    public void setFollowUpDate(String followUpDate) {
        this.followUpDate = followUpDate;
    }

    public String getQuestionName() {
        return questionName;
    }

    public void setQuestionName(String questionName) {
        this.questionName = questionName;
    }

    public List<QuestionImage> getThisTimeQuestionImgList() {
        return thisTimeQuestionImgList;
    }

    public void setThisTimeQuestionImgList(List<QuestionImage> thisTimeQuestionImgList) {
        this.thisTimeQuestionImgList = thisTimeQuestionImgList;
    }

    /**
     * Holds two string forms of one picture, pictureData and picturePath. Either may be null, and
     * nothing here chooses which one to use.
     */
    public static class QuestionImage {
        private String pictureData;
        private String picturePath;

        public String getPictureData() {
            return pictureData;
        }

        public void setPictureData(String pictureData) {
            this.pictureData = pictureData;
        }

        public String getPicturePath() {
            return picturePath;
        }

        public void setPicturePath(String picturePath) {
            this.picturePath = picturePath;
        }
    }
}
