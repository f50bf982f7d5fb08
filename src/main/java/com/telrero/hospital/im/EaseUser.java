package com.telrero.hospital.im;

/**
 * An IM user's profile: nickname (the IM user name until one is known) and avatar address.
 */
public class EaseUser {
    private String nickname;
    private String avatar;

    public EaseUser(String username) {
        this.nickname = username;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
