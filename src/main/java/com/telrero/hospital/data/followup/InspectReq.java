/*
 * Asks for the result history of one test item for a patient, identifying the item by code and
 * name and passing its unit and reference range along with the time window.
 */
package com.telrero.hospital.data.followup;

/**
 * queryDateType 选的时间段，startTime / endTime 为自定义时间段
 */
public class InspectReq {
    private String patientId;
    /**
     * A String, unlike the int status code fields of the response classes in this package.
     */
    private String code;
    private String projectName;
    private String resultUnit;
    private String referScope;
    /**
     * An int that defaults to 0 when unset; startTime and endTime are plain strings and are not
     * checked here against queryDateType or against each other.
     */
    private int queryDateType;
    private String startTime;
    private String endTime;

    public String getPatientId() {
        return patientId;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getResultUnit() {
        return resultUnit;
    }

    public void setResultUnit(String resultUnit) {
        this.resultUnit = resultUnit;
    }

    public String getReferScope() {
        return referScope;
    }

    public void setReferScope(String referScope) {
        this.referScope = referScope;
    }

    public int getQueryDateType() {
        return queryDateType;
    }

    public void setQueryDateType(int queryDateType) {
        this.queryDateType = queryDateType;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
