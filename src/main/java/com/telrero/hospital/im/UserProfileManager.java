/*
 * Keeps the signed-in chat user's profile (nickname and avatar) cached in memory and stored
 * through PreferenceManager, and passes contact-info fetches to ParseManager. init must run before
 * the listener methods are used, because it creates the listener list; later init calls return
 * true without doing anything. Contact fetches are guarded by a flag, so a call made while another
 * fetch is pending returns at once and its callback is never invoked. Profile changes go to
 * ParseManager first, and only when that succeeds are they written to the cached EaseUser and to
 * preferences; reset clears both.
 */
package com.telrero.hospital.im;

import android.content.Context;

import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMClient;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户属性管理类
 */
public class UserProfileManager {

    /**
     * application context
     */
    protected Context appContext = null;

    /**
     * init flag: test if the sdk has been inited before, we don't need to init
     * again
     */
    private boolean sdkInited = false;

    /**
     * the list of DataSyncListener
     */
    private List<DemoHelper.DataSyncListener> syncContactInfosListeners;

    /**
     * Set when a contact fetch starts and cleared in either callback; while it is true, new fetch
     * requests are dropped without notice.
     */
    private boolean isSyncingContactInfosWithServer = false;

    /**
     * Built lazily by getCurrentUserInfo from the chat client's user name and the stored nickname
     * and avatar; reset sets it back to null.
     */
    private EaseUser currentUser;
    public UserProfileManager() {
    }

    /**
     * Synchronized so that two threads cannot both reach onInit; once sdkInited is set, every
     * later call returns true without touching ParseManager.
     */
    public synchronized boolean init(Context context) {
        if (sdkInited) {
            return true;
        }

        ParseManager.getInstance().onInit(context);

        syncContactInfosListeners = new ArrayList<>();

        sdkInited = true;
        return true;
    }


    /**
     * 同步联系人的信息加载监听
     * @param listener
     */
    public void addSyncContactInfoListener(DemoHelper.DataSyncListener listener) {
        if (listener == null) {
            return;
        }
        // Duplicates are ignored, so a listener that is added twice is notified only once per
        // sync.
        if (!syncContactInfosListeners.contains(listener)) {
            syncContactInfosListeners.add(listener);
        }
    }

    public void removeSyncContactInfoListener(DemoHelper.DataSyncListener listener) {
        if (listener == null) {
            return;
        }
        if (syncContactInfosListeners.contains(listener)) {
            syncContactInfosListeners.remove(listener);
        }
    }


    /**
     * Fetches contact infos through ParseManager; the flag keeps this to one request at a time,
     * and the callback may be null.
     */
    public void asyncFetchContactInfosFromServer(List<String> usernames, final EMValueCallBack<List<EaseUser>> callback) {
        if (isSyncingContactInfosWithServer) {
            return;
        }
        isSyncingContactInfosWithServer = true;
        ParseManager.getInstance().getContactInfos(usernames, new EMValueCallBack<List<EaseUser>>() {

            @Override
            public void onSuccess(List<EaseUser> uList) {
                // The flag is cleared before the login check, so a fetch that finishes after
                // logout still lets later fetches start.
                isSyncingContactInfosWithServer = false;
                // in case that logout is already done, ignore this action
                if (!DemoHelper.getInstance().isLoggedIn()) {
                    return;
                }
                
                if(callback != null){
                    callback.onSuccess(uList);
                }
            }

            @Override
            public void onError(int error, String errorMsg) {
                isSyncingContactInfosWithServer = false;
                if(callback != null){
                    callback.onError(error, errorMsg);
                }
            }

        });
    }
    
    
    /**
     * Calls each registered listener in order on the caller's thread; init must have run first,
     * because the list is created there.
     */
    public void notifyContactInfosSyncListener(boolean success){
        for (DemoHelper.DataSyncListener listener : syncContactInfosListeners) {
            listener.onSyncComplete(success);
        }
    }

    public boolean isSyncingContactInfoWithServer(){
        return isSyncingContactInfosWithServer;
    }

    /**
     * Clears the fetch flag, the cached user and the stored profile, so the next
     * getCurrentUserInfo rebuilds the user from whatever the preferences then hold.
     */
    public synchronized void reset(){
        isSyncingContactInfosWithServer = false;
        currentUser = null;
        PreferenceManager.getInstance().removeCurrentUserInfo();
    }

    public synchronized EaseUser getCurrentUserInfo(){
        if(currentUser == null){
            String username = EMClient.getInstance().getCurrentUser();
            currentUser = new EaseUser(username);
            String nick = getCurrentUserNick();
            // Falls back to the user name when no nickname is stored; for example, user "doc01"
            // with no saved nickname is shown as "doc01".
            currentUser.setNickname((nick != null) ? nick : username);
            currentUser.setAvatar(getCurrentUserAvatar());
        }
        return currentUser;
    }
    /**
     * The call into ParseManager is synchronous, and the cached and stored nickname change only
     * when it returns true.
     */
    public boolean updateCurrentUserNickName(final String nickname){
        boolean updatenick = ParseManager.getInstance().updateParseNickName(nickname);
        if(updatenick) {
            setCurrentUserNick(nickname);
        }
        return updatenick;
    }

    /**
     * Returns the uploaded avatar URL, or null on failure; on null the cached avatar is left
     * unchanged.
     */
    public String uploadUserAvatar(byte[] data){
        String avatarUrl = ParseManager.getInstance().uploadParseAvatar(data);
        if(avatarUrl != null) {
            setCurrentUserAvatar(avatarUrl);
        }
        return avatarUrl;
    }

    /**
     * Refreshes the cached nickname and avatar from the server; errors are ignored and the current
     * values stay in place.
     */
    public void asyncGetCurrentUserInfo(){
        ParseManager.getInstance().asyncGetCurrentUserInfo(new EMValueCallBack<EaseUser>() {

            @Override
            public void onSuccess(EaseUser user) {
                if (user != null) {
                    setCurrentUserNick(user.getNickname());
                    setCurrentUserAvatar(user.getAvatar());
                }
            }

            @Override
            public void onError(int error, String errorMsg) {
            }
        });
    }
    
    /**
     * Goes through getCurrentUserInfo so the cached user exists before it is changed, then stores
     * the value so it survives a reset of the in-memory user.
     */
    private void setCurrentUserNick(String nickname){
        getCurrentUserInfo().setNickname(nickname);
        PreferenceManager.getInstance().setCurrentUserNick(nickname);
    }
    private void setCurrentUserAvatar(String avatar){
        getCurrentUserInfo().setAvatar(avatar);
        PreferenceManager.getInstance().setCurrentUserAvatar(avatar);
    }
    
    private String getCurrentUserNick(){
        return PreferenceManager.getInstance().getCurrentUserNick();
    }
    
    private String getCurrentUserAvatar(){
        return PreferenceManager.getInstance().getCurrentUserAvatar();
    }

    public void asyncGetUserInfo(String userName, EMValueCallBack<EaseUser> callback) {
    }
}
