/*
 * Holds one message for a patient: a numeric id, the patient id, the content and the creation
 * time, plus two boolean flags.
 */
package com.telrero.hospital.data.msg;

/**
 * 家庭监测、健康评估、随访消息的一条；select / showSelect 只在本地编辑时用
 */
public class CommonMsgInfo {
    private int id;
    private String patientId;
    private String content;
    /**
     * Creation time is a string, so ordering by it depends on the text format.
     */
    private String createTime;
    /**
     * Both flags default to false and are independent: setting one does not change the other.
     */
    private boolean select;
    private boolean showSelect;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPatientId() {
        return patientId;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean isShowSelect() {
        return showSelect;
    }

    public void setShowSelect(boolean showSelect) {
        this.showSelect = showSelect;
    }
}
