/* Stand-in for the IM service's client (com.hyphenate.chat.EMClient). The SDK is served, but its core is
   Android-native and can't load on the JVM, and its cloud can't be reached: this client keeps everything in memory.
   - login succeeds for any non-empty user name and password (that user becomes the current user) and fails with
     ERROR_INVALID_USER for an empty one; logout forgets the current user. Both answer asynchronously, posted to the
     main thread.
   - chatManager() holds the conversations and messages (see EMChatManager, and its receiveMessage for delivering an
     incoming message); groupManager() has no groups.
   - init, setDebugMode and sendHMSPushTokenToServer have no server or local database to talk to. */
package com.hyphenate.chat;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.hyphenate.EMCallBack;

public class EMClient {
    private static final int ERROR_INVALID_USER = 101;

    private static final EMClient INSTANCE = new EMClient();

    private final EMChatManager chatManager = new EMChatManager();
    private final EMGroupManager groupManager = new EMGroupManager();
    private volatile String currentUser;

    private EMClient() {
    }

    public static EMClient getInstance() {
        return INSTANCE;
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public void init(Context context, EMOptions options) {
    }

    public void setDebugMode(boolean debugMode) {
    }

    public void login(final String user, final String pwd, final EMCallBack callback) {
        post(() -> {
            if (TextUtils.isEmpty(user) || TextUtils.isEmpty(pwd)) {
                callback.onError(ERROR_INVALID_USER, "user name or password is empty");
            } else {
                currentUser = user;
                callback.onSuccess();
            }
        });
    }

    public void logout(boolean unbindToken, final EMCallBack callback) {
        post(() -> {
            currentUser = null;
            callback.onSuccess();
        });
    }

    public void logout(boolean unbindToken) {
        currentUser = null;
    }

    public boolean isLoggedInBefore() {
        return currentUser != null;
    }

    public String getCurrentUser() {
        return currentUser;
    }

    public void sendHMSPushTokenToServer(String token) {
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }
}
