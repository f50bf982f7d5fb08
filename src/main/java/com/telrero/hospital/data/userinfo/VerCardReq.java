/*
 * Carries cardId and consumeCode, the same two Strings RegisterReq holds, so one input can fill
 * both requests.
 */
package com.telrero.hospital.data.userinfo;

/**
 * 校验储值卡
 */
public class VerCardReq {
    private String cardId;
    private String consumeCode;

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getConsumeCode() {
        return consumeCode;
    }

    public void setConsumeCode(String consumeCode) {
        this.consumeCode = consumeCode;
    }
}
