/*
 * Serializable body for saving a follow-up: advice text, next-visit time, a flag, drug
 * instructions, patient and follow-up ids, question replies and pictures. Fields are public and
 * also have accessors, which neither copy nor validate, so lists are shared with the caller. The
 * nested PictureReq and QuestionReq each hold one picture or one question reply.
 */
package com.telrero.hospital.data.followup;

import java.io.Serializable;
import java.util.List;

public class SaveFollowUpReq implements Serializable {

    public String advice;
    public String nextVisitTime;
    /**
     * Primitive boolean, so it is false when never set and has no separate unset state; its getter
     * is named getFlag, not isFlag.
     */
    public boolean flag;


    public List<DrugInstructInfo> drugArray;
    public String patientId;
    /**
     * Spelled followupId, with a lower-case u, unlike followUpId in PageReq and DrugQuestionInfo,
     * so any mapping by field name treats them as different keys.
     */
    public String followupId;
    public List<QuestionReq> param;
    public List<PictureReq> pictures;

    public String getAdvice() {
        return advice;
    }

    public void setAdvice(String advice) {
        this.advice = advice;
    }

    public boolean getFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public String getNextVisitTime() {
        return nextVisitTime;
    }

    public void setNextVisitTime(String nextVisitTime) {
        this.nextVisitTime = nextVisitTime;
    }

    public List<DrugInstructInfo> getDrugArray() {
        return drugArray;
    }

    public void setDrugArray(List<DrugInstructInfo> drugArray) {
        this.drugArray = drugArray;
    }

    public String getPatientId() {
        return patientId;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public String getFollowupId() {
        return followupId;
    }

    public void setFollowupId(String followupId) {
        this.followupId = followupId;
    }

    public List<QuestionReq> getParam() {
        return param;
    }

    public void setParam(List<QuestionReq> param) {
        this.param = param;
    }

    public List<PictureReq> getPictures() {
        return pictures;
    }

    public void setPictures(List<PictureReq> pictures) {
        this.pictures = pictures;
    }

    /**
     * One picture: its path, owning patient, two name strings and an int category that reads as 0
     * when unset.
     */
    public static class  PictureReq{
        private String picturePath;
        private String patientId;
        private String pictureName;
        private String originalName;
        private int category;

        public String getPicturePath() {
            return picturePath;
        }

        public void setPicturePath(String picturePath) {
            this.picturePath = picturePath;
        }

        public String getPatientId() {
            return patientId;
        }

        public void setPatientId(String patientId) {
            this.patientId = patientId;
        }

        public String getPictureName() {
            return pictureName;
        }

        public void setPictureName(String pictureName) {
            this.pictureName = pictureName;
        }

        public String getOriginalName() {
            return originalName;
        }

        public void setOriginalName(String originalName) {
            this.originalName = originalName;
        }

        public int getCategory() {
            return category;
        }

        public void setCategory(int category) {
            this.category = category;
        }
    }

    /**
     * One reply: the question id as a string and an int reply that reads as 0 when unset, so 0
     * cannot be told apart from no reply.
     */
    public static class QuestionReq{
        private String questionId;
        private int reply;

        public String getQuestionId() {
            return questionId;
        }

        public void setQuestionId(String questionId) {
            this.questionId = questionId;
        }

        public int getReply() {
            return reply;
        }

        public void setReply(int reply) {
            this.reply = reply;
        }
    }
}
