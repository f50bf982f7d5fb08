/*
 * Bundles an identifying code, a title and a body text in a mutable bean with pass-through
 * accessors. Nothing here checks for empty or null values.
 */
package com.telrero.hospital.data;

/**
 * 意见反馈；code 为医生 id
 */
public class FeedReq {
    private String code;
    private String title;
    private String advice;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAdvice() {
        return advice;
    }

    public void setAdvice(String advice) {
        this.advice = advice;
    }
}
