/*
 * Shows a recorded pain assessment read-only: six colored option panels for the level and a
 * disabled seek bar for a second recorded value. setUpView parses recordId from the "json"
 * argument and disables the seek bar. setUpData then calls requestData, which posts recordId to
 * getScaleDetailById. On a 200 response with at least two results, results[1] is mapped from the
 * even values 0 to 10 onto panel levels 1 to 6 and passed to setBg, and results[0] + 1 becomes the
 * seek bar progress. setBg resets every panel and text to the default colors before highlighting
 * one, and stores that level's label in type.
 */
package com.telrero.hospital.fup.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.roundview.RoundLinearLayout;
import com.google.gson.Gson;
import com.telrero.hospital.R;
import com.telrero.hospital.base.BaseFragment;
import com.telrero.hospital.base.MyCallbackImpl;
import com.telrero.hospital.fup.bean.back.FupLbReturnBean;
import com.telrero.hospital.fup.bean.request.PatientFupLbReq;
import com.telrero.hospital.net.RetrofitUtils;
import com.telrero.hospital.utils.NetworkUtils;
import com.telrero.hospital.utils.ToastUtil;
import com.telrero.hospital.widget.MSeekBar;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

public class PatientFupLBTtFragment extends BaseFragment {

    @BindView(R.id.he_text_one_content)
    RoundLinearLayout linearLayoutOne;
    @BindView(R.id.he_text_two_content)
    RoundLinearLayout linearLayoutTwo;
    @BindView(R.id.he_text_three_content)
    RoundLinearLayout linearLayoutThree;
    @BindView(R.id.he_text_four_content)
    RoundLinearLayout linearLayoutFour;
    @BindView(R.id.he_text_five_content)
    RoundLinearLayout linearLayoutFive;
    @BindView(R.id.he_text_six_content)
    RoundLinearLayout linearLayoutSix;

    @BindView(R.id.he_text_one_title)
    TextView txtOne;
    @BindView(R.id.he_text_two_title)
    TextView txtTwo;
    @BindView(R.id.he_text_three_title)
    TextView txtThree;
    @BindView(R.id.he_text_four_title)
    TextView txtFour;
    @BindView(R.id.he_text_five_title)
    TextView txtFive;
    @BindView(R.id.he_text_six_title)
    TextView txtSix;

    @BindView(R.id.he_text_one_mes)
    TextView txtOneMes;
    @BindView(R.id.he_text_two_mes)
    TextView txtTwoMes;
    @BindView(R.id.he_text_three_mes)
    TextView txtThreeMes;
    @BindView(R.id.he_text_four_mes)
    TextView txtFourMes;
    @BindView(R.id.he_text_five_mes)
    TextView txtFiveMes;
    @BindView(R.id.he_text_six_mes)
    TextView txtSixMes;

    @BindView(R.id.seek_bar)
    MSeekBar mSeekBar;

    @BindView(R.id.bg_new)
    RelativeLayout relativeLayout;
    @BindView(R.id.bg_new_text)
    TextView relativeLayoutText;

    private boolean oneH;
    /**
     * Set to true at the end of every setBg call, whatever level it received.
     */
    private boolean twoH;

    /**
     * Label of the highlighted level. It keeps this initial value while setBg has only received
     * levels outside 1..6.
     */
    private String type = "未填";
    private int number = -1;

    /**
     * Record whose assessment is requested. It stays 0 when the argument, its recordId entry or
     * the number inside is missing.
     */
    private int recordId;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.fragment_evaluation_test_tt;
    }

    @Override
    protected void setUpView() {
        // The arguments carry a JSON object whose recordId is read as a string.
        Bundle bundle = getArguments();
        if (bundle != null) {
            String str = bundle.getString("json");
            if (!TextUtils.isEmpty(str)) {
                HashMap map = new Gson().fromJson(str, HashMap.class);
                String s = (String) map.get("recordId");
                if (!TextUtils.isEmpty(s)) {
                    try {
                        recordId = Integer.parseInt(s);
                    } catch (Exception e) {
                        // keep the default recordId
                    }
                }
            }
        }
        // Keeps the user from dragging away the progress that requestData sets.
        mSeekBar.setEnabled(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void setUpData() {
        requestData();
    }

    @OnClick({})
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }

    /**
     * Accepts a level from 1 to 6. Any other value, such as the -1 that requestData passes for an
     * unmatched score, leaves all six panels in their default colors.
     */
    private void setBg(int level) {
        // Every panel, title and message is reset first, so that a repeated call with a different
        // level leaves only the newly chosen panel highlighted.
        linearLayoutOne.getDelegate().setBackgroundColor(Color.parseColor("#F8F8F8"));
        linearLayoutTwo.getDelegate().setBackgroundColor(Color.parseColor("#F8F8F8"));
        linearLayoutThree.getDelegate().setBackgroundColor(Color.parseColor("#F8F8F8"));
        linearLayoutFour.getDelegate().setBackgroundColor(Color.parseColor("#F8F8F8"));
        linearLayoutFive.getDelegate().setBackgroundColor(Color.parseColor("#F8F8F8"));
        linearLayoutSix.getDelegate().setBackgroundColor(Color.parseColor("#F8F8F8"));
        txtOne.setTextColor(Color.parseColor("#333333"));
        txtOneMes.setTextColor(Color.parseColor("#666666"));
        txtTwo.setTextColor(Color.parseColor("#333333"));
        txtTwoMes.setTextColor(Color.parseColor("#666666"));
        txtThree.setTextColor(Color.parseColor("#333333"));
        txtThreeMes.setTextColor(Color.parseColor("#666666"));
        txtFour.setTextColor(Color.parseColor("#333333"));
        txtFourMes.setTextColor(Color.parseColor("#666666"));
        txtFive.setTextColor(Color.parseColor("#333333"));
        txtFiveMes.setTextColor(Color.parseColor("#666666"));
        txtSix.setTextColor(Color.parseColor("#333333"));
        txtSixMes.setTextColor(Color.parseColor("#666666"));

        // Each case highlights the panel, title and message of one level in the same colors and
        // sets type to that level's label.
        switch (level) {
            case 1:
                linearLayoutOne.getDelegate().setBackgroundColor(Color.parseColor("#EEF6FF"));
                txtOne.setTextColor(Color.parseColor("#4A90E2"));
                txtOneMes.setTextColor(Color.parseColor("#4A90E2"));
                type = "无痛";
                break;
            case 2:
                linearLayoutTwo.getDelegate().setBackgroundColor(Color.parseColor("#EEF6FF"));
                txtTwo.setTextColor(Color.parseColor("#4A90E2"));
                txtTwoMes.setTextColor(Color.parseColor("#4A90E2"));
                type = "轻微疼痛";
                break;
            case 3:
                linearLayoutThree.getDelegate().setBackgroundColor(Color.parseColor("#EEF6FF"));
                txtThree.setTextColor(Color.parseColor("#4A90E2"));
                txtThreeMes.setTextColor(Color.parseColor("#4A90E2"));
                type = "轻度疼痛";
                break;
            case 4:
                linearLayoutFour.getDelegate().setBackgroundColor(Color.parseColor("#EEF6FF"));
                txtFour.setTextColor(Color.parseColor("#4A90E2"));
                txtFourMes.setTextColor(Color.parseColor("#4A90E2"));
                type = "中度疼痛";
                break;
            case 5:
                linearLayoutFive.getDelegate().setBackgroundColor(Color.parseColor("#EEF6FF"));
                txtFive.setTextColor(Color.parseColor("#4A90E2"));
                txtFiveMes.setTextColor(Color.parseColor("#4A90E2"));
                type = "重度疼痛";
                break;
            case 6:
                linearLayoutSix.getDelegate().setBackgroundColor(Color.parseColor("#EEF6FF"));
                txtSix.setTextColor(Color.parseColor("#4A90E2"));
                txtSixMes.setTextColor(Color.parseColor("#4A90E2"));
                type = "剧烈疼痛";
                break;
        }
        twoH = true;
    }

    private void requestData() {
        // When NetworkUtils reports no network, no request is sent and the panels keep their
        // layout colors.
        if (!NetworkUtils.toShowNetwork(getActivity())) {
            return;
        }
        startLoad();
        PatientFupLbReq req = new PatientFupLbReq();
        req.setRecordId(recordId);
        new RetrofitUtils().getRequestServer().getScaleDetailById(RetrofitUtils.getRequestBody(req)).enqueue(new MyCallbackImpl<>(getActivity(), new MyCallbackImpl.MyCallback<FupLbReturnBean>() {
            @Override
            public void onResponse(Call<FupLbReturnBean> call, Response<FupLbReturnBean> response) {
                stopLoad();
                FupLbReturnBean bean = response.body();
                if (bean != null && bean.getCode() == 200) {
                    if (bean.getData() != null) {
                        int[] results = bean.getData().getResult();
                        // Both results[0] and results[1] are read, so at least two entries are
                        // needed. A shorter array leaves the panels and the seek bar untouched.
                        if (results != null && results.length > 1) {
                            // results[1] moves in steps of two: 0 maps to level 1, 4 to level 3
                            // and 10 to level 6. Odd values, negatives and values above 10 keep
                            // jbc at -1.
                            int jb = results[1];
                            int jbc = -1;
                            switch (jb) {
                                case 0:
                                    jbc = 1;
                                    break;
                                case 2:
                                    jbc = 2;
                                    break;
                                case 4:
                                    jbc = 3;
                                    break;
                                case 6:
                                    jbc = 4;
                                    break;
                                case 8:
                                    jbc = 5;
                                    break;
                                case 10:
                                    jbc = 6;
                                    break;
                            }
                            // Called even when jbc is -1, which resets every panel to the default
                            // colors.
                            setBg(jbc);
                            // A negative results[0] leaves the seek bar unchanged. Otherwise the
                            // value is shifted by one, so 3 sets progress 4.
                            if (results[0] >= 0) {
                                mSeekBar.setProgress(results[0] + 1);//第一位为0 无任何值
                            }
                        }
                    }
                } else {
                    // Reached for a null body or any code other than 200. A 200 response with null
                    // data falls through with no message.
                    stopLoad();
                    ToastUtil.show("获取数据失败");
                }
            }

            @Override
            public void onFailure(Call<FupLbReturnBean> call, Throwable t) {
                // Transport failures stop the loading indicator and show the network error string
                // instead of any data.
                stopLoad();
                ToastUtil.show(R.string.net_error);
            }
        }));
    }

}
