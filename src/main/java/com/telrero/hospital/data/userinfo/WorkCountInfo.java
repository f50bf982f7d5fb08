/*
 * One statistic row: a name with total and solved counts. Both counts are Strings, so comparing or
 * summing them needs Integer parsing first.
 */
package com.telrero.hospital.data.userinfo;

/**
 * 一项工作统计
 */
public class WorkCountInfo {
    private String name;
    private String total;
    private String solved;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getSolved() {
        return solved;
    }

    public void setSolved(String solved) {
        this.solved = solved;
    }
}
