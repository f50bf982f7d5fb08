/*
 * Holds a response's status code, its message text and a DataBean with two lists. One list holds
 * TreatGoal entries, each a disease name, goal strings and a population string; the other holds
 * alert strings. Reading a goal takes getData(), getTreatGoal(), then an entry's getGoals().
 */
package com.telrero.hospital.data.patient;

import java.util.List;

/**
 * 最近的治疗目标和报警说明
 */
public class TADescriptionBean {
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

    /**
     * Groups the treatGoal and alert lists; either can be null when never assigned, independently
     * of the other.
     */
    public static class DataBean {
        private List<TreatGoal> treatGoal;
        /**
         * Plain strings with no link to a particular TreatGoal, so an alert cannot be matched to a
         * disease from this structure alone.
         */
        private List<String> alert;

        public List<TreatGoal> getTreatGoal() {
            return treatGoal;
        }

        public void setTreatGoal(List<TreatGoal> treatGoal) {
            this.treatGoal = treatGoal;
        }

        public List<String> getAlert() {
            return alert;
        }

        public void setAlert(List<String> alert) {
            this.alert = alert;
        }

        /**
         * One disease entry: a disease name, a population string and a list of goal strings.
         */
        public static class TreatGoal {
            private String diseaseName;
            /**
             * Several goal strings can belong to one disease, for example two strings yield two
             * goals under the same diseaseName.
             */
            private List<String> goals;
            private String population;

            public String getDiseaseName() {
                return diseaseName;
            }

            public void setDiseaseName(String diseaseName) {
                this.diseaseName = diseaseName;
            }

            public List<String> getGoals() {
                return goals;
            }

            public void setGoals(List<String> goals) {
                this.goals = goals;
            }

            public String getPopulation() {
                return population;
            }

            public void setPopulation(String population) {
                this.population = population;
            }
        }
    }
}
