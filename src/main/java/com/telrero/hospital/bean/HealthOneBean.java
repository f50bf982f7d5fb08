/*
 * Response shape with an outer code and message and a nested DataBean. The DataBean holds its own
 * code and a ThisTimeResultsBean with a test time string and an integer sum. Each object level
 * stays null until it is filled, so readers go through getData and then getThisTimeResults and
 * check each step for null.
 */
package com.telrero.hospital.bean;

/**
 * 健康评估应答（ACT / HRA / COPD）
 */
public class HealthOneBean {
    private int code;
    private String message;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * A second code inside the data, kept apart from the outer response code.
         */
        private int code;
        private ThisTimeResultsBean thisTimeResults;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public ThisTimeResultsBean getThisTimeResults() {
            return thisTimeResults;
        }

        public void setThisTimeResults(ThisTimeResultsBean thisTimeResults) {
            this.thisTimeResults = thisTimeResults;
        }

        public static class ThisTimeResultsBean {
            private String testTime;
            /**
             * sum is an int, so it reads 0 when unset, and a missing sum cannot be told apart from
             * a sum of 0.
             */
            private int sum;

            public String getTestTime() {
                return testTime;
            }

            public void setTestTime(String testTime) {
                this.testTime = testTime;
            }

            public int getSum() {
                return sum;
            }

            public void setSum(int sum) {
                this.sum = sum;
            }
        }
    }
}
