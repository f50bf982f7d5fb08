/*
 * Displays a patient's stored base health record: body measurements, smoking, drinking, exercise
 * and eating habits, and past, surgical, adverse-reaction, family, allergy and vaccination
 * history. setUpView first fills the views from an empty bean by calling initData, initlist and
 * flushView in that order. getData later fetches the record for patientId and repeats the same
 * three steps on the returned bean. initData normalises the shared dataBean, initlist builds tag
 * and list adapters over its lists, and flushView writes the values and toggles each section's
 * visibility. flushView calls notifyDataChanged or refreshAdapter on the adapters, so initlist
 * must have run before it.
 */
package com.telrero.hospital.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundTextView;
import com.telrero.hospital.R;
import com.telrero.hospital.adapter.BaseAdapter;
import com.telrero.hospital.base.BaseFragment;
import com.telrero.hospital.base.MyCallbackImpl;
import com.telrero.hospital.bean.BaseEvent;
import com.telrero.hospital.data.patient.PatientBaseInfoBean;
import com.telrero.hospital.data.patient.PatientBaseInfoReq;
import com.telrero.hospital.net.RetrofitUtils;
import com.telrero.hospital.utils.ToastUtil;
import com.telrero.hospital.viewholder.BaseViewHolder;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

public class PatientBaseInfoFragment extends BaseFragment {

    @BindView(R.id.et_sg_num)
    TextView et_sg_num;
    @BindView(R.id.et_tz_num)
    TextView et_tz_num;
    @BindView(R.id.et_bmi_num)
    TextView et_bmi_num;

    @BindView(R.id.et_xyl_num)
    TextView et_xyl_num;
    @BindView(R.id.et_xynl_num)
    TextView et_xynl_num;
    @BindView(R.id.et_jynl_num)
    TextView et_jynl_num;
    @BindView(R.id.et_yjl_num)
    TextView et_yjl_num;
    @BindView(R.id.et_yjnl_num)
    TextView et_yjnl_num;
    @BindView(R.id.tv_jj_yesno)
    TextView tv_jj_yesno;
    @BindView(R.id.et_mcdlsj_num)
    TextView et_mcdlsj_num;
    @BindView(R.id.et_jcdlsj_num)
    TextView et_jcdlsj_num;
    @BindView(R.id.et_ssph_num)
    TextView et_ssph_num;


    @BindView(R.id.rv_jbs_list)
    RecyclerView rv_jbs_list;
    @BindView(R.id.rv_sss_list)
    RecyclerView rv_sss_list;
    @BindView(R.id.rv_ywblfys_list)
    RecyclerView rv_ywblfys_list;
    @BindView(R.id.rv_jzs_list)
    RecyclerView rv_jzs_list;

    @BindView(R.id.tf_gms_list)
    TagFlowLayout tf_gms_list;
    @BindView(R.id.tf_ymjzs_list)
    TagFlowLayout tf_ymjzs_list;
    @BindView(R.id.tf_ysxg_list)
    TagFlowLayout tf_ysxg_list;
    @BindView(R.id.tf_dlfs_list)
    TagFlowLayout tf_dlfs_list;
    @BindView(R.id.tf_yjzl_list)
    TagFlowLayout tf_yjzl_list;


    @BindView(R.id.tv_xy_select)
    TextView tv_xy_select;
    @BindView(R.id.tv_yj_select)
    TextView tv_yj_select;
    @BindView(R.id.tv_ty_select)
    TextView tv_ty_select;

    @BindView(R.id.tv_jws_select)
    TextView tv_jws_select;
    @BindView(R.id.tv_jzs_select)
    TextView tv_jzs_select;
    @BindView(R.id.tv_gms_select)
    TextView tv_gms_select;
    @BindView(R.id.tv_ymjzs_select)
    TextView tv_ymjzs_select;
    @BindView(R.id.tv_ssph_select)
    TextView tv_ssph_select;
    @BindView(R.id.tv_ysxg_select)
    TextView tv_ysxg_select;

    @BindView(R.id.ll_xyxm)
    RoundLinearLayout ll_xyxm;
    @BindView(R.id.ll_yjxm)
    RoundLinearLayout ll_yjxm;
    @BindView(R.id.ll_tydlxm)
    RoundLinearLayout ll_tydlxm;

    @BindView(R.id.ll_jws_jbs_layout)
    RoundLinearLayout ll_jws_jbs_layout;
    @BindView(R.id.ll_jws_sss_layout)
    RoundLinearLayout ll_jws_sss_layout;
    @BindView(R.id.ll_jws_ywblfys_layout)
    RoundLinearLayout ll_jws_ywblfys_layout;
    @BindView(R.id.ll_dlfs_layout)
    View ll_dlfs_layout;
    @BindView(R.id.rl_ssph_layout)
    RoundLinearLayout rl_ssph_layout;

    @BindView(R.id.rl_ryjl)
    View rl_ryjl;
    @BindView(R.id.rl_yjnl)
    View rl_yjnl;
    @BindView(R.id.rl_sfzj)
    View rl_sfzj;

    @BindView(R.id.rl_xysl)
    View rl_xysl;
    @BindView(R.id.rl_xynl)
    View rl_xynl;
    @BindView(R.id.rl_jysl)
    View rl_jysl;

    @BindView(R.id.rl_mcdlsj)
    View rl_mcdlsj;
    @BindView(R.id.rl_jcdlsj)
    View rl_jcdlsj;

    @BindView(R.id.rl_yjzl)
    View rl_yjzl;

    /**
     * Read from the fragment arguments in setUpView; stays null when no arguments were set, and
     * getData then sends it as null.
     */
    private String patientId;
    private TagAdapter yjzlAdapter;
    private TagAdapter dlfsAdapter;
    private TagAdapter ysxgAdapter;

    private TagAdapter gmsAdapter;
    private TagAdapter jzsAdapter;

    private JzsAdapter jbsAdapter;
    private JzsAdapter sssAdapter;
    private JzsAdapter ywblfysAdapter;
    private FamilyHistoryAdapter mFamilyHistoryAdapter;


    /**
     * Shared model for all three steps. It starts as an empty bean built by initData and is
     * replaced by the server's data in getData; every adapter and flushView read it.
     */
    private PatientBaseInfoBean.DataBean dataBean;


    /**
     * Stores patientId under the "patientId" key, which is the exact key setUpView reads back.
     */
    public static PatientBaseInfoFragment creatNewInstance(String patientId) {
        PatientBaseInfoFragment consultationRecordsFragment = new PatientBaseInfoFragment();

        Bundle args = new Bundle();
        args.putString("patientId", patientId);
        consultationRecordsFragment.setArguments(args);
        return consultationRecordsFragment;
    }

    @Override
    public int setLayoutResourceID() {
        return R.layout.fragment_base_info;
    }


    /**
     * Builds the views from an empty bean so that flushView has non-null sections and ready
     * adapters before any network data arrives. register must happen here because onGetMessage is
     * the subscriber and onDestroy unregisters.
     */
    @Override
    public void setUpView() {
        EventBus.getDefault().register(this);

        Bundle bundle = getArguments();
        if (bundle != null) {
            patientId = bundle.getString("patientId");
        }
        initData();
        initView();

        flushView();
    }

    /**
     * Starts the network load; the views already exist from setUpView when the response callback
     * redraws them.
     */
    @Override
    protected void setUpData() {
        getData();
    }

    /**
     * Pairs with the register call in setUpView, so EventBus stops delivering to this fragment
     * once it is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Prepares dataBean for display and can run more than once: on the empty bean at setup and on
     * each fetched bean. It keeps flushView from dereferencing null sections, turns comma strings
     * into tag lists and sorts past history into three lists.
     */
    private void initData() {
        if (dataBean == null) {
            dataBean = new PatientBaseInfoBean.DataBean();
        }
        // flushView reads the physical record and lifestyle sections directly, so both are
        // replaced with empty objects when absent.
        if (dataBean.getPhysicalRecordMap() == null) {
            dataBean.setPhysicalRecordMap(new PatientBaseInfoBean.DataBean.PhysicalRecordMap());
        }
        if (dataBean.getLifeStyle() == null) {
            dataBean.setLifeStyle(new PatientBaseInfoBean.DataBean.LifeStyle());
        }

        // Splits the comma list of drink types into tags. For example, "A,其他" with a
        // drinkTypeOther of "x" becomes ["A", "其他:x"]. If drinkTypeOther is empty, the bare "其他"
        // entry is kept as is.
        if (!TextUtils.isEmpty(dataBean.getLifeStyle().getDrinkType())) {
            String[] split = dataBean.getLifeStyle().getDrinkType().split(",");
            if (split != null) {
                List<String> mList = new ArrayList<>();

                for (String mStrings : split) {
                    String str = mStrings;
                    if (str != null) {
                        // The "其他:" prefix added here is stripped again by the drink-type tag
                        // view, so the tag shows only the free text.
                        if ("其他".equals(str)) {
                            if (!TextUtils.isEmpty(dataBean.getLifeStyle().getDrinkTypeOther())) {
                                str = str + ":" + dataBean.getLifeStyle().getDrinkTypeOther();
                            }
                        }
                    }


                    mList.add(str);
                }

                dataBean.setDrinkTypeList(mList);
            }
        }
        // Same split as the drink types but without the "其他" handling; an empty or missing exeType
        // leaves the exercise list unchanged.
        if (!TextUtils.isEmpty(dataBean.getLifeStyle().getExeType())) {
            String[] split = dataBean.getLifeStyle().getExeType().split(",");
            if (split != null) {
                List<String> mList = new ArrayList<>();

                for (String mStrings : split) {
                    String str = mStrings;
                    mList.add(str);
                }
                dataBean.setExeTypeList(mList);
            }
        }
        // Eating habits use the same comma split, and the result feeds ysxgAdapter and the "暂无"
        // check in flushView.
        if (!TextUtils.isEmpty(dataBean.getLifeStyle().getEatHabit())) {
            String[] split = dataBean.getLifeStyle().getEatHabit().split(",");
            if (split != null) {
                List<String> mList = new ArrayList<>();

                for (String mStrings : split) {
                    String str = mStrings;
                    mList.add(str);
                }
                dataBean.setEatHabitList(mList);
            }
        }

        // Empties the three derived lists before re-partitioning, so repeated calls on the same
        // bean do not add each record twice.
        dataBean.getJbsHistory().clear();
        dataBean.getSssHistory().clear();
        dataBean.getYwblfyHistory().clear();

        if (dataBean.getPastHistory() != null) {
            for (PatientBaseInfoBean.DataBean.PastHistory history : dataBean.getPastHistory()) {
                if (history.getRecordType() != null) {
                    // Record type 1 goes to the jbs list, 2 to the sss list and 3 to the ywblfy
                    // list. Any other value, or a null type, is dropped and shown nowhere.
                    switch (history.getRecordType()) {
                        case 1:
                            dataBean.getJbsHistory().add(history);
                            break;
                        case 2:
                            dataBean.getSssHistory().add(history);
                            break;
                        case 3:
                            dataBean.getYwblfyHistory().add(history);
                            break;
                    }
                }
            }

        }
    }

    private void initView() {


        initlist();

    }

    public List<String> jzgxNames = Arrays.asList(new String[]{"母亲", "父亲", "兄弟", "姐妹", "祖父母", "其他"});

    /**
     * Creates fresh adapters bound to the current dataBean lists. getData calls it again after
     * replacing dataBean, so the tags and rows follow the new bean instead of the lists of the
     * initial empty one.
     */
    private void initlist() {
        //饮酒种类tags
        yjzlAdapter = new TagAdapter<String>(dataBean.getDrinkTypeList()) {
            @Override
            public View getView(FlowLayout parent, int position, String o) {
                View itemLayout = LayoutInflater.from(getContext()).inflate(R.layout.pb_edit_common_item, tf_yjzl_list, false);
                RoundTextView tv_item_name = itemLayout.findViewById(R.id.tv_item_name);
                String s = o;
                if (!TextUtils.isEmpty(s)) {
                    // Undoes the prefix added in initData. "其他:x" is shown as "x", while a bare
                    // "其他" has no colon and is shown unchanged.
                    if (s.startsWith("其他:")) {
                        s = s.replace("其他:", "");
                    }
                }

                tv_item_name.setText(s);
                return itemLayout;
            }
        };
        yjzlAdapter.notifyDataChanged();
        tf_yjzl_list.setAdapter(yjzlAdapter);
        //锻炼方式tags
        dlfsAdapter = new TagAdapter<String>(dataBean.getExeTypeList()) {
            @Override
            public View getView(FlowLayout parent, int position, String o) {
                View itemLayout = LayoutInflater.from(getContext()).inflate(R.layout.pb_edit_common_item, tf_dlfs_list, false);
                RoundTextView tv_item_name = itemLayout.findViewById(R.id.tv_item_name);
                tv_item_name.setText(o);
                return itemLayout;
            }
        };
        dlfsAdapter.notifyDataChanged();
        tf_dlfs_list.setAdapter(dlfsAdapter);
        //饮食习惯tags
        ysxgAdapter = new TagAdapter<String>(dataBean.getEatHabitList()) {
            @Override
            public View getView(FlowLayout parent, int position, String o) {
                View itemLayout = LayoutInflater.from(getContext()).inflate(R.layout.pb_edit_common_item, tf_ysxg_list, false);
                RoundTextView tv_item_name = itemLayout.findViewById(R.id.tv_item_name);
                tv_item_name.setText(o);
                return itemLayout;
            }
        };
        ysxgAdapter.notifyDataChanged();
        tf_ysxg_list.setAdapter(ysxgAdapter);
        //药物过敏史tags
        gmsAdapter = new TagAdapter<PatientBaseInfoBean.DataBean.AllergicHistory>(dataBean.getAllergicHistory()) {
            @Override
            public View getView(FlowLayout parent, int position, PatientBaseInfoBean.DataBean.AllergicHistory o) {
                View itemLayout = LayoutInflater.from(getContext()).inflate(R.layout.pb_edit_common_item, tf_gms_list, false);
                RoundTextView tv_item_name = itemLayout.findViewById(R.id.tv_item_name);

                tv_item_name.setText(o.getDrugName());
                return itemLayout;
            }
        };
        gmsAdapter.notifyDataChanged();
        tf_gms_list.setAdapter(gmsAdapter);
        //疫苗接种史tags
        jzsAdapter = new TagAdapter<PatientBaseInfoBean.DataBean.InoculationHistory>(dataBean.getInoculationHistory()) {
            @Override
            public View getView(FlowLayout parent, int position, PatientBaseInfoBean.DataBean.InoculationHistory o) {
                View itemLayout = LayoutInflater.from(getContext()).inflate(R.layout.pb_edit_common_item, tf_ymjzs_list, false);
                RoundTextView tv_item_name = itemLayout.findViewById(R.id.tv_item_name);

                tv_item_name.setText(o.getContent());
                return itemLayout;
            }
        };
        jzsAdapter.notifyDataChanged();
        tf_ymjzs_list.setAdapter(jzsAdapter);


        //即往史
        jbsAdapter = new JzsAdapter(getActivity(), R.layout.pb_jws_item, 1, 1);

        // The three past-history lists share JzsAdapter and the same row layout; the last
        // constructor argument is the record type 1, 2 or 3 that initData used to split them. Rows
        // start empty and are filled by refreshAdapter in flushView.
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(getActivity());
        layoutManager1.setOrientation(RecyclerView.VERTICAL);
        rv_jbs_list.setLayoutManager(layoutManager1);
        rv_jbs_list.setAdapter(jbsAdapter);


        //手术史
        sssAdapter = new JzsAdapter(getActivity(), R.layout.pb_jws_item, 1, 2);

        LinearLayoutManager layoutManager2 = new LinearLayoutManager(getActivity());
        layoutManager2.setOrientation(RecyclerView.VERTICAL);
        rv_sss_list.setLayoutManager(layoutManager2);
        rv_sss_list.setAdapter(sssAdapter);

        //药物不良反应史
        ywblfysAdapter = new JzsAdapter(getActivity(), R.layout.pb_jws_item, 1, 3);

        LinearLayoutManager layoutManager3 = new LinearLayoutManager(getActivity());
        layoutManager3.setOrientation(RecyclerView.VERTICAL);
        rv_ywblfys_list.setLayoutManager(layoutManager3);
        rv_ywblfys_list.setAdapter(ywblfysAdapter);

        //家族史
        mFamilyHistoryAdapter = new FamilyHistoryAdapter(getActivity(), R.layout.pb_family_item, 1);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rv_jzs_list.setLayoutManager(layoutManager);
        rv_jzs_list.setAdapter(mFamilyHistoryAdapter);
    }

    /**
     * Row binder for one past-history entry, showing its content without the label prefix and its
     * check time, with a divider line after every row except the last.
     */
    class JzsAdapter extends BaseAdapter<PatientBaseInfoBean.DataBean.PastHistory> {

        private int recordType;

        public JzsAdapter(Context context, int layoutResourceId, Object data, int recordType) {
            super(context, layoutResourceId, data);
            this.recordType = recordType;
        }

        /**
         * Views are reused across rows, so the divider is set visible first and only hidden for
         * the final position.
         */
        @Override
        public void bind(BaseViewHolder holder, PatientBaseInfoBean.DataBean.PastHistory bean, int position) {
            TextView tv_name = (TextView) holder.getView(R.id.tv_name);
            TextView et_date = (TextView) holder.getView(R.id.et_date);
            View v_line = holder.getView(R.id.v_line);

            v_line.setVisibility(View.VISIBLE);

            String content = bean.getContent();
            String date = bean.getCheckTime();

            // Strips the label before the first colon, trying the full-width "：" first and the
            // ASCII ":" only when the full-width split yields one piece. For example, "A:B:C"
            // splits into three parts and becomes "B:C", while "A:" splits to just ["A"] and is
            // left unchanged.
            if (!TextUtils.isEmpty(content)) {
                String sep = "：";
                String[] split = content.split(sep);
                if (split == null || split.length <= 1) {
                    sep = ":";
                    split = content.split(sep);
                }
                if (split != null && split.length > 1) {
                    // replace removes every occurrence of the prefix plus separator, not only the
                    // leading one.
                    content = content.replace(split[0] + sep, "");
                }
            }


            et_date.setText(date);
            // The length filter is installed after setText, so it limits text that is set on this
            // view later, such as when the holder is bound again.
            et_date.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
            tv_name.setText(content);


            if (position == getDataList().size() - 1) {
                v_line.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Row binder for family history. It turns a numeric relation code into a label from jzgxNames
     * and cleans each comma-separated part of the content.
     */
    class FamilyHistoryAdapter extends BaseAdapter<PatientBaseInfoBean.DataBean.FamilyHistory> {

        public FamilyHistoryAdapter(Context context, int layoutResourceId, Object data) {
            super(context, layoutResourceId, data);
        }

        @Override
        public void bind(BaseViewHolder holder, PatientBaseInfoBean.DataBean.FamilyHistory bean, int position) {
            TextView tv_name = (TextView) holder.getView(R.id.tv_name);
            TextView tv_content = (TextView) holder.getView(R.id.tv_content);
            View v_line = holder.getView(R.id.v_line);

            v_line.setVisibility(View.VISIBLE);
            // Relation codes are 1-based. For example, "2" maps to jzgxNames.get(1). Codes of 0 or
            // below, codes above the list size, and non-numeric text all leave the label empty,
            // because the parse exception is swallowed.
            String relationStr = "";
            try {
                String relationStrCode = bean.getRelation();
                if (!TextUtils.isEmpty(relationStrCode)) {
                    int temp = Integer.parseInt(relationStrCode);
                    if (temp > 0 && temp <= jzgxNames.size()) {
                        relationStr = jzgxNames.get(temp - 1);
                    }
                }
            } catch (Exception e) {

            }


            String s_tempContent = bean.getContent();

            if (!TextUtils.isEmpty(s_tempContent)) {
                // Each comma-separated part has its label prefix stripped the same way as in
                // JzsAdapter, and the parts are rejoined with ",". For example, "a:x,b：y" becomes
                // "x,y".
                String[] multi_content = s_tempContent.split(",");
                if (multi_content != null && multi_content.length > 0) {
                    StringBuilder builder = new StringBuilder();

                    for (String s_content : multi_content) {

                        // Empty parts are skipped, so "x,,y" or ",x" collapse to "x,y" and "x".
                        if (!TextUtils.isEmpty(s_content)) {
                            String sep = "：";
                            String[] split = s_content.split(sep);
                            if (split == null || split.length <= 1) {
                                sep = ":";
                                split = s_content.split(sep);
                            }

                            if (split != null && split.length > 1) {
                                s_content = s_content.replace(split[0] + sep, "");

                                // A comma goes in only when the builder already holds text; the
                                // first kept part starts the string bare.
                                if (TextUtils.isEmpty(builder.toString())) {
                                    builder.append(s_content);
                                } else {
                                    builder.append(",").append(s_content);
                                }
                            } else {

                                if (TextUtils.isEmpty(builder.toString())) {
                                    builder.append(s_content);
                                } else {
                                    builder.append(",").append(s_content);
                                }
                            }

                        }
                    }
                    s_tempContent = builder.toString();
                }
            }
            tv_name.setText(relationStr);
            tv_content.setText(s_tempContent);
            // Unlike JzsAdapter, the last-row check uses the size of dataBean's family list rather
            // than the adapter's own list.
            if (position == dataBean.getFamilyHistory().size() - 1) {
                v_line.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Posts the patientId request and, on success, swaps in the returned data and runs the same
     * initData, initlist, flushView sequence as setUpView.
     */
    private void getData() {
        PatientBaseInfoReq req = new PatientBaseInfoReq();
        req.setPatientId(patientId);

        Call<PatientBaseInfoBean> call = new RetrofitUtils()
                .getRequestServer()
                .getPatientEssentialInfo(RetrofitUtils.getRequestBody(req));
        call.enqueue(new MyCallbackImpl<>(getActivity(), new MyCallbackImpl.MyCallback<PatientBaseInfoBean>() {
            @Override
            public void onResponse(Call<PatientBaseInfoBean> call, Response<PatientBaseInfoBean> response) {
                PatientBaseInfoBean bean = response.body();
                if (bean != null) {
                    // A 200 code with null data does nothing and shows no message. Any other code
                    // shows the server's message, and a null body is treated like a transport
                    // failure.
                    if (bean.getCode() == 200) {
                        if (bean.getData() != null) {
                            // Replaced before initData so that normalisation and the rebuilt
                            // adapters work on the new bean and not the initial empty one.
                            dataBean = bean.getData();

                            initData();
                            initlist();
                            flushView();
                        }
                    } else {
                        ToastUtil.show(bean.getMessage());
                    }
                } else {
                    ToastUtil.show("请求失败");
                }
            }

            @Override
            public void onFailure(Call<PatientBaseInfoBean> call, Throwable t) {
                ToastUtil.show("请求失败");
            }
        }));
    }

    /**
     * Copies dataBean values into the views and decides visibility for each section. Every view is
     * first set to a default state and then adjusted, because this method runs once on the empty
     * bean and again after the fetch. Without the reset, state from the first pass would remain.
     */
    private void flushView() {
        String sg = "", tz = "", bmi = "", xyqk = "", xyl = "", xysl = "", jysl = "", jjpl = "", jjl = "", yn = "", jj = "";

        String tylx = "", md = "", cd = "";
        String ysxg = "";

        List<String> yjzls = new ArrayList<>();
        List<String> ysxgs = new ArrayList<>();

        List<PatientBaseInfoBean.DataBean.FamilyHistory> familyHistories = new ArrayList<>();
        List<PatientBaseInfoBean.DataBean.PastHistory> temp_jbs_list = new ArrayList<>();
        List<PatientBaseInfoBean.DataBean.PastHistory> temp_sss_list = new ArrayList<>();
        List<PatientBaseInfoBean.DataBean.PastHistory> temp_ywblfys_list = new ArrayList<>();
        List<PatientBaseInfoBean.DataBean.AllergicHistory> gmscs = new ArrayList<>();
        List<PatientBaseInfoBean.DataBean.InoculationHistory> jzscs = new ArrayList<>();


        // The locals keep their empty defaults when dataBean is null, but the visibility checks
        // further down read dataBean directly.
        if (dataBean != null) {
            if (dataBean.getLifeStyle() != null) {
                sg = dataBean.getPhysicalRecordMap().getHeight();
                tz = dataBean.getPhysicalRecordMap().getWeight();
                bmi = dataBean.getPhysicalRecordMap().getBmi();
                xyqk = dataBean.getLifeStyle().getSmokeStatus();
                xyl = dataBean.getLifeStyle().getSmokeAmount();
                xysl = dataBean.getLifeStyle().getSmokeStartAge();
                jysl = dataBean.getLifeStyle().getSmokeQuitAge();
                jjpl = dataBean.getLifeStyle().getDrinkFrequency();
                jjl = dataBean.getLifeStyle().getDrinkStartAge();
                yn = dataBean.getLifeStyle().getDrinkAmount();
                jj = dataBean.getLifeStyle().getHaveDrunk();
                tylx = dataBean.getLifeStyle().getExeFrequency();
                md = dataBean.getLifeStyle().getExeDuration();
                cd = dataBean.getLifeStyle().getExeYear();
                ysxg = dataBean.getLifeStyle().getEatPreference();
            }


            yjzls = dataBean.getDrinkTypeList();
            temp_jbs_list = dataBean.getJbsHistory();
            temp_sss_list = dataBean.getSssHistory();
            temp_ywblfys_list = dataBean.getYwblfyHistory();
            familyHistories = dataBean.getFamilyHistory();
            gmscs = dataBean.getAllergicHistory();
            jzscs = dataBean.getInoculationHistory();
            ysxgs = dataBean.getEatHabitList();


            // Status, drink frequency and exercise type fall back to "暂无". Because of that, the
            // isEmpty checks on these values below only match when dataBean is null.
            if (TextUtils.isEmpty(xyqk)) {
                xyqk = "暂无";
            }
            if (TextUtils.isEmpty(jjpl)) {
                jjpl = "暂无";
            }
            if (TextUtils.isEmpty(tylx)) {
                tylx = "暂无";
            }

            if (TextUtils.isEmpty(tylx)) {
                tylx = "暂无";
            }


        }

        flushEditView(et_sg_num, sg);
        flushEditView(et_tz_num, tz);
        flushEditView(et_bmi_num, bmi);
        tv_xy_select.setText(xyqk);
        ll_xyxm.setVisibility(View.VISIBLE);

        // The smoking detail block is hidden when the status is "从不吸烟". It is also hidden further
        // down when amount, start age and quit age are all empty, so a status of "暂无" with an
        // amount filled in still shows the block.
        if (TextUtils.isEmpty(xyqk) || "从不吸烟".equals(xyqk)) {
            ll_xyxm.setVisibility(View.GONE);
        }

        flushEditView(et_xyl_num, xyl);
        flushEditView(et_xynl_num, xysl);
        flushEditView(et_jynl_num, jysl);


        // Each detail row is reset to visible and then hidden when its own field is empty, so rows
        // from an earlier pass do not stay hidden.
        rl_xysl.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(dataBean.getLifeStyle().getSmokeAmount())) {
            rl_xysl.setVisibility(View.GONE);
        }

        rl_xynl.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(dataBean.getLifeStyle().getSmokeStartAge())) {
            rl_xynl.setVisibility(View.GONE);
        }

        rl_jysl.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(dataBean.getLifeStyle().getSmokeQuitAge())) {
            rl_jysl.setVisibility(View.GONE);
        }

        // This check runs after the status check and can only hide the block, never show it again.
        if (TextUtils.isEmpty(dataBean.getLifeStyle().getSmokeAmount())
                && TextUtils.isEmpty(dataBean.getLifeStyle().getSmokeStartAge())
                && TextUtils.isEmpty(dataBean.getLifeStyle().getSmokeQuitAge())) {
            ll_xyxm.setVisibility(View.GONE);
        }

        ll_yjxm.setVisibility(View.VISIBLE);
        tv_yj_select.setText(jjpl);
        // The drinking block hides for "从不" or, below, when amount, start age, drunk flag and
        // drink types are all empty.
        if (TextUtils.isEmpty(jjpl) || "从不".equals(jjpl)) {
            ll_yjxm.setVisibility(View.GONE);
        }

        //饮酒种类
        tf_yjzl_list.setVisibility(View.GONE);
        // The drink-type tag row and its flow layout follow the list size: both are hidden when
        // there are no types, and the tags are shown when at least one exists.
        rl_yjzl.setVisibility(View.VISIBLE);
        if (yjzls == null || yjzls.size() <= 0) {
            rl_yjzl.setVisibility(View.GONE);
        } else {
            tf_yjzl_list.setVisibility(View.VISIBLE);
        }

        flushEditView(et_yjl_num, yn);
        flushEditView(et_yjnl_num, jjl);
        tv_jj_yesno.setText(jj);

        yjzlAdapter.notifyDataChanged();


        rl_ryjl.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(dataBean.getLifeStyle().getDrinkAmount())) {
            rl_ryjl.setVisibility(View.GONE);
        }

        rl_yjnl.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(dataBean.getLifeStyle().getDrinkStartAge())) {
            rl_yjnl.setVisibility(View.GONE);
        }

        rl_sfzj.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(dataBean.getLifeStyle().getHaveDrunk())) {
            rl_sfzj.setVisibility(View.GONE);
        }


        // The drink types are included here so that a record with only drink types still keeps the
        // drinking block visible.
        if (TextUtils.isEmpty(dataBean.getLifeStyle().getDrinkAmount())
                && TextUtils.isEmpty(dataBean.getLifeStyle().getDrinkStartAge())
                && TextUtils.isEmpty(dataBean.getLifeStyle().getHaveDrunk())
                && (yjzls == null || yjzls.size() == 0)) {
            ll_yjxm.setVisibility(View.GONE);
        }

        ll_tydlxm.setVisibility(View.VISIBLE);
        tv_ty_select.setText(tylx);
        // The exercise block hides for "不锻炼", or below when duration, years and exercise types are
        // all empty.
        if (TextUtils.isEmpty(tylx) || "不锻炼".equals(tylx)) {
            ll_tydlxm.setVisibility(View.GONE);
        }

        flushEditView(et_mcdlsj_num, md);
        flushEditView(et_jcdlsj_num, cd);

        dlfsAdapter.notifyDataChanged();


        rl_mcdlsj.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(dataBean.getLifeStyle().getExeDuration())) {
            rl_mcdlsj.setVisibility(View.GONE);
        }

        rl_jcdlsj.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(dataBean.getLifeStyle().getExeYear())) {
            rl_jcdlsj.setVisibility(View.GONE);
        }

        // The exercise-type tag area reads dataBean's list directly and hides when that list is
        // null or empty.
        ll_dlfs_layout.setVisibility(View.VISIBLE);
        if (dataBean.getExeTypeList() == null || dataBean.getExeTypeList().size() == 0) {
            ll_dlfs_layout.setVisibility(View.GONE);
        }


        if (TextUtils.isEmpty(dataBean.getLifeStyle().getExeYear())
                && TextUtils.isEmpty(dataBean.getLifeStyle().getExeDuration())
                && (dataBean.getExeTypeList() == null || dataBean.getExeTypeList().size() == 0)) {
            ll_tydlxm.setVisibility(View.GONE);
        }


        //饮食习惯tags
        ysxgAdapter.notifyDataChanged();
        // With no eating habits the tag area stays hidden and the label reads "暂无"; otherwise the
        // label is cleared and the tags are shown.
        tf_ysxg_list.setVisibility(View.GONE);
        tv_ysxg_select.setText("");
        if (ysxgs == null || ysxgs.size() <= 0) {
            tv_ysxg_select.setText("暂无");
        } else {
            tf_ysxg_list.setVisibility(View.VISIBLE);
        }

        flushEditView(et_ssph_num, ysxg);


        // The preference row hides and "暂无" is shown when the eat preference text is empty.
        rl_ssph_layout.setVisibility(View.VISIBLE);
        tv_ssph_select.setText("");
        if (TextUtils.isEmpty(ysxg)) {
            rl_ssph_layout.setVisibility(View.GONE);
            tv_ssph_select.setText("暂无");
        }


        //即往史/手术史/药物不良反应史
        tv_jws_select.setText("");
        // "暂无" appears only when all three past-history lists are empty. Each list's own sub-block
        // is then shown only if that list has entries.
        if ((temp_jbs_list == null || temp_jbs_list.size() == 0)
                && (temp_sss_list == null || temp_sss_list.size() == 0)
                && (temp_ywblfys_list == null || temp_ywblfys_list.size() == 0)) {
            tv_jws_select.setText("暂无");
        }
        //即往史
        jbsAdapter.refreshAdapter(temp_jbs_list);
        ll_jws_jbs_layout.setVisibility(View.GONE);
        if (temp_jbs_list != null && temp_jbs_list.size() > 0) {
            ll_jws_jbs_layout.setVisibility(View.VISIBLE);
        }
        //手术史
        sssAdapter.refreshAdapter(temp_sss_list);

        ll_jws_sss_layout.setVisibility(View.GONE);
        if (temp_sss_list != null && temp_sss_list.size() > 0) {
            ll_jws_sss_layout.setVisibility(View.VISIBLE);
        }
        //药物不良反应史
        ywblfysAdapter.refreshAdapter(temp_ywblfys_list);

        ll_jws_ywblfys_layout.setVisibility(View.GONE);
        if (temp_ywblfys_list != null && temp_ywblfys_list.size() > 0) {
            ll_jws_ywblfys_layout.setVisibility(View.VISIBLE);
        }


        //家族史
        tv_jzs_select.setText("");
        // Family history shows the list when it has entries and "暂无" otherwise; the adapter is
        // refreshed either way.
        rv_jzs_list.setVisibility(View.GONE);
        if (familyHistories != null && familyHistories.size() > 0) {
            rv_jzs_list.setVisibility(View.VISIBLE);
        } else {
            tv_jzs_select.setText("暂无");
        }
        mFamilyHistoryAdapter.refreshAdapter(familyHistories);


        // Allergy and vaccination tags follow the same pattern as family history: the flow layout
        // is shown when its list has entries, and the label reads "暂无" when it does not.
        tv_gms_select.setText("");
        //药物过敏史tags
        tf_gms_list.setVisibility(View.GONE);
        if (gmscs != null && gmscs.size() > 0) {
            tf_gms_list.setVisibility(View.VISIBLE);
        } else {
            tv_gms_select.setText("暂无");
        }
        gmsAdapter.notifyDataChanged();


        tv_ymjzs_select.setText("");
        //疫苗接种史tags
        tf_ymjzs_list.setVisibility(View.GONE);
        if (jzscs != null && jzscs.size() > 0) {
            tf_ymjzs_list.setVisibility(View.VISIBLE);
        } else {
            tv_ymjzs_select.setText("暂无");
        }
        jzsAdapter.notifyDataChanged();
    }

    /**
     * Single place that writes a value into a view; a null value goes straight to setText.
     */
    private void flushEditView(TextView textView, String data) {
        textView.setText(data);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(BaseEvent baseEvent) {
    }
}
