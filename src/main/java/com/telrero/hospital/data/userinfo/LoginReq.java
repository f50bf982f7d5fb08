/*
 * Carries login credentials and a String type selector. type is compared as text, so "1" and the
 * number 1 differ, and nothing here checks which pairing the fields hold.
 */
package com.telrero.hospital.data.userinfo;

/**
 * type "1" 手机号 + 验证码，"2" 用户名 + 密码
 */
public class LoginReq {
    private String username;
    private String password;
    private String type;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
