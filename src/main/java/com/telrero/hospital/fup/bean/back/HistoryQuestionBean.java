/*
 * Models a page of the question history as a list of Data groups. Each group has a time string and
 * a list of Child entries, and each entry holds a text and picture strings.
 */
package com.telrero.hospital.fup.bean.back;

import java.util.List;

/**
 * 问题历史分页应答
 */
public class HistoryQuestionBean {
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

    /**
     * One group per time; the entries under it sit in dataList, so one time can carry several
     * entries.
     */
    public static class Data {
        private String time;
        private List<Child> dataList;

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public List<Child> getDataList() {
            return dataList;
        }

        public void setDataList(List<Child> dataList) {
            this.dataList = dataList;
        }

        /**
         * Each entry pairs one text with its own picture list, which may be null or empty.
         */
        public static class Child {
            private String content;
            /**
             * The getters return the lists as stored, so edits made through them change this bean.
             */
            private List<String> pictureList;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public List<String> getPictureList() {
                return pictureList;
            }

            public void setPictureList(List<String> pictureList) {
                this.pictureList = pictureList;
            }
        }
    }
}
