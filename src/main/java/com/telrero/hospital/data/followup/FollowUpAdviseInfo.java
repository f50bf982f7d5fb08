/*
 * Data holder for one follow-up's advice: three lists of DrugQuestionInfo, a list of PictureInfo,
 * a list of DrugInstructInfo, one GuideRecordAdvice and a next-visit time string. Each getter
 * returns the stored reference itself, so a change to a returned list shows in this object. Every
 * field stays null until its setter runs.
 */
package com.telrero.hospital.data.followup;

import java.util.List;

public class FollowUpAdviseInfo {

    /**
     * The three question lists are separate fields of one element type, and nothing here checks
     * that a question appears in only one of them.
     */
    private List<DrugQuestionInfo> oneTimeUnSolvedQuestionList;
    private List<DrugQuestionInfo> twoTimeUnSolvedQuestionList;
    private List<DrugQuestionInfo> thisTimeQuestionList;
    /**
     * Pictures here are typed as PictureInfo, unlike the PictureReq entries that SaveFollowUpReq
     * carries.
     */
    private List<PictureInfo> thisTimeQuestionImgList;
    private List<DrugInstructInfo> guideRecordDrugList;
    private GuideRecordAdvice guideRecordAdvice;
    /**
     * Kept as a string; this class does no date parsing.
     */
    private String nextVisitTime;

    public List<DrugQuestionInfo> getOneTimeUnSolvedQuestionList() {
        return oneTimeUnSolvedQuestionList;
    }

    public void setOneTimeUnSolvedQuestionList(List<DrugQuestionInfo> oneTimeUnSolvedQuestionList) {
        this.oneTimeUnSolvedQuestionList = oneTimeUnSolvedQuestionList;
    }

    public List<DrugQuestionInfo> getTwoTimeUnSolvedQuestionList() {
        return twoTimeUnSolvedQuestionList;
    }

    public void setTwoTimeUnSolvedQuestionList(List<DrugQuestionInfo> twoTimeUnSolvedQuestionList) {
        this.twoTimeUnSolvedQuestionList = twoTimeUnSolvedQuestionList;
    }

    public List<DrugQuestionInfo> getThisTimeQuestionList() {
        return thisTimeQuestionList;
    }

    public void setThisTimeQuestionList(List<DrugQuestionInfo> thisTimeQuestionList) {
        this.thisTimeQuestionList = thisTimeQuestionList;
    }

    public List<PictureInfo> getThisTimeQuestionImgList() {
        return thisTimeQuestionImgList;
    }

    public void setThisTimeQuestionImgList(List<PictureInfo> thisTimeQuestionImgList) {
        this.thisTimeQuestionImgList = thisTimeQuestionImgList;
    }

    public List<DrugInstructInfo> getGuideRecordDrugList() {
        return guideRecordDrugList;
    }

    public void setGuideRecordDrugList(List<DrugInstructInfo> guideRecordDrugList) {
        this.guideRecordDrugList = guideRecordDrugList;
    }

    public GuideRecordAdvice getGuideRecordAdvice() {
        return guideRecordAdvice;
    }

    public void setGuideRecordAdvice(GuideRecordAdvice guideRecordAdvice) {
        this.guideRecordAdvice = guideRecordAdvice;
    }

    public String getNextVisitTime() {
        return nextVisitTime;
    }

    public void setNextVisitTime(String nextVisitTime) {
        this.nextVisitTime = nextVisitTime;
    }

    /**
     * Static nested, so it can be created without an enclosing FollowUpAdviseInfo. Its int ids and
     * orderNo read as 0 when never set, and attention stays null.
     */
    public static class GuideRecordAdvice{
        private String attention;
        private int commRecordId;
        private int guideRecordAdviceId;
        private int orderNo;

        public String getAttention() {
            return attention;
        }

        public void setAttention(String attention) {
            this.attention = attention;
        }

        public int getCommRecordId() {
            return commRecordId;
        }

        public void setCommRecordId(int commRecordId) {
            this.commRecordId = commRecordId;
        }

        public int getGuideRecordAdviceId() {
            return guideRecordAdviceId;
        }

        public void setGuideRecordAdviceId(int guideRecordAdviceId) {
            this.guideRecordAdviceId = guideRecordAdviceId;
        }

        public int getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(int orderNo) {
            this.orderNo = orderNo;
        }
    }
}
