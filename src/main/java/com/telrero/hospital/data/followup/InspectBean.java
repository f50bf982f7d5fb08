/*
 * Models the history of one test item: a response code and message around a data block that gives
 * the reference range, the result unit and a dated list of results. The range and unit sit once on
 * the data block, not on each result, so every entry in results shares them.
 */
package com.telrero.hospital.data.followup;

import java.util.List;

/**
 * 某项检验的历史结果
 */
public class InspectBean {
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
        private String referScope;
        private String resultUnit;
        /**
         * Null until set and possibly empty; entries keep the order in which the list was
         * supplied.
         */
        private List<Result> results;

        public String getReferScope() {
            return referScope;
        }

        public void setReferScope(String referScope) {
            this.referScope = referScope;
        }

        public String getResultUnit() {
            return resultUnit;
        }

        public void setResultUnit(String resultUnit) {
            this.resultUnit = resultUnit;
        }

        public List<Result> getResults() {
            return results;
        }

        public void setResults(List<Result> results) {
            this.results = results;
        }

        /**
         * One dated reading; both the date and the result are strings, so any numeric comparison
         * against referScope needs parsing by the caller.
         */
        public static class Result {
            private String dateTime;
            private String testResult;

            public String getDateTime() {
                return dateTime;
            }

            public void setDateTime(String dateTime) {
                this.dateTime = dateTime;
            }

            public String getTestResult() {
                return testResult;
            }

            public void setTestResult(String testResult) {
                this.testResult = testResult;
            }
        }
    }
}
