/*
 * Models a dictionary reply with a code, a message and a data block holding a list of named
 * entries; reaching a name takes getData().getUseTimePrefixList().get(i).getName(), and any step
 * can be null.
 */
package com.telrero.hospital.data.followup;

import java.util.List;

/**
 * 用药时间（前缀）字典
 */
public class UseTimePrefix {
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
        private List<UseTimePrefixListBean> useTimePrefixList;

        public List<UseTimePrefixListBean> getUseTimePrefixList() {
            return useTimePrefixList;
        }

        public void setUseTimePrefixList(List<UseTimePrefixListBean> useTimePrefixList) {
            this.useTimePrefixList = useTimePrefixList;
        }

        /**
         * Each entry has only a name, so the list order as set is the only ordering; the shape
         * matches UseTimeSuffix and WayBean, but the types are distinct and not interchangeable.
         */
        public static class UseTimePrefixListBean {
            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
