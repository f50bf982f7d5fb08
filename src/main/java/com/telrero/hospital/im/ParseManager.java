package com.telrero.hospital.im;

import android.content.Context;
import android.net.Uri;

import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMClient;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The IM users' profiles (nickname, avatar). No profile server is reached: the profiles are kept in
 * this process, the current user's edits included, and an uploaded avatar is stored as a file of
 * the app whose address becomes the avatar.
 */
public class ParseManager {
    private static final int ERROR_NOT_LOGGED_IN = 201;
    private static ParseManager instance;
    private final Map<String, EaseUser> profiles = new HashMap<>();
    private Context appContext;

    public static synchronized ParseManager getInstance() {
        if (instance == null) {
            instance = new ParseManager();
        }
        return instance;
    }

    public void onInit(Context context) {
        appContext = context.getApplicationContext();
    }

    public void getContactInfos(List<String> usernames, EMValueCallBack<List<EaseUser>> callback) {
        List<EaseUser> users = new ArrayList<>();
        for (String name : usernames) {
            users.add(profile(name));
        }
        callback.onSuccess(users);
    }

    public boolean updateParseNickName(String nickname) {
        String user = EMClient.getInstance().getCurrentUser();
        if (user == null) {
            return false;
        }
        profile(user).setNickname(nickname);
        return true;
    }

    /** Returns the avatar's address, or null when nobody is logged in or the file can't be written. */
    public String uploadParseAvatar(byte[] data) {
        String user = EMClient.getInstance().getCurrentUser();
        if (user == null || appContext == null) {
            return null;
        }
        File file = new File(appContext.getFilesDir(), "avatar_" + user + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        } catch (IOException e) {
            return null;
        }
        String url = Uri.fromFile(file).toString();
        profile(user).setAvatar(url);
        return url;
    }

    public void asyncGetCurrentUserInfo(EMValueCallBack<EaseUser> callback) {
        String user = EMClient.getInstance().getCurrentUser();
        if (user == null) {
            callback.onError(ERROR_NOT_LOGGED_IN, "not logged in");
        } else {
            callback.onSuccess(profile(user));
        }
    }

    private synchronized EaseUser profile(String username) {
        return profiles.computeIfAbsent(username, EaseUser::new);
    }
}
