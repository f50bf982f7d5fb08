/*
 * Holds a response's status code, its message text and a list of DataBean items. Each DataBean
 * names a disease and carries a list of Statistics. Each Statistics names a case and holds three
 * int counts. Reading a count takes getData(), then a disease's getStatistics(), then a case's
 * getter, so every level can be null or empty when unset.
 */
package com.telrero.hospital.data.patient;

import java.util.List;

/**
 * 治疗目标统计：每种疾病下各指标达标、超标、报警的次数
 */
public class TreatGoalStatisticsBean {
    private int code;
    private String message;
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One disease with its list of per-case Statistics; a disease with two cases holds two
     * Statistics objects.
     */
    public static class DataBean {
        private String diseaseName;
        private List<Statistics> statistics;

        public String getDiseaseName() {
            return diseaseName;
        }

        public void setDiseaseName(String diseaseName) {
            this.diseaseName = diseaseName;
        }

        public List<Statistics> getStatistics() {
            return statistics;
        }

        public void setStatistics(List<Statistics> statistics) {
            this.statistics = statistics;
        }

        /**
         * Counts for one named case: standard, overGoal and alert, stored as three separate ints.
         */
        public static class Statistics {
            private String caseName;
            /**
             * Unset counts read as 0, so a missing value cannot be told apart from a real zero; no
             * relation between the three counts is enforced here.
             */
            private int standard;
            private int overGoal;
            private int alert;

            public String getCaseName() {
                return caseName;
            }

            public void setCaseName(String caseName) {
                this.caseName = caseName;
            }

            public int getStandard() {
                return standard;
            }

            public void setStandard(int standard) {
                this.standard = standard;
            }

            public int getOverGoal() {
                return overGoal;
            }

            public void setOverGoal(int overGoal) {
                this.overGoal = overGoal;
            }

            public int getAlert() {
                return alert;
            }

            public void setAlert(int alert) {
                this.alert = alert;
            }
        }
    }
}
