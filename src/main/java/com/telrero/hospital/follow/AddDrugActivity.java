/*
 * Screen for adding a new medication entry or editing an existing one; it hands the result back as
 * a sticky EventDrug on EventBus and then finishes. initData picks the mode from the Intent: a
 * DrugInstructInfo under "key" means edit, and its values are shown and copied into
 * drugInstructInfo. Otherwise the drug must be picked through SelectDrugActivity and arrives in
 * onActivityResult. getDrugOtherData fills the unit, frequency, route and time-prefix lists,
 * getSpecData fills specNameBean, and setDrugSpecData rebuilds trade names, specs, components and
 * saved dose rows only once both are present. Each "more dose" tap snapshots the component rows
 * and queued times into drugDoseBeans, which saveData flattens into '|'-separated groups of
 * ','-separated values.
 */
package com.telrero.hospital.follow;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.roundview.RoundTextView;
import com.gyf.barlibrary.ImmersionBar;
import com.telrero.hospital.R;
import com.telrero.hospital.base.BaseActivity;
import com.telrero.hospital.base.MyCallbackImpl;
import com.telrero.hospital.bean.BaseEvent;
import com.telrero.hospital.data.followup.DrugInfo;
import com.telrero.hospital.data.followup.DrugInstructInfo;
import com.telrero.hospital.data.followup.DrugUnitBean;
import com.telrero.hospital.data.followup.PageReq;
import com.telrero.hospital.eventbus.EventDrug;
import com.telrero.hospital.follow.adapter.AddDrugAdapter;
import com.telrero.hospital.follow.adapter.DrugComponentAdapter;
import com.telrero.hospital.follow.bean.AddDrugOtherBean;
import com.telrero.hospital.follow.bean.DrugComponent;
import com.telrero.hospital.follow.bean.DrugDoseBean;
import com.telrero.hospital.follow.bean.SpecNameBean;
import com.telrero.hospital.follow.view.FullyLinearLayoutManager;
import com.telrero.hospital.follow.view.WheelSelectDialogFragment;
import com.telrero.hospital.net.RetrofitUtils;
import com.telrero.hospital.utils.BeanPropertiesUtil;
import com.telrero.hospital.utils.DateUtil;
import com.telrero.hospital.utils.ListUtils;
import com.telrero.hospital.utils.NavigationUtils;
import com.telrero.hospital.utils.NetworkUtils;
import com.telrero.hospital.utils.NullUtils;
import com.telrero.hospital.utils.StringUtils;
import com.telrero.hospital.utils.ToastUtil;
import com.telrero.hospital.widget.ChangeDatePopwindow;
import com.telrero.hospital.widget.MyEditText;
import com.telrero.hospital.widget.dialog.CustomDialog;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Relies on initView running before initData, because initData calls setTagAdapter on arrTab and
 * setDrugSpecData fills drugComponentList, and both lists are created in initView.
 */
public class AddDrugActivity extends BaseActivity {

    /**
     * Request code for SelectDrugActivity; onActivityResult also requires result code 1 before it
     * reads the picked drug.
     */
    private static final int REQUEST_CODE_SELECT_DRUG = 1;
    /**
     * Static handle to the live instance, set in initView. onDestroy clears it only while it still
     * points at this instance, so destroying an older screen does not wipe a newer one's
     * reference.
     */
    public static AddDrugActivity addDrugActivity;
    /**
     * Adapter for the use-time chips over arrTab, rebuilt by each setTagAdapter call; it stays
     * null until the first build, which is why setDrugDoseData checks it before notifying.
     */
    TagAdapter adapter;
    /**
     * Name from the edited entry, which may still carry the WAN prefix, or "" in add mode;
     * saveData skips its duplicate check while the shown name still equals it, and initData
     * fetches spec data only for a non-empty, non-prefixed name.
     */
    private String drugName;
    private boolean isAdd = true;
    /**
     * Position of the edited entry taken from the "pos" extra; editDrugInstructInfo sends it back
     * so the receiver can find the row.
     */
    private int mIndex;
    /**
     * Replaced in initData by the "key1" extra; hasSameDrug matches drug codes against it, while
     * saveData compares the shown drug name against it.
     */
    private ArrayList<String> oldDrugList = new ArrayList<>();
    //商品名
    private List<String> tradeNameList = new ArrayList<>();
    /**
     * Wheel start position for the trade-name picker; setDrugSpecData resets it to 0, the custom
     * entry, then moves it to the entry matching the saved trade name.
     */
    private int selectTradeNameIndex = 0;
    //药品规格
    private List<String> drugSpecList = new ArrayList<>();
    /**
     * Wheel start position for the spec picker, kept the same way as selectTradeNameIndex.
     */
    private int selectDrugSpecIndex = 0;
    //剂量单位
    private List<String> drugUnitList = new ArrayList<>();
    //用药频率
    private List<String> drugFrequencyList = new ArrayList<>();
    //用法
    private List<String> drugWayList = new ArrayList<>();
    //用药时间
    private List<String> drugTimeList = new ArrayList<>();
    /**
     * Last picked frequency and route positions, so those wheels reopen where the user left them;
     * both start at 0.
     */
    private int selectFrequencyIndex;
    private int selectWayIndex;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.add_drug_name)
    TextView txtName;
    @BindView(R.id.drug_start_date)
    TextView txtStartDate;
    @BindView(R.id.drug_stop_date)
    TextView txtStopDate;

    @BindView(R.id.drug_pc_text)
    TextView txtPc;
    @BindView(R.id.drug_tj_text)
    TextView txtTj;


    /**
     * Shows the time prefix picked from the type-5 wheel; the add button puts this text in front
     * of the typed hour and minute.
     */
    @BindView(R.id.yysj_one_date) //服药时间
            TextView txtOneDate;
    /**
     * Chip list of the queued use times held in arrTab.
     */
    @BindView(R.id.id_flowlayout)
    TagFlowLayout mFlowLayout;

    /**
     * Label of the chosen trade name; the edit box below it is shown only while the custom entry
     * is chosen.
     */
    @BindView(R.id.tv_trade_name)
    TextView tvTradeName;
    @BindView(R.id.et_trade_name)
    EditText etTradeName;
    @BindView(R.id.tv_drug_spec)
    TextView tvDrugSpec;
    @BindView(R.id.et_drug_spec)
    EditText etDrugSpec;

    //注意事项
    @BindView(R.id.edit_jy_value)
    MyEditText etAttention;

    /**
     * Container of the dose-row list, made visible whenever the rows are rebuilt or a row is
     * added.
     */
    @BindView(R.id.rl_drug)
    RelativeLayout rlDrug;
    /**
     * 成分以及剂量
     */
    @BindView(R.id.rv_dosage)
    RecyclerView rvDosage;

    /**
     * Reused buffer for composing a use time; it is emptied at the start of every add.
     */
    private StringBuilder sb = new StringBuilder();

    /**
     * Hour and minute inputs; the add button needs both to be numeric and within 0-23 and 0-59.
     */
    @BindView(R.id.et_drug_time_hour)
    TextView etDrugTimeHour;
    @BindView(R.id.et_drug_time_minute)
    TextView etDrugTimeMinute;
    /**
     * Button that snapshots the current component doses and queued times into a new dose row.
     */
    @BindView(R.id.rtv_more_dose)
    RoundTextView rtvMoreDose;
    /**
     * Shows drugDoseBeans; a long press on a row offers to delete it.
     */
    @BindView(R.id.lv_add_drug)
    ListView lvAddDrug;
    private AddDrugAdapter addDrugAdapter;

    /**
     * Sets up the views and registers for EventBus. It seeds the dose editor with one blank
     * component, so a row is shown before any drug data arrives.
     */
    @Override
    protected void initView() {
        addDrugActivity=this;
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.white).statusBarDarkFont(true).init();
        EventBus.getDefault().register(this);
        // Must exist before initData, whose edit path calls setTagAdapter on it.
        arrTab = new ArrayList<>();
        // 可滚动
        tvDrugSpec.setMovementMethod(ScrollingMovementMethod.getInstance());

        //成分剂量
        FullyLinearLayoutManager fullyLinearLayoutManager = new FullyLinearLayoutManager(mContext);
        rvDosage.setLayoutManager(fullyLinearLayoutManager);
        drugComponentAdapter = new DrugComponentAdapter(mContext, R.layout.item_drug_component, 1);
        // A tap on a row's unit goes to getUnit with the row index; getUnit stores it in
        // componentIndex, so the type-2 wheel result updates that same row.
        drugComponentAdapter.setOnDrugUnitClickListener(new DrugComponentAdapter.OnDrugUnitClickListener() {
            @Override
            public void onClick(int index) {
                getUnit(index);
            }
        });
        rvDosage.setAdapter(drugComponentAdapter);
        drugComponentList = new ArrayList<>();
        drugComponentList.add(new DrugComponent(""));
        drugComponentAdapter.refreshAdapter(drugComponentList);
        // The attention box starts unfocusable; the first tap turns on touch focus and requests
        // it, so editing begins only after that tap.
        etAttention.setFocusable(false);
        etAttention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etAttention.setFocusableInTouchMode(true);
                etAttention.setFocusable(true);
                etAttention.requestFocus();
            }
        });
        // Hands the tapped position to showAlertDialog; returning true consumes the long press, so
        // no ordinary item click follows.
        lvAddDrug.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                {
                    //这里写长按事件
                    String tip = getResources().getString(R.string.delete_drug);
                    String confirmTip = getResources().getString(R.string.confirm);
                    String cancelTip = getResources().getString(R.string.cancel);
                    showAlertDialog(tip, confirmTip, cancelTip, position);
                    return true;
                }
            }
        });
        // Saves typed custom trade names into drugInstructInfo with the WAN prefix, which is how
        // initData later recognises custom values through indexOf(WAN) == 0.
        etTradeName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text is ignored, so deleting "a" back to "" leaves the stored value at WAN
                // + "a". The setText calls in initData also pass through here; they run after
                // drugInstructInfo is created.
                if (!NullUtils.isEmptyString(s.toString()))
                    drugInstructInfo.setTradeName(WAN + s.toString());
            }
        });
        // Same prefixing rule as the trade-name watcher, applied to a custom drug spec.
        etDrugSpec.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!NullUtils.isEmptyString(s.toString()))
                    drugInstructInfo.setDrugSpec(WAN + s.toString());
            }
        });
    }

    /**
     * Asks before deleting one dose row. The position is captured in the listeners: confirming
     * removes that index from drugDoseBeans and refreshes the list, which moves later rows up by
     * one, while cancelling only dismisses.
     */
    public void showAlertDialog(String message, String strConfirm, String strCancel, int position) {
        CustomDialog.Builder customBuilder = new CustomDialog.Builder(this);
        customBuilder.setMessage(message).setContentGravity(1)
                .setPositiveButton(strConfirm, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        drugDoseBeans.remove(position);
                        addDrugAdapter.notifyDataSetChanged();
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(strCancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        customBuilder.create().show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.add_drug_activity;
    }

    /**
     * info holds the incoming entry, or a blank one in add mode, and is the reference used for
     * preselection; drugInstructInfo is the working copy that is edited, checked and posted.
     */
    private DrugInstructInfo info, drugInstructInfo;

    /**
     * Drug picked in SelectDrugActivity; in add mode saving and adding a dose both need it to be
     * set.
     */
    private DrugInfo drugInfo;
    /**
     * Prefix that marks user-typed values; it is removed with replace before display, so WAN +
     * "abc" shows as "abc".
     */
    public static final String WAN = "卍_";

    private DrugUnitBean drugUnitBean;

    /**
     * Reads the Intent to choose the mode, fills the views in edit mode, then starts the
     * dictionary fetch and, for a listed drug, the spec fetch. Both replies end in
     * setDrugSpecData, which rebuilds the lists once both have arrived.
     */
    @Override
    protected void initData() {
        Intent intent = getIntent();
        info = (DrugInstructInfo) intent.getSerializableExtra("key");
        oldDrugList = intent.getStringArrayListExtra("key1");
        drugInstructInfo = new DrugInstructInfo();
        if (info != null) {
            isAdd = false;
            mIndex = intent.getIntExtra("pos", 0);
            tv_title.setText("编辑用药");
            if (!NullUtils.isEmptyString(info.getDrugName())) {
                txtName.setText(info.getDrugName().replace(WAN, ""));
            }
            drugName = info.getDrugName();
            // The custom entry is always inserted first, so index 0 always stands for custom;
            // setDrugSpecData rebuilds the list with the same rule.
            tradeNameList.add("自定义");
            // A value that starts with the marker shows the custom label and puts the text,
            // without the prefix, into the edit box; any other value is shown as it is and the box
            // is hidden.
            if (!NullUtils.isEmptyString(info.getTradeName()) && info.getTradeName().indexOf(WAN) == 0) {
                tvTradeName.setText("自定义");
                etTradeName.setText(info.getTradeName().replace(WAN, ""));
                etTradeName.setVisibility(View.VISIBLE);
            } else {
                tvTradeName.setText(info.getTradeName());
                etTradeName.setVisibility(View.GONE);
            }
            drugSpecList.add("自定义");
            if (!NullUtils.isEmptyString(info.getDrugSpec()) && info.getDrugSpec().indexOf(WAN) == 0) {
                tvDrugSpec.setText("自定义");
                etDrugSpec.setText(info.getDrugSpec().replace(WAN, ""));
                etDrugSpec.setVisibility(View.VISIBLE);
            } else {
                // Spec text may contain HTML markup, so it is rendered through Html.fromHtml; a
                // null spec shows as empty.
                tvDrugSpec.setText(Html.fromHtml(info.getDrugSpec() == null ? "" : info.getDrugSpec()));
                etDrugSpec.setVisibility(View.GONE);
            }
            //pc是否自定义
            if (!NullUtils.isEmptyString(info.getFrequency())) {
                txtPc.setText(info.getFrequency().replace(WAN, ""));
            }
            //tj是否自定义
            if (!NullUtils.isEmptyString(info.getMedicationWay())) {
                txtTj.setText(info.getMedicationWay().replace(WAN, ""));
            }
            // Saved use times are not loaded into arrTab here; they reach the screen as dose rows
            // through setDrugSpecData.
            if (!NullUtils.isEmptyString(info.getUseTime())) {
                setTagAdapter();
                mFlowLayout.setVisibility(View.VISIBLE);
            } else {
                mFlowLayout.setVisibility(View.GONE);
            }
            if (!NullUtils.isEmptyString(info.getStartTime())) {
                // Only the first 10 characters are kept, which turns a "yyyy-MM-dd HH:mm:ss" value
                // into "yyyy-MM-dd"; the length test guarantees substring(0, 10) is in range.
                txtStartDate.setText(info.getStartTime().length() > 9 ? info.getStartTime().substring(0, 10) : info.getStartTime());
            }
            if (!NullUtils.isEmptyString(info.getEndTime())) {
                txtStopDate.setText(info.getEndTime().length() > 9 ? info.getEndTime().substring(0, 10) : info.getEndTime());
            }

            if (info != null && !NullUtils.isEmptyString(info.attention)) {
                String attention = info.getAttention();
                // Stored "<br />" breaks become newlines for the edit box; the converted text is
                // also written back into info.
                if (attention.contains("<br />")) {
                    info.setAttention(attention.replace("<br />", "\n"));
                }
                etAttention.setText(info.getAttention());
            }
            // Copies the saved entry's properties into the working copy; a failure is only logged,
            // and the screen carries on with what drugInstructInfo already holds.
            try {
                BeanPropertiesUtil.copyProperties(info, drugInstructInfo);
            } catch (Exception e) {
                Log.e("AddDrugActivity", "数据拷贝失败");
            }
        } else {
            // In add mode info is a blank entry, so later preselection and dose parsing find
            // nothing to restore.
            info = new DrugInstructInfo();
            drugName = "";
            isAdd = true;
        }
        // Loads the dictionaries with the loader shown; index -1 opens no picker and leaves the
        // spec label alone when setDrugSpecData runs.
        getDrugOtherData(-1, 0, true);
        // For an empty or custom name there is nothing to look up, so an empty bean is used;
        // specNameBean is then non-null and getTradeOrSpec opens pickers without fetching specs.
        if (NullUtils.isEmptyString(drugName) || drugName.indexOf(WAN) == 0) {
            specNameBean = new SpecNameBean.DataBean();
        } else {
            getSpecData(drugName, info.getTradeName(), -1, false);
        }
        // Must run before any show* call, because showSelectDialog uses this fragment without a
        // null check.
        initSelectDialog();
    }


    /**
     * 选择dialog
     */
    private WheelSelectDialogFragment dialogFragment;

    /**
     * initSelectDialog dialog 选择
     */
    private void initSelectDialog() {
        // One fragment serves every picker; the type passed to changeData comes back here: 0 trade
        // name, 1 spec, 2 unit, 3 frequency, 4 route, 5 time prefix.
        dialogFragment = new WheelSelectDialogFragment();
        dialogFragment.setOnSaveListener((int type, int wheel1, String data1, String data2) -> {
            switch (type) {
                case 0:
                    //数据一是文本  wheel1是选择的列
                    if (data1.equals("自定义")) {
                        tvTradeName.setText(data1);
                        data1 = "";
                        etTradeName.setVisibility(View.VISIBLE);
                    } else {
                        tvTradeName.setText(data1);
                        etTradeName.setVisibility(View.GONE);
                        etTradeName.setText("");
                    }
                    drugInstructInfo.setTradeName(data1);
                    selectTradeNameIndex = wheel1;
                    //如果选择了商品名，需要重新调整规格中的商品名数据
                    if (!NullUtils.isEmptyString(drugInstructInfo.getDrugName()) && drugInstructInfo.getDrugName().indexOf(WAN) != 0) {
                        getSpecData(drugInstructInfo.getDrugName(), data1, 0, true);
                    }
                    break;
                case 1:
                    if (data1.equals("自定义")) {
                        tvDrugSpec.setText(Html.fromHtml(data1 == null ? "" : data1));
                        data1 = "";
                        etDrugSpec.setVisibility(View.VISIBLE);
                    } else {
                        tvDrugSpec.setText(Html.fromHtml(data1 == null ? "" : data1));
                        etDrugSpec.setVisibility(View.GONE);
                        etDrugSpec.setText("");
                    }
                    drugInstructInfo.setDrugSpec(data1);
                    selectDrugSpecIndex = wheel1;
                    break;
                case 2:
                    // componentIndex was stored by getUnit; wheel1 is the chosen position in
                    // drugUnitList, kept on the row so its unit wheel reopens there.
                    drugComponentList.get(componentIndex).setUnitIndex(wheel1);
                    drugComponentList.get(componentIndex).setUnitName(drugUnitList.get(wheel1));
                    drugComponentAdapter.notifyItemChanged(componentIndex);
                    break;
                case 3:
                    txtPc.setText(data1);
                    drugInstructInfo.setFrequency(data1);
                    selectFrequencyIndex = wheel1;
                    break;
                case 4:
                    txtTj.setText(data1);
                    drugInstructInfo.setMedicationWay(data1);
                    selectWayIndex = wheel1;
                    break;
                case 5:
                    // Only the label changes; the add-time button reads the prefix back from it.
                    txtOneDate.setText(data1);
            }
        });
    }

    /**
     * Parses both dates as yyyy-MM-dd and returns true when the end is the same day as the start
     * or later.
     */
    private boolean getTimeNew(String startTime, String endTime) {
        //设置时间格式
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date d1 = null;
        Date d2 = null;
        try {
            //解析时间字符串
            d1 = sdf.parse(startTime);
            d2 = sdf.parse(endTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        //判断时间
        if (d2.getTime() >= d1.getTime()) {
            return true;
        }

        return false;
    }

    /**
     * Null means spec data has not been loaded yet; in add mode and for custom names it holds an
     * empty bean.
     */
    private SpecNameBean.DataBean specNameBean;
    /**
     * Component rows currently shown in the dose editor; componentIndex is the row whose unit
     * picker is open.
     */
    private List<DrugComponent> drugComponentList;
    private int componentIndex;
    private DrugComponentAdapter drugComponentAdapter;

    /**
     * Index 1 opens the trade-name picker and 2 the spec picker. With specs missing, getSpecData
     * fetches them, and units are fetched too if missing. Each reply calls setDrugSpecData(index),
     * whose guard passes only when both are loaded, so whichever reply lands last opens the
     * picker.
     */
    private void getTradeOrSpec(int index) {
        if (specNameBean == null) {
            getSpecData(drugName, info.getTradeName(), index, true);
            if (drugUnitList.size() == 0) {
                getDrugOtherData(index, 0, false);
            }
        } else {
            // Specs are present but units are missing, so the unit fetch's reply opens the picker
            // through setDrugSpecData. Opening this way also rebuilds components and dose rows
            // from info.
            if (drugUnitList.size() == 0) {
                getDrugOtherData(index, 0, true);
            } else {
                if (index == 1) {
                    showSpm();
                } else {
                    showYpgg();
                }
            }
        }
    }

    /**
     * With the unit list still empty, the fetch opens the wheel after it loads, at the row's saved
     * unit index; otherwise the wheel opens at once.
     */
    private void getUnit(int index) {
        if (drugUnitList.size() == 0) {
            getDrugOtherData(3, drugComponentList.get(index).getUnitIndex(), true);
        } else {
            showUnit(drugComponentList.get(index).getUnitIndex());
        }
        // Set after the call, but the wheel's result only arrives once the user picks, by which
        // time this index is in place.
        componentIndex = index;
    }

    /**
     * Same lazy pattern as the frequency and route pickers: the first use fetches the dictionaries
     * and shows the wheel on success; later uses show it straight away.
     */
    private void getTime() {
        if (drugTimeList.size() == 0) {
            getDrugOtherData(6, 0, true);
        } else {
            showYysj();
        }
    }

    private void getTjData() {
        if (drugWayList.size() == 0) {
            getDrugOtherData(5, 0, true);
        } else {
            showTj();
        }
    }

    private void getPcData() {
        if (drugFrequencyList.size() == 0) {
            getDrugOtherData(4, 0, true);
        } else {
            showPc();
        }
    }

    /**
     * 获取剂量单位、用药频次、用药途径、服药时间
     * type 3 4 5 6 分别弹出剂量单位、用药频次、用药途径、服药时间的选择框，1、2 为商品名/规格  index是剂量单位的选中位置
     */
    private void getDrugOtherData(int type, int index, boolean isShow) {
        // isShow controls both starting and stopping the loader, so a silent fetch never stops a
        // loader it did not start.
        if (isShow)
            startLoad();
        NetworkUtils.toShowNetwork((Activity) mContext);
        PageReq pageReq = new PageReq();
        // The body carries only hId, so every call fetches the same four lists; type only decides
        // which wheel opens afterwards.
        pageReq.sethId(1);
        RetrofitUtils retrofitUtils = new RetrofitUtils();
        retrofitUtils.getRequestServer().getAddDrugOther(RetrofitUtils.getRequestBody(pageReq))
                .enqueue(new MyCallbackImpl<AddDrugOtherBean>(this, new MyCallbackImpl.MyCallback<AddDrugOtherBean>() {
                    @Override
                    public void onResponse(Call<AddDrugOtherBean> call, Response<AddDrugOtherBean> response) {
                        if (isShow) {
                            stopLoad();
                        }
                        AddDrugOtherBean bean = response.body();
                        // On code 200 each list is replaced only when the server sent it, so a
                        // null list keeps the entries from an earlier load.
                        if (bean != null && bean.getCode() == 200) {
                            if (bean.getData().getDictDrugUnitList() != null) {
                                drugUnitList.clear();
                                for (AddDrugOtherBean.DosageUnitBean data : bean.getData().getDictDrugUnitList()) {
                                    drugUnitList.add(data.getName());
                                }
                            }
                            if (bean.getData().getDictDrugFrequencyList() != null) {
                                drugFrequencyList.clear();
                                for (AddDrugOtherBean.FrequencyBean data : bean.getData().getDictDrugFrequencyList()) {
                                    drugFrequencyList.add(data.getName());
                                }
                            }
                            if (bean.getData().getDictDrugUsageList() != null) {
                                drugWayList.clear();
                                for (AddDrugOtherBean.DrugWayBean data : bean.getData().getDictDrugUsageList()) {
                                    drugWayList.add(data.getName());
                                }
                            }
                            if (bean.getData().getUseTimePrefixList() != null) {
                                drugTimeList.clear();
                                for (AddDrugOtherBean.DrugTimeBean data : bean.getData().getUseTimePrefixList()) {
                                    drugTimeList.add(data.getName());
                                }
                            }
                            // Types -1, 0, 1 and 2 open no wheel here; setDrugSpecData opens 1 and
                            // 2 itself.
                            switch (type) {
                                case 3:
                                    showUnit(index);
                                    break;
                                case 4:
                                    showPc();
                                    break;
                                case 5:
                                    showTj();
                                    break;
                                case 6:
                                    showYysj();
                                    break;
                            }
                            // Runs for every type, so any type other than -1 also blanks the spec
                            // label and custom spec box whenever spec data is present.
                            setDrugSpecData(type);
                        } else {
                            ToastUtil.show("请求失败");
                        }
                    }

                    @Override
                    public void onFailure(Call<AddDrugOtherBean> call, Throwable throwable) {
                        if (isShow) {
                            stopLoad();
                        }
                        ToastUtil.show("请求失败");
                    }
                }));
    }

    /**
     * 获取商品以及规格
     */
    public void getSpecData(String name, String drugName, int index, boolean isShow) {
        // Callers pass the generic drug name first and the trade name second; a null trade name is
        // sent as "". Success replaces specNameBean before setDrugSpecData(index) runs.
        if (isShow)
            startLoad();
        NetworkUtils.toShowNetwork((Activity) mContext);
        PageReq pageReq = new PageReq();
        pageReq.sethId(1);
        pageReq.setDrugName(name);
        pageReq.setTradeName(drugName == null ? "" : drugName);
        RetrofitUtils retrofitUtils = new RetrofitUtils();
        retrofitUtils.getRequestServer().getSpecName(RetrofitUtils.getRequestBody(pageReq))
                .enqueue(new MyCallbackImpl<SpecNameBean>(this, new MyCallbackImpl.MyCallback<SpecNameBean>() {
                    @Override
                    public void onResponse(Call<SpecNameBean> call, Response<SpecNameBean> response) {
                        if (isShow)
                            stopLoad();
                        if (response.body() != null && response.body().getCode() == 200) {
                            specNameBean = response.body().getData();
                            setDrugSpecData(index);
                        } else {
                            ToastUtil.show("请求失败");
                        }
                    }

                    @Override
                    public void onFailure(Call<SpecNameBean> call, Throwable throwable) {
                        if (isShow)
                            stopLoad();
                        ToastUtil.show("请求失败");
                    }
                }));
    }

    /**
     * 获得/更新组件（成分／剂量）、商品、 规格、用药时间、这四个
     * 选择商品名、规格之后重新调整成分以及剂量相关内容
     */
    private void setDrugSpecData(int inex) {
        // Does nothing until both the unit list and specNameBean are present, which lets the
        // earlier of the two replies pass over it.
        if (drugUnitList != null && drugUnitList.size() > 0 && specNameBean != null) {
            drugSpecList.clear();
            drugSpecList.add("自定义");
            if (specNameBean.getSpecNameList() != null) {
                drugSpecList.addAll(specNameBean.getSpecNameList());
            }
            selectDrugSpecIndex = 0;
            // Preselects the entry that equals the saved spec; with no break, the last match wins,
            // and with none the custom entry at 0 stays selected.
            for (int i = 0; i < drugSpecList.size(); i++) {
                if (!NullUtils.isEmptyString(info.getDrugSpec()) && info.getDrugSpec().equals(drugSpecList.get(i))) {
                    selectDrugSpecIndex = i;
                }
            }
            tradeNameList.clear();

            tradeNameList.add("自定义");
            if (specNameBean.getTradeNameList() != null) {
                tradeNameList.addAll(specNameBean.getTradeNameList());
            }
            selectTradeNameIndex = 0;

            for (int i = 0; i < tradeNameList.size(); i++) {
                if (!NullUtils.isEmptyString(info.getTradeName()) && info.getTradeName().equals(tradeNameList.get(i))) {
                    selectTradeNameIndex = i;
                }
            }
            // Components are rebuilt from the spec data; when there are none a single blank row is
            // added, so the editor is never empty.
            drugComponentList.clear();
            List<String> componentes = specNameBean.getComponentList();
            if (componentes != null && componentes.size() > 0) {
                for (String component : specNameBean.getComponentList()) {
                    drugComponentList.add(new DrugComponent(component));
                }
            } else {
                drugComponentList.add(new DrugComponent(""));
            }

            //剂量以及服用时间
            if (!NullUtils.isEmptyString(info.getDosageUnit())) {
                String[] dosage = info.getDosage().split("\\|");
                String[] dosageUnit =
                        info.getDosageUnit().split("\\|");
                String[] useTime = info.getUseTime().split("\\|");
                drugDoseBeans.clear();
                if (dosage != null && dosage.length > 0) {
                    for (int i = 0; i < dosage.length; i++) {
                        ArrayList<String> userList = new ArrayList<>();
                        String dosageData = dosage[i];
                        String dosageUnitData = dosageUnit[i];
                        String userData = i < useTime.length ? useTime[i] : "";
                        if (dosageData != null) {
                            String[] data = dosageData.split(",");
                            String[] dosageUnitDataResult = dosageUnitData.split(",");
                            List<DrugComponent> drugDoses = new ArrayList<>();
                            if (data != null && data.length > 0) {
                                for (int j = 0; j < data.length; j++) {
                                    DrugComponent drugComponent = new DrugComponent();
                                    drugComponent.setValue(data[j]);
                                    drugComponent.setUnitName(dosageUnitDataResult[j]);
                                    drugDoses.add(drugComponent);
                                }
                            }
                            if (!TextUtils.isEmpty(userData)) {
                                String[] userDataResult = userData.split(",");
                                if (userDataResult != null && userDataResult.length > 0) {
                                    for (int j = 0; j < userDataResult.length; j++) {
                                        userList.add(userDataResult[j]);
                                    }
                                } else {
                                    // "*" stands in for a row without times, the same value
                                    // setDrugDoseData stores when nothing is queued, so saving and
                                    // reloading give the same rows.
                                    userList.add("*");
                                }
                            } else {
                                userList.add("*");
                            }
                            drugDoseBeans.add(new DrugDoseBean(drugDoses, userList));
                        }
                    }
                }
                rlDrug.setVisibility(View.VISIBLE);
                addDrugAdapter = new AddDrugAdapter(this, drugDoseBeans);
                lvAddDrug.setAdapter(addDrugAdapter);
            } else {
                // Without saved units, rows are built from the use-time groups alone, each with an
                // empty dose list.
                if (!TextUtils.isEmpty(info.getUseTime())) {
                    drugDoseBeans.clear();
                    String[] useTime = info.getUseTime().split("\\|");
                    if (useTime != null && useTime.length > 0) {
                        for (int i = 0; i < useTime.length; i++) {
                            ArrayList<String> userList = new ArrayList<>();
                            List<DrugComponent> drugDoses = new ArrayList<>();
                            String userData = useTime[i];
                            if (userData != null) {
                                String[] userDataResult = userData.split(",");
                                if (userDataResult != null && userDataResult.length > 0) {
                                    for (int j = 0; j < userDataResult.length; j++) {
                                        userList.add(userDataResult[j]);
                                    }
                                }
                            }
                            drugDoseBeans.add(new DrugDoseBean(drugDoses, userList));
                        }
                    }
                }
                rlDrug.setVisibility(View.VISIBLE);
                addDrugAdapter = new AddDrugAdapter(this, drugDoseBeans);
                lvAddDrug.setAdapter(addDrugAdapter);
            }

            drugComponentAdapter.refreshAdapter(drugComponentList);
            // Any index other than -1 blanks the spec label and the custom spec box and hides the
            // box, so the spec has to be chosen again.
            if (inex != -1) {
                tvDrugSpec.setText("");
                etDrugSpec.setText("");
                etDrugSpec.setVisibility(View.GONE);
            }
            if (inex == 1) {
                showSpm();
            } else if (inex == 2) {
                showYpgg();
            }
        }
    }


    /**
     * Use times queued for the dose row being built; each entry is the prefix text plus "HH:mm",
     * and the list is cleared after every dose row is added.
     */
    private ArrayList<String> arrTab;


    /**
     * Builds a fresh adapter over arrTab; the visibility check at the end hides the chip row when
     * the list is empty.
     */
    private void setTagAdapter() {
        adapter = new TagAdapter<String>(arrTab) {
            @Override
            public View getView(FlowLayout parent, final int position, String s) {
                RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(AddDrugActivity.this)
                        .inflate(R.layout.tv, mFlowLayout, false);
                TextView tv1 = relativeLayout.findViewById(R.id.tv_name);
                tv1.setText(s);
                ImageView imgDel = relativeLayout.findViewById(R.id.iv_delete);
                imgDel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Removes the chip by the position captured when its view was built;
                        // notifyDataChanged rebuilds the views, so the remaining chips get new
                        // positions.
                        arrTab.remove(position);
                        adapter.notifyDataChanged();
                        if (ListUtils.isEmpty(arrTab)) {
                            mFlowLayout.setVisibility(View.GONE);
                        } else {
                            mFlowLayout.setVisibility(View.VISIBLE);
                        }
                    }
                });
                return relativeLayout;
            }
        };
        mFlowLayout.setAdapter(adapter);
        if (ListUtils.isEmpty(arrTab)) {
            mFlowLayout.setVisibility(View.GONE);
        } else {
            mFlowLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Routes every bound tap: picker fields fetch or open their wheels, the date fields open date
     * popups, and the save and add buttons validate first.
     */
    @OnClick({R.id.add_drug_back, R.id.mm_btn_save, R.id.add_drug_name_content, R.id.mm_btn_cancel,
            R.id.drug_start_date_content, R.id.drug_end_date_content,
            R.id.drug_pc_content, R.id.drug_tj_content, R.id.yysj_one_date, R.id.yysj_date_add,
            R.id.tv_trade_name, R.id.tv_drug_spec, R.id.rtv_more_dose})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_drug_spec:
                getTradeOrSpec(2);
                break;
            case R.id.tv_trade_name:
                getTradeOrSpec(1);
                break;
            case R.id.add_drug_back:
            case R.id.mm_btn_cancel:
                this.finish();
                break;
            case R.id.mm_btn_save:
                // Add mode needs a picked drug before saving; edit mode goes straight to
                // editDrugInstructInfo.
                if (isAdd) {
                    if (drugInfo != null) {
                        addDrugInstructInfo();
                    } else {
                        ToastUtil.show("请选择药品名称");
                    }
                } else {
                    editDrugInstructInfo();
                }
                break;
            case R.id.add_drug_name_content:
                // 添加
                if (isAdd) {
                    NavigationUtils.navigationForResult(this, SelectDrugActivity.class, REQUEST_CODE_SELECT_DRUG);
                }
                break;
            case R.id.drug_start_date_content:

                showTime(1);

                break;
            case R.id.drug_end_date_content:
                showTime(2);
                break;
            case R.id.drug_pc_content:
                getPcData();
                break;
            case R.id.drug_tj_content:
                getTjData();
                break;
            case R.id.rtv_more_dose:
                // Same drug rule as saving: add mode needs a picked drug, edit mode adds the dose
                // row directly.
                if (isAdd) {
                    if (drugInfo != null) {
                        setDrugDoseData();
                    } else {
                        ToastUtil.show("请选择药品名称");
                    }
                } else {
                    setDrugDoseData();
                }
                break;
            case R.id.yysj_one_date: {
                getTime();
                break;
            }
            case R.id.yysj_date_add: {
                // Both fields must be numeric before they are parsed, then in range; for example
                // hour "9" and minute "5" give prefix text + "09:05".
                if (!StringUtils.isNumeric(etDrugTimeHour.getText().toString().trim()) || !StringUtils.isNumeric(etDrugTimeMinute.getText().toString().trim())) {
                    ToastUtil.show("用药时间格式错误");
                    break;
                }
                timeHour = Integer.parseInt(etDrugTimeHour.getText().toString().trim());
                timeMinute = Integer.parseInt(etDrugTimeMinute.getText().toString().trim());

                if (timeHour < 0 || timeHour > 23 || timeMinute < 0 || timeMinute > 59) {
                    ToastUtil.show("用药时间格式错误");
                    break;
                }
                sb.delete(0, sb.length());
                sb.append(txtOneDate.getText().toString()).append(timeHour < 10 ? "0" + timeHour : timeHour).append(":")
                        .append(timeMinute < 10 ? "0" + timeMinute : timeMinute);
                if (StringUtils.isEmpty(sb.toString())) {
                    ToastUtil.show("请选择用药时间");
                    break;
                }
                // An exact duplicate is rejected, and return ends the handler without clearing the
                // inputs.
                if (arrTab.size() > 0) {
                    for (String s : arrTab) {
                        if (s.equals(sb.toString())) {
                            ToastUtil.show("用药时间不可重复添加");
                            return;
                        }
                    }
                }
                arrTab.add(sb.toString());
                // Keeps drugInstructInfo's use time in step with arrTab; when dose rows exist,
                // saveData later overwrites it from drugDoseBeans.
                drugInstructInfo.setUseTime(StringUtils.listToString(arrTab));
                setTagAdapter();
                // Clears the prefix, hour and minute so the next time starts empty.
                txtOneDate.setText("");
                etDrugTimeHour.setText("");
                etDrugTimeMinute.setText("");
                if (arrTab.size() == 0) {
                    mFlowLayout.setVisibility(View.GONE);
                } else {
                    mFlowLayout.setVisibility(View.VISIBLE);
                }
                drugInstructInfo.setUseTime(StringUtils.listToString(arrTab));
            }
            break;
        }
    }

    /**
     * Dose rows, each a list of component doses plus its use times; saveData serialises them, and
     * the list's long press deletes them.
     */
    public List<DrugDoseBean> drugDoseBeans = new ArrayList<>();

    /**
     * Validation needs at least one component with a value and then a value and a unit on every
     * component. For example, with A = 1 mg and B empty, the second loop reaches B and shows
     * "请输入剂量".
     */
    private void setDrugDoseData() {
        boolean isEmptyInput = false;
        for (DrugComponent drugComponent : drugComponentList) {
            if (!NullUtils.isEmptyString(drugComponent.getValue())) {
                isEmptyInput = true;
            }
        }
        if (!isEmptyInput) {
            ToastUtil.show("请输入剂量和剂量单位");
            return;
        }
        for (DrugComponent drugComponent : drugComponentList) {
            if (NullUtils.isEmptyString(drugComponent.getValue()) && isEmptyInput) {
                ToastUtil.show("请输入剂量");
                return;
            }
            if (NullUtils.isEmptyString(drugComponent.getUnitName()) && isEmptyInput) {
                ToastUtil.show("请选择剂量单位");
                return;
            }
        }
        // The snapshot reads values from the on-screen row views by child index, so each row of
        // drugComponentList must be laid out as child i of rvDosage.
        List<DrugComponent> dosageList = new ArrayList<>();
        for (int i = 0; i < drugComponentList.size(); i++) {
            View itemView = rvDosage.getChildAt(i);
            EditText textView = itemView.findViewById(R.id.unit_size);
            TextView unitView = itemView.findViewById(R.id.drug_unit_text);
            DrugComponent drugComponent = new DrugComponent();
            drugComponent.setName(drugComponentList.get(i).getName());
            drugComponent.setValue(textView.getText().toString());
            drugComponent.setUnitName(unitView.getText().toString());
            dosageList.add(drugComponent);
        }
        ArrayList<String> userList = new ArrayList<>();
        if (arrTab == null || arrTab.size() == 0) {
            userList.add("*");
        } else {
            userList.addAll(arrTab);
        }
        drugDoseBeans.add(new DrugDoseBean(dosageList, userList));

        rlDrug.setVisibility(View.VISIBLE);
        addDrugAdapter = new AddDrugAdapter(this, drugDoseBeans);
        lvAddDrug.setAdapter(addDrugAdapter);

        // Resets the editor for the next row: components come from drugInfo in add mode and from
        // specNameBean in edit mode; unlike setDrugSpecData, no blank row is added when there are
        // none.
        drugComponentList.clear();
        if (isAdd) {
            if (drugInfo.getComponent() != null) {
                for (String component : drugInfo.getComponent().split(",")) {
                    drugComponentList.add(new DrugComponent(component));
                }
            }
        } else {
            List<String> componentes = specNameBean.getComponentList();
            if (componentes != null) {
                for (String component : componentes) {
                    drugComponentList.add(new DrugComponent(component));
                }
            }
        }
        drugComponentAdapter.refreshAdapter(drugComponentList);

        // Queued times are used up by this row, so the next row starts with none.
        arrTab.clear();
        if (adapter != null) {
            adapter.notifyDataChanged();
        }
    }

    /**
     * Returns at once when a drug was picked on this screen. Otherwise it stamps the update time,
     * runs saveData, posts action type 2002 with mIndex, and finishes.
     */
    private void editDrugInstructInfo() {
        if (drugInfo != null)
            return;

        drugInstructInfo.setUpdateTime(DateUtil.getCurrentDateS());
        if (saveData()) {
            EventDrug eventDrug = new EventDrug();
            eventDrug.setActionType(2002);
            eventDrug.setDrugInstructInfo(drugInstructInfo);
            eventDrug.setIndex(mIndex);
            // A sticky post, so a subscriber that registers after this screen closes still
            // receives the event.
            EventBus.getDefault().postSticky(eventDrug);
            if (!this.isFinishing()) {
                this.finish();
            }
        }
    }

    /**
     * //添加用药指导
     */
    private void addDrugInstructInfo() {
        //添加用药记录时间
        drugInstructInfo.setCreateTime(DateUtil.getCurrentDateS());

        // The create time is stamped before saveData runs, so it is set even when validation
        // fails; on success action type 2001 is posted.
        if (saveData()) {
            sendAddDrugEvent();
            if (!this.isFinishing()) {
                this.finish();
            }
        }
    }

    /**
     * Checks run in order: duplicate name, dose serialisation, dates, then route. The name check
     * runs only when the shown name differs from the initial drugName and oldDrugList has more
     * than one entry; in add mode drugName is "", so any picked name is checked.
     */
    private boolean saveData() {
        if (drugInstructInfo != null) {
            // 编辑不验重
            if (!drugName.equals(txtName.getText().toString()) && oldDrugList.size() > 1) {
                for (String code : oldDrugList) {
                    if (code.equals(txtName.getText().toString())) {
                        ToastUtil.show("该药品已添加");
                        return false;
                    }
                }
            }
            if (drugDoseBeans != null && drugDoseBeans.size() > 0) {
                StringBuilder dosage = new StringBuilder();
                StringBuilder dosageUnit = new StringBuilder();
                StringBuilder useTime = new StringBuilder();

                // Rows are joined with '|' and components or times with ','; e.g. rows [1 mg, 2
                // ml] at ["08:00"] and [3 mg] at ["*"] give "1,2|3", "mg,ml|mg" and "08:00|*", the
                // format setDrugSpecData reads back.
                for (int i = 0; i < drugDoseBeans.size(); i++) {
                    if (i != 0) {
                        dosage.append("|");
                        dosageUnit.append("|");
                        useTime.append("|");
                    }
                    for (int j = 0; j < drugDoseBeans.get(i).drugDoseBeans.size(); j++) {
                        if (j != 0) {
                            dosage.append(",");
                            dosageUnit.append(",");
                        }
                        dosage.append(drugDoseBeans.get(i).drugDoseBeans.get(j).getValue());
                        dosageUnit.append(drugDoseBeans.get(i).drugDoseBeans.get(j).getUnitName());
                    }
                    for (int k = 0; k < drugDoseBeans.get(i).arrTab.size(); k++) {
                        if (k != 0) {
                            useTime.append(",");
                        }
                        useTime.append(drugDoseBeans.get(i).arrTab.get(k));
                    }
                }
                drugInstructInfo.setDosage(dosage.toString());
                drugInstructInfo.setDosageUnit(dosageUnit.toString());
                if (!dosage.toString().equals("|")) {
                    drugInstructInfo.setDosage(dosage.toString());
                }
                if (!dosageUnit.toString().equals("|")) {
                    drugInstructInfo.setDosageUnit(dosageUnit.toString());
                }
                drugInstructInfo.setUseTime(useTime.toString());
            }

            // A missing start date is an error only when an end date is set; otherwise it defaults
            // to today as yyyy-MM-dd.
            if (NullUtils.isEmptyString(drugInstructInfo.getStartTime())) {
                if (!NullUtils.isEmptyString(drugInstructInfo.getEndTime())) {
                    ToastUtil.show("请选择开始时间");
                    return false;
                }
                drugInstructInfo.setStartTime(new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
            }

            // An end date before the start is rejected; the same day is allowed.
            if (!NullUtils.isEmptyString(drugInstructInfo.getEndTime()) && !getTimeNew(drugInstructInfo.getStartTime(), drugInstructInfo.getEndTime())) {
                ToastUtil.show("结束时间不能小于开始时间");
                return false;
            }
            // The route is the only dictionary value that must be chosen; frequency may stay
            // empty.
            if (TextUtils.isEmpty(drugInstructInfo.getMedicationWay())) {
                ToastUtil.show("请选择用药途径");
                return false;
            }
            // Attention is saved exactly as typed, with newlines kept rather than turned back into
            // "<br />".
            String attention = etAttention.getText().toString();
            drugInstructInfo.setAttention(attention);
            return true;
        } else {
            ToastUtil.show("请选择药品");
            return false;
        }
    }

    /**
     * Opens the wheel only when it is not already showing, so a double tap cannot show the
     * fragment twice; type is passed through and comes back to the save listener.
     */
    private void showSelectDialog(String title, List<String> text, int type, int position) {
        if (dialogFragment.getDialog() == null || !dialogFragment.getDialog().isShowing()) {
            dialogFragment.changeData(title, text, type, position);
            dialogFragment.setDialogGravity(Gravity.BOTTOM);
            dialogFragment.show(getSupportFragmentManager(), "WheelSelectDialogFragment");
        }
    }

    private void showSpm() {
        showSelectDialog("选择商品名", tradeNameList, 0, selectTradeNameIndex);
    }

    private void showYpgg() {
        showSelectDialog("选择药品规格", drugSpecList, 1, selectDrugSpecIndex);
    }

    private void showUnit(int unitIndex) {
        showSelectDialog("选择剂量单位", drugUnitList, 2, unitIndex);
    }

    private void showPc() {
        showSelectDialog("选择用药频次", drugFrequencyList, 3, selectFrequencyIndex);
    }

    private void showTj() {
        showSelectDialog("选择用药途径", drugWayList, 4, selectWayIndex);
    }

    /**
     * The time-prefix wheel always opens at position 0, unlike the other wheels, which reopen at
     * the last pick.
     */
    private void showYysj() {
        showSelectDialog("选择用药时间", drugTimeList, 5, 0);
    }

    /**
     * @param i 1表示开始时间,2表示结束时间
     */
    private void showTime(final int i) {
        // The popup starts on the field's current date, or today when the field is empty. The
        // other end of the range, cut to its first 10 characters, is passed along with "" in the
        // unused slot.
        ChangeDatePopwindow mChangeBirthDialog = null;
        if (i == 1) {
            // 修改的时候，获取原有的起始时间
            if (TextUtils.isEmpty(txtStartDate.getText()) || txtStartDate.getText().equals("")) {
                Calendar c = Calendar.getInstance();
                int mYear = c.get(Calendar.YEAR); // 获取当前年份
                int mMonth = c.get(Calendar.MONTH) + 1;// 获取当前月份
                int mDay = c.get(Calendar.DAY_OF_MONTH);// 获取当前月份的日期号码
                // Month and day are zero-padded, so March 5 gives "03" and "05".
                mChangeBirthDialog = new ChangeDatePopwindow(mContext, mYear + "", mMonth < 10 ? "0" + mMonth : mMonth + "",
                        mDay < 10 ? "0" + mDay : mDay + "", "", drugInstructInfo.getEndTime() != null ? drugInstructInfo.getEndTime().substring(0, 10) : drugInstructInfo.getEndTime());
            } else {
                // The field is split on '-', so it must hold yyyy-MM-dd for get(2) to exist.
                List<String> arrtTime = Arrays.asList(txtStartDate.getText().toString().split("-"));
                mChangeBirthDialog = new ChangeDatePopwindow(mContext, arrtTime.get(0), arrtTime.get(1), arrtTime.get(2),
                        "", drugInstructInfo.getEndTime() != null ? drugInstructInfo.getEndTime().substring(0, 10) : drugInstructInfo.getEndTime());
            }
        } else {
            if (TextUtils.isEmpty(txtStopDate.getText()) || txtStopDate.getText().equals("")) {
                Calendar c = Calendar.getInstance();
                int mYear = c.get(Calendar.YEAR); // 获取当前年份
                int mMonth = c.get(Calendar.MONTH) + 1;// 获取当前月份
                int mDay = c.get(Calendar.DAY_OF_MONTH);// 获取当前月份的日期号码
                mChangeBirthDialog = new ChangeDatePopwindow(mContext, mYear + "", mMonth < 10 ? "0" + mMonth : mMonth + "",
                        mDay < 10 ? "0" + mDay : mDay + "", drugInstructInfo.getStartTime() != null ? drugInstructInfo.getStartTime().substring(0, 10) : drugInstructInfo.getStartTime(),
                        "");
            } else {
                List<String> arrtTime = Arrays.asList(txtStopDate.getText().toString().split("-"));
                mChangeBirthDialog = new ChangeDatePopwindow(mContext, arrtTime.get(0), arrtTime.get(1), arrtTime.get(2),
                        drugInstructInfo.getStartTime() != null ? drugInstructInfo.getStartTime().substring(0, 10) : drugInstructInfo.getStartTime(),
                        "");
            }
        }
        if (i == 1) {
            mChangeBirthDialog.showAtLocation(txtStartDate, Gravity.BOTTOM, 0, 0);
            mChangeBirthDialog.setTxtTitle("开始时间");
        } else {
            mChangeBirthDialog.setTxtTitle("结束时间");
            mChangeBirthDialog.showAtLocation(txtStopDate, Gravity.BOTTOM, 0, 0);
        }

        // The picked date goes into both the label and drugInstructInfo as year-month-day, and
        // saveData validates it from there.
        mChangeBirthDialog.setBirthdayListener(new ChangeDatePopwindow.OnBirthListener() {
            @Override
            public void onClick(String year, String month, String day) {
                if (i == 1) {
                    txtStartDate.setText(year + "-" + month + "-" + day);
                    drugInstructInfo.setStartTime(year + "-" + month + "-" + day);
                } else {
                    txtStopDate.setText(year + "-" + month + "-" + day);
                    drugInstructInfo.setEndTime(year + "-" + month + "-" + day);
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(BaseEvent event) {
        event.getCode();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (addDrugActivity == this) {
            addDrugActivity = null;
        }
    }

    /**
     * Accepts only result code 1 and reads the picked drug from the extras; a drug already in
     * oldDrugList is rejected and nothing changes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_SELECT_DRUG && resultCode == 1) {
            DrugInfo pickedDrug = (DrugInfo) data.getExtras().getSerializable("key");
            if (hasSameDrug(pickedDrug)) {
                ToastUtil.showLong(this, R.string.repeat_drug);
                return;
            }
            drugInfo = pickedDrug;
            if (!TextUtils.isEmpty(drugInfo.attention)) {
                String attention = drugInfo.getAttention();
                if (attention.contains("<br />")) {
                    drugInfo.setAttention(attention.replace("<br />", "\n"));
                }
                etAttention.setText(drugInfo.getAttention());
            } else {
                etAttention.setText("");
            }
            txtName.setText(drugInfo.getDrugName());
            drugInstructInfo.setDrugCode(drugInfo.getDrugCode());
            drugInstructInfo.setDrugName(drugInfo.getDrugName());
            tradeNameList.clear();
            tvTradeName.setText("");
            selectTradeNameIndex = 0;
            tradeNameList.add("自定义");
            // Trade and spec lists are rebuilt from the picked drug, each with the custom entry
            // first, and both labels are blanked.
            tradeNameList.addAll(drugInfo.getTradeNameList());
            drugSpecList.clear();
            tvDrugSpec.setText("");
            selectDrugSpecIndex = 0;
            drugSpecList.add("自定义");
            drugSpecList.addAll(drugInfo.getSpecNameList());
            drugComponentList.clear();
            if (drugInfo.getComponent() != null) {
                for (String component : drugInfo.getComponent().split(",")) {
                    drugComponentList.add(new DrugComponent(component));
                }
            }
            drugComponentAdapter.refreshAdapter(drugComponentList);
            // Dose rows entered for the previous drug are dropped and their list hidden.
            drugDoseBeans.clear();
            rlDrug.setVisibility(View.GONE);
            if (addDrugAdapter != null) {
                addDrugAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * An entry counts when it contains the picked code anywhere as a substring, which includes an
     * exact match.
     */
    private boolean hasSameDrug(DrugInfo mInfo) {
        for (String drugCode : oldDrugList) {
            if (drugCode.contains(mInfo.getDrugCode())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 发送添加药品的事件
     */
    private void sendAddDrugEvent() {
        // The add path's event carries action type 2001 and no index, because the entry is new.
        EventDrug eventDrug = new EventDrug();
        eventDrug.setActionType(2001);
        eventDrug.setDrugInstructInfo(drugInstructInfo);
        EventBus.getDefault().postSticky(eventDrug);
    }

    /**
     * Hour and minute parsed on the last add-time press.
     */
    private int timeHour, timeMinute;
}
