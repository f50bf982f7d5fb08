/*
 * Shows a read-only list of 25 symptom statements and marks the answer the server returns for each
 * one in a given record. setUpView reads the record id from the arguments, turns the fixed string
 * array into beans with no answer selected (-1), and attaches them to a vertical RecyclerView.
 * setUpData then calls requestData, whose callback adds 1 to each returned value and stores it in
 * the bean at the same index before refreshing the adapter. The inner adapter shows a row number
 * next to each item and checks the radio button matching the bean's number.
 */
package com.telrero.hospital.fup.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.telrero.hospital.R;
import com.telrero.hospital.adapter.BaseAdapter;
import com.telrero.hospital.base.BaseFragment;
import com.telrero.hospital.base.MyCallbackImpl;
import com.telrero.hospital.fup.bean.PatientFupLBYjkBean;
import com.telrero.hospital.fup.bean.back.FupLbReturnBean;
import com.telrero.hospital.fup.bean.request.PatientFupLbReq;
import com.telrero.hospital.net.RetrofitUtils;
import com.telrero.hospital.utils.NetworkUtils;
import com.telrero.hospital.utils.ToastUtil;
import com.telrero.hospital.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Reads a record id, requests its scale answers and shows them beside 25 fixed statements, one row
 * of five radio buttons each.
 */
public class PatientFupLBYjkFragment extends BaseFragment {

    @BindView(R.id.mine_signing_list)
    RecyclerView recyclerView;
    private List<PatientFupLBYjkBean> list = new ArrayList<>();
    private EvaluationTestThreeAdapter evaluationTestThreeAdapter;
    /**
     * Stays 0 when the "json" argument is absent, empty, lacks "recordId" or is not numeric; the
     * request is then sent with 0.
     */
    private int recordId;

    /**
     * The array order is the answer order: result index i from the server belongs to strings[i].
     */
    private String[] strings = new String[]{
            "1.运动量没有明显增加的情况下却感到筋疲力尽",
            "2.充分休息后疲劳感没有明显减轻",
            "3.工作时无精打采，昏昏欲睡",
            "4.感觉头疼",
            "5.感觉头晕眼花",
            "6.眼睛疼痛，疲力",
            "7.咽喉疼痛",
            "8.感觉肌肉/关节僵硬",
            "9.肩膀/脖颈/腰部感到酸楚疼痛",
            "10.行走时感觉腿脚沉重",
            "11.静坐时感觉气不够用",
            "12.胸闷",
            "13.心悸",
            "14.食欲不振",
            "15.胃部不适/胃灼热（烧心）",
            "16.恶心呕吐/消化不良",
            "17.非常怕冷/发低烧",
            "18.入睡困难",
            "19.夜里早醒，多梦/夜里醒了就很难再入睡",
            "20.短时记忆不佳（比如听到一个电话号码想要用笔记录下来时已经忘了）",
            "21.反应能力下降",
            "22.难以集中注意力",
            "23.可以集中注意力但会出现无缘无故的走神分心",
            "24.感到紧张不安焦虑",
            "25.过去三个月内患过感冒",

    };

    /**
     * Parses the arguments the same way as the other follow-up fragment, then builds one bean per
     * string before attaching the adapter.
     */
    @Override
    protected void setUpView() {
        Bundle bundle = getArguments();
        if (null != bundle) {
            String recordid = bundle.getString("json");
            if (!TextUtils.isEmpty(recordid)) {
                Gson gson = new Gson();
                HashMap<String, String> extraParams = gson.fromJson(recordid, HashMap.class);
                String json = extraParams.get("recordId");
                if (!TextUtils.isEmpty(json)) {
                    try {
                        recordId = Integer.parseInt(json);
                    } catch (Exception ignored) {
                    }
                }
            }
        }

        // One bean per statement, so the list always has strings.length (25) rows and result
        // indexes 0 to 24 can be placed.
        for (int i = 0; i < strings.length; i++) {
            PatientFupLBYjkBean patientFupLBYjkBean = new PatientFupLBYjkBean();
            patientFupLBYjkBean.setTitle(strings[i]);
            // -1 falls outside the 1-to-5 cases in bind, so no button is checked until the server
            // answer arrives.
            patientFupLBYjkBean.setNumber(-1);
            list.add(patientFupLBYjkBean);
        }


        //流水布局
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        evaluationTestThreeAdapter = new EvaluationTestThreeAdapter(getActivity(), R.layout.fragment_evaluation_test_yjk_item, 1);
        evaluationTestThreeAdapter.refreshAdapter(list);
        recyclerView.setAdapter(evaluationTestThreeAdapter);


    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @OnClick({})
    public void onClick(final View v) {
        switch (v.getId()) {

        }

    }

    @Override
    protected void setUpData() {
        requestData();
    }

    /**
     * Skipped with no loading indicator when NetworkUtils.toShowNetwork reports false; otherwise
     * sends recordId asynchronously, and non-200 codes, null bodies and transport errors each end
     * with a toast.
     */
    private void requestData() {
        if (!NetworkUtils.toShowNetwork(getActivity())) return;
        startLoad();

        PatientFupLbReq req = new PatientFupLbReq();
        req.setRecordId(recordId);
        RetrofitUtils retrofitUtils = new RetrofitUtils();
        Call<FupLbReturnBean> call = retrofitUtils.getRequestServer().getScaleDetailById(RetrofitUtils.getRequestBody(req));
        MyCallbackImpl<FupLbReturnBean> myCallback = new MyCallbackImpl<FupLbReturnBean>(getActivity(), new MyCallbackImpl.MyCallback<FupLbReturnBean>() {
            @Override
            public void onResponse(Call<FupLbReturnBean> call, Response<FupLbReturnBean> response) {
                stopLoad();
                FupLbReturnBean baseResBean = response.body();
                if (baseResBean != null && baseResBean.getCode() == 200) {

                    FupLbReturnBean.DataBean dataBean = baseResBean.getData();

                    if (null != dataBean) {


                        int[] rr = dataBean.getResult();
                        if (null != rr && rr.length > 0) {
                            // Entries past the 25 statements are ignored, and a shorter array
                            // leaves the rest at -1.
                            for (int i = 0; i < rr.length; i++) {
                                if (i < list.size()) {
                                    // Server values here count from 0 while bind's cases count
                                    // from 1, e.g. result [0, 4, 2] sets numbers 1, 5 and 3,
                                    // checking the first, fifth and third buttons of rows 1 to 3.
                                    list.get(i).setNumber(rr[i] + 1);
                                }
                            }
                        }


                        // Redraws the updated rows; a null data object skips this and keeps every
                        // row unchecked.
                        evaluationTestThreeAdapter.refreshAdapter(list);
                    }
                } else {
                    stopLoad();        //加载失败
                    ToastUtil.show("获取数据失败");
                }
            }

            @Override
            public void onFailure(Call<FupLbReturnBean> call, Throwable t) {
                stopLoad();        //加载失败
                ToastUtil.show(R.string.net_error);
            }
        });
        call.enqueue(myCallback);

    }


    @Override
    protected int setLayoutResourceID() {
        return R.layout.fragment_evaluation_test_yjk;
    }

    /**
     * Binds each statement bean to a row with its text, a 1-based position label and five radio
     * buttons.
     */
    class EvaluationTestThreeAdapter extends BaseAdapter<PatientFupLBYjkBean> {

        public EvaluationTestThreeAdapter(Context context, @LayoutRes int id, Object isSelect) {
            super(context, id, isSelect);
        }

        @Override
        public void bind(BaseViewHolder viewHolder, PatientFupLBYjkBean patientFupLBYjkBean, int position) {
            TextView title = viewHolder.getView(R.id.evaluation_test_one_name);
            TextView indext = viewHolder.getView(R.id.evaluation_test_one_name_p);
            title.setText(patientFupLBYjkBean.getTitle());
            // Position is 0-based, so the first row shows "1".
            indext.setText(position + 1 + "");

            RadioButton ria_one = viewHolder.getView(R.id.ev_ria_one);
            RadioButton ria_two = viewHolder.getView(R.id.ev_ria_two);
            RadioButton ria_three = viewHolder.getView(R.id.ev_ria_three);
            RadioButton ria_four = viewHolder.getView(R.id.ev_ria_four);
            RadioButton ria_five = viewHolder.getView(R.id.ev_ria_five);

            // Recycled rows keep their old checked state, so every button is cleared before the
            // bean's answer is applied.
            ria_one.setChecked(false);
            ria_two.setChecked(false);
            ria_three.setChecked(false);
            ria_four.setChecked(false);
            ria_five.setChecked(false);


            // Numbers 1 to 5 check the matching button; -1 and any other value leave the row
            // empty.
            int number = patientFupLBYjkBean.getNumber();
            switch (number) {
                case 1:
                    ria_one.setChecked(true);
                    break;
                case 2:
                    ria_two.setChecked(true);
                    break;

                case 3:
                    ria_three.setChecked(true);
                    break;
                case 4:
                    ria_four.setChecked(true);
                    break;

                case 5:
                    ria_five.setChecked(true);
                    break;
            }

        }
    }
}
