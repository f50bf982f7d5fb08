/*
 * Models a reply whose data is a list of PatientFupReturnBean.DataBean.Item, the same item type
 * the combo list uses, beside a code and a message.
 */
package com.telrero.hospital.fup.bean.back;

import java.util.List;

/**
 * 编辑时某个套餐的项目
 */
public class PatientFupEditNewBean {
    private int code;
    /**
     * Public, unlike code and data, yet also reachable through getMessage and setMessage.
     */
    public String message;
    private List<PatientFupReturnBean.DataBean.Item> data;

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

    public List<PatientFupReturnBean.DataBean.Item> getData() {
        return data;
    }

    public void setData(List<PatientFupReturnBean.DataBean.Item> data) {
        this.data = data;
    }
}
