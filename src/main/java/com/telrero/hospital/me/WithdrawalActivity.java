/*
 * Lets a doctor withdraw from their balance. The current and withdrawable point balances arrive as
 * Intent extras and are shown, and the confirm button sends the typed whole-number amount to
 * payToUser. Reply code 200 reloads the balances from getDoctorWalletInfo, and code 201 offers a
 * dialog that starts a WeChat login through WxLoginManager. An EventBus event with code 1064
 * carries the login data into a second confirmation dialog and a bindWxId request, after which the
 * user must submit the withdrawal again. The activity registers on EventBus in initData and
 * unregisters in onDestroy.
 */
package com.telrero.hospital.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.telrero.hospital.R;
import com.telrero.hospital.base.BaseActivity;
import com.telrero.hospital.base.MyCallbackImpl;
import com.telrero.hospital.bean.BaseEvent;
import com.telrero.hospital.data.ActionBean;
import com.telrero.hospital.data.userinfo.MyWalletBean;
import com.telrero.hospital.data.userinfo.MyWalletReq;
import com.telrero.hospital.data.userinfo.WXBindReq;
import com.telrero.hospital.data.userinfo.WXTxReq;
import com.telrero.hospital.manager.WxLoginManager;
import com.telrero.hospital.net.RetrofitUtils;
import com.telrero.hospital.utils.NetworkUtils;
import com.telrero.hospital.utils.ToastUtil;
import com.telrero.hospital.widget.dialog.RemoveContraryDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

public class WithdrawalActivity extends BaseActivity {

    @BindView(R.id.tv_cur_score)
    TextView tv_cur_score;

    @BindView(R.id.tv_ti_score)
    TextView tv_ti_score;

    @BindView(R.id.et_input_money)
    TextView et_input_money;

    /**
     * The balances on screen. They are set from the extras at start and replaced by the refresh
     * after a successful withdrawal.
     */
    private int totalScore , validScore;

    /**
     *
     * @param context
     * @param totalScore 钱包总额
     * @param validScore 有效积分
     */
    public static void toActivity(Context context, int totalScore, int validScore) {
        // Both extras are always put here, so initView reads real values rather than its 0
        // defaults.
        Intent intent = new Intent();
        intent.putExtra("totalScore", totalScore);
        intent.putExtra("validScore", validScore);
        intent.setClass(context, WithdrawalActivity.class);
        context.startActivity(intent);
    }

    @OnClick({R.id.img_back,R.id.tv_tx_confirm})
    public void onClicks(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_tx_confirm:
                requestTx();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.withdrawal_activity;
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.color_0AC695).statusBarDarkFont(true).init();

        Bundle extras = getIntent().getExtras();
        totalScore = extras.getInt("totalScore" , 0);
        validScore = extras.getInt("validScore" , 0);

        // Appending an empty string turns the int into its decimal text, so 1500 shows as "1500".
        tv_cur_score.setText(totalScore + "");
        tv_ti_score.setText(validScore + "");
    }

    @Override
    protected void initData() {
        // Registration must be in place before a WeChat login starts, or the 1064 event with the
        // login data never reaches onGetMessage.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in initData, so events stop reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * MAIN thread mode lets the handler show dialogs and toasts directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(BaseEvent baseEvent){
        // Only code 1064 is handled. Its data is cast to WxLoginManager.IntentWXInfo, and a null
        // payload is ignored.
        if (baseEvent.getCode() == 1064){
            //获取wx信息
            WxLoginManager.IntentWXInfo wxInfo = (WxLoginManager.IntentWXInfo) baseEvent.getData();
            if (wxInfo != null) {
                bindWX(wxInfo.getOpenid() , wxInfo.getNickName());
            }
        }
    }

    /**
     * 申请转账 requestTx
     */
    private void requestTx() {
        String money = et_input_money.getText().toString().trim();
        // An empty or whitespace-only entry is rejected before any network check or request.
        if (TextUtils.isEmpty(money)) {
            ToastUtil.show("请输入正确的提现数量");
            return;
        }

        if (!NetworkUtils.toShowNetwork(this)) {
            ToastUtil.show("请求失败");
            return;
        }

        try {
            // Parsing runs before startLoad, so an entry like "12.5" or one past the int range is
            // caught below with no loader to stop.
            int totalAmount = Integer.parseInt(money);

            startLoad();

            WXTxReq req=new WXTxReq();
            req.setDoctoId(HospitalAccountManager.getInstance().getLoginInfo().getDoctorId());
            req.setTotalAmount(totalAmount);

            // Sends the amount with the logged-in doctor id; enqueue makes the call asynchronous,
            // and the reply arrives in the callback below.
            new RetrofitUtils().getRequestServer().payToUser(RetrofitUtils.getRequestBody(req)).enqueue(new MyCallbackImpl<ActionBean>(this, new MyCallbackImpl.MyCallback<ActionBean>() {
                @Override
                public void onResponse(Call<ActionBean> call, Response<ActionBean> response) {
                    // Every reply path stops the loader first, to match the startLoad above.
                    stopLoad();
                    ActionBean actionBean = response.body();
                    if (actionBean != null) {
                        // 200 means success, and the balances are then reloaded from the server
                        // rather than worked out locally.
                        if (actionBean.getCode() == 200) {
                            ToastUtil.show("提现成功");
                            getMyWalletData();
                        }else if (actionBean.getCode() == 201) {
                            //未绑定 微信
                            new XPopup.Builder(WithdrawalActivity.this)
                                .asCustom(new RemoveContraryDialog(WithdrawalActivity.this, new RemoveContraryDialog.OnListener() {
                                        @Override
                                        public void onSend() {
                                            // The login data comes back through the 1064 event in
                                            // onGetMessage, which passes the openid and nickname
                                            // to bindWX.
                                            WxLoginManager.getIntance().wx_login();
                                        }

                                        @Override
                                        public void onCancel() {

                                        }
                                    }, "账号未绑定微信无法提现,是否绑定当前手机的微信号？" ,"是","否")).show();
                        } else {
                            // Any other code shows the server's own message text.
                            ToastUtil.show(actionBean.getMessage());
                        }
                    } else {
                        // A null body, as Retrofit gives for a non-2xx HTTP status, is reported as
                        // a generic failure.
                        ToastUtil.show("请求失败");
                    }
                }

                @Override
                public void onFailure(Call<ActionBean> call, Throwable t) {
                    stopLoad();
                    ToastUtil.show("请求失败");
                }
            }));
        } catch (NumberFormatException e) {
            ToastUtil.show("请输入正确的提现数量");
        } catch (Exception e) {
            // A failure after startLoad, such as while building or sending the request, must also
            // stop the loader.
            stopLoad();
            ToastUtil.show("请求失败");
        }
    }

    /**
     * 绑定 wx
     * @param wxOpenid
     * @param nickName
     */
    private void bindWX(String wxOpenid, String nickName) {
        // Without an openid there is nothing to bind, so no dialog appears.
        if (TextUtils.isEmpty(wxOpenid)) {
            ToastUtil.show("未获取到微信id");
            return;
        }
        if (!NetworkUtils.toShowNetwork(this)) {
            ToastUtil.show("请求失败");
            return;
        }

        // name only fills the dialog text; the request below still sends nickName as received,
        // even when it is empty.
        String name = "未知";
        if (!TextUtils.isEmpty(nickName)) {
            name = nickName;
        }

        new XPopup.Builder(this)
            .asCustom(new RemoveContraryDialog(this, new RemoveContraryDialog.OnListener() {
                @Override
                public void onSend() {
                    // The request starts only after the user confirms in the dialog.
                    try {
                        startLoad();

                        WXBindReq req=new WXBindReq();
                        req.setDoctoId(HospitalAccountManager.getInstance().getLoginInfo().getDoctorId());
                        req.setWxOpenid(wxOpenid);
                        req.setWxNickname(nickName);

                        new RetrofitUtils().getRequestServer().bindWxId(RetrofitUtils.getRequestBody(req)).enqueue(new MyCallbackImpl<ActionBean>(WithdrawalActivity.this, new MyCallbackImpl.MyCallback<ActionBean>() {
                            @Override
                            public void onResponse(Call<ActionBean> call, Response<ActionBean> response) {
                                stopLoad();
                                ActionBean actionBean = response.body();
                                if (actionBean != null) {
                                    if (actionBean.getCode() == 200) {
                                        // Binding does not repeat the withdrawal; the user is
                                        // asked to submit it again.
                                        ToastUtil.show("绑定成功，请重新执行提现操作");
                                    } else {
                                        ToastUtil.show(actionBean.getMessage());
                                    }
                                } else {
                                    ToastUtil.show("请求失败");
                                }
                            }

                            @Override
                            public void onFailure(Call<ActionBean> call, Throwable t) {
                                stopLoad();
                                ToastUtil.show("请求失败");
                            }
                        }));
                    } catch (Exception e) {

                    }
                }

                @Override
                public void onCancel() {

                }
            }, "当前微信昵称：" + name + "，是否绑定？" ,"是","否")).show();
    }

    private void getMyWalletData() {
        // Unlike the other requests, a missing network here returns silently without a toast.
        if (!NetworkUtils.toShowNetwork(this)) {
            return;
        }

        startLoad();
        MyWalletReq req=new MyWalletReq();
        req.setDoctoId(HospitalAccountManager.getInstance().getLoginInfo().getDoctorId());
        new RetrofitUtils().getRequestServer().getDoctorWalletInfo(RetrofitUtils.getRequestBody(req)).enqueue(new MyCallbackImpl<MyWalletBean>(this, new MyCallbackImpl.MyCallback<MyWalletBean>() {
            @Override
            public void onResponse(Call<MyWalletBean> call, Response<MyWalletBean> response) {
                stopLoad();
                MyWalletBean walletBean = response.body();
                if (walletBean != null) {
                    if (walletBean.getCode() == 200) {
                        // Both fields and both labels change together; a 200 reply without data
                        // leaves the old values.
                        if (walletBean.getData() != null) {
                            totalScore = walletBean.getData().getCurrentScore();
                            validScore = walletBean.getData().getValidScore();
                            tv_cur_score.setText(totalScore + "");
                            tv_ti_score.setText(validScore + "");
                        }
                    } else {
                        ToastUtil.show(walletBean.getMessage());
                    }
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
