/*
 * Reads and writes the current IM user's nickname and avatar under two fixed keys through
 * PreferencesUtils; each call goes to PreferencesUtils and nothing is kept in this object.
 */
package com.telrero.hospital.im;

import com.telrero.hospital.utils.PreferencesUtils;

/**
 * The current IM user's own nickname and avatar, kept in the app settings.
 */
public class PreferenceManager {
    private static final String KEY_NICK = "im_current_user_nick";
    private static final String KEY_AVATAR = "im_current_user_avatar";
    /**
     * Created eagerly when the class loads, so getInstance needs no lock.
     */
    private static final PreferenceManager instance = new PreferenceManager();

    public static PreferenceManager getInstance() {
        return instance;
    }

    public void setCurrentUserNick(String nickname) {
        PreferencesUtils.getInstance().putString(KEY_NICK, nickname);
    }

    public void setCurrentUserAvatar(String avatar) {
        PreferencesUtils.getInstance().putString(KEY_AVATAR, avatar);
    }

    public String getCurrentUserNick() {
        // Gives null when nothing is stored under the key, since null is passed as the default.
        return PreferencesUtils.getInstance().getString(KEY_NICK, null);
    }

    public String getCurrentUserAvatar() {
        return PreferencesUtils.getInstance().getString(KEY_AVATAR, null);
    }

    /** A null value removes the key. */
    public void removeCurrentUserInfo() {
        PreferencesUtils.getInstance().putString(KEY_NICK, null);
        PreferencesUtils.getInstance().putString(KEY_AVATAR, null);
    }
}
