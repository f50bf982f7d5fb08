/*
 * Shows one follow-up record in two tabs, medication situation and follow-up advice, inside a
 * single container. initView reads the follow id and patient id from the extras and clicks the
 * medication header, and initData requests the record for those ids. A response with code 200
 * stores its advice, medication and patient parts in fields. refreshUI then rebuilds the
 * medication view and finishes on the advice tab, whose view takes the stored fields when it is
 * built. Images picked in another screen come back through onActivityResult and go to the advice
 * view if it exists.
 */
package com.telrero.hospital.follow;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.telrero.hospital.R;
import com.telrero.hospital.base.BaseActivity;
import com.telrero.hospital.base.MyCallbackImpl;
import com.telrero.hospital.data.followup.FollowUpAdviseInfo;
import com.telrero.hospital.data.followup.FollowUpDetailBean;
import com.telrero.hospital.data.followup.FollowUpDetailReq;
import com.telrero.hospital.data.followup.FollowUpPatientInfo;
import com.telrero.hospital.data.followup.MedicConditionInfo;
import com.telrero.hospital.eventbus.EventImage;
import com.telrero.hospital.follow.view.medi.MedicineSituationView;
import com.telrero.hospital.follow.view.suggest.FollowSuggestView;
import com.telrero.hospital.net.RetrofitUtils;
import com.telrero.hospital.utils.NetworkUtils;
import com.telrero.hospital.widget.ProgressBarGlobal;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 随访详情页面
 */

public class FollowUpDetailActivity extends BaseActivity {
    /**
     * Tag for the logged response line.
     */
    private static final String TAG = "FollowUpDetailActivity";
    @BindView(R.id.progress)
    ProgressBarGlobal mProgressBar;
    @BindView(R.id.tv_medication_situation)
    TextView mTVMediSitu;
    @BindView(R.id.tv_feedback)
    TextView mTVFeedback;
    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.scrollview)
    LinearLayout view_container;

    private FollowUpPatientInfo mFollowUpPatientInfo;// 随访建议 患者信息
    private String mPatientId;      // 患者id
    private String mFollowId;       // 随访id
    private MedicConditionInfo mMedicineConditionInfo;      // 用药情况信息
    private FollowUpAdviseInfo mAdviceInfo;      // 随访建议
    /**
     * Tab views start null, are created on demand by switchView and are cleared or replaced by
     * refreshUI.
     */
    MedicineSituationView view_medicine;
    FollowSuggestView view_suggest;

    /**
     * Both headers go through switchView with their own id; the back icon closes the screen.
     */
    @OnClick({R.id.tv_medication_situation, R.id.tv_feedback, R.id.img_back})
    public void onClicks(View view) {
        switch (view.getId()) {
            case R.id.tv_medication_situation:
                switchView(view.getId());
                break;
            case R.id.tv_feedback:
                switchView(view.getId());
                break;
            case R.id.img_back:
                finish();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_moudle_follow_suggest;
    }



    /**
     * Highlights the chosen header, greys the other and clears the container. Each tab's view is
     * created once and reused on later switches until refreshUI rebuilds it.
     */
    private void switchView(int id) {
        if (id == R.id.tv_medication_situation) {
            mTVMediSitu.setTextColor(getResources().getColor(R.color.white));
            mTVMediSitu.setBackgroundResource(R.drawable.shape_green_radius);
            mTVFeedback.setTextColor(getResources().getColor(R.color.color_333333));
            mTVFeedback.setBackgroundResource(R.drawable.shape_gray_radius);

            // The binding nulls the container on unbind, so a switch after that only recolours the
            // headers.
            if (null != view_container) {
                view_container.removeAllViews();
                // A cached medication view is re-added as it is, keeping the data it got when
                // built.
                if (null == view_medicine) {
                    view_medicine = new MedicineSituationView(FollowUpDetailActivity.this);
                }
                view_container.addView(view_medicine);
            }

        } else if (id == R.id.tv_feedback) {
            mTVFeedback.setTextColor(getResources().getColor(R.color.white));
            mTVFeedback.setBackgroundResource(R.drawable.shape_green_radius);
            mTVMediSitu.setTextColor(getResources().getColor(R.color.color_333333));
            mTVMediSitu.setBackgroundResource(R.drawable.shape_gray_radius);

            if (null != view_container) {
                view_container.removeAllViews();
                if (null == view_suggest) {
                    view_suggest = new FollowSuggestView(FollowUpDetailActivity.this);
                    // The suggestion view gets its data only when it is created. refreshUI drops
                    // any earlier instance, and its final switch to this tab creates it after the
                    // response fields are stored.
                    view_suggest.setData(mAdviceInfo,mMedicineConditionInfo,mPatientId,mFollowId,mFollowUpPatientInfo);
                }
                view_container.addView(view_suggest);
            }
        }
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.color_0AC695)
                .statusBarDarkFont(true)//状态栏字体是深色，不写默认为亮色
                .init();

        Bundle bundle = getIntent().getExtras();
        // Without extras both ids stay null, the progress bar is not initialised and no tab is
        // selected.
        if (null == bundle) {
            return;
        }
        mFollowId = bundle.getString("key1");
        mPatientId = bundle.getString("key2");
        mProgressBar.init(1);
        // The click runs onClicks, which selects the medication tab and shows a view with no data
        // yet, before any response arrives.
        mTVMediSitu.performClick();
    }

    /**
     * Ids as read from the extras; both are null until initView has read them.
     */
    public String getPatientId() {
        return mPatientId;
    }

    public String getFollowId() {
        return mFollowId;
    }



    @Override
    protected void initData() {
        getFollowUpInfo();
    }

    /**
     * 随访详情
     */
    private void getFollowUpInfo() {
        // When toShowNetwork reports no network, no request is made and the bar is not shown.
        if (!NetworkUtils.toShowNetwork(this)) {
            return;
        }
        showProgressBar();
        FollowUpDetailReq req = new FollowUpDetailReq();
        req.setFollowUpId(mFollowId);
        req.setPatientId(mPatientId);
        // The request body is built from the follow id and patient id taken from the extras.
        Call<FollowUpDetailBean> call = new RetrofitUtils().getRequestServer().getPatientFollowupRecordInfo(RetrofitUtils.getRequestBody(req));
        call.enqueue(new MyCallbackImpl<FollowUpDetailBean>(this, new MyCallbackImpl.MyCallback<FollowUpDetailBean>() {
            @Override
            public void onResponse(Call<FollowUpDetailBean> call, Response<FollowUpDetailBean> response) {
                // The bar is hidden for every response, whatever its body, and also on failure
                // below.
                hideProgressBar();
                FollowUpDetailBean bean = response.body();
                // A null body leaves the screen as it was. A body with any code other than 200
                // still rebuilds both tabs, but from the fields kept from earlier.
                if (bean != null) {
                    if (bean.getCode() == 200) {
                        refreshUI(bean);
                        Log.d(TAG,"followInfo=="+bean.toString());
                    } else {
                        refreshUI(null);
                    }
                }
            }

            @Override
            public void onFailure(Call<FollowUpDetailBean> call, Throwable t) {
                // On failure only the bar is hidden; the views built earlier stay on screen.
                hideProgressBar();
            }
        }));
    }

    /**
     * A null bean keeps the previously stored fields. The medicine view is rebuilt here and gets
     * data only at creation, and only if medication info is present. The final switch to the
     * feedback tab then replaces the medicine view just added with the suggestion view.
     */
    private void refreshUI(FollowUpDetailBean bean) {
        if (bean != null) {
            // The three fields are overwritten together, so each tab view built afterwards sees
            // data from the same response.
            mAdviceInfo = bean.getData().getFollowUpAdvise();
            mMedicineConditionInfo = bean.getData().getMedication();
            mFollowUpPatientInfo = bean.getData().getPatientInfo();
        }
        // Views built before the data arrived are rebuilt with it.
        view_suggest = null;
        if (null != view_container) {
            view_container.removeAllViews();
            view_medicine = new MedicineSituationView(FollowUpDetailActivity.this);
            if (mMedicineConditionInfo != null) {
                view_medicine.setData(mMedicineConditionInfo,mPatientId,mFollowId);
            }
            view_container.addView(view_medicine);
        }
        switchView(R.id.tv_feedback);
    }

    public void showProgressBar() {
        // The null check covers calls made after unbind has cleared the bound bar.
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.VISIBLE);
        }
    }

    public void hideProgressBar() {
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Only successful gallery-pick or camera results are handled; the selection is wrapped
            // in an EventImage for the advice view.
            if (requestCode == PictureConfig.CHOOSE_REQUEST || requestCode == PictureConfig.REQUEST_CAMERA) {
                List imgList = PictureSelector.obtainMultipleResult(data);
                EventImage event = new EventImage();
                event.setImgList(imgList);
                Log.d("DrugSugView", "onActivityResult==" + imgList.size());
                // If the advice tab was never built, the picked images are dropped.
                if (view_suggest != null){
                    view_suggest.saveImage(event);
                }
            }
        }
    }
}
