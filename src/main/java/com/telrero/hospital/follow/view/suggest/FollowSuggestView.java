/*
 * Builds the follow-up advice section and saves the doctor's advice. It combines a patient header
 * with the FollowSuggestDrugQuestionView, FollowSuggestDrugSugView, FollowSuggestDrugInstrucView
 * and FollowSuggestFollowDateView sub-views. setData stores the patient and follow-up ids, passes
 * data down to the sub-views, then fills the patient header. Tapping save builds a SaveFollowUpReq
 * with those ids, lets the suggestion and instruction views fill it, and sends it through
 * saveFollow, which finishes the hosting activity on success. saveImage forwards image events to
 * the suggestion view.
 */
package com.telrero.hospital.follow.view.suggest;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telrero.hospital.R;
import com.telrero.hospital.base.MyCallbackImpl;
import com.telrero.hospital.bean.BaseEvent;
import com.telrero.hospital.data.followup.FollowUpAdviseInfo;
import com.telrero.hospital.data.followup.FollowUpPatientInfo;
import com.telrero.hospital.data.followup.MedicConditionInfo;
import com.telrero.hospital.data.followup.SaveFollowUpBean;
import com.telrero.hospital.data.followup.SaveFollowUpReq;
import com.telrero.hospital.eventbus.EventImage;
import com.telrero.hospital.follow.FollowUpDetailActivity;
import com.telrero.hospital.net.RetrofitUtils;
import com.telrero.hospital.utils.NetworkUtils;
import com.telrero.hospital.utils.ToastUtil;
import com.telrero.hospital.utils.glide.GlideManager;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

public class FollowSuggestView extends LinearLayout {
    private static final String TAG = "/FollowSuggestView";
    private FollowSuggestDrugQuestionView view_drug_question;
    private FollowSuggestDrugSugView view_drug_sug;
    private FollowSuggestDrugInstrucView view_drug_instruct;
    private FollowSuggestFollowDateView view_follow_date;
    private FollowUpAdviseInfo mFollowUpInfo;
    private FollowUpPatientInfo mFollowUpPatientInfo;
    private String mPatientId;
    private Button buttonSave;
    private String mFollowId;
    private ImageView img_icon_head;
    private TextView tv_user_name;
    private TextView tv_user_sex;
    private TextView tv_user_age;

    public FollowSuggestView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public FollowSuggestView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FollowSuggestView(@NonNull Context context,
                             @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * The instruction section is hidden right after inflating, but setData still fills it and
     * getData still reads it.
     */
    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.follow_suggest_view, this);
        view_drug_question = (FollowSuggestDrugQuestionView) view.findViewById(R.id.view_drug_question);
        view_drug_sug = (FollowSuggestDrugSugView) view.findViewById(R.id.view_drug_sug);
        view_drug_instruct = (FollowSuggestDrugInstrucView) view.findViewById(R.id.view_drug_instruct);
        view_follow_date = (FollowSuggestFollowDateView) view.findViewById(R.id.view_follow_date);
        buttonSave = (Button) view.findViewById(R.id.btn_save);
        // The ids are read when the button is clicked, so they hold whatever the last successful
        // setData stored, or null before any.
        buttonSave.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SaveFollowUpReq saveFollowUpReq = new SaveFollowUpReq();
                saveFollowUpReq.setPatientId(mPatientId);
                saveFollowUpReq.setFollowupId(mFollowId);
                getData(saveFollowUpReq);
            }
        });
        view_drug_instruct.setVisibility(GONE);
        img_icon_head = view.findViewById(R.id.img_icon_head);
        tv_user_name = view.findViewById(R.id.tv_user_name);
        tv_user_sex = view.findViewById(R.id.tv_user_sex);
        tv_user_age = view.findViewById(R.id.tv_user_age);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * 保存随访建议
     *
     * @param saveFollowUpReq
     */
    private void saveFollow(SaveFollowUpReq saveFollowUpReq) {
        // Both casts require the host to be a FollowUpDetailActivity. The progress bar shown here
        // is hidden again in both callbacks.
        Activity activity = (Activity) getContext();
        // 检查网络
        NetworkUtils.toShowNetwork(activity);
        ((FollowUpDetailActivity) getContext()).showProgressBar();
        new RetrofitUtils().getRequestServer().saveFollowUpTips(RetrofitUtils.getRequestBody(saveFollowUpReq)).enqueue(new MyCallbackImpl<>(getContext(), new MyCallbackImpl.MyCallback<SaveFollowUpBean>() {

            @Override
            public void onResponse(Call<SaveFollowUpBean> call, Response<SaveFollowUpBean> response) {
                ((FollowUpDetailActivity) getContext()).hideProgressBar();
                // A null body is treated as a network error. A body with code 200 shows a success
                // toast, posts the event and finishes the activity. Any other code shows the
                // server's message.
                SaveFollowUpBean saveFollowUpBean = response.body();
                if (saveFollowUpBean != null) {
                    if (saveFollowUpBean.getCode() == 200) {
                        ToastUtil.showShort(getContext(), "保存成功");
                        sendMsgEvent();
                        ((Activity) getContext()).finish();
                    } else {
                        ToastUtil.showShort(getContext(), saveFollowUpBean.getMessage());
                    }
                } else {
                    ToastUtil.showShort(getContext(), R.string.net_error);
                }
            }

            @Override
            public void onFailure(Call<SaveFollowUpBean> call, Throwable t) {
                ((FollowUpDetailActivity) getContext()).hideProgressBar();
                // On failure the progress bar is hidden and the generic network error is shown,
                // with no retry.
                ToastUtil.showShort(getContext(), R.string.net_error);
            }
        }));
    }

    /**
     * A null followUpInfo returns before anything is stored. medicConditionInfo is dereferenced
     * whenever the instruction view exists, so it must not be null then. The patient header is
     * refreshed last, after the ids and patient info have been stored.
     */
    public void setData(FollowUpAdviseInfo followUpInfo, MedicConditionInfo medicConditionInfo, String patientId, String followId, FollowUpPatientInfo followUpPatientInfo) {
        if (followUpInfo == null) {
            return;
        }
        this.mFollowUpInfo = followUpInfo;
        this.mPatientId = patientId;
        this.mFollowId = followId;
        this.mFollowUpPatientInfo = followUpPatientInfo;
        if (view_drug_instruct != null) {
            view_drug_instruct.setData(medicConditionInfo.getListMtmMar());
        }
        if (view_drug_question != null) {
            view_drug_question.setData(followUpInfo);
            view_drug_question.setPatientData(followUpPatientInfo);
        }
        if (view_drug_question != null) {
            view_drug_question.setPatientId(mPatientId);
        }
        flushPatientView();
    }

    /**
     * The suggestion view is checked first. If it is missing or its getData returns false, a toast
     * asks for advice text or a picture and nothing is sent. Otherwise the instruction view adds
     * its part and the request is saved.
     */
    private void getData(SaveFollowUpReq saveFollowUpReq) {
        if (view_drug_sug == null || !view_drug_sug.getData(saveFollowUpReq)) {
            ToastUtil.show("请输入专业建议或者上传图片");
            return;
        }
        if (view_drug_instruct != null) {
            view_drug_instruct.getData(saveFollowUpReq);
        }
        saveFollow(saveFollowUpReq);
    }

    private void sendMsgEvent() {
        // Posts a BaseEvent carrying 1053 on the default EventBus just before the activity
        // finishes, so subscribers registered for it receive it.
        BaseEvent baseEvent = new BaseEvent(1053);
        EventBus.getDefault().post(baseEvent);
    }

    public void saveImage(EventImage eventImage) {
        if (view_drug_sug != null) {
            view_drug_sug.saveImage(eventImage);
        }
    }

    /**
     * Does nothing without patient info. Gender "1" shows 男, "2" shows 女, and anything else,
     * including null, shows 其他. The age line is hidden unless the age is non-empty; for example,
     * age "35" shows "35岁". The head icon is loaded from photoUrl through GlideManager.
     */
    private void flushPatientView() {
        //用户信息
        if (mFollowUpPatientInfo != null) {
            tv_user_name.setText(mFollowUpPatientInfo.getPatientName());
            String sex = "";
            if ("1".equals(mFollowUpPatientInfo.getGender())) {
                sex = "男";
            } else if ("2".equals(mFollowUpPatientInfo.getGender())) {
                sex = "女";
            } else {
                sex = "其他";
            }
            tv_user_sex.setText(sex);
            tv_user_age.setVisibility(GONE);
            if (!TextUtils.isEmpty(mFollowUpPatientInfo.getAge())) {
                tv_user_age.setVisibility(VISIBLE);
                tv_user_age.setText(mFollowUpPatientInfo.getAge() + "岁");
            }
            String photoUrl = mFollowUpPatientInfo.getPhotoUrl();
            GlideManager.setHeadIcon(img_icon_head, photoUrl);
        }
    }
}
