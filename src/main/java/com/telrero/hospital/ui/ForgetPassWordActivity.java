/*
 * Lets a user reset a password by validating name, account, phone, verification code and a
 * repeated new password, then posting them to the server through Retrofit. A phone-field watcher
 * enables the captcha button only at exactly 11 characters. Tapping the button runs getCode, which
 * checks the number and asks the server for a code, starting the countdown only when the reply
 * carries code 200. submit runs the validators in a fixed order, stops at the first one that fails
 * and shows its toast, then sends the form and closes the screen on success. The EditText and
 * CaptchaTextView fields are filled by ButterKnife's generated binding before any handler here
 * uses them.
 */
package com.telrero.hospital.ui;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.telrero.hospital.R;
import com.telrero.hospital.base.BaseActivity;
import com.telrero.hospital.base.MyCallbackImpl;
import com.telrero.hospital.data.ActionBean;
import com.telrero.hospital.data.userinfo.ForGetPwdReq;
import com.telrero.hospital.data.userinfo.VerCodeReq;
import com.telrero.hospital.net.RetrofitUtils;
import com.telrero.hospital.utils.NetworkUtils;
import com.telrero.hospital.utils.ToastUtil;
import com.telrero.hospital.utils.Utils;
import com.telrero.hospital.widget.CaptchaTextView;

import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

/**
* @ClassName: ForgetPassWordActivity
* @Description: 忘记密码类
*/
public class ForgetPassWordActivity extends BaseActivity implements CaptchaTextView.OnGetCaptchaClickListener {

    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_username)
    EditText et_username;
    @BindView(R.id.et_pwd)
    EditText et_pwd;
    @BindView(R.id.et_repeatpwd)
    EditText et_repeatpwd;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_ver_code)
    EditText et_ver_code;

    @BindView(R.id.get_code)
    CaptchaTextView captchaTextView;


    /**
     * Starts this screen from the given Context with an explicit Intent and no extras; no new-task
     * flag is added, so callers pass an Activity context.
     */
    public static void toActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context,ForgetPassWordActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    protected void initView() {
        // Gives a white status bar with dark icons and keeps content below it, then sets up the
        // captcha button.
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.white).statusBarDarkFont(true).init();
        initVerCodeView();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * One dispatcher for the four bound views: iv_back closes the screen, tv_register submits the
     * reset form, tv_login opens the login screen, and get_code requests a code.
     */
    @OnClick({R.id.iv_back,R.id.tv_register,R.id.tv_login,R.id.get_code})
    public void onClicks(View view){
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_register:
                submit();
                break;
            case R.id.tv_login:
                LoginActivity.toLoginActivity(this);
                break;
            case R.id.get_code:
                // Taps while the countdown runs are ignored, so a second code request cannot go
                // out before it ends.
                if (!captchaTextView.isCounting()) {
                    getCode();
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * 设置验证码读秒样式
     */
    private void initVerCodeView() {
        captchaTextView.setOnGetCaptchaClickListener(this);
        captchaTextView.setIsShowBack(false);
        captchaTextView.setCustomColor(R.color.color_999999, R.color.color_0AC695);
        // The button starts disabled; only the phone watcher below turns it on.
        captchaTextView.setEnabled(false);
        // 监听输入框输入状态
        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counts raw characters, spaces included, so "138 0000 0000" (13 chars) keeps the
                // button disabled; every edit also calls resetInitState, so changing the number
                // stops a running countdown.
                if (s.length() == 11) {
                    captchaTextView.resetInitState();
                    captchaTextView.setEnabled(true);
                } else {
                    captchaTextView.resetInitState();
                    captchaTextView.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    /**
     * 获取验证码
     */
    private void getCode() {
        // The number is checked again here because the watcher checks only its length, not its
        // format.
        final String phone = et_phone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)){
            ToastUtil.show(this, "请输入手机号", 1000);
            return;
        }
        if (!Utils.isTelPhoneNumber(phone)) {
            ToastUtil.show(this, "请输入正确的手机号", 1000);
            return;
        }
        NetworkUtils.toShowNetwork(this);
        VerCodeReq verCodeReq = new VerCodeReq();
        verCodeReq.setPhone(phone);
        verCodeReq.setMark(0);
        // Asynchronous call; each callback branch below ends with stopLoad and either starts or
        // resets the countdown, so the button is never left waiting.
        new RetrofitUtils().getRequestServer().getVerCodeNew(RetrofitUtils.getRequestBody(verCodeReq)).enqueue(new MyCallbackImpl<ActionBean>(this, new MyCallbackImpl.MyCallback<ActionBean>() {
            @Override
            public void onResponse(Call<ActionBean> call, Response<ActionBean> response) {
                ActionBean actionBean = response.body();
                if (actionBean != null){
                    // 200成功
                    if (actionBean.getCode() == 200){
                        // Only server code 200 starts the countdown; any other code shows the
                        // server's message, and an empty body shows a generic failure toast.
                        captchaTextView.startCountdown();
                        ToastUtil.show(ForgetPassWordActivity.this,"验证码已发送",1000);
                        stopLoad();
                    }else {
                        captchaTextView.resetInitState();
                        ToastUtil.show(ForgetPassWordActivity.this,actionBean.getMessage(),1000);
                        stopLoad();
                    }
                }else {
                    captchaTextView.resetInitState();
                    ToastUtil.show(ForgetPassWordActivity.this,"获取验证码失败",1000);
                    stopLoad();
                }
            }

            @Override
            public void onFailure(Call<ActionBean> call, Throwable t) {
                captchaTextView.resetInitState();
                ToastUtil.show(ForgetPassWordActivity.this, t.getMessage(), 1000);
                stopLoad();
            }
        }));
    }

    /**
     * 提交
     */
    private void submit() {
        // Every input is trimmed, so spaces around the password are dropped before it is validated
        // and sent.
        String name  = et_name.getText().toString().trim();
        String account = et_username.getText().toString().trim();
        String pwd = et_pwd.getText().toString().trim();
        String repeatpwd = et_repeatpwd.getText().toString().trim();
        String phone = et_phone.getText().toString().trim();
        String ver_code = et_ver_code.getText().toString().trim();

        // The checks run in this order and return at the first failure; the password is checked
        // last, after the phone and code, and the mismatch check comes after that.
        if (!verUserName(name, "姓名请输入2-5个中文或字母")) {
            return;
        }
        if (!verAccount(account, "用户名请输入5-18个字符，需以字母开头，可输入字母、数字和下划线")) {
            return;
        }
        if (TextUtils.isEmpty(phone)){
            ToastUtil.show(this, "请输入手机号", 1000);
            return;
        }
        if (!Utils.isTelPhoneNumber(phone)) {
            ToastUtil.show(this, "请输入正确的手机号", 1000);
            return;
        }
        // The code is only checked for being non-empty; whether it is right is decided by the
        // server.
        if (TextUtils.isEmpty(ver_code)){
            ToastUtil.show(this, "请输入验证码", 1000);
            return;
        }
        if (!verPassWord(pwd, "密码请输入6-18个字母、数字")) {
            return;
        }

        // Compares trimmed values, so "abc123 " and "abc123" count as equal.
        if (!pwd.equals(repeatpwd)){
            ToastUtil.show(this, "两次密码输入不一致", 1000);
            return;
        }

        // The loading state begins here and is cleared by stopLoad in each callback.
        startLoad();
        NetworkUtils.toShowNetwork(this);
        ForGetPwdReq setPwdReq = new ForGetPwdReq();
        setPwdReq.setName(name);
        setPwdReq.setAccount(account);
        setPwdReq.setPassword(pwd);
        setPwdReq.setPhone(phone);
        setPwdReq.setVerCode(ver_code);
        setPwdReq.setMark(2);
        // Built with getRequestBodyWithNull, unlike getCode, which uses getRequestBody. On code
        // 200 the screen closes; otherwise a toast is shown and the form stays filled.
        new RetrofitUtils().getRequestServer().retrievePassword(RetrofitUtils.getRequestBodyWithNull(setPwdReq)).enqueue(new MyCallbackImpl<ActionBean>(this, new MyCallbackImpl.MyCallback<ActionBean>() {
            @Override
            public void onResponse(Call<ActionBean> call, Response<ActionBean> response) {
                // Stopping the loading state first clears it for every outcome below.
                stopLoad();
                ActionBean actionBean = response.body();
                if (actionBean != null){
                    // 200成功
                    if (actionBean.getCode() == 200){
                        ToastUtil.show(ForgetPassWordActivity.this,"设置成功",1000);
                        finish();
                    }else {
                        ToastUtil.show(ForgetPassWordActivity.this,actionBean.getMessage(),1000);
                    }
                }else {
                    ToastUtil.show(ForgetPassWordActivity.this,"设置失败",1000);
                }
            }

            @Override
            public void onFailure(Call<ActionBean> call, Throwable t) {
                ToastUtil.show(ForgetPassWordActivity.this, "设置失败", 1000);
                stopLoad();
            }
        }));
    }

    /**
     * 验证姓名
     */
    private boolean verUserName(String userName,String error) {
        if (TextUtils.isEmpty(userName)) {
            ToastUtil.show(this, error, 1000);
            return false;
        } else if (userName.length() < 2 || userName.length() > 5) {
            ToastUtil.show(this, error, 1000);
            return false;
        } else {
            // The whole string must match: Latin letters and characters from U+4E00 to U+9FA5, the
            // CJK Unified Ideographs range.
            Pattern pattern = Pattern.compile("[a-zA-Z|\u4E00-\u9FA5]+");
            if (!pattern.matcher(userName).matches()) {
                ToastUtil.show(this, error, 1000);
                return false;
            }
        }
        return true;
    }

    /**
     * 验证用户名
     */
    private boolean verAccount(String account,String error) {
        if (TextUtils.isEmpty(account)) {
            ToastUtil.show(this, error, 1000);
            return false;
        } else if (account.length() < 5 || account.length() > 18) {
            ToastUtil.show(this, error, 1000);
            return false;
        } else {
            // Requires a leading letter and then 4 to 18 letters, digits or underscores, which is
            // 5 to 19 chars; the length check above caps it at 18. "a1234" passes, and "1abcd"
            // fails on its first char.
            Pattern pattern = Pattern.compile("[a-zA-Z]([_a-zA-Z0-9]{4,18})");
            if (!pattern.matcher(account).matches()) {
                ToastUtil.show(this, error, 1000);
                return false;
            }
        }
        return true;
    }

    /**
     * 验证密码
     */
    private boolean verPassWord(String passWord,String error) {
        if (TextUtils.isEmpty(passWord)) {
            ToastUtil.show(this, error, 1000);
            return false;
        } else if (passWord.length() < 6 || passWord.length() > 18) {
            ToastUtil.show(this, error, 1000);
            return false;
        } else {
            // Only ASCII letters and digits are allowed, so "abc12!" has six chars but fails on
            // "!".
            Pattern pattern = Pattern.compile("[a-zA-Z0-9]{6,18}");
            if (!pattern.matcher(passWord).matches()) {
                ToastUtil.show(this, error, 1000);
                return false;
            }
        }
        return true;
    }

    /**
     * 验证卡号
     */
    private boolean verCardNo(String cardNo,String error) {
        // Same rules as verPassWord: 6 to 18 ASCII letters or digits, with the error toast on any
        // failure.
        if (TextUtils.isEmpty(cardNo)) {
            ToastUtil.show(this, error, 1000);
            return false;
        } else if (cardNo.length() < 6 || cardNo.length() > 18) {
            ToastUtil.show(this, error, 1000);
            return false;
        } else {
            Pattern pattern = Pattern.compile("[a-zA-Z0-9]{6,18}");
            if (!pattern.matcher(cardNo).matches()) {
                ToastUtil.show(this, error, 1000);
                return false;
            }
        }
        return true;
    }

    /**
     * Required by OnGetCaptchaClickListener, which initVerCodeView registers; code requests are
     * instead sent from onClicks.
     */
    @Override
    public void onGetCaptchaClick() {

    }

}
