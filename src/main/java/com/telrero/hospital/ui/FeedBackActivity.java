/*
 * Feedback form: the commit button checks that the trimmed title and message are both non-blank,
 * then sends them with the logged-in doctor's id as a request body through Retrofit. A reply whose
 * body code is 200 shows a thank-you toast and closes the screen; any other reply shows a failure
 * toast.
 */
package com.telrero.hospital.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.gyf.barlibrary.ImmersionBar;
import com.telrero.hospital.R;
import com.telrero.hospital.base.BaseActivity;
import com.telrero.hospital.base.MyCallbackImpl;
import com.telrero.hospital.data.ActionBean;
import com.telrero.hospital.data.FeedReq;
import com.telrero.hospital.me.HospitalAccountManager;
import com.telrero.hospital.net.RetrofitUtils;
import com.telrero.hospital.utils.ToastUtil;
import com.xw.repo.XEditText;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 意见反馈
 */
public class FeedBackActivity extends BaseActivity {


    @BindView(R.id.edit_title)
    XEditText xEditTextTitle;
    @BindView(R.id.edit_mes)
    XEditText xEditTextMes;

    /**
     * Starts the screen from any context; no extras are needed.
     */
    public static void toFeedBack(Context context) {
        context.startActivity(new Intent(context, FeedBackActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.feed_back_activity;
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.white)
                .statusBarDarkFont(true).init();
        findViewById(R.id.select_address_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        findViewById(R.id.feed_back_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Fields are checked after trimming, title first, so a title of only spaces shows
                // the title prompt and nothing is sent.
                if (TextUtils.isEmpty(xEditTextTitle.getText().toString().trim())) {
                    ToastUtil.show("请输入10个字以内的标题");
                } else if (TextUtils.isEmpty(xEditTextMes.getText().toString().trim())) {
                    ToastUtil.show("请输入500个字以内的改进建议");
                } else {
                    sendData(xEditTextTitle.getText().toString().trim());
                }
            }
        });
    }

    @Override
    protected void initData() {

    }

    /**
     * Takes the already trimmed title and reads the message again from its field; an empty message
     * is sent as an empty string, not null.
     */
    private void sendData(String title) {
        FeedReq feedReq = new FeedReq();
        // getLoginInfo is dereferenced directly, so a logged-in account is required here.
        feedReq.setCode(HospitalAccountManager.getInstance().getLoginInfo().getDoctorId());
        feedReq.setTitle(title);
        if (TextUtils.isEmpty(xEditTextMes.getText().toString().trim())) {
            feedReq.setAdvice("");
        } else {
            feedReq.setAdvice(xEditTextMes.getText().toString().trim());
        }
        RetrofitUtils retrofitUtils = new RetrofitUtils();
        retrofitUtils.getRequestServer().saveFeedback(RetrofitUtils.getRequestBody(feedReq)).enqueue(new
                MyCallbackImpl<>(this, new MyCallbackImpl.MyCallback<ActionBean>() {
                    @Override
                    public void onResponse(Call<ActionBean> call, Response<ActionBean> response) {
                        // Success needs a non-null body with code 200; Retrofit leaves the body
                        // null for an HTTP error status, so such a reply counts as a failure.
                        if (response.body() != null && response.body().getCode() == 200) {
                            ToastUtil.show("提交成功,谢谢您的反馈");
                            finish();
                        } else {
                            ToastUtil.show("发送失败");
                        }
                    }

                    @Override
                    public void onFailure(Call<ActionBean> call, Throwable t) {

                    }
                }));
    }
}
