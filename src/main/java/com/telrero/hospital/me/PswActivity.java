/*
 * Screen where the logged-in user changes their password. Tapping finish checks the three password
 * fields, then setPsw sends the old and new password together with the doctor and hospital ids
 * from HospitalAccountManager through Retrofit. A body code of 200 closes the screen, and other
 * results are shown as toasts. The view fields are filled by PswActivity_ViewBinding, and the
 * progress bar is shown before the request and hidden in both callbacks.
 */
package com.telrero.hospital.me;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.roundview.RoundTextView;
import com.gyf.barlibrary.ImmersionBar;
import com.telrero.hospital.R;
import com.telrero.hospital.base.BaseActivity;
import com.telrero.hospital.base.MyCallbackImpl;
import com.telrero.hospital.data.ActionBean;
import com.telrero.hospital.data.userinfo.PswInfoReq;
import com.telrero.hospital.env.AppRunEnv;
import com.telrero.hospital.net.RetrofitUtils;
import com.telrero.hospital.utils.NetworkUtils;
import com.telrero.hospital.utils.StringUtils;
import com.telrero.hospital.utils.ToastUtil;
import com.telrero.hospital.utils.Utils;
import com.telrero.hospital.widget.ProgressBarGlobal;

import retrofit2.Call;
import retrofit2.Response;

public class PswActivity extends BaseActivity {

    private static final String TAG = "PswActivity";
    @BindView(R.id.progress)
    ProgressBarGlobal mProgressBar;
    @BindView(R.id.view_new_psw_confirm)
    EditText view_new_psw_confirm;
    @BindView(R.id.view_new_psw_input)
    EditText view_new_psw_input;
    @BindView(R.id.view_old_psw)
    EditText view_old_psw;
    @BindView(R.id.finish)
    RoundTextView finish;
    @BindView(R.id.img_back)
    ImageView img_back;

    /**
     * The finish and back views both arrive here, and they are handled by two separate id checks.
     */
    @OnClick({R.id.finish, R.id.img_back})
    public void onClick(View v) {
        if (v.getId() == R.id.finish) {
            Utils.hideKeyboard(img_back);
            // The checks run in order (old empty, new empty, confirm empty, mismatch, format), and
            // the first one that fails shows its toast and stops; for example old "a", new "abc",
            // confirm "abd" gives psw_new_dif, and the format is never checked.
            if(TextUtils.isEmpty(view_old_psw.getText().toString())){
                ToastUtil.showShort(PswActivity.this, R.string.psw_old);
                return;
            }

            if(TextUtils.isEmpty(view_new_psw_input.getText().toString())){
                ToastUtil.showShort(PswActivity.this, R.string.psw_new_input);
                return;
            }

            if(TextUtils.isEmpty(view_new_psw_confirm.getText().toString())){
                ToastUtil.showShort(PswActivity.this, R.string.psw_new_confirm);
                return;
            }

            if (!TextUtils.equals(view_new_psw_input.getText().toString(), view_new_psw_confirm.getText().toString())){
                ToastUtil.showShort(PswActivity.this, R.string.psw_new_dif);
                return;
            }
            if (!StringUtils.isValidatePsw(view_new_psw_input.getText().toString())){
                ToastUtil.showShort(PswActivity.this, R.string.error_format_psw);
                return;
            }
            if (!StringUtils.isValidatePsw(view_new_psw_confirm.getText().toString())){
                ToastUtil.showShort(PswActivity.this, R.string.error_format_psw);
                return;
            }

            // The old password only has to be non-empty; its format is left to the server.
            setPsw(view_old_psw.getText().toString(),view_new_psw_input.getText().toString());
        }

        if (v.getId() == R.id.img_back) {
            finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.psw_activity;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // White status bar with dark icons; fitsSystemWindows keeps the layout out of the status
        // bar area.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
        mProgressBar.init(1);
    }


    private void setPsw(String old,String newPsw){
        NetworkUtils.toShowNetwork(this);
        showProgressBar();
        PswInfoReq pswInfoReq =new PswInfoReq();
        pswInfoReq.setDoctorId(HospitalAccountManager.getInstance().getLoginInfo().getDoctorId());
        // The hospital id is stored as a string, so it must be a decimal integer or parseInt
        // throws before the request is sent.
        pswInfoReq.sethId(Integer.parseInt(HospitalAccountManager.getInstance().getLoginInfo().getHospitalId()));
        pswInfoReq.setOldPassword(old);
        pswInfoReq.setNewPassword(newPsw);
        RetrofitUtils retrofitUtils =new RetrofitUtils();
        // The request body is built from pswInfoReq, and the response arrives asynchronously in
        // the callback below.
        retrofitUtils.getRequestServer().changePassword(RetrofitUtils.getRequestBody(pswInfoReq)).enqueue(new MyCallbackImpl<ActionBean>(PswActivity.this, new MyCallbackImpl.MyCallback<ActionBean>() {
            @Override
            public void onResponse(Call<ActionBean> call, Response<ActionBean> response) {
                hideProgressBar();
                ActionBean actionBean =response.body();
                // Retrofit gives a null body for unsuccessful HTTP responses, and then only the
                // progress bar is hidden, with no message.
                if(actionBean != null) {
                    // Success is judged by the code inside the body rather than the HTTP status,
                    // and any other code shows the server's message.
                    if (actionBean.getCode() == 200) {
                        ToastUtil.showShort(PswActivity.this, R.string.modify_psw_ok);
                        finish();
                    } else {
                        ToastUtil.showShort(PswActivity.this, actionBean.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<ActionBean> call, Throwable t) {
                hideProgressBar();
                Log.d(TAG, String.valueOf(t.getMessage()));
                // The application context lets the toast show even if the activity is already
                // finishing when the failure arrives.
                ToastUtil.showShort(AppRunEnv.get().getApplicationContext(), R.string.net_error);
            }
        }));


}




    /**
     * The null check covers callbacks that arrive after unbinding has cleared mProgressBar.
     */
    public void showProgressBar() {
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.VISIBLE);
        }
    }

    public void hideProgressBar() {
        if (mProgressBar != null) {
            // INVISIBLE rather than GONE keeps the bar's space in the layout.
            mProgressBar.setVisibility(View.INVISIBLE);
        }
    }


}
