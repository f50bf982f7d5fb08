/*
 * Shows a patient's follow-up packages as a list, each row holding a nested list of its items.
 * setUpView registers for EventBus, reads patientId from the "json" argument, builds the adapter
 * and sets the empty view. setUpData creates the view model, requests the list and asks the user
 * manager for patient info. New lists reach the adapter through a LiveData observer. A delete
 * starts from a row button, runs when a 1055 event tagged for this fragment arrives, and its
 * result reloads the list and posts event 1052. The observers and the row click handlers all use
 * the view model that setUpData creates.
 */
package com.telrero.hospital.fup.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.telrero.hospital.R;
import com.telrero.hospital.adapter.BaseAdapter;
import com.telrero.hospital.base.BaseActivity;
import com.telrero.hospital.base.BaseFragment;
import com.telrero.hospital.bean.BaseEvent;
import com.telrero.hospital.eventbus.EventMsgCount;
import com.telrero.hospital.follow.view.FullyLinearLayoutManager;
import com.telrero.hospital.fup.bean.back.PatientFupReturnBean;
import com.telrero.hospital.fup.utils.CommonUtils;
import com.telrero.hospital.fup.viewmodel.PatientFupViewModel;
import com.telrero.hospital.manager.LiveDataBus;
import com.telrero.hospital.manager.MyUserManager;
import com.telrero.hospital.me.HospitalAccountManager;
import com.telrero.hospital.utils.SpacesItemDecoration;
import com.telrero.hospital.utils.Utils;
import com.telrero.hospital.viewholder.BaseViewHolder;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 患者随访
 */
public class PatientFupFragment extends BaseFragment {
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.fl_null)
    View fl_null;

    /**
     * Stays empty when there are no arguments or the json string is empty, and requests are then
     * made with "".
     */
    private String patientId = "";

    private PatientFollowUpPackageAdapter patientFollowUpPackageAdapter;

    private PatientFupViewModel mPatientFupViewModel;

    @Override
    protected void setUpView() {
        // This registration pairs with the unregister in onDestroy, so events are received for the
        // fragment's whole life.
        EventBus.getDefault().register(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            String json = bundle.getString("json");
            if (!TextUtils.isEmpty(json)) {
                Gson gson = new Gson();
                // The argument must be a JSON object whose patientId key holds a string. If the
                // key is missing, patientId becomes null.
                HashMap<String, String> jsonMap = gson.fromJson(json, HashMap.class);
                patientId = jsonMap.get("patientId");
            }
        }
        initRecyclerView();
        flushList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @OnClick({R.id.btn_add})
    public void onClick(View v) {
        // Only btn_add is bound to this method, so clicks from any other view are ignored.
        if (v.getId() == R.id.btn_add) {
            mPatientFupViewModel.toAddFupPage(getActivity(), patientId);
        }
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.fragment_patientfup;
    }

    @Override
    protected void setUpData() {
        initViewModel();
        // The result does not come back here. It arrives in the list observer, which refreshes the
        // adapter and the empty view.
        mPatientFupViewModel.requestFupDatas((BaseActivity) getActivity(),patientId);
        // Hides the empty view until the list observer decides whether any rows came back.
        fl_null.setVisibility(View.GONE);
        // Builds the tag payload {"tag":"PatientFupFragment"} that is sent with the patient id.
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("tag", "PatientFupFragment");
        Gson gson = new Gson();
        String json = gson.toJson(map);
        MyUserManager.getIntance().getPatientInfoForId(patientId, json);
    }

    private void initRecyclerView() {
        // This guard keeps a repeat call from adding a second item decoration or replacing the
        // adapter.
        if (patientFollowUpPackageAdapter == null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mRecyclerView.setLayoutManager(linearLayoutManager);
            // Places 16 dp between rows, converted to pixels for the current screen.
            mRecyclerView.addItemDecoration(new SpacesItemDecoration(Utils.dp2px(getActivity(), 16)));
            patientFollowUpPackageAdapter = new PatientFollowUpPackageAdapter(getActivity(),R.layout.fragment_patient_fup_item,1);
            mRecyclerView.setAdapter(patientFollowUpPackageAdapter);
        }
    }

    private void initViewModel() {
        // A new view model is created on each call. Its observers are tied to this fragment's
        // lifecycle, so they stop when it is destroyed.
        mPatientFupViewModel = new PatientFupViewModel();
        mPatientFupViewModel.getMutableLiveDataForList().observe(this, new Observer<List<PatientFupReturnBean.DataBean>>() {
            @Override
            public void onChanged(List<PatientFupReturnBean.DataBean> dataBeans) {
                // Replaces the adapter data first, so flushList sees the new list when it decides
                // whether to show the empty view.
                patientFollowUpPackageAdapter.refreshAdapter(dataBeans);
                flushList();
            }
        });
        mPatientFupViewModel.getMutableLiveDataForDelete().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer isSuccess) {
                stopLoad();
                mPatientFupViewModel.requestFupDatas((BaseActivity)getActivity(),patientId);
                EventBus.getDefault().post(new BaseEvent(1052));
            }
        });
        // A message on the "patientFupFragment" bus channel reloads the list only when it is
        // exactly "flushList".
        LiveDataBus.get().with("patientFupFragment", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String str) {
                if("flushList".equals(str)){
                    mPatientFupViewModel.requestFupDatas((BaseActivity)getActivity(),patientId);
                }
            }
        });

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMsgCount eventMsgCount) {
        eventMsgCount.getMsgType();
    }

    /**
     * Hides the empty view, redraws the list, then shows the empty view again only if the
     * adapter's list is null or has no items. For example, a refresh with 0 packages leaves the
     * empty view visible.
     */
    private void flushList() {
        fl_null.setVisibility(View.GONE);
        if (patientFollowUpPackageAdapter != null) {
            patientFollowUpPackageAdapter.notifyDataSetChanged();
        }
        if (patientFollowUpPackageAdapter.getDataList() == null || patientFollowUpPackageAdapter.getDataList().size() == 0) {
            fl_null.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEvent(BaseEvent baseEvent) {
        int code = baseEvent.getCode();
        // Code 1054 closes the host activity. Code 1055 carries the delete request as a JSON
        // string in the event data.
        if (code == 1054) {
            getActivity().finish();
        } else if(code == 1055){
            String fupDeleteJsonStr = (String) baseEvent.getData();
            try {
                if(!TextUtils.isEmpty(fupDeleteJsonStr)) {
                    JSONObject jsonObject = new JSONObject(fupDeleteJsonStr);
                    String tag = jsonObject.getString("tag");
                    // Only requests tagged for this fragment are handled. For example,
                    // {"tag":"PatientFupFragment","refid":"12"} deletes the entry with key 12. A
                    // missing or null refid does nothing, and a failure while parsing is caught,
                    // so nothing is deleted.
                    if("PatientFupFragment".equals(tag)) {
                        if(!jsonObject.isNull("refid")){
                            int keyId = Integer.parseInt(jsonObject.getString("refid"));
                            mPatientFupViewModel.deleteFupRequest(getActivity(),patientId,keyId);
                        }
                    }
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * Binds each follow-up package row: its name, its icon, a nested list of its items, and the
     * edit and delete buttons.
     */
    class PatientFollowUpPackageAdapter extends BaseAdapter<PatientFupReturnBean.DataBean> {

        public PatientFollowUpPackageAdapter(Context context, int layoutResId, Object managerFlag) {
            super(context, layoutResId, managerFlag);
        }

        @Override
        public void bind(BaseViewHolder holder, PatientFupReturnBean.DataBean dataBean, int position) {
            ImageView iv_head = holder.getView(R.id.iv_head);
            TextView tv_name = holder.getView(R.id.tv_name);
            tv_name.setText(dataBean.getComboName());
            View edit_btn = holder.getView(R.id.tv_edit);
            View delete_btn = holder.getView(R.id.tv_delete);

            RecyclerView recyclerView = holder.getView(R.id.recycler);
            // Each bind creates a new nested adapter for the row's own item list, so a recycled
            // row never shows items from an earlier package.
            recyclerView.setLayoutManager(new FullyLinearLayoutManager(mContext));
            PatientFollowUpPackageProjectAdapter patientFollowUpPackageProjectAdapter = new PatientFollowUpPackageProjectAdapter(mContext, R.layout.fragment_patient_fup_item_project, 1);
            recyclerView.setAdapter(patientFollowUpPackageProjectAdapter);
            patientFollowUpPackageProjectAdapter.refreshAdapter(dataBean.getItemList());
            // The icon path is turned into a full URL by CommonUtils; the default image shows
            // while loading and if the load fails.
            Glide.with(mContext).load(CommonUtils.getRealImageUrl(dataBean.getIcon())).placeholder(R.mipmap.fup_default).error(R.mipmap.fup_default).into(iv_head);

            edit_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the row position taken at bind time, not the package's refId, to the
                    // edit page.
                    mPatientFupViewModel.toEditPage(getActivity(),position,patientId);
                }
            });
            delete_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The delete button passes the row's refId to the view model.
                    int keyId = dataBean.getRefId();
                    mPatientFupViewModel.deleteCurFup(getActivity(), patientId, keyId);
                }
            });
            // 判断编辑按钮是否显示
            edit_btn.setVisibility(View.VISIBLE);
            // The visibility is reset to VISIBLE on every bind, so recycled rows start with the
            // button shown. It is hidden only for custom packages (isCustom 1) when the current
            // doctor id is non-empty and differs from the operator. For example, isCustom 1 with
            // doctor "A" and operator "B" hides it; isCustom null or 0 keeps it shown.
            String doctorId = HospitalAccountManager.getInstance().getUserInfo().getDoctorInfo().getDoctorId();
            if(dataBean.getIsCustom() != null && dataBean.getIsCustom() == 1 && !TextUtils.isEmpty(doctorId) && !doctorId.equals(dataBean.getOperator())){
                edit_btn.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Binds one item of a package, showing its name next to its reminder rule text.
     */
    class PatientFollowUpPackageProjectAdapter extends BaseAdapter<PatientFupReturnBean.DataBean.Item> {
        public PatientFollowUpPackageProjectAdapter(Context context, int layoutResId, Object managerFlag) {
            super(context, layoutResId, managerFlag);
        }

        @Override
        public void bind(BaseViewHolder holder, PatientFupReturnBean.DataBean.Item item, int position) {
            TextView tv_project_name = holder.getView(R.id.tv_project_name);
            TextView tv_project_value = holder.getView(R.id.tv_project_value);
            tv_project_name.setText(item.getItemName());
            tv_project_value.setText(item.getRemindRuleText());
        }
    }
}
