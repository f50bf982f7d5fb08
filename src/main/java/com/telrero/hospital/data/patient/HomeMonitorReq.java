/*
 * Serializable request that names a patient and a day for home-monitoring data; both values are
 * plain strings, so the date format noted on queryDate is not checked here.
 */
package com.telrero.hospital.data.patient;

import java.io.Serializable;

/**
 * desc 居家监测请求参数
 */
public class HomeMonitorReq implements Serializable {
    /**
     * queryDate : 2021-08-13
     * patientId : C00021
     */

    public String patientId; //患者编码
    public String queryDate; //查询日期 （yyyy-MM-dd）

    public String getPatientId() {
        return patientId;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public String getQueryDate() {
        return queryDate;
    }

    public void setQueryDate(String queryDate) {
        this.queryDate = queryDate;
    }
}
