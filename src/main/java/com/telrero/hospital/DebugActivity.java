/*
 * Screen that edits the stored server address and IM app key. initView wires the back and save
 * buttons, and initData fills both fields from preferences. save validates both fields, writes
 * both values, calls Constans.initBaseUrl and then closes the screen, in that order.
 */
package com.telrero.hospital;

import android.text.TextUtils;
import android.widget.EditText;

import com.gyf.barlibrary.ImmersionBar;
import com.telrero.hospital.base.BaseActivity;
import com.telrero.hospital.constans.Constans;
import com.telrero.hospital.utils.PreferencesUtils;
import com.telrero.hospital.utils.ToastUtil;

import okhttp3.HttpUrl;

/**
 * 环境设置（登录页、设置页标题连点10次进入）：编辑服务器地址 request_ip 和环信 hx_appkey，
 * 保存后按 Constans.initBaseUrl 生效（AppKey 在下次启动初始化 IM 时生效）。
 */
public class DebugActivity extends BaseActivity {

    private EditText etRequestIp;
    private EditText etHxAppkey;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_debug;
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.white).statusBarDarkFont(true).init();
        etRequestIp = findViewById(R.id.et_request_ip);
        etHxAppkey = findViewById(R.id.et_hx_appkey);
        findViewById(R.id.img_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_save).setOnClickListener(v -> save());
    }

    @Override
    protected void initData() {
        // The Constans defaults are passed as the fallback values, so on first use the fields show
        // the defaults rather than staying blank.
        etRequestIp.setText(PreferencesUtils.getInstance().getString("request_ip", Constans.defaultBaseUrl));
        etHxAppkey.setText(PreferencesUtils.getInstance().getString("hx_appkey", Constans.defaultHxAppkey));
    }

    private void save() {
        String ip = etRequestIp.getText().toString().trim();
        String appkey = etHxAppkey.getText().toString().trim();
        if (HttpUrl.parse(ip) == null) {
            ToastUtil.show("请输入正确的服务器地址，如 http://host:port");
            return;
        }
        if (TextUtils.isEmpty(appkey)) {
            ToastUtil.show("请输入AppKey");
            return;
        }
        // Nothing is written until both checks pass, so a rejected form leaves the earlier
        // settings as they were.
        PreferencesUtils.getInstance().putString("request_ip", ip);
        PreferencesUtils.getInstance().putString("hx_appkey", appkey);
        // This runs after both writes, so anything it reads from preferences already sees the new
        // values.
        Constans.initBaseUrl(this);
        ToastUtil.show("已保存");
        finish();
    }
}
