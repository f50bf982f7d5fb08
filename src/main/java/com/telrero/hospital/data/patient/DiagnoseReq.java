/*
 * Carries patient and doctor ids plus paging values for a request. The fields have no defaults
 * beyond Java's own and no validation.
 */
package com.telrero.hospital.data.patient;

public class DiagnoseReq {
    private String patientId;
    private String doctorId;
    /**
     * currentPage and size have no bounds check; left unset, both read as 0, and a negative value
     * is stored as given.
     */
    private int currentPage;
    private int size;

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

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
