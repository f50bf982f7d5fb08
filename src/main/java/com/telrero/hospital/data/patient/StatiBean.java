/*
 * Holds a medication-taking statistics response: a success flag, a code and a message around a
 * DataBean with three total counts, percent rows and per-day records. Each StatInfo record carries
 * a date and three string lists for taken, missed and untaken entries. Its three Result methods
 * each join one of those lists into a single display string separated by the 、 mark. The lists
 * have no default, so callers must expect null from getRecords and from the list getters.
 */
package com.telrero.hospital.data.patient;

import com.telrero.hospital.utils.ListUtils;

import java.util.List;

/**
 * desc: 统计
 */
public class StatiBean {
    /**
     * code : 100
     * message : null
     * success : true
     * data : {"takeListTotalSize":0,"unTakeListTotalSize":0,"drugTakeRecordPercentList":[["未服用","20%"],["已服用","80%"],["漏服用","0%"]],"records":[{"takeList":["0"],"dateTime":"2021-05-19","missTakeList":["0"],"unTakeList":["0"]}],"missListTotalSize":0}
     */

    public int code;
    public String message;
    public boolean success;
    public DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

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
     * Statistics payload; none of its fields has an initializer, so the object lists are null and
     * the counts are 0 until set.
     */
    public static class DataBean {
        /**
         * takeListTotalSize : 0
         * unTakeListTotalSize : 0
         * drugTakeRecordPercentList : [["未服用","20%"],["已服用","80%"],["漏服用","0%"]]
         * records : [{"takeList":["0"],"dateTime":"2021-05-19","missTakeList":["0"],"unTakeList":["0"]}]
         * missListTotalSize : 0
         */

        private int missListTotalSize;
        /**
         * The three totals are ints, so a missing value reads as 0 rather than null.
         */
        private int takeListTotalSize;
        private int unTakeListTotalSize;
        /**
         * The outer list has one inner list per row; in the sample each row is a label followed by
         * a percent string such as 80%, kept as text rather than as a number.
         */
        private List<List<String>> drugTakeRecordPercentList;
        /**
         * One StatInfo per day in the sample; null when absent, unlike the counts.
         */
        private List<StatInfo> records;

        public int getMissListTotalSize() {
            return missListTotalSize;
        }

        public void setMissListTotalSize(int missListTotalSize) {
            this.missListTotalSize = missListTotalSize;
        }

        public int getTakeListTotalSize() {
            return takeListTotalSize;
        }

        public void setTakeListTotalSize(int takeListTotalSize) {
            this.takeListTotalSize = takeListTotalSize;
        }

        public int getUnTakeListTotalSize() {
            return unTakeListTotalSize;
        }

        public void setUnTakeListTotalSize(int unTakeListTotalSize) {
            this.unTakeListTotalSize = unTakeListTotalSize;
        }

        public List<List<String>> getDrugTakeRecordPercentList() {
            return drugTakeRecordPercentList;
        }

        public void setDrugTakeRecordPercentList(List<List<String>> drugTakeRecordPercentList) {
            this.drugTakeRecordPercentList = drugTakeRecordPercentList;
        }

        public List<StatInfo> getRecords() {
            return records;
        }

        public void setRecords(List<StatInfo> records) {
            this.records = records;
        }
    }

    /**
     * One day of drug-taking records; the sample shows a date string and three lists of strings,
     * and nothing here counts or parses the entries.
     */
    public static class StatInfo {
        /**
         * takeList : ["0"]
         * dateTime : 2021-05-19
         * missTakeList : ["0"]
         * unTakeList : ["0"]
         */

        private String dateTime;
        private List<String> missTakeList;
        private List<String> takeList;
        private List<String> unTakeList;

        public String getDateTime() {
            return dateTime;
        }

        public void setDateTime(String dateTime) {
            this.dateTime = dateTime;
        }

        public List<String> getMissTakeList() {
            return missTakeList;
        }

        public void setMissTakeList(List<String> missTakeList) {
            this.missTakeList = missTakeList;
        }

        public List<String> getTakeList() {
            return takeList;
        }

        public void setTakeList(List<String> takeList) {
            this.takeList = takeList;
        }

        public List<String> getUnTakeList() {
            return unTakeList;
        }

        public void setUnTakeList(List<String> unTakeList) {
            this.unTakeList = unTakeList;
        }

        /**
         * Appends each element and adds 、 only when i is not the last index, so ["A","B","C"]
         * gives A、B、C and a one-element list gives just that element. When ListUtils.isEmpty
         * reports the list empty, the loop is skipped and an empty string comes back, never null.
         */
        public String getTakeListResult() {
            StringBuilder takeListResult = new StringBuilder();
            if (!ListUtils.isEmpty(getTakeList())) {
                int size = getTakeList().size();
                for (int i = 0; i < size; i++) {
                    takeListResult.append(takeList.get(i));
                    if (i != size - 1) {
                        takeListResult.append("、");
                    }
                }
            }
            return takeListResult.toString();
        }

        /**
         * Same join as getTakeListResult, applied to missTakeList; a null element is appended as
         * the text null.
         */
        public String getMissTakeListResult() {
            StringBuilder missTakeListResult = new StringBuilder();
            if (!ListUtils.isEmpty(getMissTakeList())) {
                int size = getMissTakeList().size();
                for (int i = 0; i < size; i++) {
                    missTakeListResult.append(missTakeList.get(i));
                    if (i != size - 1) {
                        missTakeListResult.append("、");
                    }
                }
            }
            return missTakeListResult.toString();
        }

        /**
         * Same join applied to unTakeList; the size is read once before the loop, so the list must
         * not change during the call.
         */
        public String getUnTakeListResult() {
            StringBuilder unTakeListResult = new StringBuilder();
            if (!ListUtils.isEmpty(getUnTakeList())) {
                int size = getUnTakeList().size();
                for (int i = 0; i < size; i++) {
                    unTakeListResult.append(unTakeList.get(i));
                    if (i != size - 1) {
                        unTakeListResult.append("、");
                    }
                }
            }
            return unTakeListResult.toString();
        }
    }
}
