/*
 * Holds a key string together with its int version in a mutable bean. An unset version reads as 0
 * and an unset key as null.
 */
package com.telrero.hospital.bean;

/**
 * 本地保存的服务器 RSA 公钥及其版本
 */
public class RsaPublicKeyrBean {
    private int version;
    private String key;

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
