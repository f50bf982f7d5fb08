/*
 * Holds one response for a health result screen: a status code, a message and a success flag
 * around a data object. The data object carries the current test result and a list of earlier
 * ones. Each getter and setter reads or writes its own field with no checks or conversion. The
 * current and earlier results use two nested classes with identical fields: two score strings, a
 * test time string, two integer sums and a text for the face sum.
 */
package com.telrero.hospital.bean;

import java.util.List;

public class HealthFourBean {

    /**
     * Stays 0 until set, so a zero code and an absent one look the same here. Likewise success
     * stays false, and data and message stay null.
     */
    private int code;
    private DataBean data;
    private String message;
    private boolean success;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public static class DataBean {

        /**
         * A second code inside data, separate from the outer code; nothing here links the two.
         */
        private int code;
        private ThisTimeResultsBean thisTimeResults;
        /**
         * Null until setLastResults is called. The setter keeps the caller's list itself rather
         * than a copy, so later changes to that list show through getLastResults.
         */
        private List<LastResultsBean> lastResults;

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

        public List<LastResultsBean> getLastResults() {
            return lastResults;
        }

        public void setLastResults(List<LastResultsBean> lastResults) {
            this.lastResults = lastResults;
        }

        /**
         * The scores and the test time are kept as strings and nothing here parses them. Only the
         * two sums are numbers, and each defaults to 0 when unset.
         */
        public static class ThisTimeResultsBean {

            private String nrsScore;
            private String testTime;
            private String faceScore;
            private int nrsSum;
            private int faceSum;
            private String faceSumText;

            public String getNrsScore() {
                return nrsScore;
            }

            public void setNrsScore(String nrsScore) {
                this.nrsScore = nrsScore;
            }

            public String getTestTime() {
                return testTime;
            }

            public void setTestTime(String testTime) {
                this.testTime = testTime;
            }

            public String getFaceScore() {
                return faceScore;
            }

            public void setFaceScore(String faceScore) {
                this.faceScore = faceScore;
            }

            public int getNrsSum() {
                return nrsSum;
            }

            public void setNrsSum(int nrsSum) {
                this.nrsSum = nrsSum;
            }

            public int getFaceSum() {
                return faceSum;
            }

            public void setFaceSum(int faceSum) {
                this.faceSum = faceSum;
            }

            public String getFaceSumText() {
                return faceSumText;
            }

            public void setFaceSumText(String faceSumText) {
                this.faceSumText = faceSumText;
            }
        }

        /**
         * Has the same fields as ThisTimeResultsBean but is a separate type with no shared parent,
         * so moving a result between the two means copying each field.
         */
        public static class LastResultsBean {
            private  String nrsScore;
            private  String testTime;
            private  String faceScore;
            private  int nrsSum;
            private int faceSum;
            private String faceSumText;

            public String getNrsScore() {
                return nrsScore;
            }

            public void setNrsScore(String nrsScore) {
                this.nrsScore = nrsScore;
            }

            public String getTestTime() {
                return testTime;
            }

            public void setTestTime(String testTime) {
                this.testTime = testTime;
            }

            public String getFaceScore() {
                return faceScore;
            }

            public void setFaceScore(String faceScore) {
                this.faceScore = faceScore;
            }

            public int getNrsSum() {
                return nrsSum;
            }

            public void setNrsSum(int nrsSum) {
                this.nrsSum = nrsSum;
            }

            public int getFaceSum() {
                return faceSum;
            }

            public void setFaceSum(int faceSum) {
                this.faceSum = faceSum;
            }

            public String getFaceSumText() {
                return faceSumText;
            }

            public void setFaceSumText(String faceSumText) {
                this.faceSumText = faceSumText;
            }
        }
    }
}
