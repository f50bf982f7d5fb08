/*
 * Request body for loading the chat history between one patient and one doctor. The id field marks
 * the message the page is counted from, pageSize gives the page length, and interfaceType gives
 * the direction.
 */
package com.telrero.hospital.push.bean;

/**
 * 聊天记录请求；interfaceType 1 取 id 之后的新消息，2 取 id 之前的一页
 */
public class LoadChatReq {
    private String patientId;
    private String doctorId;
    /**
     * The message id the page is taken relative to: newer messages for type 1, older ones for type
     * 2.
     */
    private String id;
    /**
     * An int left unset stays 0, so callers must set a page size explicitly.
     */
    private int pageSize;
    /**
     * An unset value stays 0, which is neither of the two documented types.
     */
    private int interfaceType;
    /**
     * Sent as given; SaveChatReq carries a field of the same name.
     */
    private int mesType;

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

    public int getMesType() {
        return mesType;
    }

    public void setMesType(int mesType) {
        this.mesType = mesType;
    }
}
