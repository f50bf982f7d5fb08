/*
 * Pairs doctoId with an int totalAmount. The amount reads 0 until set, and nothing here checks its
 * sign or range.
 */
package com.telrero.hospital.data.userinfo;

/**
 * 微信提现
 */
public class WXTxReq {
    private String doctoId;
    private int totalAmount;

    public String getDoctoId() {
        return doctoId;
    }

    public void setDoctoId(String doctoId) {
        this.doctoId = doctoId;
    }

    public int getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(int totalAmount) {
        this.totalAmount = totalAmount;
    }
}
