/*
 * Models a paged income-and-payout response: an int code, a message and a list of Data rows, one
 * per record. The meanings of type, state and changeType live only in the class comment. Nothing
 * here maps or validates them, so readers compare the raw Integer values.
 */
package com.telrero.hospital.data.userinfo;

import java.util.List;

/**
 * 收支明细分页应答；type 1 回答收益，2 提现；state 1 完成，2 审核中，3 已退款，4 失败，5 处理中；changeType 1 收入，2 支出
 */
public class GeIncomeDetailedBean {
    private int code;
    private String message;
    /**
     * setData stores the list without copying it. It stays null until set, so callers must
     * null-check it before iterating.
     */
    private List<Data> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    /**
     * One income or payout row. All numeric fields are boxed Integer, so an absent value reads
     * null rather than 0.
     */
    public static class Data {
        private String orderId;
        private Integer type;
        /**
         * Unboxing a null here throws NullPointerException. getState() == 2 fails when state was
         * never set, while Integer.valueOf(2).equals(getState()) returns false instead.
         */
        private Integer state;
        private String failReason;
        private Integer changeType;
        private Integer changeScore;
        private Integer surplusScore;
        private String completeDate;

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public Integer getType() {
            return type;
        }

        public void setType(Integer type) {
            this.type = type;
        }

        public Integer getState() {
            return state;
        }

        public void setState(Integer state) {
            this.state = state;
        }

        public String getFailReason() {
            return failReason;
        }

        public void setFailReason(String failReason) {
            this.failReason = failReason;
        }

        public Integer getChangeType() {
            return changeType;
        }

        public void setChangeType(Integer changeType) {
            this.changeType = changeType;
        }

        public Integer getChangeScore() {
            return changeScore;
        }

        public void setChangeScore(Integer changeScore) {
            this.changeScore = changeScore;
        }

        public Integer getSurplusScore() {
            return surplusScore;
        }

        public void setSurplusScore(Integer surplusScore) {
            this.surplusScore = surplusScore;
        }

        public String getCompleteDate() {
            return completeDate;
        }

        public void setCompleteDate(String completeDate) {
            this.completeDate = completeDate;
        }
    }
}
