/*
 * Plain data holder for one medication question record: its author, the follow-up and patient it
 * belongs to, the question text, the reply and several flags. Unlike the request classes beside
 * it, it is not Serializable. Each field is private, and its getter and setter store and return
 * the value unchanged.
 */
package com.telrero.hospital.data.followup;

public class DrugQuestionInfo {
    /**
     * Times are plain strings, and this class does no parsing, so any format check falls to
     * whoever sets them.
     */
    private String createTime;

    private String doctorCode;

    private String doctorName;

    private String followUpId;

    /**
     * isSolved and isThisTime are int flags rather than booleans, so they can carry values other
     * than 0 and 1; an unset one reads as 0.
     */
    private int isSolved;

    private int isThisTime;

    private int medicineQuestionId;

    private String migrateTime;

    private String patientId;

    private String questionName;

    /**
     * questionReply and time read as 0 when never set, so 0 cannot be told apart from a missing
     * value.
     */
    private int questionReply;

    private int time;

    private String updateTime;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getDoctorCode() {
        return doctorCode;
    }

    public void setDoctorCode(String doctorCode) {
        this.doctorCode = doctorCode;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public String getFollowUpId() {
        return followUpId;
    }

    public void setFollowUpId(String followUpId) {
        this.followUpId = followUpId;
    }

    public int getIsSolved() {
        return isSolved;
    }

    public void setIsSolved(int isSolved) {
        this.isSolved = isSolved;
    }

    public int getIsThisTime() {
        return isThisTime;
    }

    public void setIsThisTime(int isThisTime) {
        this.isThisTime = isThisTime;
    }

    public int getMedicineQuestionId() {
        return medicineQuestionId;
    }

    public void setMedicineQuestionId(int medicineQuestionId) {
        this.medicineQuestionId = medicineQuestionId;
    }

    public String getMigrateTime() {
        return migrateTime;
    }

    public void setMigrateTime(String migrateTime) {
        this.migrateTime = migrateTime;
    }

    public String getPatientId() {
        return patientId;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public String getQuestionName() {
        return questionName;
    }

    public void setQuestionName(String questionName) {
        this.questionName = questionName;
    }

    public int getQuestionReply() {
        return questionReply;
    }

    public void setQuestionReply(int questionReply) {
        this.questionReply = questionReply;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
