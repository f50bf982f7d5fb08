/*
 * Runs the sign-in screen, with two modes: phone number plus SMS code, and user name plus
 * password. A click on the login button passes the checks in onClicks, then toLogin sends the
 * request. On success the account data is stored and the chat client is logged out and back in,
 * and then the main screen opens and this one closes. The isLoginByPhone flag decides which fields
 * are checked and which type is sent. On start the screen also asks for storage permission and,
 * unless auto-login is set, checks for a newer version and installs a downloaded APK when the
 * event bus reports one.
 */
package com.telrero.hospital.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.lxj.xpopup.XPopup;
import com.telrero.hospital.DebugActivity;
import com.telrero.hospital.MainActivity;
import com.telrero.hospital.R;
import com.telrero.hospital.base.BaseActivity;
import com.telrero.hospital.base.MyCallbackImpl;
import com.telrero.hospital.constans.Constans;
import com.telrero.hospital.data.userinfo.LoginBean;
import com.telrero.hospital.data.userinfo.LoginReq;
import com.telrero.hospital.data.userinfo.VerCodeBean;
import com.telrero.hospital.data.userinfo.VerCodeReq;
import com.telrero.hospital.data.userinfo.VersionBean;
import com.telrero.hospital.data.userinfo.VersionReq;
import com.telrero.hospital.dialog.CheckDialog;
import com.telrero.hospital.env.AppRunEnv;
import com.telrero.hospital.manager.LiveDataBus;
import com.telrero.hospital.manager.MyUserManager;
import com.telrero.hospital.me.HospitalAccountManager;
import com.telrero.hospital.net.RetrofitUtils;
import com.telrero.hospital.utils.DownloadUpdateManager;
import com.telrero.hospital.utils.LogUtil;
import com.telrero.hospital.utils.NavigationUtils;
import com.telrero.hospital.utils.NetworkUtils;
import com.telrero.hospital.utils.NoDoubleClickUtils;
import com.telrero.hospital.utils.PreferencesUtils;
import com.telrero.hospital.utils.StringUtils;
import com.telrero.hospital.utils.ToastUtil;
import com.telrero.hospital.utils.Utils;
import com.telrero.hospital.widget.CaptchaTextView;
import com.telrero.hospital.widget.MyClickSpan;
import com.telrero.hospital.widget.ProgressBarGlobal;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;

import retrofit2.Call;
import retrofit2.Response;

public class LoginActivity extends BaseActivity implements CaptchaTextView.OnGetCaptchaClickListener {
    private final static String TAG = "LoginActivity";
    @BindView(R.id.iv_pwd_eyes)
    ImageView iv_pwd_eyes; //密码显隐
    private int pwdStatues; //0隐藏密码，1显示密码
    @BindView(R.id.clear_edit)
    ImageView iv_clear_phone;//电话清除按钮
    @BindView(R.id.progress)
    ProgressBarGlobal mProgressBar;   //加载框
    @BindView(R.id.clear_edit_user_name)
    ImageView mImgClearName;
    @BindView(R.id.clear_edit_user_psw)
    ImageView mImgClearPsw;
    @BindView(R.id.edit_login_phone)
    EditText editPhone;    //手机号
    @BindView(R.id.edit_login_user_name)
    EditText editUserName;    //用户名
    @BindView(R.id.edit_login_user_psw)
    EditText editUserPsw;    //密码
    @BindView(R.id.phone_code)
    EditText editCode;     //验证码
    @BindView(R.id.to_register)
    TextView to_register;  //注册
    @BindView(R.id.get_code)
    CaptchaTextView captchaTextView;
    @BindView(R.id.tv_agree)
    TextView tvAgree;//用户协议
    @BindView(R.id.cb_user_agreement)
    CheckBox cb_user_agreement;//协议复选框
    @BindView(R.id.tv_phone_login_flag)
    TextView mTvLoginByPhoneFlag;
    @BindView(R.id.tv_username_login_flag)
    TextView mTvLoginByNameFlag;
    @BindView(R.id.tv_phone_login)
    TextView mTvLoginByPhone;//手机号登陆
    @BindView(R.id.tv_username_login)
    TextView mTvLoginByName;//用户名密码登陆
    @BindView(R.id.lin_phone)
    LinearLayout mLinPhone;
    @BindView(R.id.lin_username)
    LinearLayout mLinUserName;
    /**
     * Set by switchView and read by onClicks and toLogin. It picks which pair of fields is checked
     * and sent and which login type goes in the request. It starts true, so phone mode is the
     * starting mode.
     */
    private boolean isLoginByPhone = true;
    /**
     * Created in initView through initHandler. The chat login callbacks in hxLogin send message 1
     * through it, so it must exist before any login finishes.
     */
    protected SafeHandler handler;

    //协议
    private SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("我已阅读并同意《用户服务协议》");

    public static void toLoginActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, LoginActivity.class);
        // With CLEAR_TOP, if a LoginActivity is already in the task, the activities above it are
        // removed instead of a second copy being stacked.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.white).statusBarDarkFont(true).init();
        captchaTextView.setOnGetCaptchaClickListener(this);
        // The code button starts disabled; the phone watcher below enables it only once exactly 11
        // characters have been typed.
        captchaTextView.setEnabled(false);
        mProgressBar.init(1);

        initHandler();

        //是否显示注册按钮
        if (!TextUtils.isEmpty(Constans.CUSTOM_HOSPATIL_CODE)) {
            to_register.setVisibility(View.GONE);
        }
        // Applies the starting pwdStatues of 0, so the password shows as masked with the
        // closed-eye icon.
        flushPwdEditView();
    }

    @Override
    protected void initData() {
        //隐私政策 保密政策
        SpannableString spannableString = new SpannableString("我已阅读并同意《用户服务协议》和《隐私政策》");
        // Characters 7 to 14 of the 22-character text are the first bracketed title, so the span
        // end is 15. The second span, 16 to 22, covers the last bracketed title. Both spans drop a
        // second tap that comes too quickly, so a single tap opens one page instead of two.
        spannableString.setSpan(new MyClickSpan(this, Color.parseColor("#4A90E2"), false) {
            @Override
            public void onClick(View widget) {
                super.onClick(widget);
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                AgreementWebActivity.toH5(LoginActivity.this, 3,"用户服务协议及保密政策");
            }
        }, 7, 15, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(new MyClickSpan(this, Color.parseColor("#4A90E2"), false) {
            @Override
            public void onClick(View widget) {
                super.onClick(widget);
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                AgreementWebActivity.toH5(LoginActivity.this, 2,"隐私政策");
            }
        }, 16, 22, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans, and
        // neither agreement page could be opened.
        tvAgree.setMovementMethod(LinkMovementMethod.getInstance());
        tvAgree.setHintTextColor(Color.parseColor("#00000000"));
        tvAgree.setText(spannableString);
        // Asks for storage permission once the agreement text is set; a refusal saved earlier
        // skips the request (see checkPermission).
        checkPermission();

        //手机号
        editPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (StringUtils.isEmpty(s)) {
                    iv_clear_phone.setVisibility(View.INVISIBLE);
                } else {
                    iv_clear_phone.setVisibility(View.VISIBLE);
                }

                // While a countdown runs the button is left alone, so editing the number cannot
                // re-enable sending early. Otherwise an 11-character number enables it: typing the
                // 11th digit turns it on, and deleting one character turns it off again.
                if (!captchaTextView.isCounting()) {//没有正在发送验证码 可以修改获取验证码按钮的状态
                    if (s.length() == 11) {
                        captchaTextView.setEnabled(true);
                        captchaTextView.setTextColor2();
                        captchaTextView.setBackground(getResources().getDrawable(R.drawable.zc_get_code_true));
                    } else {
                        captchaTextView.setEnabled(false);
                        captchaTextView.setTextColor1();
                        captchaTextView.setBackground(getResources().getDrawable(R.drawable.zc_get_code));
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


        editUserName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icons stay INVISIBLE rather than GONE when the field is empty, so the
                // row layout keeps its size.
                if (StringUtils.isEmpty(s)) {
                    mImgClearName.setVisibility(View.INVISIBLE);
                } else {
                    mImgClearName.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        editUserPsw.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (StringUtils.isEmpty(s)) {
                    mImgClearPsw.setVisibility(View.INVISIBLE);
                } else {
                    mImgClearPsw.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // The update check and the install observer are set up only when auto-login is off.
        if (!Constans.isAutoLogin) {
            checkUpdate();
            //下载安装成功
            LiveDataBus.get().with("install_apk", String.class).observe(this, new Observer<String>() {
                @Override
                public void onChanged(String apkName) {
                    DownloadUpdateManager.installApk(LoginActivity.this, apkName);
                }
            });
        }
    }

    @OnClick({R.id.to_login, R.id.to_register, R.id.clear_edit, R.id.clear_edit_user_name, R.id.clear_edit_user_psw,
            R.id.get_code, R.id.tv_forgetpwd, R.id.login_title, R.id.tv_phone_login, R.id.tv_username_login, R.id.iv_pwd_eyes})
    public void onClicks(View view) {
        // All bound clicks arrive here; each check below stops at the first failure with a toast
        // and returns, so no request is sent.
        switch (view.getId()) {
            case R.id.to_register:                    //去注册界面
                RegisterActivity.toActivity(LoginActivity.this);
                break;
            case R.id.login_title:
                // debugNum is never reset, so the 10th tap on the title and every tap after it
                // opens DebugActivity.
                debugNum++;
                if (debugNum>=10){
                    startActivity(new Intent(LoginActivity.this,DebugActivity.class));
                }
                break;
            case R.id.tv_phone_login:
            case R.id.tv_username_login:
                switchView(view.getId());
                break;
            case R.id.clear_edit:
                editPhone.setText("");
                break;
            case R.id.clear_edit_user_name:
                editUserName.setText("");
                break;
            case R.id.clear_edit_user_psw:
                editUserPsw.setText("");
                break;
            case R.id.get_code:
                NetworkUtils.toShowNetwork(LoginActivity.this);
                // A tap during a countdown is ignored. Otherwise the trimmed number must be
                // non-empty and pass Utils.isTelPhoneNumber before a code is requested.
                if (!captchaTextView.isCounting()) {
                    if (TextUtils.isEmpty(editPhone.getText().toString().trim())) {
                        ToastUtil.show(LoginActivity.this, "请输入手机号", 1000);
                        return;
                    } else if (!Utils.isTelPhoneNumber(editPhone.getText().toString().trim())) {
                        ToastUtil.show(LoginActivity.this, "请输入正确的手机号", 1000);
                        return;
                    }
                    getVerCode(editPhone.getText().toString().trim());
                }
                break;
            case R.id.to_login:                  //登录
                Utils.hideKeyboard(mTvLoginByPhone);

                // Phone mode checks number, then format, then code, then agreement. With a valid
                // number and an empty code, the user sees the code prompt and the agreement box is
                // not yet looked at.
                if (isLoginByPhone) {
                    if (TextUtils.isEmpty(editPhone.getText().toString().trim())) {
                        ToastUtil.show(LoginActivity.this, "请输入手机号", 1000);
                        return;
                    } else if (!Utils.isTelPhoneNumber(editPhone.getText().toString().trim())) {
                        ToastUtil.show(LoginActivity.this, "请输入正确的手机号", 1000);
                        return;
                    } else if (TextUtils.isEmpty(editCode.getText().toString().trim())) {
                        ToastUtil.show(LoginActivity.this, "请输入验证码", 1000);
                        return;
                    } else if (!cb_user_agreement.isChecked()) {
                        ToastUtil.show("请勾选协议");
                        return;
                    }
                    // The trimmed field values are passed, but toLogin builds its request from the
                    // edit fields again according to isLoginByPhone.
                    toLogin(editPhone.getText().toString().trim(), editCode.getText().toString().trim());
                } else {
                    if (TextUtils.isEmpty(editUserName.getText().toString().trim())) {
                        ToastUtil.show(LoginActivity.this, "请输入用户名", 1000);
                        return;
                    } else if (TextUtils.isEmpty(editUserPsw.getText().toString().trim())) {
                        ToastUtil.show(LoginActivity.this, "请输入密码", 1000);
                        return;
                    } else if (!cb_user_agreement.isChecked()) {
                        ToastUtil.show("请勾选协议");
                        return;
                    }
                    toLogin(editUserName.getText().toString().trim(), editUserPsw.getText().toString().trim());
                }
                break;
            case R.id.tv_forgetpwd:
                ForgetPassWordActivity.toActivity(LoginActivity.this);
                break;
            // Flips pwdStatues between 0 and 1, and flushPwdEditView then redraws the mask and the
            // icon to match.
            case R.id.iv_pwd_eyes: {
                if (pwdStatues == 0) {
                    pwdStatues = 1;
                } else {
                    pwdStatues = 0;
                }
                flushPwdEditView();
            }
            break;
        }
    }

    /**
     * Switching modes empties the fields of the mode being entered, so text typed before in that
     * mode does not come back.
     */
    private void switchView(int viewId) {
        switch (viewId) {
            case R.id.tv_phone_login:
                editPhone.setText("");
                editCode.setText("");
                isLoginByPhone = true;
                mTvLoginByPhone.setTextColor(getResources().getColor(R.color.color_0AC695));
                mTvLoginByPhoneFlag.setVisibility(View.VISIBLE);
                mTvLoginByName.setTextColor(getResources().getColor(R.color.color_999999));
                mTvLoginByNameFlag.setVisibility(View.INVISIBLE);

                mLinUserName.setVisibility(View.GONE);
                mLinPhone.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_username_login:
                editUserName.setText("");
                editUserPsw.setText("");
                // Leaving phone mode resets the code button. A countdown that is running stops,
                // and the button goes back to its starting look.
                captchaTextView.resetInitState();
                isLoginByPhone = false;
                mTvLoginByName.setTextColor(getResources().getColor(R.color.color_0AC695));
                mTvLoginByNameFlag.setVisibility(View.VISIBLE);
                mTvLoginByPhone.setTextColor(getResources().getColor(R.color.color_999999));
                mTvLoginByPhoneFlag.setVisibility(View.INVISIBLE);

                mLinPhone.setVisibility(View.GONE);
                mLinUserName.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * 获取验证码点击回调
     */
    @Override
    public void onGetCaptchaClick() {
    }

    /**
     * 获取验证码
     */
    private void getVerCode(String mobile) {
        NetworkUtils.toShowNetwork(LoginActivity.this);
        VerCodeReq verCodeReq = new VerCodeReq();
        verCodeReq.setPhone(mobile);
        // Mark 0 requests a code for login or registration, as the inline note says.
        verCodeReq.setMark(0);//0登陆/注册

        RetrofitUtils retrofitUtils = new RetrofitUtils();
        Call<VerCodeBean> verCodeBeanCall = retrofitUtils.getRequestServer().getVerCode(RetrofitUtils.getRequestBody(verCodeReq));
        verCodeBeanCall.enqueue(new MyCallbackImpl<VerCodeBean>(LoginActivity.this, new MyCallbackImpl.MyCallback<VerCodeBean>() {
            @Override
            public void onResponse(Call<VerCodeBean> call, Response<VerCodeBean> response) {
                VerCodeBean verCodeBean = response.body();
                // A null body does nothing: the countdown is not started and the button is not
                // reset. Code 200 starts the countdown and greys out the button. Any other code
                // resets the button and shows the server's message.
                if (verCodeBean != null) {
                    if (verCodeBean.getCode() == 200) {//发送成功 开始倒计时
                        captchaTextView.startCountdown();
                        captchaTextView.setEnabled(false);
                        captchaTextView.setTextColor1();
                        captchaTextView.setBackground(getResources().getDrawable(R.drawable.zc_get_code));
                        ToastUtil.showShort(LoginActivity.this, "验证码已发送");
                    } else {
                        captchaTextView.resetInitState();
                        ToastUtil.showShort(LoginActivity.this, verCodeBean.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<VerCodeBean> call, Throwable t) {
                // A network failure also resets the button, so the user can ask again at once.
                captchaTextView.resetInitState();
                ToastUtil.showShort(AppRunEnv.get().getApplicationContext(), R.string.net_error);
            }
        }));
    }

    /**
     * 登录
     */
    private void toLogin(String userName, String psw) {
        NetworkUtils.toShowNetwork(LoginActivity.this);
        // The progress bar stays up until a failure path hides it or the chat login sends message
        // 1 to handler.
        showProgressBar();

        LoginReq loginReq = new LoginReq();
        // Phone mode sends the number as username and the SMS code as password with type "1". Name
        // mode sends the typed name and password with type "2".
        if (isLoginByPhone) {
            loginReq.setUsername(editPhone.getText().toString().trim());
            loginReq.setPassword(editCode.getText().toString().trim());
            loginReq.setType("1");
        } else {
            loginReq.setUsername(editUserName.getText().toString().trim());
            loginReq.setPassword(editUserPsw.getText().toString().trim());
            loginReq.setType("2");
        }

        RetrofitUtils retrofitUtils = new RetrofitUtils();
        Call<LoginBean> loginBeanCall = retrofitUtils.getRequestServer().doctorLogin(RetrofitUtils.getRequestBody(loginReq));
        loginBeanCall.enqueue(new MyCallbackImpl<LoginBean>(LoginActivity.this, new MyCallbackImpl.MyCallback<LoginBean>() {
            @Override
            public void onResponse(Call<LoginBean> call, Response<LoginBean> response) {
                // An empty body and a non-200 code both hide the progress bar and keep the user on
                // this screen.
                LoginBean loginBean = response.body();
                if (loginBean == null) {
                    hideProgressBar();
                    ToastUtil.showShort(LoginActivity.this, "登录失败，请重新登录");
                    return;
                }
                // On 200 the account data is saved first, and the chat login then uses the
                // username and password read back from HospitalAccountManager, not the typed
                // values.
                if (loginBean.getCode() == 200) {
                    //保存用户信息
                    HospitalAccountManager.getInstance().saveLoginInfo(loginBean.getData());
                    HospitalAccountManager.getInstance().setLoginInfoDomain();
                    loginHx(HospitalAccountManager.getInstance().getLoginInfo().getUsername(), HospitalAccountManager.getInstance().getLoginInfo().getPassword());
                } else {
                    hideProgressBar();
                    ToastUtil.showShort(LoginActivity.this, loginBean.getMessage());
                }
            }

            @Override
            public void onFailure(Call<LoginBean> call, Throwable t) {
                // Network failures hide the progress bar and show the generic network error
                // string.
                hideProgressBar();
                t.getMessage();
                Log.d(TAG, "");
                ToastUtil.showShort(LoginActivity.this, R.string.net_error);
            }
        }));

    }

    /**
     * 环信登录
     */
    private void loginHx(String userName, String userPwd) {
        // Goes through hxLogout so that any earlier chat session ends before the new account signs
        // in.
        hxLogout(userName, userPwd);
    }

    private void hxLogout(String userName, String password) {
        Log.d("kangtest", "hxLogout userName=" + userName);
        // An empty stored username clears the saved login info, shows a failure toast and hides
        // the progress bar, because no chat login can follow.
        if (TextUtils.isEmpty(userName)) {
            HospitalAccountManager.getInstance().clearLoginInfo();
            Toast.makeText(LoginActivity.this, "登录失败", Toast.LENGTH_LONG).show();
            hideProgressBar();
            return;
        }
        // Both logout outcomes go on to hxLogin, so a failed logout does not block the new
        // sign-in. With no earlier session, login starts at once.
        if (EMClient.getInstance().isLoggedInBefore()) {
            EMClient.getInstance().logout(true, new EMCallBack() {
                @Override
                public void onSuccess() {
                    Log.d("kangtest", "hxLogout onSuccess=");
                    hxLogin(userName, password);
                }

                @Override
                public void onError(int code, String error) {
                    Log.d("kangtest", "hxLogout erro=" + error + ":code=" + code);
                    hxLogin(userName, password);
                }

                @Override
                public void onProgress(int progress, String status) {

                }
            });
        } else {
            hxLogin(userName, password);
        }
    }

    private void hxLogin(String userName, String password) {
        Log.d("kangtest", "hxLogin userName=" + userName);
        if (TextUtils.isEmpty(userName)) {
            HospitalAccountManager.getInstance().clearLoginInfo();
            return;
        }
        // Both outcomes lead to the main screen: onSuccess also marks the chat login as done and
        // loads groups and conversations, while onError only logs the code.
        EMClient.getInstance().login(userName, password, new EMCallBack() {
            @Override
            public void onSuccess() {
                Log.d("kangtest", "hxLogin 登录聊天服务器成功！");
                MyUserManager.HxLoginSucess();

                //登录成功后加载群组和会话
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();

                // Message 1 hides the progress bar by way of the main-looper handler, so the view
                // is changed on the main thread whatever thread this callback runs on.
                handler.sendEmptyMessage(1);
                NavigationUtils.navigation(mContext, MainActivity.class);
                finish();
            }

            @Override
            public void onError(int code, String error) {
                Log.d("kangtest", "hxLogin erro=" + error + ":code=" + code);
                handler.sendEmptyMessage(1);
                NavigationUtils.navigation(mContext, MainActivity.class);
                finish();
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
    }


    /**
     * Both progress helpers check for null so they can be called from network callbacks even when
     * the view binding is not there.
     */
    private void showProgressBar() {          //显示进度条
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.VISIBLE);
        }
    }

    private void hideProgressBar() {          //隐藏进度条
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Counts taps on the login title for the debug-screen gate in onClicks.
     */
    private int debugNum;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    //handler
    protected static class SafeHandler extends Handler {
        /**
         * Holds the activity only weakly, so a message still in the queue does not keep a finished
         * activity in memory.
         */
        private final WeakReference<LoginActivity> weakReference;

        SafeHandler(LoginActivity activity) {
            // Bound to the main looper, so handleMessage always runs on the UI thread even when
            // the message was sent from a background callback.
            super(Looper.getMainLooper());
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // If the activity has already been collected, the message is dropped.
            if (weakReference.get() == null) return;
            LoginActivity activity = weakReference.get();
            if (msg.what == 1) {
                activity.hideProgressBar();
            }
        }
    }

    /**
     * 初始化事件
     */
    private void initHandler() {
        // Called from initView, so handler is ready before any login callback can use it.
        handler = new SafeHandler(this);
    }

    /**
     * 检查最新更新
     */
    private void checkUpdate() {
        VersionReq versionReq = new VersionReq();
        // The installed version name is sent so the server can tell whether a newer build exists.
        versionReq.setVerNo(Utils.getVersionMyName(this));

        RetrofitUtils retrofitUtils = new RetrofitUtils();
        // This call uses getRequestServerDefault, while the login and code calls use
        // getRequestServer.
        Call<VersionBean> call = retrofitUtils.getRequestServerDefault().checkDoctorVersion(RetrofitUtils.getRequestBody(versionReq));
        call.enqueue(new MyCallbackImpl<VersionBean>(this, new MyCallbackImpl.MyCallback<VersionBean>() {
            @Override
            public void onResponse(Call<VersionBean> call, Response<VersionBean> response) {
                // Hides the progress bar on any response, even one with no update.
                hideProgressBar();
                VersionBean versionBean = response.body();
                if (versionBean != null) {
                    if (versionBean.getCode() == 200) {
                        VersionBean.DateBean dateBean = versionBean.getData();
                        // A dialog appears only when the server reports isLasted as the string
                        // "false". Any other value, or a non-200 code, shows nothing.
                        if (TextUtils.equals(dateBean.getIsLasted(), "false")) {
                            XPopup.Builder builder = new XPopup.Builder(LoginActivity.this);
                            // Force 1 makes the dialog impossible to dismiss by tapping outside it
                            // or pressing back, so the user must act on the update. The force
                            // value is also passed into CheckDialog.
                            if (dateBean.getForce()==1) {
                                builder.dismissOnTouchOutside(false);
                                builder.dismissOnBackPressed(false);
                            }
                            // CheckDialog gets the message, the download URL and the force flag.
                            builder.asCustom(new CheckDialog(LoginActivity.this, dateBean.getMsg(),
                                    dateBean.getDownloadUrl(),dateBean.getForce()))
                                    .show();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<VersionBean> call, Throwable t) {
            }
        }));
    }

    /**
     * 自动登录
     */
    private void autoLogin() {
        isLoginByPhone = false;

        editUserName.setText("demo");
        editUserPsw.setText("111111");
        toLogin("demo", "111111");

    }

    /**
     * 刷新输入框
     */
    private void flushPwdEditView() {
        // pwdStatues 1 shows the password as plain text with the open-eye icon, and 0 masks it
        // with the closed-eye icon.
        if (pwdStatues == 1) {
            editUserPsw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            iv_pwd_eyes.setImageResource(R.mipmap.pwd_open_icon);
        } else if (pwdStatues == 0) {
            editUserPsw.setTransformationMethod(PasswordTransformationMethod.getInstance());
            iv_pwd_eyes.setImageResource(R.mipmap.pwd_close_icon);
        }
        // Puts the cursor back at the end of any existing text after the transformation method is
        // changed, so further typing appends.
        if (!TextUtils.isEmpty(editUserPsw.getText().toString()) && editUserPsw.getText().toString().length() > 0) {
            editUserPsw.setSelection(editUserPsw.getText().length());
        }
    }

    private void checkPermission() {
        RxPermissions rp = new RxPermissions(this);
        // APP是否 拒绝过访问存储对权限
        boolean isRefuseWRITE_EXTERNAL_STORAGE = PreferencesUtils.getInstance().getBoolean("isRefuseWRITE_EXTERNAL_STORAGE", false);
        String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // A refusal saved earlier means the request is skipped on every later launch, until
        // something stores false again.
        if (isRefuseWRITE_EXTERNAL_STORAGE) {
            return;
        } else {//如果用户没有拒绝
            // requestEach sends one Permission result per requested name; only the storage
            // permission is asked for here.
            rp.requestEach(permissions)
                    .subscribe(new io.reactivex.Observer<Permission>() {

                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(Permission permission) {
                            // The stored flag follows the latest answer: a refusal saves true, and
                            // a grant saves false, so a later request is made again.
                            if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission.name)) {//表示这个权限
                                if (!permission.granted) {//拒绝
                                    PreferencesUtils.getInstance().putBoolean("isRefuseWRITE_EXTERNAL_STORAGE", true);
                                } else {
                                    PreferencesUtils.getInstance().putBoolean("isRefuseWRITE_EXTERNAL_STORAGE", false);
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onComplete() {
                            LogUtil.d("onComplete");
                        }
                    });

        }
    }
}
