/*
 * Mutable serializable holder of display strings. A header holds a stage name and a date. Two
 * parallel score groups, NRS and face, each hold a score, a description and a unit, and one
 * standard text sits apart from both groups. Every field is a String, so scores and dates are kept
 * as text with no parsing or checks.
 */
package com.telrero.hospital.fup.bean.ui;

import java.io.Serializable;

public class FupFbLbTtBean implements Serializable {
    //抬头
    private String fupName;//随访阶段名称
    /**
     * Kept as plain text; no date format is enforced or parsed.
     */
    private String date;//随访时间
    //列表1
    private String nrsScore;//分数
    private String nrsdesc;//描述
    /**
     * Unit label for the NRS group, held separately from its score text.
     */
    private String nrsUint;//NRS单位

    //列表2
    private String faceScore;//分数
    private String facedesc;//描述
    private String faceUint;//认知单位

    //标准
    private String standard;//标准

    /**
     * Each getter returns null for a field that was never set.
     */
    public String getNrsUint() {
        return nrsUint;
    }

    public void setNrsUint(String nrsUint) {
        this.nrsUint = nrsUint;
    }

    public String getFaceUint() {
        return faceUint;
    }

    public void setFaceUint(String faceUint) {
        this.faceUint = faceUint;
    }

    public String getFupName() {
        return fupName;
    }

    public void setFupName(String fupName) {
        this.fupName = fupName;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getNrsScore() {
        return nrsScore;
    }

    public void setNrsScore(String nrsScore) {
        this.nrsScore = nrsScore;
    }

    public String getNrsdesc() {
        return nrsdesc;
    }

    public void setNrsdesc(String nrsdesc) {
        this.nrsdesc = nrsdesc;
    }

    public String getFaceScore() {
        return faceScore;
    }

    public void setFaceScore(String faceScore) {
        this.faceScore = faceScore;
    }

    public String getFacedesc() {
        return facedesc;
    }

    public void setFacedesc(String facedesc) {
        this.facedesc = facedesc;
    }

    public String getStandard() {
        return standard;
    }

    public void setStandard(String standard) {
        this.standard = standard;
    }
}
