/*
 * Shows the account menu and routes each row tap through onClicks to another screen. The
 * personal-info row opens PersonalOtherInfoActivity only when the doctor's hId equals the user's
 * main hid; otherwise it opens PersonalInfoActivity. The exit row opens a confirm dialog whose
 * positive button logs out through AppExitManager and then starts LoginActivity. initData asks
 * MyUserManager to fetch user info when the screen is set up.
 */
package com.telrero.hospital.me;

import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.telrero.hospital.R;
import com.telrero.hospital.base.BaseActivity;
import com.telrero.hospital.manager.MyUserManager;
import com.telrero.hospital.me.utils.AppExitManager;
import com.telrero.hospital.ui.LoginActivity;
import com.telrero.hospital.utils.NavigationUtils;
import com.telrero.hospital.widget.dialog.CustomDialog;

public class MineActivity extends BaseActivity {
    @BindView(R.id.img_back)
    ImageView mImgBack;
    @BindView(R.id.view_psw)
    RelativeLayout view_psw;
    @BindView(R.id.view_personal_info)
    RelativeLayout view_personal_info;

    /**
     * The five ids here match the five listeners that the binding class attaches; an id missing
     * from this list would never reach this switch.
     */
    @OnClick({R.id.img_back, R.id.view_personal_info, R.id.view_psw, R.id.view_my_code, R.id.exit})
    public void onClicks(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.view_personal_info:
                // The checks short-circuit from left to right, so null user info or null doctor
                // info leads to PersonalInfoActivity.
                if (HospitalAccountManager.getInstance().getUserInfo() != null && HospitalAccountManager.getInstance().getUserInfo().getDoctorInfo() != null
                        && HospitalAccountManager.getInstance().getUserInfo().getDoctorInfo().gethId().equals(HospitalAccountManager.getInstance().getUserInfo().getMainHid())) {
                    // The argument 1 is passed to PersonalOtherInfoActivity.toActivity as given.
                    PersonalOtherInfoActivity.toActivity(this,1);
                }
               else {
                    NavigationUtils.navigation(this, PersonalInfoActivity.class);
                }
                break;
            case R.id.view_my_code:
                NavigationUtils.navigation(this, MyCodeActivity.class);
                break;
            case R.id.view_psw:
                NavigationUtils.navigation(this, PswActivity.class);
                break;
            case R.id.exit:
                // The three strings become the message, the positive (logout) label and the
                // negative (cancel) label, in that order.
                showAlertDialog(getResources().getString(R.string.exit_tip), getResources().getString(R.string.exit_login), getResources().getString(R.string.cancel));
                break;
            default:
                break;
        }
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mine_activity;
    }

    @Override
    protected void initData() {
        MyUserManager.getIntance().getUserInfoData();
    }

    /**
     * Builds a CustomDialog with its content centred horizontally. The positive button dismisses
     * the dialog, logs out and then starts LoginActivity, in that order; the negative button only
     * dismisses it.
     */
    public void showAlertDialog(String msg, String pText, String nText) {
        CustomDialog.Builder builder = new CustomDialog.Builder(MineActivity.this);
        builder.setMessage(msg)
                .setContentGravity(Gravity.CENTER_HORIZONTAL)
                .setPositiveButton(pText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // logout runs before LoginActivity is started, so the login screen opens
                        // after the logout call has returned.
                        AppExitManager.getInstance().logout();
                        NavigationUtils.navigation(MineActivity.this, LoginActivity.class);
                    }
                });
        builder.setNegativeButton(nText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

            }
        });
        builder.create().show();
    }
}
