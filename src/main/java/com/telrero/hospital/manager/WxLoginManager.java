/*
 * Runs WeChat OAuth login in three steps. wx_login sends an authorization request through the
 * registered IWXAPI. Callers then pass the returned code to get_wx_opendid, which exchanges it
 * over HTTP for an openid and access token. getWxUserInfo fetches the nickname and posts BaseEvent
 * 1064 carrying an IntentWXInfo. Failures before an openid is known show a toast; after that
 * point, event 1064 is posted even when the nickname could not be fetched.
 */
package com.telrero.hospital.manager;

import android.content.Context;
import android.text.TextUtils;

import com.telrero.hospital.base.BaseApplication;
import com.telrero.hospital.bean.BaseEvent;
import com.telrero.hospital.utils.ToastUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mm.opensdk.utils.Log;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class WxLoginManager {
    private static WxLoginManager instance;
    private Context mContext;
    public IWXAPI iwxapi;

    /**
     * The app id is registered with the WeChat SDK once, when the singleton is created.
     */
    private WxLoginManager() {
        mContext = BaseApplication.getAppContext();
        iwxapi = WXAPIFactory.createWXAPI(mContext, WxPayUtils.appid, false);
        iwxapi.registerApp(WxPayUtils.appid);
    }

    /**
     * Builds the instance on the first call, with the class lock preventing a second build.
     */
    public static WxLoginManager getIntance() {
        if (instance == null) {
            synchronized (WxLoginManager.class) {
                if (instance == null) {
                    instance = new WxLoginManager();
                }
            }
        }
        return instance;
    }

    public static void instanceDestory() {
    }

    public void wx_login(){
        SendAuth.Req req = new SendAuth.Req();
        // The snsapi_userinfo scope is what allows the later userinfo request to return a
        // nickname.
        req.scope = "snsapi_userinfo";
        req.state = "wx_login_state";
        iwxapi.sendReq(req);
    }

    /**
     * An empty code shows the failure toast and sends no request.
     */
    public void get_wx_opendid(String wx_key){
        if(TextUtils.isEmpty(wx_key)){
            ToastUtil.show("授权失败");
            return;
        }
        String url = "https://api.weixin.qq.com/sns/oauth2/access_token?appid="+WxPayUtils.appid+"&secret="+WxPayUtils.appSecret+"&code="+wx_key+"&grant_type=authorization_code";
        OkHttpClient client = new OkHttpClient();

        Request request = new Request.Builder().url(url).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtil.show("授权失败");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                JSONObject json;
                // Both values start empty, so an error response without "openid" makes getString
                // throw, leaves openid as "" and leads to the toast branch.
                String openid="";
                String access_token="";
                try {
                    json = new JSONObject(result);
                    openid = json.getString("openid");
                    access_token = json.getString("access_token");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if(!TextUtils.isEmpty(openid)){
                    getWxUserInfo(openid,access_token);
                }else{
                    ToastUtil.show("授权失败");
                }

            }
        });
    }

    /**
     * Without an access token no request is made, and 1064 is posted at once with an empty
     * nickname.
     */
    public void getWxUserInfo(final String openid, String access_token){
        if(TextUtils.isEmpty(access_token)){
            EventBus.getDefault().post(new BaseEvent<>(1064, new IntentWXInfo(openid,"")));
            return;
        }

        String url = "https://api.weixin.qq.com/sns/userinfo?access_token="+access_token+"&openid="+openid;
        OkHttpClient client = new OkHttpClient();

        Request request = new Request.Builder().url(url).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure still completes the flow, with the openid and an empty
                // nickname.
                EventBus.getDefault().post(new BaseEvent<>(1064, new IntentWXInfo(openid,"")));

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                Log.i("kangtest", "result111=" + result);
                JSONObject jsonObjectAll;
                // Starts as null, so a reply without "nickname" posts a null nickname, unlike the
                // empty string used on the failure paths.
                String nick_name=null;
                try {
                    jsonObjectAll = new JSONObject(result);
                    nick_name = jsonObjectAll.getString("nickname");
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                EventBus.getDefault().post(new BaseEvent<>(1064, new IntentWXInfo(openid,nick_name)));
            }
        });
    }
    public void release() {
    }

    /**
     * Payload of event 1064. The openid comes from the token exchange, and the nickname is the
     * WeChat nickname, "" or null depending on how the user info request ended.
     */
    public static class IntentWXInfo {
        private String openid;
        private String nickName;

        public IntentWXInfo() {
        }

        public IntentWXInfo(String openid, String nickName) {
            this.nickName = nickName;
            this.openid = openid;
        }

        public String getOpenid() {
            return openid;
        }

        public void setOpenid(String openid) {
            this.openid = openid;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }
    }
}
