/*
 * Loads one follow-up feedback record for a patient, shows it in at most one of several result
 * views, and lets the doctor send advice back. setUpView reads recordId, patientId and msgType
 * from the fragment arguments and hides every result view. requestData posts those ids to the
 * server, and data2FupInfo reshapes the returned item info and routes it by item type and code to
 * the matching view. Sending takes two steps over EventBus: onClick hands this class's name as a
 * tag to MyUserManager, and messageEvent calls commit only when a code 1055 event returns that
 * same tag. On success, commit broadcasts code 1053 and closes the activity.
 */
package com.telrero.hospital.fup.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.config.PictureConfig;
import com.telrero.hospital.R;
import com.telrero.hospital.base.BaseFragment;
import com.telrero.hospital.base.MyCallbackImpl;
import com.telrero.hospital.bean.BaseEvent;
import com.telrero.hospital.data.ActionBean;
import com.telrero.hospital.eventbus.EventImage;
import com.telrero.hospital.eventbus.EventMsgCount;
import com.telrero.hospital.fup.bean.back.FupFeedBackInfoReturnBean;
import com.telrero.hospital.fup.bean.request.PatientFupFbInfoReq;
import com.telrero.hospital.fup.bean.request.SaveFupFollowUpReq;
import com.telrero.hospital.fup.bean.ui.FupFbHyBean;
import com.telrero.hospital.fup.bean.ui.FupFbJcBean;
import com.telrero.hospital.fup.bean.ui.FupFbLbBean;
import com.telrero.hospital.fup.bean.ui.FupFbLbCommonBean;
import com.telrero.hospital.fup.bean.ui.FupFbLbTtBean;
import com.telrero.hospital.fup.bean.ui.FupFbPatientBean;
import com.telrero.hospital.fup.bean.ui.FupWtBean;
import com.telrero.hospital.fup.view.FugAdviseBackView;
import com.telrero.hospital.fup.view.FugFeedBackHyView;
import com.telrero.hospital.fup.view.FugFeedBackJcSingleView;
import com.telrero.hospital.fup.view.FugFeedBackPatientInfoView;
import com.telrero.hospital.fup.view.FugFeedBackjcView;
import com.telrero.hospital.fup.view.FugFeedBacklbCommonView;
import com.telrero.hospital.fup.view.FugFeedBacklbTtView;
import com.telrero.hospital.fup.view.FugFeedBacklbView;
import com.telrero.hospital.fup.view.FupCustomQuestionView;
import com.telrero.hospital.manager.MyUserManager;
import com.telrero.hospital.me.HospitalAccountManager;
import com.telrero.hospital.net.RetrofitUtils;
import com.telrero.hospital.utils.NetworkUtils;
import com.telrero.hospital.utils.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * ButterKnife injects the views from fragment_fup_feedback. Apart from view_patientinfo and
 * view_advise, each result view starts hidden, and only the one chosen in data2FupInfo is made
 * visible.
 */
public class FupFeedBackFragment extends BaseFragment {
    @BindView(R.id.btn_send)
    Button btn_send;
    @BindView(R.id.rl_main)
    View rl_main;
    @BindView(R.id.view_jcView)
    FugFeedBackjcView view_jcView;
    @BindView(R.id.view_single_jcView)
    FugFeedBackJcSingleView view_single_jcView;
    @BindView(R.id.view_hyView)
    FugFeedBackHyView view_hyView;
    @BindView(R.id.view_lbView)
    FugFeedBacklbView view_lbView;
    @BindView(R.id.view_wtView)
    FupCustomQuestionView view_wtView;
    @BindView(R.id.view_lbcommonView)
    FugFeedBacklbCommonView view_lbcommonView;
    @BindView(R.id.view_lbttView)
    FugFeedBacklbTtView view_lbttView;
    @BindView(R.id.view_patientinfo)
    FugFeedBackPatientInfoView view_patientinfo;
    @BindView(R.id.view_advise)
    FugAdviseBackView view_advise;
    /**
     * Parsed from the nested intoJson argument. It stays null if the argument is missing or
     * parsing throws, and it is passed unchanged to the request and to every result view.
     */
    private String recordId;
    private String patientId;
    /**
     * When this equals "4", the advice view and the send button are hidden, so the screen only
     * displays the record.
     */
    private String msgType;
    /**
     * Copied from the response's item info before net2UiData runs. The result views receive this
     * field, while data2FupInfo itself switches on itemInfo.getItemType().
     */
    private int itemType;
    private String itemCode;
    private FupFeedBackInfoReturnBean mFupFeedBackInfoReturnBean;


    @Override
    protected int setLayoutResourceID() {
        return R.layout.fragment_fup_feedback;
    }

    @Override
    protected void setUpView() {
        EventBus.getDefault().register(this);
        // The arguments carry a JSON map under "json". Its "intoJson" entry is itself a JSON
        // string holding recordId and patientId, so it is parsed a second time with JSONObject.
        Bundle bundle = getArguments();

        if (bundle != null) {
            String json = bundle.getString("json");
            if (!TextUtils.isEmpty(json)) {
                Gson gson = new Gson();
                HashMap<String, String> hashMap = gson.fromJson(json, HashMap.class);
                String intoJson = hashMap.get("intoJson");
                msgType = hashMap.get("msgType");
                // getString throws when a key is absent. The empty catch keeps whatever was
                // already assigned (recordId is set before patientId is read), and the screen
                // carries on with nulls.
                try {
                    if (!TextUtils.isEmpty(intoJson)) {
                        JSONObject jsonObj = new JSONObject(intoJson);
                        recordId = jsonObj.getString("recordId");
                        patientId = jsonObj.getString("patientId");
                    }
                } catch (Exception e) {
                }
            }
        }
        // Every result view starts hidden; data2FupInfo later shows the single one that matches
        // the record.
        view_jcView.setVisibility(View.GONE);
        view_hyView.setVisibility(View.GONE);
        view_lbView.setVisibility(View.GONE);
        view_lbttView.setVisibility(View.GONE);
        view_single_jcView.setVisibility(View.GONE);
        view_wtView.setVisibility(View.GONE);
        view_lbcommonView.setVisibility(View.GONE);
        // Message type "4" makes the screen read-only by hiding both the advice input and the send
        // button.
        if ("4".equals(msgType)) {
            view_advise.setVisibility(View.GONE);
            btn_send.setVisibility(View.GONE);
        }
        // This runs for every msgType, so the advice view receives the ids even when it is hidden.
        view_advise.setData(patientId, recordId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in setUpView. Without it, EventBus would keep a reference
        // to this fragment and keep delivering messageEvent after destruction.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @OnClick({R.id.btn_send})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_send:
                // The tag is this class's fully qualified name. messageEvent compares the tag
                // inside a 1055 event with the same getClass().getName() value, so advice is
                // posted only for events carrying this fragment's tag. Nothing is sent to the
                // advice server at this step.
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("tag", "" + getClass().getName());
                Gson gson = new Gson();
                String json = gson.toJson(hashMap);
                MyUserManager.getIntance().getPatientInfoForId(patientId, json);
                break;
        }
    }

    @Override
    protected void setUpData() {
        requestData();
    }

    /**
     * Returns without any request when NetworkUtils reports no network. Otherwise it shows the
     * loader, which each callback path hides again.
     */
    private void requestData() {
        boolean bool = NetworkUtils.toShowNetwork(getActivity());
        if (!bool) {
            return;
        }
        startLoad();
        PatientFupFbInfoReq req = new PatientFupFbInfoReq();
        req.setRecordId(recordId);
        req.setPatientId(patientId);
        req.setMsgType(msgType);
        RetrofitUtils retrofitUtils = new RetrofitUtils();
        Call<FupFeedBackInfoReturnBean> call = retrofitUtils.getRequestServer().getFollowUpComboRecordDetail(RetrofitUtils.getRequestBody(req));
        call.enqueue(new MyCallbackImpl<>(getActivity(), new MyCallbackImpl.MyCallback<FupFeedBackInfoReturnBean>() {
            @Override
            public void onResponse(Call<FupFeedBackInfoReturnBean> call, Response<FupFeedBackInfoReturnBean> response) {
                stopLoad();
                FupFeedBackInfoReturnBean base = response.body();
                // A missing body or any code other than 200 ends here with a toast, leaving every
                // result view hidden.
                if (base == null || base.getCode() != 200) {
                    stopLoad();
                    ToastUtil.show("获取数据失败");
                    return;
                }
                // itemType and itemCode are stored before net2UiData so the views built there can
                // be given them. A response with no data shows nothing.
                if (base.getData() != null) {
                    if (base.getData().getItemInfo() != null) {
                        itemType = base.getData().getItemInfo().getItemType();
                        itemCode = base.getData().getItemInfo().getItemCode();
                    }
                    net2UiData(base.getData());
                }
            }

            @Override
            public void onFailure(Call<FupFeedBackInfoReturnBean> call, Throwable throwable) {
                // Transport failures are logged with the throwable's message and shown to the user
                // as the generic network error string.
                stopLoad();
                Log.d("kangtest", "throwable.getMessage()=" + throwable.getMessage());
                ToastUtil.show(R.string.net_error);
            }
        }));
    }

    /**
     * The patient header is filled first, then the item info; each helper returns quietly on null
     * input.
     */
    private void net2UiData(FupFeedBackInfoReturnBean.DataBean dataBean) {
        if (dataBean == null) {
            return;
        }
        data2PatientInfo(dataBean.getPatientInfo());
        data2FupInfo(dataBean.getItemInfo());
    }

    /**
     * Only these five fields are copied into the UI bean. The patientId handed to the view comes
     * from the arguments, not from the response.
     */
    private void data2PatientInfo(FupFeedBackInfoReturnBean.DataBean.PatientInfo patientInfo) {
        if (patientInfo == null) {
            return;
        }
        FupFbPatientBean fupFbPatientBean = new FupFbPatientBean();
        fupFbPatientBean.setAge(patientInfo.getAge());
        fupFbPatientBean.setAgeUnit(patientInfo.getAgeUnit());
        fupFbPatientBean.setGender(patientInfo.getGender());
        fupFbPatientBean.setPatientName(patientInfo.getPatientName());
        fupFbPatientBean.setPhotoUrl(patientInfo.getPhotoUrl());
        view_patientinfo.setData(patientId, fupFbPatientBean);

    }

    /**
     * Reshapes the item info in place, then picks the view. Properties are lifted from each item
     * list up to item level, a display date is chosen, and the switch on item type and code
     * decides which bean and view are built.
     */
    private void data2FupInfo(FupFeedBackInfoReturnBean.DataBean.ItemInfo itemInfo) {
        if (itemInfo == null) {
            return;
        }
        String date = "";
        if (itemInfo.getItemList() != null && itemInfo.getItemList().size() > 0) {
            List<FupFeedBackInfoReturnBean.DataBean.ItemInfo.ItemList> list2 = itemInfo.getItemList();
            // Keyed by property name, so when several properties share a name only the last one
            // put survives.
            HashMap<String, FupFeedBackInfoReturnBean.DataBean.ItemInfo.ItemList.ItemProperties> removeList = new HashMap<>();
            // Each property is searched for across all item lists, including the list it came
            // from, for an entry with the same name and value; a hit records it under its name.
            // With item lists A {color=red} and B {color=red, size=2}, the map ends with one entry
            // each for color and size.
            for (FupFeedBackInfoReturnBean.DataBean.ItemInfo.ItemList bean : list2) {
                if (bean.getItemProperties() != null && bean.getItemProperties().size() > 0) {
                    List<FupFeedBackInfoReturnBean.DataBean.ItemInfo.ItemList.ItemProperties> itm
                            = bean.getItemProperties();
                    for (FupFeedBackInfoReturnBean.DataBean.ItemInfo.ItemList.ItemProperties itemProperties : itm) {

                        for (FupFeedBackInfoReturnBean.DataBean.ItemInfo.ItemList bean1 : list2) {
                            if (bean1.getItemProperties() != null && bean1.getItemProperties().size() > 0) {
                                List<FupFeedBackInfoReturnBean.DataBean.ItemInfo.ItemList.ItemProperties> itm1
                                        = bean1.getItemProperties();
                                for (FupFeedBackInfoReturnBean.DataBean.ItemInfo.ItemList.ItemProperties i : itm1) {
                                    if (itemProperties.getPropName().equals(i.getPropName()) &&
                                            itemProperties.getPropValue().equals(i.getPropValue())) {
                                        removeList.put(itemProperties.getPropName(), itemProperties);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // Removes from every item list each property whose name is a key of the map, even if
            // its value differs from the stored one. In the example above, both A and B end up
            // with no properties.
            for (FupFeedBackInfoReturnBean.DataBean.ItemInfo.ItemList bean : list2) {
                if (bean.getItemProperties() != null && bean.getItemProperties().size() > 0) {
                    List<FupFeedBackInfoReturnBean.DataBean.ItemInfo.ItemList.ItemProperties> itm2
                            = bean.getItemProperties();
                    List<FupFeedBackInfoReturnBean.DataBean.ItemInfo.ItemList.ItemProperties> result = new ArrayList<>();
                    for (FupFeedBackInfoReturnBean.DataBean.ItemInfo.ItemList.ItemProperties itemProperties : itm2) {

                        Set<Map.Entry<String, FupFeedBackInfoReturnBean.DataBean.ItemInfo.ItemList.ItemProperties>> entrySet =
                                removeList.entrySet();
                        for (Map.Entry<String, FupFeedBackInfoReturnBean.DataBean.ItemInfo.ItemList.ItemProperties> entry : entrySet) {
                            String key = entry.getKey();
                            if (itemProperties.getPropName().equals(key)) {
                                result.add(itemProperties);
                                break;
                            }
                        }
                    }
                    bean.getItemProperties().removeAll(result);
                }
            }

            // The map's values become the item-level property list, in no particular order because
            // HashMap keeps none. From here on, getItemProperties() is non-null whenever the item
            // list was non-empty.
            List<FupFeedBackInfoReturnBean.DataBean.ItemInfo.ItemList.ItemProperties> resultList = new ArrayList<>();
            Set<Map.Entry<String, FupFeedBackInfoReturnBean.DataBean.ItemInfo.ItemList.ItemProperties>> entrySet =
                    removeList.entrySet();
            for (Map.Entry<String, FupFeedBackInfoReturnBean.DataBean.ItemInfo.ItemList.ItemProperties> entry : entrySet) {
                FupFeedBackInfoReturnBean.DataBean.ItemInfo.ItemList.ItemProperties value = entry.getValue();
                resultList.add(value);
            }
            itemInfo.setItemProperties(resultList);
            // The display date defaults to the first item's test date. Item code "1948" and item
            // type 6 replace it with the input date, trimmed to the day and to the minute
            // respectively; type 6 wins when both apply.
            date = itemInfo.getItemList().get(0).getTestDate();
            if ("1948".equals(itemInfo.getItemList().get(0).getItemCode())) {
                date = itemInfo.getItemList().get(0).getInputDate();
                try {
                    // Parses "yyyy-MM-dd HH:mm:ss" and reformats as "yyyy-MM-dd", dropping the
                    // time. A null or non-matching string throws, and the raw input date is kept.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    long time = simpleDateFormat.parse(date).getTime();
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    date = dateFormat.format(time);
                } catch (Exception e) {

                }
            }
            if (itemInfo.getItemType() == 6) {
                date = itemInfo.getItemList().get(0).getInputDate();
                try {
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    long time = simpleDateFormat.parse(date).getTime();

                    // Same parse, but only the seconds are dropped; hours and minutes stay.
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    date = dateFormat.format(time);
                } catch (Exception e) {
                }
            }
            // Written only when the item list is non-empty. With an empty list, inputDate keeps
            // the server's value, and the views below read that.
            itemInfo.setInputDate(date);

        }

        // Type 1 picks one of three layouts: code "3" with paired scores, one short result, or a
        // list. Type 6 is a question with answers. Every other type goes to the default branch,
        // which shows either a single value or view_jcView.
        switch (itemInfo.getItemType()) {
            case 1: {
                // Item code "3" combines two sub-items. The entry with code "27" supplies the nrs
                // fields and the standard, and the entry with code "28" supplies the face fields.
                // Other entries are ignored, and a later entry with the same code overwrites an
                // earlier one.
                if ("3".equals(itemInfo.getItemCode())) {

                    FupFbLbTtBean fupFbpharmacodeBean = new FupFbLbTtBean();
                    date = "";
                    String standard = "";
                    String nrsDesc = "";
                    String nrsScore = "";
                    String faceDesc = "";
                    String faceScore = "";
                    String nrsUnit = "";
                    String faceUnit = "";
                    int id = 0;
                    if (itemInfo.getItemList() != null && itemInfo.getItemList().size() > 0) {
                        // This branch resets the date to the first item's test date, ignoring any
                        // reformatted input date from above.
                        date = itemInfo.getItemList().get(0).getTestDate();
                        id = itemInfo.getItemList().get(0).getId();
                        List<FupFeedBackInfoReturnBean.DataBean.ItemInfo.ItemList> list = itemInfo.getItemList();
                        for (FupFeedBackInfoReturnBean.DataBean.ItemInfo.ItemList itemList : list) {
                            if (itemList != null) {
                                if ("27".equals(itemList.getItemCode())) {
                                    nrsDesc = itemList.getSumText();
                                    nrsScore = itemList.getSum();
                                    standard = itemList.getStandard();
                                    nrsUnit = itemList.getUnit();
                                } else if ("28".equals(itemList.getItemCode())) {
                                    faceDesc = itemList.getSumText();
                                    faceScore = itemList.getSum();
                                    faceUnit = itemList.getUnit();
                                }
                            }
                        }
                        if (!TextUtils.isEmpty(standard)) {
                            // replaceAll treats its second argument as a regex replacement. The
                            // source literal "\\\\n" therefore yields a backslash followed by n,
                            // not a newline, and each full-width semicolon becomes those two
                            // characters.
                            standard = standard.replaceAll("；", "\\\\n");
                        }
                    }
                    fupFbpharmacodeBean.setDate(date);
                    fupFbpharmacodeBean.setFupName(itemInfo.getItemName());
                    fupFbpharmacodeBean.setStandard(standard);
                    fupFbpharmacodeBean.setNrsScore(nrsScore);
                    fupFbpharmacodeBean.setNrsdesc(nrsDesc);
                    fupFbpharmacodeBean.setFaceScore(faceScore);
                    fupFbpharmacodeBean.setFacedesc(faceDesc);
                    fupFbpharmacodeBean.setNrsUint(nrsUnit);
                    fupFbpharmacodeBean.setFaceUint(faceUnit);
                    // id is the first item's id, or 0 when the item list is empty.
                    view_lbttView.setData(patientId, recordId, itemType, id, fupFbpharmacodeBean);
                    view_lbttView.setVisibility(View.VISIBLE);

                } else {
                    // A single item counts as short when its sum has at most two characters or its
                    // text has at most six. For example, sum "12" qualifies, while sum "123" with
                    // an empty text goes to the list layout. Lists with zero or several items
                    // never qualify.
                    boolean isDesc = false;
                    if (itemInfo.getItemList() != null && itemInfo.getItemList().size() == 1) {
                        String score = itemInfo.getItemList().get(0).getSum();
                        String desc = itemInfo.getItemList().get(0).getSumText();
                        if (!TextUtils.isEmpty(score) && score.length() <= 2) {
                            isDesc = true;
                        }
                        if (!TextUtils.isEmpty(desc) && desc.length() <= 6) {
                            isDesc = true;
                        }
                    }
                    if (isDesc) {
                        FupFbLbBean fupFbpharmacodeBean = new FupFbLbBean();
                        // Reached only when isDesc is true, which requires exactly one item, so
                        // get(0) exists.
                        date = itemInfo.getItemList().get(0).getTestDate();
                        String desc = itemInfo.getItemList().get(0).getSumText();
                        String score = itemInfo.getItemList().get(0).getSum();
                        String standard = itemInfo.getItemList().get(0).getStandard();
                        String unit = itemInfo.getItemList().get(0).getUnit();
                        if (!TextUtils.isEmpty(standard)) {
                            standard = standard.replaceAll("；", "\\\\n");
                        }
                        int id = itemInfo.getItemList().get(0).getId();
                        fupFbpharmacodeBean.setDate(date);
                        fupFbpharmacodeBean.setFupName(itemInfo.getItemName());
                        fupFbpharmacodeBean.setDesc(desc);
                        fupFbpharmacodeBean.setScore(score);
                        fupFbpharmacodeBean.setStandard(standard);
                        fupFbpharmacodeBean.setUnit(unit);
                        // Unlike the other views, this one receives both the stored itemCode field
                        // and the item info's own item code.
                        view_lbView.setData(patientId, recordId, itemType, itemCode, id, fupFbpharmacodeBean, itemInfo.getItemCode());
                        view_lbView.setVisibility(View.VISIBLE);
                    } else {
                        // Builds one row per item, each with its standard converted the same way.
                        // An empty or null item list gives no rows, an empty date and id 0.
                        FupFbLbCommonBean fupFbpharmacodeBean = new FupFbLbCommonBean();
                        List<FupFbLbCommonBean.Item> itemList = new ArrayList<>();
                        date = "";
                        int id = 0;
                        if (itemInfo.getItemList() != null && itemInfo.getItemList().size() > 0) {
                            date = itemInfo.getItemList().get(0).getTestDate();
                            id = itemInfo.getItemList().get(0).getId();
                            List<FupFeedBackInfoReturnBean.DataBean.ItemInfo.ItemList> list2 = itemInfo.getItemList();
                            for (FupFeedBackInfoReturnBean.DataBean.ItemInfo.ItemList itemList1 : list2) {
                                String standard = itemList1.getStandard();
                                if (!TextUtils.isEmpty(standard)) {
                                    standard = standard.replaceAll("；", "\\\\n");
                                }
                                FupFbLbCommonBean.Item item = new FupFbLbCommonBean.Item();
                                item.setName(itemList1.getItemName());
                                item.setScore(itemList1.getSum());
                                item.setStandard(standard);
                                item.setDesc(itemList1.getSumText());
                                item.setUnit(itemList1.getUnit());
                                itemList.add(item);

                            }
                        }
                        fupFbpharmacodeBean.setFupName(itemInfo.getItemName());
                        fupFbpharmacodeBean.setDate(date);
                        fupFbpharmacodeBean.setItemList(itemList);
                        view_lbcommonView.setData(patientId, recordId, itemType, itemCode, id, fupFbpharmacodeBean);
                        view_lbcommonView.setVisibility(View.VISIBLE);
                    }

                }
                break;
            }
            case 6: {
                // Answers are each item's value, in server order. With no items, setAnswers is
                // never called and the bean keeps its default answers.
                FupWtBean fupWtBean = new FupWtBean();
                if (itemInfo != null) {
                    // When the item list was non-empty, this input date was already reformatted to
                    // minute precision above.
                    fupWtBean.setDate(itemInfo.getInputDate());
                    fupWtBean.setQuestion(itemInfo.getItemName());


                    if (itemInfo.getItemList() != null && itemInfo.getItemList().size() > 0) {
                        List<FupWtBean.Item> itemList = new ArrayList<>();
                        List<FupFeedBackInfoReturnBean.DataBean.ItemInfo.ItemList> list2 = itemInfo.getItemList();
                        for (FupFeedBackInfoReturnBean.DataBean.ItemInfo.ItemList itemList3 : list2) {
                            FupWtBean.Item item3 = new FupWtBean.Item();
                            item3.setContent(itemList3.getValue());
                            itemList.add(item3);
                        }
                        fupWtBean.setAnswers(itemList);
                    }

                    view_wtView.setData(fupWtBean);
                    view_wtView.setVisibility(View.VISIBLE);
                }
                break;
            }
            default: {
                //单个短结果且没有属性时按单值展示
                boolean isSingleResult = false;
                // For example, one item with value "38" and no item-level properties shows as a
                // single value, while "38.5" (four characters) goes to view_jcView. A non-empty
                // item list has usually had its properties lifted to item level above; when that
                // happens, this test fails.
                if (itemInfo.getItemList() != null && itemInfo.getItemList().size() == 1
                        && (itemInfo.getItemProperties() == null || itemInfo.getItemProperties().size() == 0)) {
                    String result0 = itemInfo.getItemList().get(0).getValue();
                    if (!TextUtils.isEmpty(result0) && result0.length() <= 3) {
                        isSingleResult = true;
                    }
                }
                if (isSingleResult == true) {
                    FupFbHyBean fupFbHyBean = new FupFbHyBean();
                    String date0 = "";
                    String value = "";
                    String unit = "";
                    if (itemInfo.getItemList() != null && itemInfo.getItemList().size() == 1) {
                        unit = itemInfo.getItemList().get(0).getUnit();
                        value = itemInfo.getItemList().get(0).getValue();
                    }
                    date0 = itemInfo.getInputDate();

                    fupFbHyBean.setDate(date0);
                    fupFbHyBean.setFupName(itemInfo.getItemName());
                    fupFbHyBean.setUnit(unit);
                    fupFbHyBean.setValue(value);
                    view_hyView.setData(patientId, recordId, itemType, msgType, fupFbHyBean);
                    view_hyView.setVisibility(View.VISIBLE);
                } else {
                    // Items keep value and unit. Properties keep only the value, and only those
                    // with a non-empty name. Both lists are set only when the item list is
                    // non-empty.
                    FupFbJcBean fupFbLbBean = new FupFbJcBean();
                    fupFbLbBean.setFupName(itemInfo.getItemName());
                    fupFbLbBean.setDate(itemInfo.getInputDate());
                    if (itemInfo.getItemList() != null && itemInfo.getItemList().size() > 0) {
                        List<FupFbJcBean.Item> list = new ArrayList<>();
                        List<FupFbJcBean.Property> list1 = new ArrayList<>();
                        for (FupFeedBackInfoReturnBean.DataBean.ItemInfo.ItemList itemList2 : itemInfo.getItemList()) {
                            FupFbJcBean.Item item2 = new FupFbJcBean.Item();
                            item2.setValue(itemList2.getValue());
                            item2.setUnit(itemList2.getUnit());
                            list.add(item2);
                        }
                        // Non-null here, because the reshaping block above assigned it whenever
                        // the item list was non-empty.
                        List<FupFeedBackInfoReturnBean.DataBean.ItemInfo.ItemList.ItemProperties> itm = itemInfo.getItemProperties();

                        for (FupFeedBackInfoReturnBean.DataBean.ItemInfo.ItemList.ItemProperties i :
                                itm) {
                            if (!TextUtils.isEmpty(i.getPropName())) {
                                FupFbJcBean.Property item = new FupFbJcBean.Property();
                                item.setValue(i.getPropValue());
                                list1.add(item);
                            }
                        }
                        fupFbLbBean.setItems(list);
                        fupFbLbBean.setProperty(list1);
                    }
                    view_jcView.setData(patientId, recordId, itemType, msgType, fupFbLbBean);
                    view_jcView.setVisibility(View.VISIBLE);
                }

                break;
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMsgCount eventMsgCount) {
        int msgType = eventMsgCount.getMsgType();
    }

    /**
     * A public method rather than an override, so it runs only when a caller passes results in.
     * Gallery and camera request codes are handled alike, and any result other than OK is ignored.
     * The selected media are wrapped in an EventImage and handed straight to the advice view, not
     * posted on EventBus.
     */
    public void onMyActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:
            case PictureConfig.REQUEST_CAMERA:
                if (resultCode == Activity.RESULT_OK) {
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    EventImage eventImage = new EventImage();
                    eventImage.setImgList(selectList);
                    if (view_advise != null) {
                        view_advise.saveImage(eventImage);
                    }
                }
                break;
        }
    }

    /**
     * Called only from messageEvent after the tag check. The advice view fills the request, and
     * when its getData returns false, a toast asks for advice text or an image and nothing is
     * sent.
     */
    private void commit() {
        SaveFupFollowUpReq req = new SaveFupFollowUpReq();
        if (view_advise == null || !view_advise.getData(req)) {
            ToastUtil.show("请输入专业建议或者上传图片");
            return;
        }
        req.setDoctorId(HospitalAccountManager.getInstance().getLoginInfo().getDoctorId());
        // A recordId that is null or not an integer is sent as 0.
        int recordId1 = 0;
        try {
            recordId1 = Integer.parseInt(recordId);
        } catch (Exception e) {

        }
        req.setRecordId(recordId1);
        req.setPatientId(patientId);
        NetworkUtils.toShowNetwork((Activity) getContext());
        RetrofitUtils retrofitUtils = new RetrofitUtils();
        Call<ActionBean> call = retrofitUtils.getRequestServer().saveFollowUpComboReply(RetrofitUtils.getRequestBody(req));
        // The loader is shown after the call is built and hidden again in both callbacks.
        startLoad();
        call.enqueue(new MyCallbackImpl<>(getActivity(), new MyCallbackImpl.MyCallback<ActionBean>() {
            @Override
            public void onResponse(Call<ActionBean> call, Response<ActionBean> response) {
                // A 200 code broadcasts code 1053 and closes the activity. Another code shows the
                // server's message, and a missing body shows the network error; both leave the
                // screen open so the doctor can retry.
                stopLoad();
                ActionBean base = response.body();
                if (base != null) {
                    if (base.getCode() == 200) {
                        ToastUtil.showShort(getContext(), "发送成功");
                        //发送通知给下一页面，关闭该页面
                        EventBus.getDefault().post(new BaseEvent<>(1053));
                        getActivity().finish();
                    } else {
                        ToastUtil.showShort(getContext(), base.getMessage());
                    }
                } else {
                    ToastUtil.showShort(getContext(), R.string.net_error);
                }
            }

            @Override
            public void onFailure(Call<ActionBean> call, Throwable throwable) {
                stopLoad();
                ToastUtil.showShort(getContext(), R.string.net_error);
            }
        }));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEvent(BaseEvent event) {
        // Code 1054 closes the host activity outright. Code 1055 carries a JSON string whose "tag"
        // must equal this class's name, as sent from onClick, before commit runs. A missing tag or
        // invalid JSON is swallowed by the catch, and nothing is sent.
        if (event.getCode() == 1054) {
            getActivity().finish();
        } else if (event.getCode() == 1055) {
            String extras = (String) event.getData();
            try {
                if (!TextUtils.isEmpty(extras)) {
                    JSONObject jsonObject = new JSONObject(extras);
                    String tag = jsonObject.getString("tag");
                    if (getClass().getName().equals(tag)) {
                        commit();
                    }
                }
            } catch (Exception e) {
            }
        }
    }
}
