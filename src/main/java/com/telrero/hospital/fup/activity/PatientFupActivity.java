/*
 * Hosts one follow-up screen, chosen by the "page_tag" extra that toActivity puts in the launch
 * intent along with a "json" string. initView reads the tag, picks the status bar colour and fills
 * the title bar through setTitle. initData calls initFragment, which creates the matching
 * fragment, hands it the json as an argument and adds it to fragment_content. The same tag
 * constants drive setTitle and initFragment, so a new screen needs a branch in both. The back
 * button finishes the activity, and activity results are forwarded only when the hosted fragment
 * is the feedback one.
 */
package com.telrero.hospital.fup.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.telrero.hospital.R;
import com.telrero.hospital.base.BaseActivity;
import com.telrero.hospital.base.BaseFragment;
import com.telrero.hospital.fup.fragment.FupFeedBackFragment;
import com.telrero.hospital.fup.fragment.PatientFupEditFragment;
import com.telrero.hospital.fup.fragment.PatientFupFragment;
import com.telrero.hospital.fup.fragment.PatientFupLBMzfFragment;
import com.telrero.hospital.fup.fragment.PatientFupLBTtFragment;
import com.telrero.hospital.fup.fragment.PatientFupLBXcFragment;
import com.telrero.hospital.fup.fragment.PatientFupLBYjkFragment;
import com.telrero.hospital.fup.fragment.PatientFupSettingFragment;

/**
 * class introduce 患者随访的Activity
 */
public class PatientFupActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_patient_fup;
    }

    /**
     * Tags are matched by string value with equals, so the text decides the screen, not the
     * constant name; FRAGMENT_TAG_PATIENT_FUP_LB_CC holds the "xc" text and selects
     * PatientFupLBXcFragment.
     */
    public static String FRAGMENT_TAG_PATIENT_FUP = "fragment_tag_patient_fup";
    public static String FRAGMENT_TAG_PATIENT_FUP_SETTING = "fragment_tag_patient_fup_setting";
    public static String FRAGMENT_TAG_PATIENT_FUP_EDIT = "fragment_tag_patient_fup_edit";
    public static String FRAGMENT_TAG_PATIENT_FUP_LB_MZF = "fragment_tag_patient_fup_lb_mzf";
    public static String FRAGMENT_TAG_PATIENT_FUP_LB_CC = "fragment_tag_patient_fup_lb_xc";
    public static String FRAGMENT_TAG_PATIENT_FUP_LB_YJK = "fragment_tag_patient_fup_lb_yjk";
    public static String FRAGMENT_TAG_PATIENT_FUP_LB_TT = "fragment_tag_patient_fup_lb_tt";
    public static String FRAGMENT_TAG_PATIENT_FUP_FEEDBACK = "fragment_tag_patient_fup_feedback";

    /**
     * A missing or unknown tag matches no branch, so the title keeps its layout default and no
     * fragment is added.
     */
    private String page_tag = "";

    /**
     * The tag selects the screen, and json is passed on unchanged as the fragment's "json"
     * argument.
     */
    public static void toActivity(Context context, String page_tag, String json) {
        Intent intent = new Intent();
        intent.putExtra("page_tag", page_tag);
        intent.putExtra("json", json);
        intent.setClass(context, PatientFupActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        // page_tag must be set here before setTitle runs, because setTitle branches on it.
        page_tag = getIntent().getExtras().getString("page_tag");
        Log.d("kangtest", "fragment_page_tag=" + page_tag);

        int statusBarColor;
        // Only the feedback screen gets a green status bar, matching the green title bar that
        // setTitle gives it; every other tag gets white, with dark status bar icons in both cases.
        if (FRAGMENT_TAG_PATIENT_FUP_FEEDBACK.equals(page_tag)) {
            statusBarColor = R.color.color_0AC695;
        } else {
            statusBarColor = R.color.white;
        }

        //设置共同沉浸式样式
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(statusBarColor)
                .statusBarDarkFont(true).init();

        setTitle();
    }

    @Override
    protected void onResume() {
        super.onResume();


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initData() {
        initFragment();
    }


    /**
     * Only the feedback branch also swaps the back icon, the title colour and the bar background,
     * so every other screen keeps the layout's default styling.
     */
    private void setTitle() {
        TextView tv_title = findViewById(R.id.tv_title);
        View rl_title = findViewById(R.id.rl_title);
        ImageView img_back = findViewById(R.id.img_back);
        if (FRAGMENT_TAG_PATIENT_FUP.equals(page_tag)) {
            tv_title.setText("选择随访项目");
        } else if (FRAGMENT_TAG_PATIENT_FUP_SETTING.equals(page_tag)) {
            tv_title.setText("设置随访项目");
        } else if (FRAGMENT_TAG_PATIENT_FUP_EDIT.equals(page_tag)) {
            tv_title.setText("编辑随访项目");
        } else if (FRAGMENT_TAG_PATIENT_FUP_LB_MZF.equals(page_tag)) {
            tv_title.setText("慢阻肺评估测试(CAT)");
        } else if (FRAGMENT_TAG_PATIENT_FUP_LB_CC.equals(page_tag)) {
            tv_title.setText("哮喘控制测试(ACT)");
        } else if (FRAGMENT_TAG_PATIENT_FUP_LB_YJK.equals(page_tag)) {
            tv_title.setText("亚健康评估");
        } else if (FRAGMENT_TAG_PATIENT_FUP_LB_TT.equals(page_tag)) {
            tv_title.setText("疼痛评分");
        } else if (FRAGMENT_TAG_PATIENT_FUP_FEEDBACK.equals(page_tag)) {
            tv_title.setText("反馈随访建议");
            img_back.setImageResource(R.drawable.fanhui);
            tv_title.setTextColor(getResources().getColor(R.color.white));
            rl_title.setBackgroundColor(getResources().getColor(R.color.color_0AC695));
        }

    }

    /**
     * The fragment shown in fragment_content; onActivityResult reads it to decide where results
     * go.
     */
    private BaseFragment baseFragment;
    private FragmentManager fManager;
    private FragmentTransaction fTransaction;

    private void initFragment() {
        // json stays empty when the intent carries no extras.
        String json = "";
        if (getIntent() != null && getIntent().getExtras() != null) {
            json = getIntent().getExtras().getString("json");
        }

        fManager = getSupportFragmentManager();
        // After the activity is recreated, for example on rotation, the fragment manager already
        // holds the restored fragment, so it is reused and nothing new is added on top of it.
        if (baseFragment == null && fManager.findFragmentById(R.id.fragment_content) instanceof BaseFragment) {
            baseFragment = (BaseFragment) fManager.findFragmentById(R.id.fragment_content);
            return;
        }
        fTransaction = fManager.beginTransaction();

        // If no tag matches, baseFragment stays null, nothing is committed and the container stays
        // empty.
        if (baseFragment == null) {
            if (FRAGMENT_TAG_PATIENT_FUP.equals(page_tag)) {
                baseFragment = new PatientFupFragment();
            } else if (FRAGMENT_TAG_PATIENT_FUP_SETTING.equals(page_tag)) {
                baseFragment = new PatientFupSettingFragment();
            } else if (FRAGMENT_TAG_PATIENT_FUP_EDIT.equals(page_tag)) {
                baseFragment = new PatientFupEditFragment();
            } else if (FRAGMENT_TAG_PATIENT_FUP_FEEDBACK.equals(page_tag)) {
                baseFragment = new FupFeedBackFragment();
            } else if (FRAGMENT_TAG_PATIENT_FUP_LB_MZF.equals(page_tag)) {
                baseFragment = new PatientFupLBMzfFragment();
            } else if (FRAGMENT_TAG_PATIENT_FUP_LB_CC.equals(page_tag)) {
                baseFragment = new PatientFupLBXcFragment();
            } else if (FRAGMENT_TAG_PATIENT_FUP_LB_YJK.equals(page_tag)) {
                baseFragment = new PatientFupLBYjkFragment();
            } else if (FRAGMENT_TAG_PATIENT_FUP_LB_TT.equals(page_tag)) {
                baseFragment = new PatientFupLBTtFragment();
            }
        }
        if (baseFragment != null) {
            // Arguments must be set before the fragment is added, so it can read the json when it
            // is created.
            Bundle bundle = new Bundle();
            bundle.putString("json",json);
            baseFragment.setArguments(bundle);
            fTransaction.add(R.id.fragment_content, baseFragment);
            fTransaction.commit();
        }
    }

    /**
     * img_back is the only view wired here; it closes the activity without setting a result.
     */
    @OnClick({R.id.img_back,})
    public void onClicks(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            default:
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only FupFeedBackFragment receives results, through onMyActivityResult; any other hosted
        // fragment gets nothing from this method.
        if (baseFragment != null && baseFragment instanceof FupFeedBackFragment) {
            ((FupFeedBackFragment) baseFragment).onMyActivityResult(requestCode, resultCode, data);
        }
    }
}
