/*
 * Holds one row of up to nine text cells for the formula detail tables. The row views copy
 * name_one, name_two and so on into their text views by position, so the cell order, not the field
 * name, decides which column shows a value.
 */
package com.telrero.hospital.me.utils;

/**
 * @ClassName DataMedicGsBean
 * @Description 公式实体类
 */
public class DataMedicGsBean {
    /**
     * Every field starts as null and changes only through its setter. The four-cell row views read
     * fields one to four, and the nine-cell views read all of them.
     */
    private  String name_one ;

    private  String name_two ;

    private  String name_three ;

    private  String name_four ;

    private  String name_five ;

    private  String name_six ;

    private  String name_seven ;

    private  String name_eight ;

    /**
     * Last cell, read only by the row views that have nine text columns.
     */
    private  String name_nine ;

    public String getName_one() {
        return name_one;
    }

    public void setName_one(String name_one) {
        this.name_one = name_one;
    }

    public String getName_two() {
        return name_two;
    }

    public void setName_two(String name_two) {
        this.name_two = name_two;
    }

    public String getName_three() {
        return name_three;
    }

    public void setName_three(String name_three) {
        this.name_three = name_three;
    }

    public String getName_four() {
        return name_four;
    }

    public void setName_four(String name_four) {
        this.name_four = name_four;
    }

    public String getName_five() {
        return name_five;
    }

    public void setName_five(String name_five) {
        this.name_five = name_five;
    }

    public String getName_six() {
        return name_six;
    }

    public void setName_six(String name_six) {
        this.name_six = name_six;
    }

    public String getName_seven() {
        return name_seven;
    }

    public void setName_seven(String name_seven) {
        this.name_seven = name_seven;
    }

    public String getName_eight() {
        return name_eight;
    }

    public void setName_eight(String name_eight) {
        this.name_eight = name_eight;
    }

    public String getName_nine() {
        return name_nine;
    }

    public void setName_nine(String name_nine) {
        this.name_nine = name_nine;
    }
}
