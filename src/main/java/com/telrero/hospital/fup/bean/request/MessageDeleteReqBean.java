/*
 * Holds the list of integer ids to delete; the setter keeps the list reference it is given.
 */
package com.telrero.hospital.fup.bean.request;

import java.util.List;

public class MessageDeleteReqBean {
    private List<Integer> ids;

    public List<Integer> getIds() {
        return ids;
    }

    public void setIds(List<Integer> ids) {
        this.ids = ids;
    }
}
