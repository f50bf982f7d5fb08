package com.telrero.hospital;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.os.MessageQueue;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.lxj.xpopup.XPopup;
import com.telrero.hospital.base.BaseApplication;
import com.telrero.hospital.base.MyCallbackImpl;
import com.telrero.hospital.bean.BaseEvent;
import com.telrero.hospital.chat.AskActivity;
import com.telrero.hospital.chat.ChatNewActivity;
import com.telrero.hospital.constans.Constans;
import com.telrero.hospital.data.msg.MsgBean;
import com.telrero.hospital.data.msg.MsgInfoReq;
import com.telrero.hospital.data.patient.PatientBean;
import com.telrero.hospital.data.patient.PatientReq;
import com.telrero.hospital.data.userinfo.LoginBean;
import com.telrero.hospital.data.userinfo.UserBean;
import com.telrero.hospital.data.userinfo.UserInfoReq;
import com.telrero.hospital.data.userinfo.VersionBean;
import com.telrero.hospital.data.userinfo.VersionReq;
import com.telrero.hospital.dialog.CheckDialog;
import com.telrero.hospital.follow.FollowUpDetailActivity;
import com.telrero.hospital.fragment.MineFragment;
import com.telrero.hospital.fragment.UtilsFragment;
import com.telrero.hospital.fup.activity.PatientFupActivity;
import com.telrero.hospital.im.HMSPushHelper;
import com.telrero.hospital.im.data.HXSingleSign;
import com.telrero.hospital.inter.IActivityToFragmentEventListener;
import com.telrero.hospital.manager.LiveDataBus;
import com.telrero.hospital.manager.MyUserManager;
import com.telrero.hospital.me.HospitalAccountManager;
import com.telrero.hospital.msg.HxMsgUtils;
import com.telrero.hospital.msg.MsgDetailActivity;
import com.telrero.hospital.msg.MsgFragment;
import com.telrero.hospital.net.RetrofitUtils;
import com.telrero.hospital.patient.PatientFragment;
import com.telrero.hospital.push.manager.MyPushManager;
import com.telrero.hospital.utils.DownloadUpdateManager;
import com.telrero.hospital.utils.NavigationUtils;
import com.telrero.hospital.utils.NetworkUtils;
import com.telrero.hospital.utils.NotificationUtil;
import com.telrero.hospital.utils.PreferencesUtils;
import com.telrero.hospital.utils.ToastUtil;
import com.telrero.hospital.utils.Utils;
import com.telrero.hospital.widget.ProgressBarGlobal;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import q.rorbin.badgeview.QBadgeView;

import retrofit2.Call;
import retrofit2.Response;

public class MainActivity extends AppCompatActivity implements IActivityToFragmentEventListener {
    private static final String TAG = "MainActivity";
    private FragmentManager fManager;
    private FragmentTransaction fTransaction;
    RadioGroup radioGroup;
    ProgressBarGlobal mProgressBar;
    public PatientFragment mPatientFragment;
    public MsgFragment mMsgFragment;
    public MineFragment mineFragment;
    public UtilsFragment mUtilsFragment;
    TextView tv_msg_tip;
    QBadgeView mQBadgeView;
    TextView mTvTitleName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The tabs are built anew on every create, and their fragments take this activity in
        // their constructors, so none is restored from a saved state.
        super.onCreate(null);
        setContentView(R.layout.activity_main);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
        initView();
        HMSPushHelper.getInstance().getHMSToken(this);
        BaseApplication.getInstance().addActivity(this);
        checkUpdate();
        // The observer is tied to this activity's lifecycle, so an "install_apk" value is acted on
        // only while the activity is at least started.
        LiveDataBus.get().with("install_apk",
                String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String apkUrl) {
                DownloadUpdateManager.installApk(MainActivity.this, apkUrl);
            }
        });
    }

    private void initView() {
        radioGroup = findViewById(R.id.tabs_rg);
        tv_msg_tip = findViewById(R.id.tv_msg_tip);

        mTvTitleName = findViewById(R.id.tv_tab_name);

        mProgressBar = findViewById(R.id.progress);

        mQBadgeView = new QBadgeView(this);
        mQBadgeView.bindTarget(tv_msg_tip)
                .setBadgeBackgroundColor(Color.parseColor("#FF6767"))
                .setBadgeGravity(Gravity.END | Gravity.TOP);
        mProgressBar.init(1);
        // The notification-settings prompt is shown at most once. The flag is cleared right after
        // it on API 19 and above; below 19 it stays true and nothing is shown.
        if (PreferencesUtils.getInstance().getBoolean("showNotifyPop", true)) {
            if (Build.VERSION.SDK_INT >= 19) {
                NotificationUtil.OpenNotificationSetting(this, new NotificationUtil.OnNextLitener() {
                    @Override
                    public void onNext() {

                    }
                });
                PreferencesUtils.getInstance().putBoolean("showNotifyPop", false);
            }
        }
        getUserInfoData();

    }

    /**
     * Runs only once the self-info request has ended: on code 200, on any code but 500, or on
     * network failure. fManager is first set here, so showFragment must not run before this. Tab
     * switching, the launch-intent routing and the chat login all wait for this point.
     */
    private void getUserInfoBack() {
        fManager = getSupportFragmentManager();
        showFragment(1);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {

                    // The title bar is hidden on the mine tab and shown with a tab name on the
                    // others.
                    case R.id.me_tab:
                        if (currentIndex == 4 && mineFragment != null) {
                            mineFragment.refreshData();
                        } else {
                            mTvTitleName.setVisibility(View.GONE);
                            showFragment(4);
                        }
                        break;
                    case R.id.msg_tab:
                        if (currentIndex == 2 && mMsgFragment != null) {
                            mMsgFragment.refreshData();
                        } else {
                            mTvTitleName.setVisibility(View.VISIBLE);
                            mTvTitleName.setText(R.string.menu_msg);
                            showFragment(2);
                        }
                        break;
                    case R.id.patient_tab:
                        mTvTitleName.setVisibility(View.VISIBLE);
                        mTvTitleName.setText(R.string.menu_patient);
                        showFragment(1);
                        break;
                    case R.id.utils_tab:
                        mTvTitleName.setVisibility(View.VISIBLE);
                        mTvTitleName.setText("工具");
                        showFragment(3);
                        break;
                }
            }
        });
        // Unread counts are fetched once the main queue goes idle, so the first tab is laid out
        // before these requests start. Returning false removes the handler after one run.
        Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
            @Override
            public boolean queueIdle() {
                refreshInitData();
                return false;
            }
        });
        // The launch intent is routed here. Later intents come through onNewIntent.
        initData(getIntent());
        hxLogin();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        initData(intent);
    }

    //点击消息进行跳转
    protected void initData(Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            String typeRemind = bundle.getString("from");
            String msgJson = "";
            String msgId = "";
            Bundle newbundl = new Bundle();
            // "from" is either a plain type code or a JSON payload carrying the type and its data
            if (Utils.isJsonObject(typeRemind)) {
                try {
                    JSONObject jsonObject = new JSONObject(typeRemind);
                    msgId = jsonObject.getString("msgId");
                    typeRemind = jsonObject.getString("typeRemind");
                    msgJson = jsonObject.getString("extend");

                } catch (Exception e) {
                }
            }
            Log.d("kangtest", "typetypetype=" + typeRemind);
            Log.d("kangtest", "msgJson=" + msgJson);
            // Maps the push type to the "key" extra handed to MsgDetailActivity. Type 9 also
            // passes the patient id as "p_id".
            switch (typeRemind) {
                case "1":
                    newbundl.putInt("key", 2);
                    break;
                case "2":
                    newbundl.putInt("key", 6);
                    break;
                case "3":
                    newbundl.putInt("key", 9);
                    break;
                case "4":
                    newbundl.putInt("key", 4);
                    break;
                case "5":
                    newbundl.putInt("key", 3);
                    break;
                case "6":
                    newbundl.putInt("key", 10);
                    newbundl.putString("intoJson", msgJson);
                    break;
                case "9":
                    newbundl.putInt("key", 9);
                    // A malformed extend, or one without "patientId", leaves "p_id" unset and
                    // still goes on to navigate.
                    try {
                        JSONObject copyJson = new JSONObject(msgJson);
                        newbundl.putString("p_id", copyJson.getString("patientId"));
                    } catch (Exception e) {

                    }
                    break;
                default:
                    break;
            }
            // Types 6 and 4 open the follow-up feedback page, 2 the follow-up detail, 3 the chat
            // and 8 the ask page. A failed parse in branches 2, 3 or 8 opens nothing. Every other
            // type goes through the patient list to MsgDetailActivity.
            if ("6".equals(typeRemind) || "4".equals(typeRemind)) {
                Map<String, String> map = new HashMap<>();
                map.put("intoJson", msgJson);
                map.put("msgType", typeRemind);
                Gson gson = new Gson();
                String params = gson.toJson(map);
                PatientFupActivity.toActivity(MainActivity.this, PatientFupActivity.FRAGMENT_TAG_PATIENT_FUP_FEEDBACK, params);
            }else if("2".equals(typeRemind)){
                try {
                    JSONObject jsonObject = new JSONObject(msgJson);
                    String recordId = jsonObject.getString("recordId");
                    String patientId = jsonObject.getString("patientId");
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("key1", recordId);
                    bundle1.putString("key2", patientId);
                    NavigationUtils.navigation(MainActivity.this,
                            FollowUpDetailActivity.class, bundle1);
                } catch (Exception e) {
                }
            }else if ("3".equals(typeRemind)){
                try {
                    JSONObject jsonObject = new JSONObject(msgJson);
                    String patientId = jsonObject.getString("patientId");
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("new_id", patientId);
                    NavigationUtils.navigation(MainActivity.this,
                            ChatNewActivity.class, bundle2);
                } catch (Exception e) {
                    Log.d("kangtest", "3333333 e="+e.getMessage());
                }
            }else  if ("8".equals(typeRemind)){
                try {
                    JSONObject jsonObject = new JSONObject(msgJson);
                    String patientId = jsonObject.getString("patientId");
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("new_id", patientId);
                    NavigationUtils.navigation(this,
                            AskActivity.class, bundle2);
                } catch (Exception e) {
                }
            } else {
                // The patient list is loaded first so HxMsgUtils holds the records before
                // MsgDetailActivity opens. This asks for page 1 with an empty condition and up to
                // 50 records.
                getAllPatientInfo(1, "", true, true, newbundl);
            }
            // Runs on every route. msgId is "" when "from" was not JSON.
            MyPushManager.getIntance().removeNotifyForTag(msgId);
        }
    }

    /**
     * Stops early when there is no network. Navigation happens only when a body arrives; a failed
     * call opens nothing.
     */
    private void getAllPatientInfo(int currentPage, String condition,
                                   boolean isRefresh, boolean isShowLoading, Bundle newbundl) {
        if (!NetworkUtils.toShowNetwork(this)) {
            return;
        }
        PatientReq patientReq = new PatientReq();

        patientReq.setCurrentPage(currentPage);
        patientReq.setSize(50);
        patientReq.setCondition(condition);
        patientReq.setDoctorId(HospitalAccountManager.getInstance().getLoginInfo().
                getDoctorId());
        Call<PatientBean> call = new RetrofitUtils().getRequestServer().getAllPatientInfo(RetrofitUtils.getRequestBody(patientReq));
        call.enqueue(new MyCallbackImpl<>(this, new MyCallbackImpl.MyCallback<PatientBean>() {
            @Override
            public void onResponse(Call<PatientBean> call, Response<PatientBean> response) {

                PatientBean patientBean = response.body();
                if (null != patientBean) {
                    HxMsgUtils.setAllPatientInfo(patientBean.getData().getRecords());
                    NavigationUtils.navigation(MainActivity.this, MsgDetailActivity.class, newbundl);
                }
            }

            @Override
            public void onFailure(Call<PatientBean> call, Throwable t) {

            }
        }));
    }

    /**
     * Fragments are hidden, not removed, so their state survives tab switches. Only the one shown
     * next stays visible.
     */
    private void hideAllFragment(FragmentTransaction fragmentTransaction) {
        if (mPatientFragment != null)
            fragmentTransaction.hide(mPatientFragment);
        if (mUtilsFragment != null)
            fragmentTransaction.hide(mUtilsFragment);
        if (mMsgFragment != null)
            fragmentTransaction.hide(mMsgFragment);
        if (mineFragment != null)
            fragmentTransaction.hide(mineFragment);
    }

    /**
     * 1 is patients, 2 messages, 3 tools and 4 mine, matching the cases in showFragment. It starts
     * at 1, the tab shown first.
     */
    private int currentIndex = 1;

    /**
     * Each fragment is created and added to main_content on its first show only; later calls just
     * show it. Only the mine tab uses a light status-bar font.
     */
    private void showFragment(int index) {
        currentIndex = index;
        fTransaction = fManager.beginTransaction();
        hideAllFragment(fTransaction);
        switch (index) {
            case 1://我的患者
                ImmersionBar.with(this)
                        .statusBarDarkFont(true)
                        .init();
                if (mPatientFragment == null) {
                    mPatientFragment = new PatientFragment(this);
                    fTransaction.add(R.id.main_content, mPatientFragment);
                }
                fTransaction.show(mPatientFragment);
                break;
            case 2://消息

                ImmersionBar.with(this)
                        .statusBarDarkFont(true)
                        .init();
                if (mMsgFragment == null) {
                    mMsgFragment = new MsgFragment(this);
                    fTransaction.add(R.id.main_content, mMsgFragment);
                }
                fTransaction.show(mMsgFragment);
                break;
            case 3://工具

                ImmersionBar.with(this)
                        .statusBarDarkFont(true)
                        .init();
                if (mUtilsFragment == null) {
                    mUtilsFragment = new UtilsFragment();
                    fTransaction.add(R.id.main_content, mUtilsFragment);
                }
                fTransaction.show(mUtilsFragment);
                break;
            case 4://我的

                ImmersionBar.with(this)
                        .statusBarDarkFont(false)
                        .init();
                if (mineFragment == null) {
                    mineFragment = new MineFragment(this);
                    fTransaction.add(R.id.main_content, mineFragment);
                }
                fTransaction.show(mineFragment);
                break;
        }
        fTransaction.commit();
    }

    @Override
    public void showProgressBar() {
        if (mProgressBar != null)
            mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgressBar() {
        if (mProgressBar != null)
            mProgressBar.setVisibility(View.INVISIBLE);
    }


    /**
     * The count is drawn as a badge on the top-end corner of tv_msg_tip.
     */
    @Override
    public void setNewMsgCount(int count) {
        mQBadgeView.setBadgeNumber(count);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The listener is removed in onDestroy.
        EMClient.getInstance().chatManager().addMessageListener(msgListener);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BaseApplication.getInstance().removeActivity(this);
        EMClient.getInstance().chatManager().removeMessageListener(msgListener);
        ImmersionBar.with(this).destroy();

    }

    @Override
    public void requestMsgCount() {
        getChatMsgInfo();
    }

    public void refreshInitData() {
        getChatMsgInfo();
    }

    private void getChatMsgInfo() {
        HxMsgUtils.getUnReadMsgPatients();
        getMsgData();

    }

    private void getMsgData() {
        MsgInfoReq infoReq = new MsgInfoReq();
        // A blank hospital id is sent as -1.
        infoReq.sethId(!TextUtils.isEmpty(HospitalAccountManager.getInstance().getLoginInfo().getHospitalId()) ?
                Integer.valueOf(HospitalAccountManager.getInstance().getLoginInfo().getHospitalId()) : -1);
        infoReq.setDoctorCode(HospitalAccountManager.getInstance().getLoginInfo().
                getDoctorId());
        Call<MsgBean> call = new RetrofitUtils().getRequestServer().getMessageCount(RetrofitUtils.getRequestBody(infoReq));
        call.enqueue(new MyCallbackImpl<>(this, new MyCallbackImpl.MyCallback<MsgBean>() {
            @Override
            public void onResponse(Call<MsgBean> call, Response<MsgBean> response) {
                MsgBean patientBean = response.body();
                // The badge changes only on code 200; otherwise the previous count stays.
                if (null != patientBean && patientBean.getCode() == 200) {
                    mQBadgeView.setBadgeNumber(patientBean.data.getTotalCount());
                }
            }

            @Override
            public void onFailure(Call<MsgBean> call, Throwable t) {
                String mesages = t.getMessage();
            }
        }));
    }

    private void getUserInfoData() {
        UserInfoReq patientReq = new UserInfoReq();
        // A failure here is caught, and the request still goes out with whatever fields were
        // already set.
        try {
            patientReq.setDoctorId(HospitalAccountManager.getInstance().getLoginInfo().
                    getDoctorId());
            patientReq.sethId(Integer.valueOf(HospitalAccountManager.getInstance().getLoginInfo().
                    getHospitalId()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        Call<UserBean> call = new RetrofitUtils().getRequestServer().getSelfInfo(RetrofitUtils.getRequestBody(patientReq));
        // The progress bar is hidden again in both callbacks.
        showProgressBar();
        call.enqueue(new MyCallbackImpl<>(this, new MyCallbackImpl.MyCallback<UserBean>() {
            @Override
            public void onResponse(Call<UserBean> call, Response<UserBean> response) {
                hideProgressBar();
                UserBean userBean = response.body();
                if (null != userBean) {
                    if (userBean.getCode() == 200) {
                        if (null != userBean.getData() && null != userBean.getData().getDoctorInfo()) {
                            // A doctor whose status is present but not "ENABLE" is signed out: the
                            // activity finishes and HXSingleSign is posted. An empty or null
                            // status counts as enabled.
                            if (!"ENABLE".equals(userBean.getData().getDoctorInfo().getStatus()) &&
                                    !TextUtils.isEmpty(userBean.getData().getDoctorInfo().getStatus())) {
                                finish();
                                HXSingleSign hxEvent = new HXSingleSign();
                                EventBus.getDefault().post(hxEvent);
                                return;
                            }
                        }
                        // The stored login info gets the photo URL. It also gets the chat account
                        // and password, but only when the server sends them non-empty, and hxLogin
                        // reads these later. They must be saved before getUserInfoBack.
                        LoginBean.LoginInfo info = HospitalAccountManager.getInstance().getLoginInfo();
                        info.setPhotoUrl(userBean.getData().getDoctorInfo().getPhotoUrl());
                        HospitalAccountManager.getInstance().saveUserInfo(userBean.getData());
                        HospitalAccountManager.getInstance().setUserInfoDomain();
                        if (!TextUtils.isEmpty(userBean.getData().getDoctorInfo().getHx_account())) {
                            info.setUsername(userBean.getData().getDoctorInfo().getHx_account());
                        }
                        if (!TextUtils.isEmpty(userBean.getData().getDoctorInfo().getHx_password())) {
                            info.setPassword(userBean.getData().getDoctorInfo().getHx_password());
                        }
                        HospitalAccountManager.getInstance().setLoginInfo(info);
                        getUserInfoBack();
                    }
                    else if (userBean.getCode() == 500) {
                        finish();
                        HXSingleSign hxEvent = new HXSingleSign();
                        EventBus.getDefault().post(hxEvent);
                    }else {
                        getUserInfoBack();
                    }
                }
            }

            @Override
            public void onFailure(Call<UserBean> call, Throwable t) {
                hideProgressBar();
                getUserInfoBack();
            }
        }));
    }

    private long firstTime;//记录用户首次点击返回键的时间
    EMMessageListener msgListener = new EMMessageListener() {

        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            //收到消息
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Only the first message of the batch is posted, under event code 1050.
                    // Posting from the UI thread lets subscribers and mMsgFragment.refreshData
                    // touch views.
                    EventBus.getDefault().post(new BaseEvent<>(1050, messages.get(0)));
                    if (null != mMsgFragment) {
                        mMsgFragment.refreshData();
                    }
                }
            });
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {
            //收到透传消息
        }

        @Override
        public void onMessageRead(List<EMMessage> messages) {
            //收到已读回执
            Log.e("消息", messages.get(0).getBody().toString());
        }

        @Override
        public void onMessageDelivered(List<EMMessage> message) {
            //收到已送达回执
            Log.e("消息", message.get(0).getBody().toString());
        }

        @Override
        public void onMessageRecalled(List<EMMessage> messages) {
            //消息被撤回
            Log.e("消息", messages.get(0).getBody().toString());
        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {
            //消息状态变动
            Log.e("消息11", "11");
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            long currentTimeMillis = System.currentTimeMillis();
            // Two back presses within 2000 ms exit the app. A first press, or one more than 2000
            // ms after the last counted one, only shows the toast and re-arms. For example,
            // presses at 10000 and 11500 ms exit, while presses at 10000 and 12500 ms just re-arm.
            if (currentTimeMillis - firstTime > 2000) {
                ToastUtil.show("再按一次退出程序");
                firstTime = currentTimeMillis;
                return true;
            } else {
                BaseApplication.getInstance().exitApp();
            }
        }
        // After exitApp the key event still passes to super.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Skipped entirely when Constans.isAutoLogin is set. The server compares the version name sent
     * here.
     */
    private void checkUpdate() {
        if (Constans.isAutoLogin){
            return;
        }
        VersionReq patientReq = new VersionReq();
        patientReq.setVerNo(Utils.getVersionMyName(this));
        Call<VersionBean> call = new RetrofitUtils().getRequestServerDefault().checkDoctorVersion(RetrofitUtils.getRequestBody(patientReq));
        call.enqueue(new MyCallbackImpl<>(this, new MyCallbackImpl.MyCallback<VersionBean>() {
            @Override
            public void onResponse(Call<VersionBean> call, Response<VersionBean> response) {
                hideProgressBar();
                VersionBean userBean = response.body();
                if (null != userBean && userBean.getCode() == 200) {
                    VersionBean.DateBean data = userBean.getData();
                    // A dialog appears only when isLasted is the string "false". Any other value,
                    // including null, shows nothing.
                    if (TextUtils.equals(data.getIsLasted(), "false")) {
                        XPopup.Builder builder = new XPopup.Builder(MainActivity.this);
                        // With force 1 the dialog cannot be dismissed by touching outside it or by
                        // pressing back.
                        if (data.getForce() == 1) {
                            //强制更新
                            builder.dismissOnTouchOutside(false);
                            builder.dismissOnBackPressed(false);
                        }
                        CheckDialog updateDialog = new CheckDialog(MainActivity.this,
                                data.getMsg(), data.getDownloadUrl(),data.getForce());
                        builder.asCustom(updateDialog).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<VersionBean> call, Throwable t) {

            }
        }));

    }

    /**
     * Uses the account and password stored by getUserInfoData. Errors are only logged, and
     * MyUserManager.HxLoginSucess runs only on success.
     */
    private void hxLogin() {
        String userName = HospitalAccountManager.getInstance().getLoginInfo().getUsername();
        String password = HospitalAccountManager.getInstance().getLoginInfo().getPassword();
        Log.d("kangtest", "loginHx userName=" + userName);
        EMClient.getInstance().login(userName, password, new EMCallBack() {
            @Override
            public void onSuccess() {
                //登录成功
                MyUserManager.HxLoginSucess();
                Log.d("kangtest", "hxLogin onSuccess");
            }

            @Override
            public void onError(int code, String error) {
                Log.d("kangtest", "hxLogin onError=" + error);
            }

            @Override
            public void onProgress(int arg0, String arg1) {
            }
        });
    }

}
