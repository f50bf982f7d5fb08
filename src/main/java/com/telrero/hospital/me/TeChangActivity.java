/*
 * Lets the user edit a text passed in through the "content" extra and, on save, posts it over
 * EventBus as a BaseEvent with code 1060 before closing. toActivity is the launcher that sets that
 * extra; the back control closes without posting.
 */
package com.telrero.hospital.me;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.gyf.barlibrary.ImmersionBar;
import com.telrero.hospital.R;
import com.telrero.hospital.base.BaseActivity;
import com.telrero.hospital.bean.BaseEvent;
import com.telrero.hospital.utils.ToastUtil;
import com.xw.repo.XEditText;

import org.greenrobot.eventbus.EventBus;

public class TeChangActivity extends BaseActivity {

    @BindView(R.id.edit_mes)
    XEditText xEditTextMes;

    public static void toActivity(Context context,String mes){
        Intent intent = new Intent(context, TeChangActivity.class);
        intent.putExtra("content",mes);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.white).statusBarDarkFont(true).init();
        String content = getIntent().getStringExtra("content");
        xEditTextMes.setText(content);
        findViewById(R.id.select_address_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field shows a toast and keeps the screen open; whitespace-only text is
                // not empty and is posted as is.
                if (TextUtils.isEmpty(xEditTextMes.getText().toString())){
                    ToastUtil.show("请输入特长");
                    return;
                }
                // Only subscribers registered with the default EventBus at this moment receive the
                // text under code 1060.
                EventBus.getDefault().post(new BaseEvent<String>(1060, xEditTextMes.getText().toString()));
                finish();
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.techang_activity;
    }
}
