/*
 * Shows the signed-in doctor's photo, name, title and hospital, and opens a screen for each of
 * seven rows. setUpView binds the views, makes this fragment the click listener of every row and
 * registers it on EventBus. setUpData shows what is stored and then asks for fresh user info. Each
 * EventUserInfo redraws the header and may ask again, until the stored info matches the event. The
 * fragment is unregistered in onDestroy, so events stop reaching it after that.
 */
package com.telrero.hospital.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telrero.hospital.MainActivity;
import com.telrero.hospital.R;
import com.telrero.hospital.base.BaseFragment;
import com.telrero.hospital.data.userinfo.LoginBean;
import com.telrero.hospital.data.userinfo.UserInfo;
import com.telrero.hospital.eventbus.EventUserInfo;
import com.telrero.hospital.manager.MyUserManager;
import com.telrero.hospital.me.HospitalAccountManager;
import com.telrero.hospital.me.MedicineFormulaActivity;
import com.telrero.hospital.me.MsgListActivity;
import com.telrero.hospital.me.MyCodeActivity;
import com.telrero.hospital.me.MyWalletActivity;
import com.telrero.hospital.me.PersonalInfoActivity;
import com.telrero.hospital.me.PersonalOtherInfoActivity;
import com.telrero.hospital.me.PswActivity;
import com.telrero.hospital.me.SettingActivity;
import com.telrero.hospital.utils.NavigationUtils;
import com.telrero.hospital.utils.glide.GlideManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.Objects;

/**
 * "Me" tab: the doctor's photo, name, title and hospital from the saved user info, opening the
 * personal info, and rows for my QR code, password, wallet, formulas, contract requests and
 * settings.
 */
public class MineFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Passed in through the constructor and used as the context for every navigation call.
     */
    private final MainActivity mainActivity;
    private ImageView ivHead;
    private TextView tvName;
    private TextView tvTitle;
    private TextView tvHospital;

    public MineFragment(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void setUpView() {
        View root = getContentView();
        ivHead = root.findViewById(R.id.iv_mine_head);
        tvName = root.findViewById(R.id.tv_mine_name);
        tvTitle = root.findViewById(R.id.tv_mine_title);
        tvHospital = root.findViewById(R.id.tv_mine_hospital);
        // Every id here must exist in fragment_mine, since findViewById returning null would throw
        // on setOnClickListener.
        int[] rows = {R.id.view_personal_info, R.id.view_my_code, R.id.view_psw, R.id.view_wallet,
                R.id.view_formula, R.id.view_contract, R.id.view_setting};
        for (int id : rows) {
            root.findViewById(id).setOnClickListener(this);
        }
        // Registered here and unregistered in onDestroy; onUserInfo touches the views, so it must
        // only run after they are bound above.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void setUpData() {
        // Stored info goes on screen first, so the header is filled while the fetch is still under
        // way.
        showUserInfo();
        refreshData();
    }

    /**
     * Asks the server for the doctor's info again; the EventUserInfo that follows redraws the head.
     */
    public void refreshData() {
        MyUserManager.getIntance().getUserInfoData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfo(EventUserInfo event) {
        showUserInfo();
        // the personal info screens post what they saved before the stored user info is fetched again
        if (!TextUtils.isEmpty(event.getName())) tvName.setText(event.getName());
        if (!TextUtils.isEmpty(event.getTitle())) tvTitle.setText(event.getTitle());
        if (!TextUtils.isEmpty(event.getHeadUrl())) GlideManager.setHeadIcon(ivHead, event.getHeadUrl());
        // the event of that fetch carries what is now stored, and fetches nothing more
        UserInfo userInfo = HospitalAccountManager.getInstance().getUserInfo();
        UserInfo.DoctorInfo doctor = userInfo == null ? null : userInfo.getDoctorInfo();
        // Objects.equals counts two nulls as equal, so a field missing from both the event and the
        // stored doctor does not force a fetch, while a missing doctor always does. Once the
        // stored doctor has the event's name, title and photo, no further fetch is made.
        if (doctor == null || !Objects.equals(event.getName(), doctor.getName()) || !Objects.equals(event.getTitle(), doctor.getTitleName())
                || !Objects.equals(event.getHeadUrl(), doctor.getPhotoUrl())) {
            refreshData();
        }
    }

    private void showUserInfo() {
        LoginBean.LoginInfo loginInfo = HospitalAccountManager.getInstance().getLoginInfo();
        UserInfo userInfo = HospitalAccountManager.getInstance().getUserInfo();
        UserInfo.DoctorInfo doctor = userInfo == null ? null : userInfo.getDoctorInfo();
        // A missing doctor shows empty text instead of leaving the old values on screen.
        tvName.setText(doctor == null ? "" : doctor.getName());
        tvTitle.setText(doctor == null ? "" : doctor.getTitleName());
        // The hospital always comes from the login info, which must be non-null here because it is
        // read without a check.
        tvHospital.setText(loginInfo.getHospitalName());
        // The doctor's own photo is used when it is non-empty; otherwise the login photo is used.
        GlideManager.setHeadIcon(ivHead, doctor != null && !TextUtils.isEmpty(doctor.getPhotoUrl())
                ? doctor.getPhotoUrl() : loginInfo.getPhotoUrl());
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Ids not listed here fall through and do nothing.
        if (id == R.id.view_personal_info) {
            // As in MineActivity: a doctor of the main hospital (hId equals mainHid) edits the
            // other info page, everybody else the personal info page.
            UserInfo userInfo = HospitalAccountManager.getInstance().getUserInfo();
            // Every link of this chain must be non-null to reach the other info page; any null
            // leads to the personal info page.
            if (userInfo != null && userInfo.getDoctorInfo() != null && userInfo.getDoctorInfo().gethId() != null
                    && userInfo.getDoctorInfo().gethId().equals(userInfo.getMainHid())) {
                PersonalOtherInfoActivity.toActivity(mainActivity, 1);
            } else {
                NavigationUtils.navigation(mainActivity, PersonalInfoActivity.class);
            }
        } else if (id == R.id.view_my_code) {
            NavigationUtils.navigation(mainActivity, MyCodeActivity.class);
        } else if (id == R.id.view_psw) {
            NavigationUtils.navigation(mainActivity, PswActivity.class);
        } else if (id == R.id.view_wallet) {
            NavigationUtils.navigation(mainActivity, MyWalletActivity.class);
        } else if (id == R.id.view_formula) {
            NavigationUtils.navigation(mainActivity, MedicineFormulaActivity.class);
        } else if (id == R.id.view_contract) {
            NavigationUtils.navigation(mainActivity, MsgListActivity.class);
        } else if (id == R.id.view_setting) {
            NavigationUtils.navigation(mainActivity, SettingActivity.class);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
