/*
 * Models a monitoring reply on two nested levels: a list of date groups, each holding a list of
 * name and value readings. Reaching a reading means going through data, then a group's dataList,
 * then the entry's name and value. Any level can be null when it was never set, so each list needs
 * a null check before iteration.
 */
package com.telrero.hospital.data;

import java.util.List;

/**
 * 家庭监测应答：按日期分组的监测数据
 */
public class GetHomeMonitoringBean {
    private int code;
    private String message;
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

    public static class Data {
        /**
         * The date is kept as the raw string, not parsed into a date, so ordering or comparing
         * groups requires parsing it first.
         */
        private String testDate;
        private List<DataList> dataList;

        public String getTestDate() {
            return testDate;
        }

        public void setTestDate(String testDate) {
            this.testDate = testDate;
        }

        public List<DataList> getDataList() {
            return dataList;
        }

        public void setDataList(List<DataList> dataList) {
            this.dataList = dataList;
        }

        public static class DataList {
            private String name;
            /**
             * The value is a String, not a number, so numeric readings need parsing, and the
             * caller has to decide what to do with a non-numeric value.
             */
            private String value;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }
    }
}
