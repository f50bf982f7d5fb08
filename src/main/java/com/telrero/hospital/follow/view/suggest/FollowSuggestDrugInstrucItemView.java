/*
 * Renders one drug-instruction entry as an expandable row. setData copies a DrugInstructInfo into
 * labeled key/value text pairs, hides each pair whose value is empty, and strips the WAN marker
 * from the displayed values. The container builds each row with its list index and an
 * IMedicineDelete callback. A long press on the name area reports that index plus the touch point
 * recorded by the touch listener, and the edit icon opens AddDrugActivity with the entry and
 * index. The fold control toggles the detail block; isShowing starts false, so the first tap
 * applies the expanded state.
 */
package com.telrero.hospital.follow.view.suggest;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telrero.hospital.R;
import com.telrero.hospital.data.followup.DrugInstructInfo;
import com.telrero.hospital.follow.AddDrugActivity;
import com.telrero.hospital.follow.inter.IMedicineDelete;
import com.telrero.hospital.follow.inter.IMedicineSituations;
import com.telrero.hospital.utils.NavigationUtils;
import com.telrero.hospital.utils.NoDoubleClickUtils;
import com.telrero.hospital.utils.StringUtils;

import java.util.Arrays;
import java.util.List;

public class FollowSuggestDrugInstrucItemView extends RelativeLayout implements IMedicineSituations<DrugInstructInfo> {

    private static final String TAG = "FollowSuggestDrugInstrucItemView";
    private IMedicineDelete mIMedicineDelete;
    private int mPosition;
    private DrugInstructInfo drugInstructInfo;
    /**
     * Marker removed from the trade name, spec, dosage parts, frequency and medication way before
     * they are shown; a frequency that starts with it also gets a suffix appended.
     */
    private static final String WAN = "卍_";
    /**
     * Whether the detail block is expanded; it stays false until the first fold tap.
     */
    private boolean isShowing = false;
    /**
     * Touch point filled on ACTION_DOWN and handed by reference to the callback on long press: x
     * is relative to the name area and y is in window coordinates. setData resets both slots to
     * zero.
     */
    private int[] location = new int[2];

    RelativeLayout rel_name;
    RelativeLayout view_content;
    FrameLayout fl_compose;
    ImageView img_show;
    ImageView img_edit;
    TextView tv_show;
    TextView tv_name;
    TextView tv_spm;
    TextView tv_ypgg;
    TextView tv_yyff;
    TextView tv_yysj;
    TextView tv_yykssj;
    TextView tv_yyjssj;
    TextView tv_yyts;

    TextView tv_spm_key;
    TextView tv_ypgg_key;
    TextView tv_yyff_key;
    TextView tv_yysj_key;
    TextView tv_yykssj_key;
    TextView tv_yyjssj_key;
    TextView tv_yyts_key;

    /**
     * Constructor used by the container: position is the entry's index in the container's list,
     * and both the long-press and edit actions send it back.
     */
    public FollowSuggestDrugInstrucItemView(Context context,
                                            int position,
                                            IMedicineDelete iMedicineDelete
                                            ) {
        super(context);
        this.mPosition = position;
        this.mIMedicineDelete = iMedicineDelete;
        initView();
    }

    /**
     * The XML constructors inflate the same layout but set no position or callback.
     */
    public FollowSuggestDrugInstrucItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public FollowSuggestDrugInstrucItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    private void initView() {
        // Inflates into this view itself, so each child lookup below resolves within the row's own
        // layout.
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.follow_suggest_drug_instrc_item_view,this);
        rel_name=(RelativeLayout) inflate.findViewById(R.id.rel_name);
        view_content=(RelativeLayout) inflate.findViewById(R.id.view_content);
        fl_compose=(FrameLayout) inflate.findViewById(R.id.fl_compose);
        img_edit=(ImageView) inflate.findViewById(R.id.img_edit);
        img_show=(ImageView) inflate.findViewById(R.id.img_show);
        tv_show=(TextView) inflate.findViewById(R.id.tv_show);
        tv_name=(TextView) inflate.findViewById(R.id.tv_name);
        tv_spm=(TextView) inflate.findViewById(R.id.tv_spm_value);
        tv_ypgg=(TextView)inflate. findViewById(R.id.tv_ypgg_value);
        tv_yyff=(TextView) inflate.findViewById(R.id.tv_yyff_value);
        tv_yysj=(TextView) inflate.findViewById(R.id.tv_yysj_value);
        tv_yykssj=(TextView) inflate.findViewById(R.id.tv_yykssj_value);
        tv_yyjssj=(TextView) inflate.findViewById(R.id.tv_yyjssj_value);
        tv_yyts=(TextView) inflate.findViewById(R.id.tv_yyts_value);

        tv_spm_key = inflate.findViewById(R.id.tv_spm_key);
        tv_ypgg_key =  inflate.findViewById(R.id.tv_ypgg_key);
        tv_yyff_key = inflate.findViewById(R.id.tv_yyff_key);
        tv_yysj_key = inflate.findViewById(R.id.tv_yysj_key);
        tv_yykssj_key = inflate.findViewById(R.id.tv_yykssj_key);
        tv_yyjssj_key = inflate.findViewById(R.id.tv_yyjssj_key);
        tv_yyts_key = inflate.findViewById(R.id.tv_yyts_key);

        // Long press forwards the view, this row's index and the location array filled by the
        // preceding ACTION_DOWN; returning false leaves the event unconsumed.
        rel_name.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                mIMedicineDelete.deleteMedicine(view,mPosition,location);
                return false;
            }
        });
        // Returning false lets the view's own press handling, including long-press detection,
        // continue after the point is recorded.
        rel_name.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    // getLocationInWindow fills both slots. x is then replaced by the touch x
                    // inside the view, while y adds the touch y to the view's window top. For a
                    // view at window y 300 touched at (40, 12), the array becomes {40, 312}.
                    view.getLocationInWindow(location);
                    location[0] = (int) motionEvent.getX();
                    location[1] += motionEvent.getY();
                }
                return false;
            }
        });
        img_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps that NoDoubleClickUtils reports as repeats are dropped, so one tap opens
                // the editor once.
                if (NoDoubleClickUtils.isDoubleClick()){
                    return;
                }
                // The editor gets the current entry under "key" and this row's index under "pos";
                // the container later uses that index to replace the entry.
                Bundle bundle = new Bundle();
                bundle.putSerializable("key",drugInstructInfo);
                bundle.putInt("pos",mPosition);
                NavigationUtils.navigation(getContext(), AddDrugActivity.class,bundle);
            }
        });
        fl_compose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap flips between collapsed (detail GONE) and expanded (VISIBLE), swapping
                // the arrow image and the label along with it.
                if (isShowing){
                    img_show.setBackgroundResource(R.drawable.pull_left);
                    tv_show.setText("展开");
                    view_content.setVisibility(GONE);
                    isShowing = false;
                }else {
                    img_show.setBackgroundResource(R.drawable.pull_down);
                    tv_show.setText("收起");
                    view_content.setVisibility(VISIBLE);
                    isShowing = true;
                }
            }
        });
    }

    @Override
    public void setData(DrugInstructInfo drugInstructInfo) {
        // The touch point is cleared before the null check, so even a null entry resets it.
        location[0] = 0;
        location[1] = 0;
        // A null entry leaves the previous entry and all fields as they were.
        if (drugInstructInfo == null){
            return;
        }

        // The entry is kept for the edit action and getData. The drug name is set only when
        // non-empty, so a blank name leaves whatever text the layout already holds.
        this.drugInstructInfo = drugInstructInfo;
       // 药品名称
        if (!StringUtils.isEmpty(drugInstructInfo.getDrugName())){
            tv_name.setText(drugInstructInfo.getDrugName());
        }
        //商品名称
        if (StringUtils.isEmptyS(drugInstructInfo.getTradeName())){
            // Each optional field hides both its key and value when empty; otherwise it shows both
            // and strips the marker from the value.
            tv_spm.setVisibility(View.GONE);
            tv_spm_key.setVisibility(View.GONE);
        }else {
            tv_spm.setVisibility(View.VISIBLE);
            tv_spm_key.setVisibility(View.VISIBLE);
            tv_spm.setText(drugInstructInfo.getTradeName().replace(WAN,""));
        }
        //药品规格
        if (StringUtils.isEmptyS(drugInstructInfo.getDrugSpec())){
            tv_ypgg.setVisibility(View.GONE);
            tv_ypgg_key.setVisibility(View.GONE);
        }else {
            tv_ypgg.setVisibility(View.VISIBLE);
            tv_ypgg_key.setVisibility(View.VISIBLE);
            tv_ypgg.setText(drugInstructInfo.getDrugSpec().replace(WAN,""));
        }
        //用药方法
        StringBuffer stringBuffer = new StringBuffer("");
        // Dosage and unit strings are parallel: groups are split on '|' and the items within a
        // group on ','. Items are joined with ':' and groups with '|', and each dose is followed
        // by its matching unit; a missing unit gives an empty suffix. Dosage "1|2,3" with units
        // "tab|mg,ml" yields "1tab|2mg:3ml".
        if (!StringUtils.isEmptyS(drugInstructInfo.getDosage())) {
            // 1. 多组的数量,用"|"分割
            List<String> itemDrugDosage = Arrays.asList(drugInstructInfo.getDosage().split("\\|"));
            // A null unit string becomes empty, so splitting yields one empty unit and the doses
            // are shown without units.
            String dosageUnit = drugInstructInfo.getDosageUnit() == null ? "" : drugInstructInfo.getDosageUnit();
            List<String> itemDrugUnit = Arrays.asList(dosageUnit.split("\\|"));
            for (int i = 0; i < itemDrugDosage.size(); i++) {
                if (i != 0)
                    stringBuffer.append("|");
                // 2.每组可能有多份药品的剂量, 用","分割
                String singleRowDosage = itemDrugDosage.get(i);
                String singleUnit = i < itemDrugUnit.size() ? itemDrugUnit.get(i) : "";
                List<String> dosages = Arrays.asList(singleRowDosage.split(","));
                List<String> units = Arrays.asList(singleUnit.split(","));

                for (int j = 0; j < dosages.size(); j++) {
                    if (j != 0) {
                        stringBuffer.append(":");
                    }
                    // 3. 下面是每份药品的剂量
                    String t = dosages.get(j);
                    String u = j < units.size() ? units.get(j) : "";
                    t = t.replace(WAN, "");
                    u = u.replace(WAN, "");
                    stringBuffer.append(t);
                    stringBuffer.append(u);
                }
            }
            // Each part that is present ends with ", " so the next part can follow; the trailing
            // separator is trimmed later when no medication way is appended.
            stringBuffer.append(", ");
        }
        if (!StringUtils.isEmptyS(drugInstructInfo.getFrequency())){ //频率
            String fre = drugInstructInfo.getFrequency();
            // A frequency that starts with the marker gets 次 appended, and then the marker and
            // every comma are removed, so the marker followed by 3 shows as 3次.
            if (fre.startsWith(WAN)){
                fre += "次";
            }
            String careful = fre.replace(WAN,"").replace(",","");
            stringBuffer.append(careful);
            stringBuffer.append(", ");
        }
        // When a medication way exists, it is appended last and the text is used as is. Otherwise
        // the built text is trimmed and a trailing comma dropped, so "1tab, 3次, " becomes "1tab,
        // 3次".
        if(!StringUtils.isEmptyS(drugInstructInfo.getMedicationWay())){
            stringBuffer.append(drugInstructInfo.getMedicationWay().replace(WAN,""));
            tv_yyff.setText(stringBuffer.toString());
        }else {
            String s = stringBuffer.toString().trim();
            if (!StringUtils.isEmptyS(s)) {
                if (s.endsWith(","))
                    s = s.substring(0, s.length() - 1);
                tv_yyff.setText(s);
            }
        }
        // Visibility is decided from the text actually shown, so an entry with no dosage,
        // frequency or way hides the whole pair.
        if (StringUtils.isEmptyS(tv_yyff.getText().toString().trim())) {
            tv_yyff.setVisibility(View.GONE);
            tv_yyff_key.setVisibility(View.GONE);
        } else {
            changeViewVisible(tv_yyff_key, tv_yyff);
        }

        if (!StringUtils.isEmptyS(drugInstructInfo.getUseTime())){ // 用药时间
            tv_yysj.setText(drugInstructInfo.getUseTime());
            changeViewVisible(tv_yysj_key, tv_yysj);
        }else {
            tv_yysj.setVisibility(View.GONE);
            tv_yysj_key.setVisibility(View.GONE);
        }
        // Start and end times show only their first ten characters. A value of nine or fewer
        // characters is shown as empty text but is still made visible.
        if (!StringUtils.isEmptyS(drugInstructInfo.getStartTime())){ //用药开始时间
            String time = "";
            if (drugInstructInfo.getStartTime() != null && drugInstructInfo.getStartTime().length() > 9){
                time = drugInstructInfo.getStartTime().substring(0,10);
            }
            tv_yykssj.setText(time);
            changeViewVisible(tv_yykssj_key, tv_yykssj);
        }else {
            tv_yykssj.setVisibility(View.GONE);
            tv_yykssj_key.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmptyS(drugInstructInfo.getEndTime())){ //用药结束时间
            String time = "";
            if (drugInstructInfo.getEndTime() != null && drugInstructInfo.getEndTime().length() > 9){
                time = drugInstructInfo.getEndTime().substring(0,10);
            }
            tv_yyjssj.setText(time);
            changeViewVisible(tv_yyjssj_key, tv_yyjssj);
        }else {
            tv_yyjssj.setVisibility(View.GONE);
            tv_yyjssj_key.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmptyS(drugInstructInfo.getAttention())){ //用药提示
            String attention = drugInstructInfo.getAttention();
            // The model's attention is rewritten in place with line breaks instead of <br /> tags;
            // the container's getData turns them back before saving.
            if (attention.contains("<br />")){
                drugInstructInfo.setAttention(attention.replace("<br />", "\n"));
            }else {
                drugInstructInfo.setAttention(attention);
            }
            tv_yyts.setText(drugInstructInfo.getAttention());
            changeViewVisible(tv_yyts_key, tv_yyts);
        }else {
            tv_yyts.setVisibility(View.GONE);
            tv_yyts_key.setVisibility(View.GONE);
        }
    }

    /**
     * Shows both views only when the key is not already visible. The check is on the key alone, so
     * a visible key leaves the value's visibility untouched.
     */
    private void changeViewVisible(TextView tv_yyff_key, TextView tv_yyff) {
        if (tv_yyff_key.getVisibility() != View.VISIBLE) {
            tv_yyff_key.setVisibility(View.VISIBLE);
            tv_yyff.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns the entry from the last non-null setData, or null before one.
     */
    public DrugInstructInfo getData(){
        return drugInstructInfo;
    }

}
