/*
 * Holds a question's name, an extra text and the chosen answer as an int, which is 0 until set
 * because it is a primitive field.
 */
package com.telrero.hospital.fup.bean;

/**
 * 量表的一题；number 为所选答案（-1 未答）
 */
public class PatientFupLBMzfBean {
    private String name;
    private String mes;
    private int number;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMes() {
        return mes;
    }

    public void setMes(String mes) {
        this.mes = mes;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }
}
