/*
 * Keeps the signed-in account both in memory and in AppPreference, so every screen reads one
 * shared copy through the singleton. Login fields are stored under separate keys and rebuilt into
 * a LoginInfo on the first getLoginInfo call. The profile is stored as one JSON string under
 * "user_info" and parsed with Gson on first use. Save methods update the cached object and the
 * stored keys together, and clear methods remove the keys and drop the cache so the next getter
 * reloads. isLogin checks the stored token, not the cache, and the two domain methods copy a
 * stored domain into the shared Constans.BaseUrl.
 */
package com.telrero.hospital.me;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.telrero.hospital.constans.Constans;
import com.telrero.hospital.data.userinfo.LoginBean;
import com.telrero.hospital.data.userinfo.UserInfo;
import com.telrero.hospital.env.AppRunEnv;
import com.telrero.hospital.utils.StringUtils;
import com.telrero.hospital.utils.preference.AppPreference;

public class HospitalAccountManager {

    /**
     * Cached login fields. Null means nothing is loaded yet; clearLoginInfo resets it to null, and
     * setLoginInfo or saveLoginInfo fills it.
     */
    private LoginBean.LoginInfo loginInfo;

    /**
     * Cached profile. It stays null until getUserInfo parses "user_info" or a setter fills it.
     */
    private UserInfo userInfo;

    private static HospitalAccountManager sInstance;

    /**
     * Creates the shared instance on first use, and checks sInstance again under the class lock so
     * a thread that waited on the lock reuses the instance another thread just made.
     */
    public static HospitalAccountManager getInstance() {
        if (sInstance == null) {
            synchronized (HospitalAccountManager.class) {
                if (sInstance == null) {
                    sInstance = new HospitalAccountManager();
                }
            }
            return sInstance;
        } else {
            return sInstance;
        }
    }

    /**
     * Reads the nine preference keys only once; later calls return the same object. Changes made
     * through its setters are seen by every caller but are not stored until saveLoginInfo. With no
     * saved login it still returns an object, holding whatever AppPreference.get gives for absent
     * keys.
     */
    public LoginBean.LoginInfo getLoginInfo() {
        if (loginInfo == null) {
            loginInfo=new LoginBean.LoginInfo();
            loginInfo.setPhotoUrl(AppPreference.get(AppRunEnv.get().getApplicationContext()).get("user_head_url"));
            loginInfo.setUsername(AppPreference.get(AppRunEnv.get().getApplicationContext()).get("user_name"));
            loginInfo.setToken(AppPreference.get(AppRunEnv.get().getApplicationContext()).get("user_token"));
            loginInfo.setDoctorId(AppPreference.get(AppRunEnv.get().getApplicationContext()).get("user_doctor_id"));
            loginInfo.setHospitalId(AppPreference.get(AppRunEnv.get().getApplicationContext()).get("user_hospital_id"));
            loginInfo.setHospitalName(AppPreference.get(AppRunEnv.get().getApplicationContext()).get("user_hospital_name"));
            loginInfo.setPassword(AppPreference.get(AppRunEnv.get().getApplicationContext()).get("user_psw"));
            loginInfo.setDomain(AppPreference.get(AppRunEnv.get().getApplicationContext()).get("user_domain"));
            loginInfo.setUserId(AppPreference.get(AppRunEnv.get().getApplicationContext()).get("user_id"));
        }
        return loginInfo;
    }

    /**
     * Replaces only the in-memory copy. After a restart, getLoginInfo returns the last saved
     * values instead.
     */
    public void setLoginInfo(LoginBean.LoginInfo userInfo) {
        this.loginInfo = userInfo;
    }

    /**
     * Null input is ignored. An empty username or password is replaced by the text "null" before
     * storing, and this changes the caller's object as well. Each field is written under the same
     * key that getLoginInfo reads, so the key names in both methods must stay matched.
     */
    public void saveLoginInfo(LoginBean.LoginInfo userInfo) {
        if (userInfo == null) {
            return;
        }
        if(TextUtils.isEmpty(userInfo.getUsername())){
            userInfo.setUsername("null");
        }
        if(TextUtils.isEmpty(userInfo.getPassword())){
            userInfo.setPassword("null");
        }

        setLoginInfo(userInfo);
        AppPreference.get(AppRunEnv.get().getApplicationContext()).save("user_head_url", userInfo.getPhotoUrl());
        AppPreference.get(AppRunEnv.get().getApplicationContext()).save("user_token", userInfo.getToken());
        AppPreference.get(AppRunEnv.get().getApplicationContext()).save("user_name", userInfo.getUsername());
        AppPreference.get(AppRunEnv.get().getApplicationContext()).save("user_psw", userInfo.getPassword());
        AppPreference.get(AppRunEnv.get().getApplicationContext()).save("user_doctor_id", userInfo.getDoctorId());
        AppPreference.get(AppRunEnv.get().getApplicationContext()).save("user_hospital_id", userInfo.getHospitalId());
        AppPreference.get(AppRunEnv.get().getApplicationContext()).save("user_hospital_name", userInfo.getHospitalName());
        AppPreference.get(AppRunEnv.get().getApplicationContext()).save("user_domain", userInfo.getDomain());
        AppPreference.get(AppRunEnv.get().getApplicationContext()).save("user_id", userInfo.getUserId());
    }

    /**
     * Removes the nine login keys and drops the cache. The "user_info" profile and the "isAgree"
     * flag are kept; clearUserInfo removes the profile.
     */
    public void clearLoginInfo() {
        AppPreference.get(AppRunEnv.get().getApplicationContext()).remove("user_head_url");
        AppPreference.get(AppRunEnv.get().getApplicationContext()).remove("user_token");
        AppPreference.get(AppRunEnv.get().getApplicationContext()).remove("user_name");
        AppPreference.get(AppRunEnv.get().getApplicationContext()).remove("user_psw");
        AppPreference.get(AppRunEnv.get().getApplicationContext()).remove("user_doctor_id");
        AppPreference.get(AppRunEnv.get().getApplicationContext()).remove("user_hospital_id");
        AppPreference.get(AppRunEnv.get().getApplicationContext()).remove("user_hospital_name");
        AppPreference.get(AppRunEnv.get().getApplicationContext()).remove("user_domain");
        AppPreference.get(AppRunEnv.get().getApplicationContext()).remove("user_id");
        loginInfo = null;
    }

    /**
     * Reads the stored token, so a token set only through setLoginInfo does not count as logged in
     * until it is saved.
     */
    public boolean isLogin() {
        return !StringUtils.isEmpty(AppPreference.get(AppRunEnv.get().getApplicationContext()).get("user_token"));
    }
    public boolean hasUserInfo() {
        return !StringUtils.isEmpty(AppPreference.get(AppRunEnv.get().getApplicationContext()).get("user_info"));
    }

    public String getToken() {
        return AppPreference.get(AppRunEnv.get().getApplicationContext()).get("user_token");
    }

    /**
     * Parses "user_info" only when nothing is cached. If the key is empty, Gson returns null, the
     * cache stays null, and the next call tries again.
     */
    public UserInfo getUserInfo() {
        if (userInfo == null) {
            String s = AppPreference.get(AppRunEnv.get().getApplicationContext()).get("user_info");
            Gson gson = new Gson();
            UserInfo userInfo = gson.fromJson(s, UserInfo.class);
            this.userInfo = userInfo;
        }
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * Null is ignored. Otherwise the cache and the stored JSON are both taken from the same
     * object.
     */
    public void saveUserInfo(UserInfo userInfo) {
        if (userInfo == null) {
            return;
        }
        setUserInfo(userInfo);
        AppPreference.get(AppRunEnv.get().getApplicationContext()).save("user_info", new Gson().toJson(userInfo));
    }

    /**
     * Switches the app-wide Constans.BaseUrl to the doctor's domain. It returns true only when
     * that domain is non-empty and differs from the current BaseUrl, so callers can tell whether
     * the address changed. A missing profile, doctor info or domain gives false, as does an
     * unchanged address.
     */
    public boolean setUserInfoDomain() {
        UserInfo userInfo = getUserInfo();
        if (userInfo != null) {
            if (userInfo.getDoctorInfo() != null) {
                if (!TextUtils.isEmpty(userInfo.getDoctorInfo().getDomain())) {
                    if (!userInfo.getDoctorInfo().getDomain().equals(Constans.BaseUrl)) {
                        Constans.BaseUrl = userInfo.getDoctorInfo().getDomain();
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Works like setUserInfoDomain but takes the domain from the login info. For example, a stored
     * domain equal to BaseUrl returns false and leaves BaseUrl as it is.
     */
    public boolean setLoginInfoDomain() {
        LoginBean.LoginInfo loginInfo = getLoginInfo();
        if (loginInfo != null) {
            if (!TextUtils.isEmpty(loginInfo.getDomain())) {
                if (!loginInfo.getDomain().equals(Constans.BaseUrl)) {
                    Constans.BaseUrl = loginInfo.getDomain();
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Removes only the profile key and its cache; the login keys stay.
     */
    public void clearUserInfo() {
        AppPreference.get(AppRunEnv.get().getApplicationContext()).remove("user_info");
        userInfo = null;
    }

    /**
     * An absent "isAgree" key reads as false in getIsAgree.
     */
    public void setIsAgree(boolean isBind) {
        AppPreference.get(AppRunEnv.get().getApplicationContext()).save("isAgree", isBind);
    }

    public boolean getIsAgree() {
        return AppPreference.get(AppRunEnv.get().getApplicationContext()).getBoolean("isAgree", false);
    }
}
