/*
 * Holds a question title and the chosen answer as an int, which stays 0 until set.
 */
package com.telrero.hospital.fup.bean;

/**
 * 量表的一题；number 为所选答案（-1 未答）
 */
public class PatientFupLBYjkBean {
    private String title;
    private int number;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }
}
