package com.telrero.hospital.im.data;

/**
 * 登录失效，需要重新登录（msg 为提示，可空）
 */
public class HXSingleSign {
    private String msg;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
