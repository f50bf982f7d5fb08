/*
 * Shows a read-only eight-row questionnaire in a vertical RecyclerView and fills in the answers
 * recorded on the server. Each row holds a pair of opposite statements and six radio buttons.
 * setUpView reads recordId from the "json" argument, builds one PatientFupLBMzfBean per
 * title/message pair with number -1, and attaches EvaluationTestOneAdapter. setUpData calls
 * requestData, which posts recordId to getScaleDetailById. On a 200 code, requestData writes each
 * result into the matching bean as result + 1 and refreshes the adapter. The list field is shared
 * by both steps, so the response only updates rows that setUpView already created.
 */
package com.telrero.hospital.fup.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.telrero.hospital.R;
import com.telrero.hospital.adapter.BaseAdapter;
import com.telrero.hospital.base.BaseFragment;
import com.telrero.hospital.base.MyCallbackImpl;
import com.telrero.hospital.fup.bean.PatientFupLBMzfBean;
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

public class PatientFupLBMzfFragment extends BaseFragment {
    @BindView(R.id.mine_signing_list)
    RecyclerView recyclerView;
    private EvaluationTestOneAdapter evaluationTestOneAdapter;
    /**
     * Rows backing the adapter. They are built once in setUpView and changed in place by the
     * response, so row index i lines up with the server's results[i].
     */
    private List<PatientFupLBMzfBean> list = new ArrayList<>();
    private LinearLayoutManager linearLayoutManager;
    /**
     * Left-hand statements, paired by index with stringMes. setUpView indexes stringMes with
     * stringTitle's loop bound, so both arrays must have the same length or the loop throws
     * ArrayIndexOutOfBoundsException.
     */
    private String[] stringTitle = new String[]{"我从不咳嗽", "我一点痰也没有", "我没有任何胸闷的感觉", "当我爬坡或上一层楼梯时，我没有气喘的感觉", "我在家里能够做任何事情", "尽管我有肺部疾病，但我对外出离家很有信心", "我的睡眠非常好", "我精力旺盛"};
    private String[] stringMes = new String[]{"我一直在咳嗽", "我有很多很多痰", "我有很严重的胸闷的感觉", "当我爬坡或上一层楼梯时，我感觉非常喘不过气来", "我在家里做任何事情都很受影响", "由于我有肺部疾病，我对离家外出一点信心都没有", "由于我有肺部疾病，我的睡眠相当差", "我一点精力都没有"};

    /**
     * Record whose answers are requested. It stays 0 when the argument, its recordId entry or the
     * number inside is missing.
     */
    private int recordId;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.fragment_evaluation_test_mzf;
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
        // Number -1 matches no case in the adapter's switch, so every row starts with no radio
        // button checked until the response arrives.
        for (int i = 0; i < stringTitle.length; i++) {
            PatientFupLBMzfBean bean = new PatientFupLBMzfBean();
            bean.setName(stringTitle[i]);
            bean.setNumber(-1);
            bean.setMes(stringMes[i]);
            list.add(bean);
        }
        linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new SpacesItemDecoration(35));
        evaluationTestOneAdapter = new EvaluationTestOneAdapter(getActivity(), R.layout.fragment_evaluation_test_mzf_item, 1);
        // The adapter receives the same list instance that the response later changes, so the
        // later refreshAdapter call redraws the server values.
        evaluationTestOneAdapter.refreshAdapter(list);
        recyclerView.setAdapter(evaluationTestOneAdapter);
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

    private void requestData() {
        // When NetworkUtils reports no network, no request or loading indicator is started and
        // every row stays unchecked.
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
                        // Results are zero-based option indexes: 0 becomes number 1 and checks the
                        // first button, and 5 becomes 6 and checks the sixth. Values outside 0..5
                        // leave the row unchecked.
                        if (results != null && results.length > 0) {
                            for (int i = 0; i < results.length; i++) {
                                // Results past the eighth row are dropped by this size check, and
                                // a shorter array leaves the remaining rows at -1.
                                if (i < list.size()) {
                                    list.get(i).setNumber(results[i] + 1);
                                }
                            }
                        }
                        // Runs whenever data is present, even if results is null or empty, and
                        // then simply redraws the current list.
                        evaluationTestOneAdapter.refreshAdapter(list);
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
                stopLoad();
                ToastUtil.show(R.string.net_error);
            }
        }));
    }

    /**
     * Binds one row: both statements, plus the six radio buttons set only from bean.getNumber().
     */
    class EvaluationTestOneAdapter extends BaseAdapter<PatientFupLBMzfBean> {

        public EvaluationTestOneAdapter(Context context, int layoutId, Object tag) {
            super(context, layoutId, tag);
        }

        @Override
        public void bind(BaseViewHolder holder, PatientFupLBMzfBean bean, int position) {
            TextView names = (TextView) holder.getView(R.id.evaluation_test_one_name);
            TextView mes = (TextView) holder.getView(R.id.evaluation_test_one_mes);
            RadioButton one = (RadioButton) holder.getView(R.id.ev_ria_one);
            RadioButton two = (RadioButton) holder.getView(R.id.ev_ria_two);
            RadioButton three = (RadioButton) holder.getView(R.id.ev_ria_three);
            RadioButton four = (RadioButton) holder.getView(R.id.ev_ria_four);
            RadioButton five = (RadioButton) holder.getView(R.id.ev_ria_five);
            RadioButton six = (RadioButton) holder.getView(R.id.ev_ria_six);
            names.setText(bean.getName());
            mes.setText(bean.getMes());
            // All six buttons are cleared first because row views are recycled. Otherwise a check
            // left from a previously bound row would remain when number is -1 or out of range.
            one.setChecked(false);
            two.setChecked(false);
            three.setChecked(false);
            four.setChecked(false);
            five.setChecked(false);
            six.setChecked(false);
            switch (bean.getNumber()) {
                case 1:
                    one.setChecked(true);
                    break;
                case 2:
                    two.setChecked(true);
                    break;
                case 3:
                    three.setChecked(true);
                    break;
                case 4:
                    four.setChecked(true);
                    break;
                case 5:
                    five.setChecked(true);
                    break;
                case 6:
                    six.setChecked(true);
                    break;
            }
        }
    }
}
