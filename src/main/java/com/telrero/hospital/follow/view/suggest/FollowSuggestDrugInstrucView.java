/*
 * Shows the suggested drug list as a card of FollowSuggestDrugInstrucItemView rows, with
 * remoteDrugList as the single list that every row index refers to. setData converts server
 * records into that list. Sticky EventBus events from AddDrugActivity add an entry at the top or
 * replace one at a given index, and the long-press popup with its confirm dialog disables or
 * removes an entry. After each change the rows are rebuilt from the list, and getData writes the
 * list into a SaveFollowUpReq. The view registers with EventBus when inflated from XML or when its
 * window becomes visible, and unregisters on detach.
 */
package com.telrero.hospital.follow.view.suggest;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.lxj.xpopup.XPopup;
import com.telrero.hospital.R;
import com.telrero.hospital.data.followup.DrugInstructInfo;
import com.telrero.hospital.data.followup.DrugRecordInfo;
import com.telrero.hospital.data.followup.SaveFollowUpReq;
import com.telrero.hospital.eventbus.EventDrug;
import com.telrero.hospital.follow.AddDrugActivity;
import com.telrero.hospital.follow.inter.IMedicineDelete;
import com.telrero.hospital.follow.inter.IMedicineSituations;
import com.telrero.hospital.follow.view.OperatePopupWindow;
import com.telrero.hospital.utils.ListUtils;
import com.telrero.hospital.utils.NavigationUtils;
import com.telrero.hospital.utils.NoDoubleClickUtils;
import com.telrero.hospital.utils.StringUtils;
import com.telrero.hospital.widget.dialog.RemoveContraryDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FollowSuggestDrugInstrucView extends CardView implements IMedicineSituations<List<DrugRecordInfo>>, IMedicineDelete {

    public static final String TAG = "/FollowSuggestDrugInstrucView";
    /**
     * Entries in display order; row positions, edit indices and popup indices all index into this
     * list. Disabled entries stay here with their flag set.
     */
    private List<DrugInstructInfo> remoteDrugList = new ArrayList<>();
    //用来保存已有药品的 DrugCode
    private ArrayList<String>  drugCodeList;
    private OperatePopupWindow popupWindow;
    private Context mContext;
    /**
     * Index of the row last long-pressed. It is -1 until then, which makes showDeleteDialog do
     * nothing.
     */
    private int operateIndex = -1;
    /**
     * Popup labels. The clicked index becomes the type in showDeleteDialog: 0 disables and 1
     * deletes.
     */
    private String[] title = {"停用","删除"};
    /**
     * Touch point used to place the popup; deleteMedicine replaces this array with the row's own
     * array.
     */
    private int[] location = new int[2];

    TextView tv_add_drug;
    LinearLayout view_container;

    public FollowSuggestDrugInstrucView(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public FollowSuggestDrugInstrucView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    public FollowSuggestDrugInstrucView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Registration is checked first because onWindowVisibilityChanged may already have
        // registered this view, and EventBus throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        Log.d("onWindowVisible", "onWindowVisibility==" + visibility);
        if (visibility == VISIBLE) {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregistering on detach stops event delivery to a removed view; registration resumes
        // when the window becomes visible again.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    private void initView() {
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.follow_suggest_drug_instrc_view,this);
        tv_add_drug=(TextView) inflate.findViewById(R.id.tv_add_drug);
        view_container=(LinearLayout) inflate.findViewById(R.id.view_container);
        tv_add_drug.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (NoDoubleClickUtils.isDoubleClick()){return;}
                // The codes of the current entries, skipping empty ones, go to AddDrugActivity
                // under "key1". The list is refilled on each tap so it matches the entries at that
                // moment.
                if (drugCodeList == null) {
                    drugCodeList = new ArrayList<>();
                }
                drugCodeList.clear();
                Bundle bundle = new Bundle();
                if (!ListUtils.isEmpty(remoteDrugList)) {
                    for (DrugInstructInfo data : remoteDrugList) {
                        if (!StringUtils.isEmpty(data.getDrugCode()))
                            drugCodeList.add(data.getDrugCode());
                    }
                }
                bundle.putStringArrayList("key1",drugCodeList);
                NavigationUtils.navigation(getContext(), AddDrugActivity.class,bundle);
            }
        });

        // One popup is reused for every row; its item index is combined with the operateIndex set
        // by the latest long press.
        popupWindow = new OperatePopupWindow(mContext,title);
        popupWindow.setOnItemClickListener(new OperatePopupWindow.OnItemClickListener() {
            @Override
            public void onItemClick(int type) {
                showDeleteDialog(operateIndex,type);
            }
        });
    }

    @Override
    public void setData(List<DrugRecordInfo> drugInfoList) {
        // Returns early only when the container is missing and the input is empty.
        if (view_container == null && ListUtils.isEmpty(drugInfoList)){
            return;
        }
        // Records flagged disabled (1) are dropped during conversion, and only entries whose flag
        // is 0 get rows. Each row's position is its index in remoteDrugList.
        if (remoteDrugList != null) remoteDrugList.clear();
        for (int i = 0; i < drugInfoList.size(); i++) {
            if (drugInfoList.get(i).getIsDisable() != 1){
                remoteDrugList.add(changeDataFormat(drugInfoList.get(i)));
            }
        }
        view_container.removeAllViews();
        for (int i = 0; i < remoteDrugList.size(); i++) {
            if (remoteDrugList.get(i).getIsDisable() == 0){
                FollowSuggestDrugInstrucItemView itemView = new FollowSuggestDrugInstrucItemView(getContext(),i,this);
                itemView.setData(remoteDrugList.get(i));
                view_container.addView(itemView);
            }
        }
    }

    /***
     * 转换数据类型*/
    private DrugInstructInfo changeDataFormat(DrugRecordInfo drugRecordInfo) {
        // Copies the record field by field into a new instruction. The disable flag is not copied,
        // so it keeps the new object's default.
        DrugInstructInfo drugInstructInfo = new DrugInstructInfo();
        drugInstructInfo.setAttention(drugRecordInfo.getAttention());
        drugInstructInfo.setCreateTime(drugRecordInfo.getCreateTime());
        drugInstructInfo.setDosage(drugRecordInfo.getDosage());
        drugInstructInfo.setDosageUnit(drugRecordInfo.getDosageUnit());
        drugInstructInfo.setDrugCode(drugRecordInfo.getDrugCode());
        drugInstructInfo.setDrugName(drugRecordInfo.getDrugName());
        drugInstructInfo.setDrugSpec(drugRecordInfo.getDrugSpec());
        drugInstructInfo.setDrugSpec(drugRecordInfo.getDrugSpec());
        drugInstructInfo.setUseTime(drugRecordInfo.getUseTime());
        drugInstructInfo.setFrequency(drugRecordInfo.getFrequency());
        drugInstructInfo.setMedicationWay(drugRecordInfo.getMedicationWay());
        drugInstructInfo.setStartTime(drugRecordInfo.getStartTime());
        drugInstructInfo.setEndTime(drugRecordInfo.getEndTime());
        drugInstructInfo.setTradeName(drugRecordInfo.getTradeName());
        drugInstructInfo.setUpdateTime(drugRecordInfo.getUpdateTime());
        drugInstructInfo.setDoctorCode(drugRecordInfo.getDoctorCode());
        drugInstructInfo.setPatientId(drugRecordInfo.getPatientId());
        drugInstructInfo.setDosageStr(drugRecordInfo.getDosageStr());
        return drugInstructInfo;
    }

    /**
     * Sticky delivery on the main thread means an event posted while this view was unregistered
     * arrives on the next registration; removing it at the end stops it from being delivered
     * again.
     */
    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void editDrugList(EventDrug eventDrug){
        Log.d("editDrugList", "eventDrug == " + eventDrug.getDrugInstructInfo().getDrugName());
        // 2001: 添加药品
        if (eventDrug.getActionType() == 2001){
            DrugInstructInfo drugInstructInfo = eventDrug.getDrugInstructInfo();
            // New entries go to the top, shifting each existing index up by one; rebuilding all
            // rows right after keeps each row's position equal to its list index.
            remoteDrugList.add(0,drugInstructInfo);
            view_container.removeAllViews();
            for (int i = 0; i < remoteDrugList.size(); i++) {
                if (remoteDrugList.get(i).getIsDisable() != 1){
                    FollowSuggestDrugInstrucItemView itemView = new FollowSuggestDrugInstrucItemView(getContext(),i,this);
                    itemView.setData(remoteDrugList.get(i));
                    view_container.addView(itemView);
                }
            }
            // The layout request is queued to run on the UI thread after this handler returns and
            // the new rows are in place.
            post(new Runnable() {
                @Override
                public void run() {
                    requestLayout();
                }
            });
        }
        // 2002: 编辑药品
        if (eventDrug.getActionType() == 2002){
            DrugInstructInfo editDrug = eventDrug.getDrugInstructInfo();
            int pos = eventDrug.getIndex();
            // The list is updated at the index the row passed to AddDrugActivity, and every row is
            // rebuilt from it, so each row shows the entry at its own position.
            remoteDrugList.set(pos,editDrug);
            refreshView();
        }
        EventBus.getDefault().removeStickyEvent(eventDrug);
    }

    /***
     * 获取药品所有数据*/
    public void getData(SaveFollowUpReq req) {
        // An empty list leaves req untouched, so no drug array is set.
        if (ListUtils.isEmpty(remoteDrugList)||remoteDrugList.size()<= 0){
            return;
        }
        for (int i = 0; i < remoteDrugList.size(); i++) {
            // Line breaks are turned back into <br /> tags in the stored entries themselves,
            // reversing the conversion each row does when displaying.
            String attention = remoteDrugList.get(i).getAttention();
            if (attention != null) {
                remoteDrugList.get(i).setAttention(attention.replace("\n","<br />"));
            }
        }
        // Disabled entries remain in the list with their flag set, so they are sent as well.
        req.setDrugArray(remoteDrugList);
    }

    @Override
    public void deleteMedicine(View view, int position, int[] location) {
        // Keeps the pressed row's index for the popup's action and adopts the row's location
        // array, so the popup is placed at the point that row recorded.
        operateIndex = position;
        this.location = location;
        showOperatePop(view);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touch-down coordinates are written into whichever array location refers to at that
        // moment, which may be a row's array after a long press.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            location[0] = (int) event.getX();
            location[1] = (int)event.getY();
        }
        return super.onTouchEvent(event);
    }

    private void showOperatePop(View view) {
        popupWindow.showPopupWindow(view,location);
    }
    private void showDeleteDialog(int pos,int type){
        // -1 means no row has been long-pressed, so there is nothing to act on.
        if (pos == -1){
            return;
        }
        String content = type == 0 ? "是否停用药品?" : "是否删除药品?";
        String title = type == 0 ? "停用" : "删除";
        new XPopup.Builder(getContext()).asCustom(new RemoveContraryDialog(getContext(),new RemoveContraryDialog.OnListener(){

            @Override
            public void onSend() {
                // Disabling flags the entry but keeps it in the list, so later indices stay the
                // same. Deleting removes it and shifts later indices down, and refreshView then
                // rebuilds the rows so their positions match again. Both act only when
                // ListUtils.isLegal accepts the index.
                if (type == 0){ //停用
                    if (ListUtils.isLegal(remoteDrugList,pos)){
                        remoteDrugList.get(pos).setIsDisable(1);
                        refreshView();
                    }
                }else {
                    if (ListUtils.isLegal(remoteDrugList,pos)){
                        remoteDrugList.remove(pos);
                        refreshView();
                    }
                }
            }

            @Override
            public void onCancel() {
            }
        },content,title)).show();
    }

    private void refreshView() {
        // Rebuilds every row from scratch and skips disabled entries. Each row gets its list
        // index, so positions stay valid after removals and insertions even with gaps left by
        // disabled entries.
        view_container.removeAllViews();
        for (int i = 0; i < remoteDrugList.size(); i++) {
            if (remoteDrugList.get(i).getIsDisable() != 1){
                FollowSuggestDrugInstrucItemView itemView = new FollowSuggestDrugInstrucItemView(getContext(),i,this);
                itemView.setData(remoteDrugList.get(i));
                view_container.addView(itemView);
            }
        }
        post(new Runnable() {
            @Override
            public void run() {
                requestLayout();
            }
        });
    }
}
