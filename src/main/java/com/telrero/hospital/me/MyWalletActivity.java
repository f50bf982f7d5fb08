/*
 * Shows the doctor's current score and total amount, fetched again each time the screen resumes,
 * and routes taps to withdrawal, income details or back. The last successful data is kept in
 * myWalletBean so the withdrawal screen receives the current and valid scores.
 */
package com.telrero.hospital.me;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.telrero.hospital.R;
import com.telrero.hospital.base.BaseActivity;
import com.telrero.hospital.base.MyCallbackImpl;
import com.telrero.hospital.data.userinfo.MyWalletBean;
import com.telrero.hospital.data.userinfo.MyWalletReq;
import com.telrero.hospital.net.RetrofitUtils;
import com.telrero.hospital.utils.NetworkUtils;
import com.telrero.hospital.utils.ToastUtil;

import retrofit2.Call;
import retrofit2.Response;

public class MyWalletActivity extends BaseActivity {

    @BindView(R.id.tv_cur_score)
    TextView tv_cur_score;
    @BindView(R.id.tv_total_money)
    TextView tv_total_money;

    /**
     * Null until the first successful fetch; onClicks then falls back to zero scores.
     */
    private MyWalletBean.Data myWalletBean;

    @Override
    protected int getLayoutId() {
        return R.layout.my_wallet_activity;
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
    }

    /**
     * Left empty because loading happens in onResume instead.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on every resume shows updated figures after returning from the withdrawal or
        // income screens.
        getData();
    }

    private void getData() {
        // With no network nothing is sent and the load indicator is never started.
        if (NetworkUtils.toShowNetwork(this)) {
            startLoad();
            MyWalletReq req = new MyWalletReq();
            req.setDoctoId(HospitalAccountManager.getInstance().getLoginInfo().getDoctorId());
            RetrofitUtils retrofitUtils = new RetrofitUtils();
            retrofitUtils.getRequestServer().getDoctorWalletInfo(RetrofitUtils.getRequestBody(req)).
                    enqueue(new MyCallbackImpl<>(this, new MyCallbackImpl.MyCallback<MyWalletBean>() {
                        @Override
                        public void onResponse(Call<MyWalletBean> call, Response<MyWalletBean> response) {
                            stopLoad();
                            // The local variable shadows the field, which is why the assignment
                            // below names MyWalletActivity.this explicitly.
                            MyWalletBean myWalletBean = response.body();
                            if (myWalletBean != null) {
                                if (myWalletBean.getCode() == 200) {
                                    // A 200 code with null data changes nothing; another code
                                    // shows the server message, and a null body shows a fixed
                                    // failure toast.
                                    if (myWalletBean.getData() != null) {
                                        MyWalletActivity.this.myWalletBean = myWalletBean.getData();
                                        // The empty-string prefix turns the int score into text,
                                        // since setText with an int would look it up as a string
                                        // resource id.
                                        tv_cur_score.setText("" + myWalletBean.getData().getCurrentScore());
                                        tv_total_money.setText("" + myWalletBean.getData().getAmount());
                                    }
                                } else ToastUtil.show(myWalletBean.getMessage());
                            } else {
                                ToastUtil.show("请求失败");
                            }
                        }

                        @Override
                        public void onFailure(Call<MyWalletBean> call, Throwable t) {
                            stopLoad();
                            ToastUtil.show("请求失败");
                        }
                    }));

        }
    }


    @OnClick({R.id.img_back, R.id.rl_jxtx, R.id.rl_szmx})
    public void onClicks(View view) {
        switch (view.getId()) {
            case R.id.rl_jxtx:
                int currentScore = 0;
                int validScore = 0;
                // Before data arrives both scores are passed as 0, so withdrawal opens with zero
                // values.
                if(myWalletBean!=null){
                    currentScore = myWalletBean.getCurrentScore();
                    validScore = myWalletBean.getValidScore();
                }
                WithdrawalActivity.toActivity(this, currentScore,validScore);
                break;
            case R.id.rl_szmx:
                IncomeDetailedActivity.toActivity(this);
                break;
            case R.id.img_back:
                finish();
                break;
        }
    }

}
