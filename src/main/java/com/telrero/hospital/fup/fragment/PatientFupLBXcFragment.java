/*
 * Shows a read-only five-question questionnaire and marks the stored answers fetched from the
 * server for one record. setUpView reads the record id from the fragment arguments, builds the
 * five question beans in a fixed order and attaches them to a vertical RecyclerView. setUpData
 * then calls requestData, whose response callback writes each returned answer into the bean at the
 * same index and refreshes the adapter. The inner adapter turns each bean's number (1 to 5) into
 * the one checked radio button of that row, so list order and the server's result order must
 * match.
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
import com.telrero.hospital.fup.bean.PatientFupLBXcBean;
import com.telrero.hospital.fup.bean.back.FupLbReturnBean;
import com.telrero.hospital.fup.bean.request.PatientFupLbReq;
import com.telrero.hospital.net.RetrofitUtils;
import com.telrero.hospital.utils.NetworkUtils;
import com.telrero.hospital.utils.SpacesItemDecoration;
import com.telrero.hospital.utils.ToastUtil;
import com.telrero.hospital.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Reads a record id from its arguments, requests that record's scale answers, and shows them
 * against hard-coded question texts.
 */
public class PatientFupLBXcFragment extends BaseFragment {

    @BindView(R.id.mine_signing_list)
    RecyclerView recyclerView;
    /**
     * Holds the question rows; the response handler updates these same bean objects by position,
     * so the order they are added in fixes which answer goes to which question.
     */
    private List<PatientFupLBXcBean> list = new ArrayList<>();
    private EvaluationTestTwoAdapter evaluationTestTwoAdapter;

    /**
     * Stays 0 when the arguments lack a usable id, and requestData then sends 0 as the record id.
     */
    private int recordId;

    /**
     * Parses the "json" argument into a map and takes its "recordId" entry; a missing bundle,
     * empty string or non-numeric value leaves recordId at 0 rather than failing.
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
                    // A parse failure is swallowed so the questions still display; only the later
                    // request carries the default id.
                    try {
                        recordId = Integer.parseInt(json);
                    } catch (Exception ignored) {
                    }
                }
            }
        }

        // Each question has exactly five answers, matching the five radio buttons in the item
        // layout that bind fills by position.
        PatientFupLBXcBean evaluationTestBean = new PatientFupLBXcBean();
        evaluationTestBean.setTitle("1.在过去4周内，在工作、学习或家中，有多少时候哮喘妨碍您进行日常活动？");
        evaluationTestBean.setAnswerOne("所有时间");
        evaluationTestBean.setAnswerTwo("大多数时候");
        evaluationTestBean.setAnswerThree("有些时候");
        evaluationTestBean.setAnswerFour("很少时候");
        evaluationTestBean.setAnswerFive("没有");


        PatientFupLBXcBean evaluationTestBean1 = new PatientFupLBXcBean();
        evaluationTestBean1.setTitle("2.在过去4周内，您有多少次呼吸困难？");
        evaluationTestBean1.setAnswerOne("每天不止1次");
        evaluationTestBean1.setAnswerTwo("一天1次");
        evaluationTestBean1.setAnswerThree("每周3至6次");
        evaluationTestBean1.setAnswerFour("每周1至2次");
        evaluationTestBean1.setAnswerFive("完全没有");


        PatientFupLBXcBean evaluationTestBean2 = new PatientFupLBXcBean();
        evaluationTestBean2.setTitle("3.在过去4周内，因为哮喘症状（喘息、咳嗽、呼吸困难、胸闷或疼痛），您有多少次在夜间醒来或早上比平时早醒？");
        evaluationTestBean2.setAnswerOne("每周4晚或更多");
        evaluationTestBean2.setAnswerTwo("每周2至3晚");
        evaluationTestBean2.setAnswerThree("每周1次");
        evaluationTestBean2.setAnswerFour("1至2次");
        evaluationTestBean2.setAnswerFive("没有");


        PatientFupLBXcBean evaluationTestBean3 = new PatientFupLBXcBean();
        evaluationTestBean3.setTitle("4.在过去4周内，您有多少次使用急救药物治疗（如沙丁胺醇）？");
        evaluationTestBean3.setAnswerOne("每天3次以上");
        evaluationTestBean3.setAnswerTwo("每天1至2次");
        evaluationTestBean3.setAnswerThree("每周2至3次");
        evaluationTestBean3.setAnswerFour("每周1次或更少");
        evaluationTestBean3.setAnswerFive("没有");


        PatientFupLBXcBean evaluationTestBean4 = new PatientFupLBXcBean();
        evaluationTestBean4.setTitle("5.您如何评估过去4周内您的哮喘控制？");
        evaluationTestBean4.setAnswerOne("没有控制");
        evaluationTestBean4.setAnswerTwo("控制很差");
        evaluationTestBean4.setAnswerThree("有所控制");
        evaluationTestBean4.setAnswerFour("控制很好");
        evaluationTestBean4.setAnswerFive("完全控制");


        // Result index 0 belongs to the first question added here, index 1 to the second, and so
        // on.
        list.add(evaluationTestBean);
        list.add(evaluationTestBean1);
        list.add(evaluationTestBean2);
        list.add(evaluationTestBean3);
        list.add(evaluationTestBean4);


        //流水布局
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        //item 间距
        recyclerView.addItemDecoration(new SpacesItemDecoration(35));
        // Created before any data arrives, so the questions show with no button checked until the
        // response updates them.
        evaluationTestTwoAdapter = new EvaluationTestTwoAdapter(getActivity(), R.layout.fragment_evaluation_test_xc_item, 1);
        evaluationTestTwoAdapter.refreshAdapter(list);
        recyclerView.setAdapter(evaluationTestTwoAdapter);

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

    /**
     * Starts the network load; the response writes into the beans that setUpView put in list.
     */
    @Override
    protected void setUpData() {
        requestData();
    }

    /**
     * Returns without a request or loading indicator when NetworkUtils.toShowNetwork reports
     * false; otherwise sends recordId asynchronously and handles the answer on the callback.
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
                // The loading indicator is stopped first, so it ends whether the body is usable or
                // not.
                stopLoad();
                FupLbReturnBean baseResBean = response.body();
                // Only code 200 with a body is treated as success; anything else, including a null
                // body, shows the failure toast.
                if (baseResBean != null && baseResBean.getCode() == 200) {

                    FupLbReturnBean.DataBean dataBean = baseResBean.getData();

                    if (null != dataBean) {


                        // Each int is the chosen option (1 to 5) for the question at the same
                        // index, e.g. result [2, 5, 1, 3, 4] checks the second button of question
                        // 1, the fifth of question 2 and the first of question 3.
                        int[] rr = dataBean.getResult();
                        if (null != rr && rr.length > 0) {
                            for (int i = 0; i < rr.length; i++) {
                                // Extra entries beyond the five questions are dropped, and a
                                // shorter array leaves the remaining questions unchanged.
                                if (i < list.size()) {
                                    list.get(i).setNumber(rr[i]);
                                }
                            }
                        }


                        // Re-binds the same list so the new numbers are drawn; a null data object
                        // skips this and leaves all rows unchecked.
                        evaluationTestTwoAdapter.refreshAdapter(list);
                    }
                } else {
                    stopLoad();        //加载失败
                    ToastUtil.show("获取数据失败");
                }
            }

            // Transport failures show the generic network-error string instead of the
            // server-failure toast.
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
        return R.layout.fragment_evaluation_test_xc;
    }


    /**
     * Binds each question bean to a row: a title text and five radio buttons whose checked state
     * comes from the bean's number.
     */
    class EvaluationTestTwoAdapter extends BaseAdapter<PatientFupLBXcBean> {

        public EvaluationTestTwoAdapter(Context context, @LayoutRes int id, Object isSelect) {
            super(context, id, isSelect);
        }

        @Override
        public void bind(BaseViewHolder viewHolder, PatientFupLBXcBean patientFupLBXcBean, int position) {
            TextView title = viewHolder.getView(R.id.evaluation_test_one_name);

            RadioButton ria_one = viewHolder.getView(R.id.ev_ria_one);
            RadioButton ria_two = viewHolder.getView(R.id.ev_ria_two);
            RadioButton ria_three = viewHolder.getView(R.id.ev_ria_three);
            RadioButton ria_four = viewHolder.getView(R.id.ev_ria_four);
            RadioButton ria_five = viewHolder.getView(R.id.ev_ria_five);

            title.setText(patientFupLBXcBean.getTitle());
            ria_one.setText(patientFupLBXcBean.getAnswerOne());
            ria_two.setText(patientFupLBXcBean.getAnswerTwo());
            ria_three.setText(patientFupLBXcBean.getAnswerThree());
            ria_four.setText(patientFupLBXcBean.getAnswerFour());
            ria_five.setText(patientFupLBXcBean.getAnswerFive());

            // All five are cleared before one is set because recycled rows keep their previous
            // checked state; without this a reused row could show another question's answer.
            ria_one.setChecked(false);
            ria_two.setChecked(false);
            ria_three.setChecked(false);
            ria_four.setChecked(false);
            ria_five.setChecked(false);

            // Only 1 to 5 check a button; any other value leaves the row with none checked.
            int number = patientFupLBXcBean.getNumber();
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
