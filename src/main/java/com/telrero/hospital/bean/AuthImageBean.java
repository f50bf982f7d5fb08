/*
 * One verification image: it is created with its local path and later given the server url. It
 * also carries a public isEdit flag, which setEdit writes as well.
 */
package com.telrero.hospital.bean;

/**
 * 认证资料图片：path 是本地待上传的文件，url 是上传后服务器给的地址
 */
public class AuthImageBean {
    private String path;
    private String url;
    public boolean isEdit;

    public AuthImageBean(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }
}
