/*
 * Carries the parameters of one consultation chat-history query as a mutable bean. Each accessor
 * stores or returns its field unchanged, and nothing here validates the values or supplies
 * defaults beyond the language's own.
 */
package com.telrero.hospital.bean;

/**
 * 会诊聊天记录请求；interfaceType 1 取 id 之后的新消息，2 取 id 之前的一页（id 为空取最新一页）
 */
public class QueryExpertConsultRecordRep {
    private String patientId;
    private String doctorId;
    private int source;
    private String id;
    /**
     * Ints are never null, so an unset pageSize or interfaceType holds 0, and 0 matches neither of
     * the two modes this request documents.
     */
    private int pageSize;
    private int interfaceType;

    public String getPatientId() {
        return patientId;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getInterfaceType() {
        return interfaceType;
    }

    public void setInterfaceType(int interfaceType) {
        this.interfaceType = interfaceType;
    }
}
