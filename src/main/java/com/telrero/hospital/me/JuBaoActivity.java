/*
 * Takes report text from the user and checks that it is not blank. It then shows the loading
 * state, waits one second on a Handler, shows a confirmation and closes the screen. Apart from the
 * blank check, nothing reads the entered text.
 */
package com.telrero.hospital.me;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.gyf.barlibrary.ImmersionBar;
import com.telrero.hospital.R;
import com.telrero.hospital.base.BaseActivity;
import com.telrero.hospital.utils.ToastUtil;
import com.xw.repo.XEditText;

public class JuBaoActivity extends BaseActivity {

    @BindView(R.id.edit_mes)
    XEditText xEditTextMes;

    public static void toActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, JuBaoActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {

        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)    //状态栏颜色，不写默认透明色
                .statusBarDarkFont(true)
                .init();
        findViewById(R.id.select_address_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimming means text made only of spaces counts as empty and shows the prompt.
                if (TextUtils.isEmpty(xEditTextMes.getText().toString().trim())) {
                    ToastUtil.show("请填写举报内容");
                    return;
                }
                startLoad();
                // The Handler is created in a click callback, so it uses the main looper and run
                // executes on the UI thread after 1000 ms.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        stopLoad();
                        ToastUtil.show("举报内容已提交");
                        finish();
                    }
                }, 1000);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.jubao_activity;
    }

    /**
     * Nothing to load; initView sets up the whole screen.
     */
    @Override
    protected void initData() {
    }
}
