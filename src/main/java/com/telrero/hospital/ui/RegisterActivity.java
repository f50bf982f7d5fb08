/*
 * Drives the pharmacist sign-up screen. It sets up the status bar, a captcha button that is
 * enabled only while the phone field holds exactly 11 characters, and two tappable agreement
 * links. On the register tap it checks the fields locally, asks the server to verify the card
 * number and activation code, and sends the registration request only after that check returns
 * code 200. Requests go out through Retrofit with MyCallbackImpl callbacks: verCard starts the
 * loading indicator, and each failure branch or the chained register callbacks stop it. A
 * successful registration stores a UserInfo holding an empty DoctorInfo in HospitalAccountManager,
 * then lets the user complete the profile or go to login.
 */
package com.telrero.hospital.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.telrero.hospital.R;
import com.telrero.hospital.base.BaseActivity;
import com.telrero.hospital.base.MyCallbackImpl;
import com.telrero.hospital.data.ActionBean;
import com.telrero.hospital.data.userinfo.RegisterBean;
import com.telrero.hospital.data.userinfo.RegisterReq;
import com.telrero.hospital.data.userinfo.UserInfo;
import com.telrero.hospital.data.userinfo.VerCardReq;
import com.telrero.hospital.data.userinfo.VerCodeReq;
import com.telrero.hospital.me.HospitalAccountManager;
import com.telrero.hospital.me.PersonalOtherInfoActivity;
import com.telrero.hospital.net.RetrofitUtils;
import com.telrero.hospital.utils.NetworkUtils;
import com.telrero.hospital.utils.NoDoubleClickUtils;
import com.telrero.hospital.utils.ToastUtil;
import com.telrero.hospital.utils.Utils;
import com.telrero.hospital.widget.CaptchaTextView;
import com.telrero.hospital.widget.MyClickSpan;
import com.telrero.hospital.widget.dialog.RemoveDialog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 药师注册
 */
public class RegisterActivity extends BaseActivity implements CaptchaTextView.OnGetCaptchaClickListener {
    /**
     * Views below are filled in from the layout by RegisterActivity_ViewBinding and are null
     * before binding and after unbind.
     */
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_username)
    EditText et_username;
    @BindView(R.id.et_pwd)
    EditText et_pwd;
    @BindView(R.id.et_repeatpwd)
    EditText et_repeatpwd;
    @BindView(R.id.et_card_code)
    EditText et_card_code;
    @BindView(R.id.et_activation_code)
    EditText et_activation_code;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_ver_code)
    EditText et_ver_code;
    @BindView(R.id.get_code)
    CaptchaTextView captchaTextView;
    @BindView(R.id.tv_agree)
    TextView tvAgree;
    @BindView(R.id.cb_user_agreement)
    CheckBox cb_user_agreement;

    /**
     * Opens this screen with an explicit Intent and no extras, so nothing has to be passed in.
     */
    public static void toActivity(Context context) {
        Intent enterAdIntent = new Intent();
        enterAdIntent.setClass(context, RegisterActivity.class);
        context.startActivity(enterAdIntent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initView() {
        // White status bar with dark icons; fitsSystemWindows keeps the layout below the status
        // bar.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)  //使用该属性,必须指定状态栏颜色
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)   //状态栏字体是深色，false为白色
                .init();
        initVerCodeView();
        initAgreeView();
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
     * A single handler serves four views, told apart by id; clicks arrive through the debouncing
     * listeners set by the binding class.
     */
    @OnClick({R.id.iv_back, R.id.get_code, R.id.tv_register, R.id.tv_login})
    public void onClicks(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.get_code:
                // Taps during a running countdown are ignored, so a new code cannot be requested
                // before the timer ends.
                if (!captchaTextView.isCounting()) {
                    getCode();
                }
                break;
            case R.id.tv_register:
                // 需要先验证卡号，验证通过后再注册
                verCard();
                break;
            case R.id.tv_login:
                LoginActivity.toLoginActivity(this);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Left empty; the code request is sent from onClicks through the get_code id.
     */
    @Override
    public void onGetCaptchaClick() {
    }

    /**
     * The captcha button starts disabled, shows its two custom colors, and follows the phone field
     * through the watcher below.
     */
    private void initVerCodeView() {
        captchaTextView.setOnGetCaptchaClickListener(this);
        captchaTextView.setIsShowBack(false);
        captchaTextView.setCustomColor(R.color.color_999999, R.color.color_0AC695);
        captchaTextView.setEnabled(false);
        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only the length is tested here: "12345678901" enables the button, and getCode
                // then rejects it through Utils.isTelPhoneNumber. resetInitState runs on every
                // edit, whichever branch is taken.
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
     * Builds the consent line with two clickable ranges; LinkMovementMethod is what routes touches
     * on the text to the spans' onClick.
     */
    private void initAgreeView() {
        SpannableString ss = new SpannableString("我已阅读并同意《用户服务协议》和《隐私政策》");
        MyClickSpan span1 = new MyClickSpan(RegisterActivity.this, Color.parseColor("#0AC695"), false) {
            @Override
            public void onClick(View view) {
                super.onClick(view);
                // Guards against a fast second tap opening the agreement page twice.
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                AgreementWebActivity.toH5(RegisterActivity.this, 3, "用户服务协议及保密政策");
            }
        };
        // In the 22-character text the user-agreement title with its brackets spans indexes 7 to
        // 14, so the exclusive end is 15.
        ss.setSpan(span1, 7, 15, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        MyClickSpan span2 = new MyClickSpan(RegisterActivity.this, Color.parseColor("#0AC695"), false) {
            @Override
            public void onClick(View view) {
                super.onClick(view);
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                AgreementWebActivity.toH5(RegisterActivity.this, 2, "隐私政策");

            }
        };
        // The privacy-policy title with its brackets runs from index 16 to the last index 21, so
        // the end is 22, the full length.
        ss.setSpan(span2, 16, 22, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvAgree.setMovementMethod(LinkMovementMethod.getInstance());
        tvAgree.setHintTextColor(Color.parseColor("#00000000"));
        tvAgree.setText(ss);

    }


    //获取验证码
    private void getCode() {
        // The phone is trimmed, then must be non-empty and pass Utils.isTelPhoneNumber before the
        // request goes out; each failure shows its own toast and sends nothing.
        String phone = et_phone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show(this, "请输入手机号", 1000);
            return;
        }
        if (!Utils.isTelPhoneNumber(phone)) {
            ToastUtil.show(this, "请输入正确的手机号", 1000);
            return;
        }
        NetworkUtils.toShowNetwork(this);
        VerCodeReq req = new VerCodeReq();
        req.setPhone(phone);
        req.setMark(1);
        Call<ActionBean> call = new RetrofitUtils().getRequestServer().getVerCodeNew(RetrofitUtils.getRequestBody(req));
        call.enqueue(new MyCallbackImpl<ActionBean>(this, new MyCallbackImpl.MyCallback<ActionBean>() {
            // Every branch, success or not, ends in stopLoad, so the loading state is cleared
            // whatever the server returns.
            @Override
            public void onResponse(Call<ActionBean> call, Response<ActionBean> response) {
                ActionBean bean = response.body();
                if (bean != null) {
                    if (bean.getCode() == 200) {
                        // The countdown starts only after the server accepts, so a failed send
                        // leaves the button reset and usable again.
                        captchaTextView.startCountdown();
                        ToastUtil.show(RegisterActivity.this, "验证码已发送", 1000);
                        stopLoad();
                    } else {
                        captchaTextView.resetInitState();
                        ToastUtil.show(RegisterActivity.this, bean.getMessage(), 1000);
                        stopLoad();
                    }
                } else {
                    captchaTextView.resetInitState();
                    ToastUtil.show(RegisterActivity.this, "获取验证码失败", 1000);
                    stopLoad();
                }
            }

            @Override
            public void onFailure(Call<ActionBean> call, Throwable t) {
                captchaTextView.resetInitState();
                ToastUtil.show(RegisterActivity.this, t.getMessage(), 1000);
                stopLoad();
            }
        }));
    }


    /**
     * Checks run in a fixed order and the first failure shows one toast and returns: name,
     * account, password, password match, card, activation code, phone, verification code, then the
     * agreement box. No request is made until every check passes.
     */
    private void verCard() {
        String username = et_name.getText().toString().trim();
        String account = et_username.getText().toString().trim();
        String pwd = et_pwd.getText().toString().trim();
        String repeatpwd = et_repeatpwd.getText().toString().trim();
        String cardCode = et_card_code.getText().toString().trim();
        String activatCode = et_activation_code.getText().toString().trim();
        String phone = et_phone.getText().toString().trim();
        String verCode = et_ver_code.getText().toString().trim();
        if (!verUserName(username, "姓名请输入2-5个中文或字母")) {
            return;
        }
        if (!verAccount(account, "账号请输入5-18个字符，需以字母开头，可输入字母、数字和下划线")) {
            return;
        }
        if (!verPassWord(pwd, "密码请输入6-18个字母、数字")) {
            return;
        }

        // Both values are trimmed first, so "abc123 " and "abc123" count as equal.
        if (!pwd.equals(repeatpwd)) {
            ToastUtil.show(this, "两次密码输入不一致", 1000);
            return;
        }
        // Card number and activation code only have to be non-empty here; the server judges them
        // in verifyValueCard.
        if (TextUtils.isEmpty(cardCode)) {
            ToastUtil.show(this, "请输入卡号", 1000);
            return;
        }
        if (TextUtils.isEmpty(activatCode)) {
            ToastUtil.show(this, "请输入激活码", 1000);
            return;
        }

        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show(this, "请输入手机号", 1000);
            return;
        }
        if (!Utils.isTelPhoneNumber(phone)) {
            ToastUtil.show(this, "请输入正确的手机号", 1000);
            return;
        }

        if (TextUtils.isEmpty(verCode)) {
            ToastUtil.show(this, "请输入验证码", 1000);
            return;

        }
        if (!cb_user_agreement.isChecked()) {
            ToastUtil.show("请勾选协议");
            return;
        }
        // The loading state started here stays on when the card check succeeds and carries over
        // into register, whose callbacks end it.
        startLoad();
        NetworkUtils.toShowNetwork(this);
        VerCardReq req = new VerCardReq();
        req.setCardId(cardCode);//卡号
        req.setConsumeCode(activatCode);//激活码
        Call<ActionBean> call = new RetrofitUtils().getRequestServer().verifyValueCard(RetrofitUtils.getRequestBody(req));
        call.enqueue(new MyCallbackImpl<ActionBean>(this, new MyCallbackImpl.MyCallback<ActionBean>() {
            @Override
            public void onResponse(Call<ActionBean> call, Response<ActionBean> response) {
                ActionBean bean = response.body();
                if (bean != null) {
                    if (bean.getCode() == 200) {
                        // Registration is chained inside the success branch, so it never runs on a
                        // rejected card.
                        register();
                    } else {
                        ToastUtil.show(RegisterActivity.this, bean.getMessage(), 1000);
                        stopLoad();
                    }
                } else {
                    ToastUtil.show(RegisterActivity.this, "卡号验证失败", 1000);
                    stopLoad();
                }
            }

            @Override
            public void onFailure(Call<ActionBean> call, Throwable t) {
                ToastUtil.show(RegisterActivity.this, t.getMessage(), 1000);
                stopLoad();
            }
        }));
    }

    /**
     * Reads every field again from the views when the card check returns, builds a RegisterReq
     * with mark 1 and posts it; on code 200 it records the user and opens a choice dialog.
     */
    private void register() {
        String username = et_name.getText().toString().trim();
        String account = et_username.getText().toString().trim();
        String pwd = et_pwd.getText().toString().trim();
        String repeatpwd = et_repeatpwd.getText().toString().trim();
        String cardCode = et_card_code.getText().toString().trim();
        String activatCode = et_activation_code.getText().toString().trim();
        String phone = et_phone.getText().toString().trim();
        String verCode = et_ver_code.getText().toString().trim();

        NetworkUtils.toShowNetwork(this);
        RegisterReq req = new RegisterReq();
        req.setName(username);
        req.setAccount(account);
        req.setCardId(cardCode);
        req.setConsumeCode(activatCode);
        req.setPassword(pwd);
        req.setPhone(phone);
        req.setVerCode(verCode);
        req.setMark(1);
        Call<RegisterBean> call = new RetrofitUtils().getRequestServer().pharmacistRegister(RetrofitUtils.getRequestBodyWithNull(req));
        call.enqueue(new MyCallbackImpl<RegisterBean>(this, new MyCallbackImpl.MyCallback<RegisterBean>() {
            @Override
            public void onResponse(Call<RegisterBean> call, Response<RegisterBean> response) {
                RegisterBean bean = response.body();
                if (bean != null) {
                    if (bean.getCode() == 200) {
                        //为了后续方便解析是医生还是药剂师
                        UserInfo userInfo = new UserInfo();
                        new UserInfo.DoctorInfo().setDoctorId("");
                        userInfo.setDoctorInfo(new UserInfo.DoctorInfo());

                        // Stored before the dialog opens, so the account manager already holds
                        // this UserInfo whichever button the user picks.
                        HospitalAccountManager.getInstance().setUserInfo(userInfo);
                        ToastUtil.show(RegisterActivity.this, "注册成功", 1000);
                        stopLoad();
                        // "Complete profile" opens PersonalOtherInfoActivity with the new account
                        // and password and closes this screen; "Log in now" opens login without
                        // finishing it.
                        new XPopup.Builder(RegisterActivity.this)
                                .asCustom(new RemoveDialog(RegisterActivity.this, new RemoveDialog.OnListener() {
                                    @Override
                                    public void onSend() {
                                        // account and pwd are the effectively final locals read at
                                        // the top of register.
                                        PersonalOtherInfoActivity.toActivity(RegisterActivity.this, 0,account, pwd);
                                        finish();
                                    }

                                    @Override
                                    public void onCancel() {
                                        LoginActivity.toLoginActivity(RegisterActivity.this);
                                    }
                                }, "注册成功", "完善个人信息", "立即登录")).show();
                    } else {
                        ToastUtil.show(RegisterActivity.this, bean.getMessage(), 1000);
                        stopLoad();
                    }
                } else {
                    ToastUtil.show(RegisterActivity.this, "注册失败", 1000);
                    stopLoad();
                }
            }

            @Override
            public void onFailure(Call<RegisterBean> call, Throwable t) {
                // Network failures show a fixed message instead of the Throwable text shown in
                // verCard and getCode.
                ToastUtil.show(RegisterActivity.this, "注册失败", 1000);
                stopLoad();
            }
        }));
    }

    /**
     * Trims nothing itself; the caller passes a trimmed value. Fails on empty, on a length outside
     * 2 to 5, or on any character other than Latin letters and CJK ideographs U+4E00 to U+9FA5.
     * For example, "李明" passes, while "李 明" and "Li-M" fail the pattern. Every failure shows the
     * same toast.
     */
    private boolean verUserName(String username, String toast) {
        if (TextUtils.isEmpty(username)) {
            ToastUtil.show(this, toast, 1000);
            return false;
        }
        if (username.length() < 2
                || username.length() > 5) {
            ToastUtil.show(this, toast, 1000);
            return false;
        }
        /*验证是否包含字母和汉字*/
        Pattern p = Pattern.compile("[a-zA-Z\u4E00-\u9FA5]+");
        Matcher m = p.matcher(username);
        if (!m.matches()) {
            ToastUtil.show(this, toast, 1000);
            return false;
        }
        return true;
    }

    /**
     * The length must be 5 to 18, then a letter must come first followed by letters, digits or
     * underscores. The length check already caps the total at 18, so the pattern's tail can in
     * effect be 4 to 17 characters. "a1234" passes, "1abcd" fails on its first character and
     * "ab_c" fails on length.
     */
    private boolean verAccount(String account, String toast) {
        if (TextUtils.isEmpty(account)) {
            ToastUtil.show(this, toast, 1000);
            return false;
        }
        if (account.length() < 5
                || account.length() > 18) {
            ToastUtil.show(this, toast, 1000);
            return false;
        }
        /*验证是否字母和数字下划线*/
        Pattern p = Pattern.compile("[a-zA-Z]([_a-zA-Z0-9]{4,18})");
        Matcher m = p.matcher(account);
        if (!m.matches()) {
            ToastUtil.show(this, toast, 1000);
            return false;
        }
        return true;
    }

    /**
     * Length 6 to 18 with letters and digits only; the regex repeats the same bounds, so "abc_123"
     * fails only on the underscore.
     */
    private boolean verPassWord(String password, String toast) {
        if (TextUtils.isEmpty(password)) {
            ToastUtil.show(this, toast, 1000);
            return false;
        }
        if (password.length() < 6
                || password.length() > 18) {
            ToastUtil.show(this, toast, 1000);
            return false;
        }
        /*验证密码是否只包含字母和数字*/
        Pattern p = Pattern.compile("[a-zA-Z0-9]{6,18}");
        Matcher m = p.matcher(password);
        if (!m.matches()) {
            ToastUtil.show(this, toast, 1000);
            return false;
        }
        return true;
    }

    /**
     * Applies the same rules as verPassWord to a card number: 6 to 18 letters or digits, one
     * shared toast on any failure.
     */
    private boolean verCardNo(String cardNo, String toast) {
        if (TextUtils.isEmpty(cardNo)) {
            ToastUtil.show(this, toast, 1000);
            return false;
        }
        if (cardNo.length() < 6
                || cardNo.length() > 18) {
            ToastUtil.show(this, toast, 1000);
            return false;
        }
        /*验证卡号是否只包含字母和数字*/
        Pattern p = Pattern.compile("[a-zA-Z0-9]{6,18}");
        Matcher m = p.matcher(cardNo);
        if (!m.matches()) {
            ToastUtil.show(this, toast, 1000);
            return false;
        }
        return true;
    }
}
