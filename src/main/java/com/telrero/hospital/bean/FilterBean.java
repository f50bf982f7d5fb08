/*
 * Groups one header tag with its selectable tags and the tags chosen so far. tab and tabs are
 * stored from the constructor exactly as given. labels starts as a new empty list, which callers
 * fill through getLabels or replace through setLabels.
 */
package com.telrero.hospital.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 标签选择数据：tab 为分组头，tabs 为可选标签，labels 为已选标签
 */
public class FilterBean {
    private TableMode tab;
    private List<TableMode> tabs;
    /**
     * Because it starts non-null, callers can add to getLabels right away unless setLabels has
     * stored null.
     */
    private List<TableMode> labels = new ArrayList<>();

    public FilterBean(TableMode tab, List<TableMode> tabs) {
        this.tab = tab;
        this.tabs = tabs;
    }

    public TableMode getTab() {
        return tab;
    }

    public void setTab(TableMode tab) {
        this.tab = tab;
    }

    public List<TableMode> getTabs() {
        return tabs;
    }

    public void setTabs(List<TableMode> tabs) {
        this.tabs = tabs;
    }

    public List<TableMode> getLabels() {
        return labels;
    }

    public void setLabels(List<TableMode> labels) {
        this.labels = labels;
    }

    public static class TableMode {
        private String name;
        private String id;
        /**
         * Optional extra text for a tag. The constructor leaves it null until setCustomStr is
         * called.
         */
        private String customStr;

        public TableMode(String name, String id) {
            this.name = name;
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCustomStr() {
            return customStr;
        }

        public void setCustomStr(String customStr) {
            this.customStr = customStr;
        }
    }
}
