/*
 * Holds one scale result card: a name, a date, a score with its unit, a description and a
 * standard, all Strings set by the caller.
 */
package com.telrero.hospital.fup.bean.ui;

/**
 * 单个量表结果卡片
 */
public class FupFbLbBean {
    private String fupName;
    private String date;
    /**
     * The score is text, not a number, so no comparison with standard is made here.
     */
    private String score;
    private String unit;
    /**
     * desc and standard are shown as given and are null when unset.
     */
    private String desc;
    private String standard;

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

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getStandard() {
        return standard;
    }

    public void setStandard(String standard) {
        this.standard = standard;
    }
}
