package com.telrero.hospital.me;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.gyf.barlibrary.ImmersionBar;
import com.telrero.hospital.R;
import com.telrero.hospital.base.BaseActivity;
import com.telrero.hospital.bean.BaseEvent;
import com.telrero.hospital.utils.ToastUtil;
import com.telrero.hospital.utils.Utils;

import org.greenrobot.eventbus.EventBus;

/**
 * 编辑邮箱：校验格式后经 EventBus（事件码 1061，data 为邮箱字符串）交回个人信息页。
 */
public class EmailActivity extends BaseActivity {

    private EditText etEmail;

    public static void toActivity(Context context, String email) {
        Intent intent = new Intent(context, EmailActivity.class);
        intent.putExtra("email", email);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_email;
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.white).statusBarDarkFont(true).init();
        etEmail = findViewById(R.id.et_email);
        findViewById(R.id.select_address_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_save).setOnClickListener(v -> {
            String email = etEmail.getText().toString().trim();
            if (!Utils.isEmail(email)) {
                ToastUtil.show("请输入正确的邮箱");
                return;
            }
            EventBus.getDefault().post(new BaseEvent<String>(1061, email));
            finish();
        });
    }

    @Override
    protected void initData() {
        etEmail.setText(getIntent().getStringExtra("email"));
    }
}
