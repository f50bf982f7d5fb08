/*
 * Singleton that holds the server RSA public key and its version, stored as JSON under "rsa_key",
 * and sends account-related Retrofit requests: the doctor's own profile, a patient binding check,
 * saving chat records, and chat login and logout reports. Results are never returned to the
 * caller. They are broadcast on EventBus as HXSingleSign, EventUserInfo or BaseEvent with a
 * numeric code, so callers subscribe to events instead of passing callbacks. Request fields are
 * read from HospitalAccountManager's login info and user info.
 */
package com.telrero.hospital.manager;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.telrero.hospital.base.BaseApplication;
import com.telrero.hospital.bean.BaseEvent;
import com.telrero.hospital.bean.RsaPublicKeyrBean;
import com.telrero.hospital.data.ActionBean;
import com.telrero.hospital.data.HXLoginSucessReq;
import com.telrero.hospital.data.SaveChatRecordReq;
import com.telrero.hospital.data.userinfo.LoginBean;
import com.telrero.hospital.data.userinfo.UserBean;
import com.telrero.hospital.data.userinfo.UserInfoReq;
import com.telrero.hospital.eventbus.EventUserInfo;
import com.telrero.hospital.im.data.HXSingleSign;
import com.telrero.hospital.me.HospitalAccountManager;
import com.telrero.hospital.net.RetrofitUtils;
import com.telrero.hospital.net.Security;
import com.telrero.hospital.patient.bean.GetPatientForIdReq;
import com.telrero.hospital.patient.bean.PatientInfoForId;
import com.telrero.hospital.push.bean.SendChatMsgBean;
import com.telrero.hospital.utils.DateUtils;
import com.telrero.hospital.utils.PreferencesUtils;
import com.telrero.hospital.utils.SystemUtil;
import com.telrero.hospital.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyUserManager {

    private static MyUserManager instance;
    private Context mContext;
    private RsaPublicKeyrBean rsaPublicKeyrBean;

    /**
     * Loads the key from the stored JSON first. If nothing is stored, a new bean is seeded with
     * version 0 and Security.serverPublicKey and written back, so the getters always have a bean
     * to read.
     */
    private MyUserManager() {
        mContext = BaseApplication.getAppContext();
        if(rsaPublicKeyrBean == null){
            String json = PreferencesUtils.getInstance().getString("rsa_key","");
            if(!TextUtils.isEmpty(json)){
                Gson gson = new Gson();
                rsaPublicKeyrBean = gson.fromJson(json,RsaPublicKeyrBean.class);
            }
        }
        if(rsaPublicKeyrBean == null){
            rsaPublicKeyrBean = new RsaPublicKeyrBean();
            setServerPublicKeyData(0,Security.serverPublicKey);
        }

    }

    /**
     * Builds the instance on the first call; the class lock stops two threads from each building
     * one.
     */
    public static MyUserManager getIntance() {
        if (instance == null) {
            synchronized (MyUserManager.class) {
                if (instance == null) {
                    instance = new MyUserManager();
                }
            }
        }
        return instance;
    }

    public void getUserInfoData(){
        UserInfoReq req = new UserInfoReq();
        // If login info is missing or the hospital id is not numeric, the exception is printed and
        // the request is still sent with whatever fields were set before it.
        try {
            req.setDoctorId(HospitalAccountManager.getInstance().getLoginInfo().getDoctorId());
            req.sethId(Integer.valueOf(HospitalAccountManager.getInstance().getLoginInfo().getHospitalId()));
        }catch (Exception e){
            e.printStackTrace();
        }

        new RetrofitUtils().getRequestServer().getSelfInfo(RetrofitUtils.getRequestBody(req)).enqueue(new Callback<UserBean>() {
            @Override
            public void onResponse(Call<UserBean> call, Response<UserBean> response) {
                UserBean userBean = response.body();
                if (userBean != null) {
                    if (userBean.getCode() == 200) {
                        // A code 200 response with a non-empty status other than "ENABLE" is
                        // handled like code 500: HXSingleSign is posted and the profile is not
                        // saved. For example, status "DISABLE" posts it, while an empty or null
                        // status carries on to the save below.
                        if( userBean.getData() != null && userBean.getData().getDoctorInfo() != null&&
                                !TextUtils.equals("ENABLE",userBean.getData().getDoctorInfo().getStatus())
                                &&!TextUtils.isEmpty(userBean.getData().getDoctorInfo().getStatus())) {
                            HXSingleSign hxSingleSign = new HXSingleSign();
                            EventBus.getDefault().post(hxSingleSign);

                            return;
                        }

                        if (userBean.getData() == null || userBean.getData().getDoctorInfo() == null) {
                            return;
                        }
                        // The photo URL is copied into the login info before the full data is
                        // saved, and the event fields below are then read back from the saved user
                        // info.
                        HospitalAccountManager.getInstance().getLoginInfo().setPhotoUrl(userBean.getData().getDoctorInfo().getPhotoUrl());
                        HospitalAccountManager.getInstance().saveUserInfo(userBean.getData());

                        EventUserInfo eventUserInfo = new EventUserInfo();
                        eventUserInfo.setName(HospitalAccountManager.getInstance().getUserInfo().getDoctorInfo().getName());
                        eventUserInfo.setTitle(HospitalAccountManager.getInstance().getUserInfo().getDoctorInfo().getTitleName());
                        eventUserInfo.setHeadUrl(HospitalAccountManager.getInstance().getUserInfo().getDoctorInfo().getPhotoUrl());
                        EventBus.getDefault().post(eventUserInfo);
                        // BaseEvent 1056 with the user data is posted only when setUserInfoDomain
                        // returns true.
                        if(HospitalAccountManager.getInstance().setUserInfoDomain()){
                            BaseEvent loginEvent = new BaseEvent<>(1056, userBean.getData());
                            EventBus.getDefault().post(loginEvent);
                        }
                    }else if(userBean.getCode() == 500){
                        HXSingleSign hxSingleSign = new HXSingleSign();
                        EventBus.getDefault().post(hxSingleSign);
                    }
                }
            }

            @Override
            public void onFailure(Call<UserBean> call, Throwable t) {
            }
        });
    }

    /***
     * 查询一个患者的信息
     */
    public void getPatientInfoForId(final String patientId, final Object object){
        // Every path posts at least one event. BaseEvent 1055 carries the caller's object back,
        // and a patient who is no longer bound to this doctor gets a toast plus events 1054 and
        // 1052 instead.
        GetPatientForIdReq req = new GetPatientForIdReq();
        req.setPatientId(patientId);

        new RetrofitUtils().getRequestServer().getPatientInfoForId(RetrofitUtils.getRequestBody(req)).enqueue(new Callback<PatientInfoForId>() {
            @Override
            public void onResponse(Call<PatientInfoForId> call, Response<PatientInfoForId> response) {
                PatientInfoForId bean = response.body();

                if(bean != null && bean.getCode() == 200) {
                    if(bean.getData() != null){

                    String doctorId = HospitalAccountManager.getInstance().getUserInfo().getDoctorInfo().getDoctorId();

                    // This reduces to "phaId is empty or differs from the current doctor id". For
                    // example, phaId "12" with doctorId "12" falls through to 1055, while phaId
                    // "12" with doctorId "7", or an empty phaId, takes the unbound branch.
                    if(TextUtils.isEmpty(bean.getData().getPhaId()) || !TextUtils.isEmpty(bean.getData().getPhaId()) && !bean.getData().getPhaId().equals(doctorId)){
                        ToastUtil.show("该患者已经与您解约");
                        EventBus.getDefault().post(new BaseEvent<>(1054));

                        EventBus.getDefault().post(new BaseEvent<>(1052));
                        return;//跳过下面代码，不显示详情
                    }
                }
                // Reached when the data is null or the patient is bound to the current doctor.
                EventBus.getDefault().post(new BaseEvent<>(1055, object));

                }else{
                    // A null body or a non-200 code still posts 1055, so subscribers waiting on it
                    // always continue.
                    EventBus.getDefault().post(new BaseEvent<>(1055, object));
                }

            }

            @Override
            public void onFailure(Call<PatientInfoForId> call, Throwable t) {
                EventBus.getDefault().post(new BaseEvent<>(1055, object));
            }
        });
    }

    /**
     * Updates the in-memory bean and stores it as JSON under "rsa_key", so the constructor
     * restores it on the next launch.
     */
    public void setServerPublicKeyData(int version, String key){
        rsaPublicKeyrBean.setVersion(version);
        rsaPublicKeyrBean.setKey(key);
        Gson gSon = new Gson();
        String json = gSon.toJson(rsaPublicKeyrBean);
        PreferencesUtils.getInstance().putString("rsa_key",json);
    }

    /**
     * Both getters return the cached bean's values without reading preferences again.
     */
    public String getServerPublicKey(){
        String str = rsaPublicKeyrBean.getKey();
        return str;
    }

    public int getServerPublicVersion(){
        int version = rsaPublicKeyrBean.getVersion();

        return version;
    }



    /**
     * Fire-and-forget: the response and any failure are ignored. The sender is the current doctor
     * id, or an empty string when no user info is loaded, and msgtime is formatted by
     * DateUtils.getTime.
     */
    public static void SaveChatRecord(String receUser, String msContent, int msContentType, long msgtime) {

        String doctorId="";
        if(HospitalAccountManager.getInstance().getUserInfo()!=null && HospitalAccountManager.getInstance().getUserInfo().getDoctorInfo()!=null) {
            doctorId = HospitalAccountManager.getInstance().getUserInfo().getDoctorInfo().getDoctorId();
        }
        String createTime = DateUtils.getTime(msgtime);
        SaveChatRecordReq req =new SaveChatRecordReq();
        req.setContent(msContent);
        req.setContentType(msContentType);
        req.setCreateTime(createTime);
        req.setMesType(2);
        req.setReceiveUserCode(receUser);
        req.setSendUserCode(doctorId);
        new RetrofitUtils().getRequestServer().saveChatRecord(RetrofitUtils.getRequestBody(req)).enqueue(new Callback<SendChatMsgBean>() {
            @Override
            public void onResponse(Call<SendChatMsgBean> call, Response<SendChatMsgBean> response) {
            }

            @Override
            public void onFailure(Call<SendChatMsgBean> call, Throwable t) {
            }
        });
    }

    public static void instanceDestory() {
    }

    /**
     * Reports a chat login with the device id, chat user name and doctor id. The doctor id comes
     * from the login info, falling back to the user info when it is empty, and the result is
     * ignored.
     */
    public static void HxLoginSucess(){
        String devideCode= SystemUtil.getHxDeviceId();
        String doctorId="";
        String chatID="";

        if(HospitalAccountManager.getInstance().getLoginInfo()!=null)
        {
            chatID=HospitalAccountManager.getInstance().getLoginInfo().getUsername();
            doctorId=HospitalAccountManager.getInstance().getLoginInfo().getDoctorId();
        }
        if(TextUtils.isEmpty(doctorId)&&HospitalAccountManager.getInstance().getUserInfo()!=null && HospitalAccountManager.getInstance().getUserInfo().getDoctorInfo()!=null){
            doctorId =HospitalAccountManager.getInstance().getUserInfo().getDoctorInfo().getDoctorId();
        }
        
        if(HospitalAccountManager.getInstance().getLoginInfo()!=null)
        {
            chatID=HospitalAccountManager.getInstance().getLoginInfo().getUsername();
        }
        HXLoginSucessReq req=new HXLoginSucessReq();
        req.setChatId(chatID);
        req.setEquipmentCode(devideCode);
        req.setUserId(doctorId);
        req.setUserType(2);

        new RetrofitUtils().getRequestServer().hxLoginSucess(RetrofitUtils.getRequestBody(req)).enqueue(new Callback<ActionBean>() {
            @Override
            public void onResponse(Call<ActionBean> call, Response<ActionBean> response) {
            }

            @Override
            public void onFailure(Call<ActionBean> call, Throwable t) {
            }
        });
    }

    /**
     * Sends the same request shape as HxLoginSucess to the logout endpoint, but takes the doctor
     * id only from the user info; the result is ignored.
     */
    public static void Logout(){
        String devideCode= SystemUtil.getHxDeviceId();
        String doctorId="";
        String chatID="";

        if(HospitalAccountManager.getInstance().getUserInfo()!=null && HospitalAccountManager.getInstance().getUserInfo().getDoctorInfo()!=null){
            doctorId =HospitalAccountManager.getInstance().getUserInfo().getDoctorInfo().getDoctorId();

        }
        if(HospitalAccountManager.getInstance().getLoginInfo()!=null)
        {
            chatID=HospitalAccountManager.getInstance().getLoginInfo().getUsername();
        }
        HXLoginSucessReq req=new HXLoginSucessReq();
        req.setChatId(chatID);
        req.setEquipmentCode(devideCode);
        req.setUserId(doctorId);
        req.setUserType(2);

        new RetrofitUtils().getRequestServer().logout(RetrofitUtils.getRequestBody(req)).enqueue(new Callback<ActionBean>() {
            @Override
            public void onResponse(Call<ActionBean> call, Response<ActionBean> response) {
            }

            @Override
            public void onFailure(Call<ActionBean> call, Throwable t) {
            }
        });
    }
    public void release() {
    }
}
