/*
 * Shows one or more follow-up packages, each with its project items, and lets the user pick a
 * reminder rule for each item before saving. setUpView reads pageType, intoJson and patientId from
 * the "json" argument and fills listDatas; in edit mode it also fills initDatas. setUpData then
 * loads item details (edit only) and the rule list, which fills selectDatas. Tapping an item opens
 * a shared WheelSelectDialogFragment whose save and clear listeners write the rule back into
 * listDatas by package and project index. Saving first hands a tagged JSON to MyUserManager, and
 * the add or edit request is sent only when a matching BaseEvent with code 1055 arrives in
 * messageEvent.
 */
package com.telrero.hospital.fup.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telrero.hospital.R;
import com.telrero.hospital.adapter.BaseAdapter;
import com.telrero.hospital.base.BaseFragment;
import com.telrero.hospital.base.MyCallbackImpl;
import com.telrero.hospital.bean.BaseEvent;
import com.telrero.hospital.data.ActionBean;
import com.telrero.hospital.eventbus.EventMsgCount;
import com.telrero.hospital.follow.view.FullyLinearLayoutManager;
import com.telrero.hospital.follow.view.WheelSelectDialogFragment;
import com.telrero.hospital.fup.bean.back.PatientFupEditNewBean;
import com.telrero.hospital.fup.bean.back.PatientFupReturnBean;
import com.telrero.hospital.fup.bean.back.PatientFupRuleReturnBean;
import com.telrero.hospital.fup.bean.request.PatientFupEditNewReq;
import com.telrero.hospital.fup.bean.request.PatientFupEditReq;
import com.telrero.hospital.fup.bean.request.PatientFupSaveReq;
import com.telrero.hospital.fup.utils.CommonUtils;
import com.telrero.hospital.manager.LiveDataBus;
import com.telrero.hospital.manager.MyUserManager;
import com.telrero.hospital.me.HospitalAccountManager;
import com.telrero.hospital.net.RetrofitUtils;
import com.telrero.hospital.utils.NetworkUtils;
import com.telrero.hospital.utils.ToastUtil;
import com.telrero.hospital.viewholder.BaseViewHolder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 新增或编辑患者套餐
 * 编辑一个跳转页面是PAGE_TYPE_EDIT
 */
public class PatientFupEditFragment extends BaseFragment {

    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    /**
     * Empty-state view; flushList hides it before each refresh and shows it again only when the
     * adapter holds no packages.
     */
    @BindView(R.id.fl_null)
    View fl_null;

    private PatientFupEditAdapter patientFupEditAdapter;
    /**
     * Either PAGE_TYPE_EDIT or PAGE_TYPE_ADD; it picks which requests requestData makes and which
     * save request runs. Any other value loads nothing and makes the save button do nothing.
     */
    private String pageType;
    /**
     * Raw JSON of the packages to show: a single DataBean in edit mode, a list of DataBeans in add
     * mode.
     */
    private String intoJson;
    /**
     * Patient the follow-up is saved for; it is passed to getPatientInfoForId and put into both
     * save requests.
     */
    private String patientId;

    public static final String PAGE_TYPE_EDIT = "edit";
    public static final String PAGE_TYPE_ADD = "add";

    /**
     * 随访提醒规则
     */
    private List<PatientFupRuleReturnBean.DataBean> selectDatas = new ArrayList<>();
    /**
     * 展示的列表数据
     */
    private List<PatientFupReturnBean.DataBean> listDatas = new ArrayList<>();
    /**
     * 用作于判断是否可以保存使用
     */
    private List<PatientFupReturnBean.DataBean> initDatas = new ArrayList<>();

    @Override
    protected int setLayoutResourceID() {
        return R.layout.fragment_patientfup_edit;
    }

    @Override
    protected void setUpView() {
        // Registered here and unregistered in onDestroy, so messageEvent and onEvent receive
        // events for the whole life of the fragment.
        EventBus.getDefault().register(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            String json = bundle.getString("json");
            if (!TextUtils.isEmpty(json)) {
                Gson gson = new Gson();
                // Raw HashMap parse: the String casts below need pageType, intoJson and patientId
                // to be JSON strings. Gson turns JSON numbers into Double here, so a numeric value
                // would throw ClassCastException.
                HashMap map = gson.fromJson(json, HashMap.class);
                pageType = (String) map.get("pageType");
                intoJson = (String) map.get("intoJson");
                patientId = (String) map.get("patientId");
                if (!TextUtils.isEmpty(intoJson)) {
                    if (PAGE_TYPE_EDIT.equals(pageType)) {
                        // Parsed twice on purpose, so listDatas and initDatas hold separate
                        // objects. Changing a rule in the displayed data leaves the initDatas
                        // baseline unchanged for comparison.
                        listDatas.add(new Gson().fromJson(intoJson, PatientFupReturnBean.DataBean.class));
                        initDatas.add(new Gson().fromJson(intoJson, PatientFupReturnBean.DataBean.class));
                    } else if (PAGE_TYPE_ADD.equals(pageType)) {
                        // Add mode replaces listDatas with the parsed list and leaves initDatas
                        // empty, so the code that compares against initDatas only works in edit
                        // mode.
                        listDatas =
                                new Gson().fromJson(intoJson, new TypeToken<List<PatientFupReturnBean.DataBean>>() {
                                }.getType());
                    }
                }
            }
        }
        // The adapter must exist before flushList, because flushList reads getDataList without a
        // null check.
        initRecyclerView();
        // Shows the packages parsed from the arguments right away; the network requests in
        // setUpData only fill in items and rules afterwards.
        flushList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void setUpData() {
        requestData();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initRecyclerView() {
        // Builds the layout manager and adapter only once, so calling this again keeps the current
        // adapter and its data.
        if (patientFupEditAdapter == null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
            mRecyclerView.setLayoutManager(linearLayoutManager);
            patientFupEditAdapter =
                    new PatientFupEditAdapter(getActivity(), R.layout.fragment_patient_fup_edit_item, 1);
            mRecyclerView.setAdapter(patientFupEditAdapter);
        }
    }

    /**
     * Created lazily and reused for every item tap; the listeners set in initDialogFragment read
     * the package and project indices from the json handed to each show.
     */
    private WheelSelectDialogFragment dialogFragment;

    private void initDialogFragment() {
        dialogFragment = new WheelSelectDialogFragment();
        dialogFragment.setOnSaveListener((index, subIndex, selectData, json) -> {
            if (!TextUtils.isEmpty(json)) {
                Gson gson = new Gson();
                HashMap map = gson.fromJson(json, HashMap.class);
                // The indices come back as strings because the project adapter stores them with ""
                // + int. For example {"packageIndex":"0","projectIndex":"2"} updates item 2 of
                // package 0.
                int packageIndex = Integer.parseInt((String) map.get("packageIndex"));
                int projectIndex = Integer.parseInt((String) map.get("projectIndex"));
                // The display text is always set. The rule code is set only when index falls
                // inside selectDatas, and it is taken from the entry at subIndex.
                listDatas.get(packageIndex).getItemList().get(projectIndex).setRemindRuleText(selectData);
                if (selectDatas != null && index < selectDatas.size()) {
                    listDatas.get(packageIndex).getItemList().get(projectIndex).setRemindRule(selectDatas.get(subIndex).getCode());
                }
                // Rebinds the whole list so the changed item shows the new text and the dark text
                // colour.
                flushList();
            }
        }).setOnClearListener(new WheelSelectDialogFragment.OnClearListener() {
            @Override
            public void onClear(int index, int subIndex, String json) {
                if (!TextUtils.isEmpty(json)) {
                    Gson gson = new Gson();
                    HashMap map = gson.fromJson(json, HashMap.class);
                    int packageIndex = Integer.parseInt((String) map.get("packageIndex"));
                    int projectIndex = Integer.parseInt((String) map.get("projectIndex"));
                    // Clearing sets both fields to empty strings, so isHaveSelect and the project
                    // adapter treat the item as unselected and it shows the grey prompt again.
                    listDatas.get(packageIndex).getItemList().get(projectIndex).setRemindRuleText("");
                    if (selectDatas != null && index < selectDatas.size()) {
                        listDatas.get(packageIndex).getItemList().get(projectIndex).setRemindRule("");
                    }
                    flushList();
                }
            }
        });
    }

    private void showSelectDialog(String title, List<String> dataLists, String json) {
        if (dialogFragment == null) {
            initDialogFragment();
        }
        // Each show starts the wheel at position 0,0 and passes the item's json through, so the
        // save or clear callback knows which item to update.
        dialogFragment.changeData(title, dataLists, 0, 0, json);
        dialogFragment.setDialogGravity(Gravity.BOTTOM);
        dialogFragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.dialogFullScreen);
        dialogFragment.show(getChildFragmentManager(), "WheelSelectDialogFragment");
        // Called after show: the cancel button is hidden and the clear button is shown.
        dialogFragment.setCancelvisibility(false).setClearvisibility(true);
    }

    private void requestData() {
        // Without a network connection it returns before startLoad, so no loading indicator is
        // left running.
        if (!NetworkUtils.toShowNetwork(getActivity())) {
            return;
        }
        // In edit mode the indicator stays on through the detail request and is stopped by
        // requestSelectData or by one of the error branches.
        startLoad();
        if (PAGE_TYPE_EDIT.equals(pageType)) {
            requestEditInfo();
        } else if (PAGE_TYPE_ADD.equals(pageType)) {
            requestSelectData();
        }
    }

    /**
     * 编辑获取详情
     */
    private void requestEditInfo() {
        // Edit mode needs the package parsed from intoJson, since its comboId and refId identify
        // what to fetch.
        if (listDatas.size() == 0 || listDatas.get(0) == null) {
            return;
        }
        PatientFupReturnBean.DataBean dataBean = listDatas.get(0);
        PatientFupEditNewReq editNewReq = new PatientFupEditNewReq();
        editNewReq.setComboId(dataBean.getComboId());
        editNewReq.setRefId(dataBean.getRefId());
        RetrofitUtils retrofitUtils = new RetrofitUtils();
        retrofitUtils.getRequestServer().editFollowUpComboRefDetailByCombo(RetrofitUtils.getRequestBody(editNewReq))
                .enqueue(new MyCallbackImpl<>(getActivity(), new MyCallbackImpl.MyCallback<PatientFupEditNewBean>() {
                    @Override
                    public void onResponse(Call<PatientFupEditNewBean> call, Response<PatientFupEditNewBean> response) {
                        PatientFupEditNewBean bean = response.body();
                        if (bean != null) {
                            if (bean.getCode() == 200) {
                                if (bean.getData() != null) {
                                    // The response data is written back to JSON and parsed twice,
                                    // giving listDatas and initDatas separate Item lists with the
                                    // same content and order.
                                    String json = new Gson().toJson(bean.getData());
                                    listDatas.get(0).setItemList(new Gson().fromJson(json,
                                            new TypeToken<List<PatientFupReturnBean.DataBean.Item>>() {
                                            }.getType()));
                                    initDatas.get(0).setItemList(new Gson().fromJson(json,
                                            new TypeToken<List<PatientFupReturnBean.DataBean.Item>>() {
                                            }.getType()));
                                }
                                flushList();
                                // Rules are fetched only after the details succeed, so in this
                                // path the loading indicator ends in the rule callback.
                                requestSelectData();
                            } else if (bean.getCode() == 500){
                                ToastUtil.show(bean.message);
                                getActivity().finish();
                            } else {
                                stopLoad();
                                ToastUtil.show(bean.message);
                            }
                        } else {
                            stopLoad();
                            ToastUtil.show(R.string.net_error);
                        }
                    }

                    @Override
                    public void onFailure(Call<PatientFupEditNewBean> call, Throwable t) {
                        stopLoad();
                        ToastUtil.show(R.string.net_error);
                    }
                }));
    }

    /**
     * 获取规则 使用于新增和编辑
     */
    private void requestSelectData() {
        RetrofitUtils retrofitUtils = new RetrofitUtils();
        retrofitUtils.getRequestServer().getRemindRuleList()
                .enqueue(new MyCallbackImpl<>(getActivity(), new MyCallbackImpl.MyCallback<PatientFupRuleReturnBean>() {
                    @Override
                    public void onResponse(Call<PatientFupRuleReturnBean> call,
                                           Response<PatientFupRuleReturnBean> response) {
                        // Stops the loader first, so it ends on success, on a non-200 code and on
                        // a null body alike.
                        stopLoad();
                        PatientFupRuleReturnBean bean = response.body();
                        if (bean != null) {
                            if (bean.getCode() == 200) {
                                if (bean.getData() != null) {
                                    // Clears and refills the same list object instead of replacing
                                    // it, because the item click listeners read selectDatas when
                                    // they are tapped.
                                    selectDatas.clear();
                                    selectDatas.addAll(bean.getData());
                                }
                            } else {
                                ToastUtil.show(bean.message);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<PatientFupRuleReturnBean> call, Throwable t) {
                        stopLoad();
                        ToastUtil.show(R.string.net_error);
                    }
                }));
    }

    @OnClick({R.id.btn_cancel, R.id.btn_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                if (getActivity() != null && !getActivity().isFinishing()) {
                    getActivity().finish();
                }
                break;
            case R.id.btn_save:
                // Saving is not sent from here. A tag with this class name and type "2" (edit) or
                // "1" (add) goes with the patient lookup. messageEvent later matches the same tag
                // and type to choose editFupRequest or addFupRequest.
                if (PAGE_TYPE_EDIT.equals(pageType)) {
                    HashMap hashMap = new HashMap();
                    hashMap.put("tag", "" + getClass().getName());
                    hashMap.put("type", "2");
                    String json = new Gson().toJson(hashMap);
                    MyUserManager.getIntance().getPatientInfoForId(patientId,json);
                } else if (PAGE_TYPE_ADD.equals(pageType)) {
                    HashMap hashMap = new HashMap();
                    hashMap.put("tag", "" + getClass().getName());
                    hashMap.put("type", "1");
                    String json = new Gson().toJson(hashMap);
                    MyUserManager.getIntance().getPatientInfoForId(patientId,json);
                }
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMsgCount eventMsgCount) {
        // Only reads the message type and does nothing with it, so EventMsgCount events have no
        // effect on this screen.
        eventMsgCount.getMsgType();
    }

    private void flushList() {
        //默认不显示空页面
        fl_null.setVisibility(View.GONE);
        if (patientFupEditAdapter != null) {
            patientFupEditAdapter.refreshAdapter(listDatas);
        }
        // Checked after refreshAdapter, so the empty view reflects the list just bound. In add
        // mode, intoJson "[]" leaves this list empty.
        if (patientFupEditAdapter.getDataList() == null || patientFupEditAdapter.getDataList().size() == 0) {
            //显示空页面
            fl_null.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 编辑随访
     */
    private void editFupRequest() {
        if (listDatas.size() == 0) {
            return;
        }
        // At least one item in any package must have rule text, otherwise the user is asked to
        // choose a frequency and nothing is sent.
        if (!isHaveSelect()) {
            ToastUtil.show("请选择套餐频次");
            return;
        }
        PatientFupEditReq patientFupEditReq = new PatientFupEditReq();
        PatientFupReturnBean.DataBean dataBean = listDatas.get(0);
        // Only the first package is sent in edit mode. Each item is copied field by field into the
        // request type, keeping its id, isValid and itemType.
        List<PatientFupReturnBean.DataBean.Item> tempList = listDatas.get(0).getItemList();
        if (tempList != null) {
            List<PatientFupEditReq.Item> list = new ArrayList<>();
            for (PatientFupReturnBean.DataBean.Item temp : tempList) {
                PatientFupEditReq.Item item = new PatientFupEditReq.Item();
                item.setId(temp.getId());
                item.setComboId(temp.getComboId());
                item.setItemId(temp.getItemId());
                item.setRefId(temp.getRefId());
                item.setItemName(temp.getItemName());
                item.setRemindRule(temp.getRemindRule());
                item.setIsValid(temp.getIsValid());
                item.setItemType(temp.getItemType());
                list.add(item);
            }
            patientFupEditReq.setItemList(list);
        }
        patientFupEditReq.setPatientId(patientId);
        // The doctor id comes from the stored login info.
        patientFupEditReq.setDoctorId(HospitalAccountManager.getInstance().getLoginInfo().getDoctorId());
        startLoad();
        RetrofitUtils retrofitUtils = new RetrofitUtils();
        retrofitUtils.getRequestServer().updateFollowUpComboRef(RetrofitUtils.getRequestBodyWithNull(patientFupEditReq))
                .enqueue(new MyCallbackImpl<>(getActivity(), new MyCallbackImpl.MyCallback<ActionBean>() {
                    @Override
                    public void onResponse(Call<ActionBean> call, Response<ActionBean> response) {
                        stopLoad();
                        ActionBean result = response.body();
                        // With no parsed body, the error body is read as an ActionBean. Only code
                        // 500 shows its message and closes the screen; any other case returns
                        // silently.
                        if (result == null) {
                            try {
                                String string = response.errorBody().string();
                                if (!TextUtils.isEmpty(string)) {
                                    Gson gson = new Gson();
                                    ActionBean actionBean = gson.fromJson(string, ActionBean.class);
                                    if (actionBean != null) {
                                        if (actionBean.getCode() == 500) {
                                            ToastUtil.show(actionBean.message);
                                            getActivity().finish();
                                            return;
                                        }
                                    }
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            return;
                        }
                        if (result != null) {
                            if (result.getCode() == 200) {
                                ToastUtil.show("编辑成功");
                                //更新成功
                                //更新列表数据
                                LiveDataBus.get().with("patientFupFragment").postValue("flushList");
                                EventBus.getDefault().post(new BaseEvent<>(1052));
                                getActivity().finish();
                            } else {
                                ToastUtil.show(result.message);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ActionBean> call, Throwable t) {
                        stopLoad();
                        ToastUtil.show("修改失败");
                    }
                }));
    }

    /**
     * 新增随访
     */
    private void addFupRequest() {
        if (listDatas.size() == 0) {
            return;
        }
        if (!isHaveSelect()) {
            ToastUtil.show("请选择套餐频次");
            return;
        }

        PatientFupSaveReq patientFupSaveReq = new PatientFupSaveReq();
        List<PatientFupSaveReq.SaveData> saveDatas = new ArrayList<>();
        //新增数据
        List<PatientFupReturnBean.DataBean> tempData = getFilterChangeItemData();
        for (PatientFupReturnBean.DataBean dataBean : tempData) {
            PatientFupSaveReq.SaveData saveData = new PatientFupSaveReq.SaveData();
            saveData.setComboId(dataBean.getComboId());
            saveData.setComboName(dataBean.getComboName());
            saveData.setRefId(dataBean.getRefId());
            if (dataBean.getItemList() != null) {
                List<PatientFupSaveReq.SaveData.Item> items = new ArrayList<>();
                for (PatientFupReturnBean.DataBean.Item temp : dataBean.getItemList()) {
                    PatientFupSaveReq.SaveData.Item item = new PatientFupSaveReq.SaveData.Item();
                    // itemId is turned into a string for the save request. refId and comboId are
                    // taken from the package, not the item, so every item carries its package's
                    // ids.
                    item.setItemId(temp.getItemId() + "");
                    item.setItemName(temp.getItemName());
                    item.setRemindRule(temp.getRemindRule());
                    item.setIsValid(temp.getIsValid());
                    item.setId(temp.getId());
                    item.setRefId(dataBean.getRefId());
                    item.setComboId(dataBean.getComboId());
                    items.add(item);
                }
                saveData.setItemList(items);
            }
            saveDatas.add(saveData);
        }
        patientFupSaveReq.setPatientId(patientId);
        patientFupSaveReq.setSaveData(saveDatas);
        patientFupSaveReq.setDoctorId(HospitalAccountManager.getInstance().getLoginInfo().getDoctorId());
        startLoad();
        RetrofitUtils retrofitUtils = new RetrofitUtils();
        retrofitUtils.getRequestServer().saveFollowUpComboRef(RetrofitUtils.getRequestBodyWithNull(patientFupSaveReq))
                .enqueue(new MyCallbackImpl<>(getActivity(), new MyCallbackImpl.MyCallback<ActionBean>() {
                    @Override
                    public void onResponse(Call<ActionBean> call, Response<ActionBean> response) {
                        stopLoad();
                        ActionBean result = response.body();
                        if (result == null) {
                            ToastUtil.show("设置失败");
                            return;
                        }
                        if (result.getCode() == 200) {
                            ToastUtil.show("设置成功");
                            //更新列表数据
                            LiveDataBus.get().with("patientFupFragment").postValue("flushList");
                            // In addition to the edit-success notices, add mode posts "exit" under
                            // the "PatientFupSettingFragment" key.
                            LiveDataBus.get().with("PatientFupSettingFragment").postValue("exit");
                            EventBus.getDefault().post(new BaseEvent<>(1052));
                            getActivity().finish();
                        } else {
                            ToastUtil.show(result.message);
                        }
                    }

                    @Override
                    public void onFailure(Call<ActionBean> call, Throwable t) {
                        stopLoad();
                        ToastUtil.show("设置失败");
                    }
                }));
    }

    /**
     * 获取有变化的
     */
    private List<PatientFupReturnBean.DataBean.Item> getFilterChangeProjectData() {
        // Compares the first package's items with the initDatas baseline by position. This relies
        // on both lists having been parsed from the same response in the same order. Items whose
        // text is empty on both sides are skipped. For example, baseline "A" and current "B" adds
        // the item, while "A" and "A" does not.
        List<PatientFupReturnBean.DataBean.Item> changeDatas = new ArrayList<>();
        if (listDatas != null && listDatas.size() > 0) {
            List<PatientFupReturnBean.DataBean.Item> tempDatas = listDatas.get(0).getItemList();
            if (tempDatas != null && tempDatas.size() > 0) {
                for (int i = 0; i < tempDatas.size(); i++) {
                    PatientFupReturnBean.DataBean.Item temp = tempDatas.get(i);
                    PatientFupReturnBean.DataBean.Item initTemp = initDatas.get(0).getItemList().get(i);
                    if (TextUtils.isEmpty(temp.getRemindRuleText()) && TextUtils.isEmpty(initTemp.getRemindRuleText())) {
                        continue;
                    }
                    if (!temp.getRemindRuleText().equals(initTemp.getRemindRuleText())) {
                        changeDatas.add(temp);
                    }
                }
            }
        }
        return changeDatas;
    }

    /**
     * 有任意一项频次不为空
     *
     * @return
     */
    public boolean isHaveSelect() {
        // Returns true at the first item with non-empty rule text in any package; no packages, or
        // only empty texts, give false.
        if (listDatas != null && listDatas.size() > 0) {
            for (PatientFupReturnBean.DataBean dataBean : listDatas) {
                List<PatientFupReturnBean.DataBean.Item> tempDatas = dataBean.getItemList();
                if (tempDatas != null && tempDatas.size() > 0) {
                    for (PatientFupReturnBean.DataBean.Item temp : tempDatas) {
                        if (!TextUtils.isEmpty(temp.getRemindRuleText())) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * 返回全部套餐数据
     *
     * @return
     */
    private List<PatientFupReturnBean.DataBean> getFilterChangeItemData() {
        // The result is a new list holding the same DataBean objects, so changes to it change
        // listDatas too. The getItemList call on the next line has no effect.
        List<PatientFupReturnBean.DataBean> changeDatas = new ArrayList<>();
        if (listDatas != null && listDatas.size() > 0) {
            for (PatientFupReturnBean.DataBean dataBean : listDatas) {
                dataBean.getItemList();
                changeDatas.add(dataBean);
            }
        }
        return changeDatas;
    }

    /**
     * Binds one package row: its name, an icon loaded through CommonUtils.getRealImageUrl with a
     * default image for the placeholder and for errors, and a nested list of its project items.
     */
    class PatientFupEditAdapter extends BaseAdapter<PatientFupReturnBean.DataBean> {

        public PatientFupEditAdapter(Context context, int layoutId, Object handler) {
            super(context, layoutId, handler);
        }

        @Override
        public void bind(BaseViewHolder holder, PatientFupReturnBean.DataBean itemData, int position) {
            ImageView imageView = (ImageView) holder.getView(R.id.iv_head);
            TextView tv_name = (TextView) holder.getView(R.id.tv_name);
            tv_name.setText(itemData.getComboName());
            RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.recycler);
            // A new nested adapter is created on every bind. Its adapter position becomes the
            // packageIndex that the item click sends back to the dialog listeners.
            FullyLinearLayoutManager layoutManager = new FullyLinearLayoutManager(mContext);
            recyclerView.setLayoutManager(layoutManager);
            PatientFupEditProjectAdapter patientFupProjectAdapter =
                    new PatientFupEditProjectAdapter(mContext,
                            R.layout.fragment_patient_fup_edit_item_project, 1, position);
            recyclerView.setAdapter(patientFupProjectAdapter);
            patientFupProjectAdapter.refreshAdapter(itemData.getItemList());
            //设置图片
            Glide.with(mContext).load(CommonUtils.getRealImageUrl(itemData.getIcon())).placeholder(R.mipmap.fup_default).error(R.mipmap.fup_default).into(imageView);
        }

    }


    class PatientFupEditProjectAdapter extends BaseAdapter<PatientFupReturnBean.DataBean.Item> {

        /**
         * 当前项目区域的包套索引
         */
        private int packageIndex = 0;

        /**
         * packageIndex is this package's position in listDatas; the save and clear listeners use
         * it to reach listDatas.get(packageIndex).
         */
        public PatientFupEditProjectAdapter(Context context, int layoutId, Object handler, int packageIndex) {
            super(context, layoutId, handler);
            this.packageIndex = packageIndex;
        }

        @Override
        public void bind(BaseViewHolder holder, PatientFupReturnBean.DataBean.Item itemData, int position) {
            View llProjectMain = holder.getView(R.id.ll_project_main);
            TextView tv_project_name = (TextView) holder.getView(R.id.tv_project_name);
            tv_project_name.setText(itemData.getItemName());
            TextView tv_item_value = (TextView) holder.getView(R.id.tv_item_value);
            tv_item_value.setText(itemData.getRemindRuleText());
            ImageView ivArraow = (ImageView) holder.getView(R.id.iv_item_arraow);
            ivArraow.setVisibility(View.VISIBLE);
            View vLine = holder.getView(R.id.v_line);
            // Visibility is reset before the checks because row views are reused. Items with
            // isValid 0 are hidden but stay in the list, so project indices still match
            // getItemList positions.
            llProjectMain.setVisibility(View.VISIBLE);
            if (itemData.getIsValid() == 0) {
                llProjectMain.setVisibility(View.GONE);
            }
            vLine.setVisibility(View.VISIBLE);
            if (isHideLine(position)) {
                vLine.setVisibility(View.GONE);
            }
            // The colour is reset on every bind for the same reuse reason; empty rule text shows
            // the grey "请选择" prompt instead.
            tv_item_value.setTextColor(getResources().getColor(R.color.color_333333));
            if (TextUtils.isEmpty(itemData.getRemindRuleText())) {
                tv_item_value.setText("请选择");
                tv_item_value.setTextColor(getResources().getColor(R.color.color_999999));
            }
            holder.getView(R.id.rrl_select).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rule names are added in selectDatas order, so a wheel index maps directly to
                    // a selectDatas position. If the rules have not loaded yet, the dialog opens
                    // with an empty list.
                    List<String> dataLists = new ArrayList<>();
                    for (PatientFupRuleReturnBean.DataBean dataBean : selectDatas) {
                        dataLists.add(dataBean.getName());
                    }
                    HashMap hashMap = new HashMap();
                    hashMap.put("packageIndex", "" + packageIndex);
                    hashMap.put("projectIndex", "" + position);
                    String json = new Gson().toJson(hashMap);
                    showSelectDialog(itemData.getItemName(), dataLists, json);
                }
            });
        }

        /**
         * 判断是否需要显示分割线
         *
         * @return
         */
        private boolean isHideLine(int position) {
            // Hides the divider under invalid rows, and under the last visible row. For isValid
            // values [1,1,0], position 1 is hidden because no later row is valid, while position 0
            // keeps its line.
            if (getDataList().get(position).getIsValid() == 0) {
                return true;
            }
            boolean isGone = true;
            for (int i = (position + 1); i < getDataList().size(); i++) {
                if (getDataList().get(i).getIsValid() == 1) {
                    isGone = false;
                }
            }
            return isGone;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEvent(BaseEvent baseEvent) {
        // Code 1054 closes this screen. Code 1055 carries the JSON string sent from onClick and
        // triggers the actual save request.
        if (baseEvent.getCode() == 1054) {
            getActivity().finish();
        } else if (baseEvent.getCode() == 1055) {
            String json = (String) baseEvent.getData();
            try {
                if (!TextUtils.isEmpty(json)) {
                    JSONObject jsonObject = new JSONObject(json);
                    String tag = jsonObject.getString("tag");
                    // Acts only when the event's tag equals this class name, the same value
                    // onClick put in. A missing type does nothing, "1" runs addFupRequest and any
                    // other value runs editFupRequest. Bad JSON or a missing tag is caught and
                    // ignored.
                    if (getClass().getName().equals(tag)) {
                        if (jsonObject.isNull("type")) {
                            return;
                        }
                        if ("1".equals(jsonObject.getString("type"))) {
                            addFupRequest();
                        } else {
                            editFupRequest();
                        }
                    }
                }
            } catch (Exception e) {

            }
        }
    }
}
