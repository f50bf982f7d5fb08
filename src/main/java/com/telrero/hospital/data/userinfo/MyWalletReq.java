/*
 * Holds the doctoId for a wallet query; it reads null until setDoctoId is called.
 */
package com.telrero.hospital.data.userinfo;

public class MyWalletReq {
    private String doctoId;

    public String getDoctoId() {
        return doctoId;
    }

    public void setDoctoId(String doctoId) {
        this.doctoId = doctoId;
    }
}
