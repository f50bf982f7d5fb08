/*
 * Shows one follow-up feedback entry that carries an NRS score and a facial-expression score, with
 * a collapsible reference standard and two buttons that open a history web page and a scale detail
 * page. Each constructor calls initView, which inflates the layout, finds the child views and
 * attaches the click listeners. setData stores the record identifiers and the bean, then calls
 * flushView to fill the text views. A Boolean tag on iv_extend holds the expanded state: the
 * expand button toggles it, and flushExtendView reads it to show or hide ll_standard. A
 * soft-keyboard listener keeps isShowKeyBoard current, so a tap on the expand button closes an
 * open keyboard instead of toggling.
 */
package com.telrero.hospital.fup.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.telrero.hospital.R;
import com.telrero.hospital.fup.bean.ui.FupFbLbTtBean;
import com.telrero.hospital.fup.utils.CommonUtils;
import com.telrero.hospital.ui.MyWebActivity;
import com.telrero.hospital.ui.ScaleWebActivity;
import com.telrero.hospital.utils.KeyBoardUtils;
import com.telrero.hospital.web.GetFupHistoryChartRequestBean;
import com.telrero.hospital.web.WebBean;

/**
 * Until setData is called, the click handlers send the field defaults: a null recordId, with
 * itemType and id both 0.
 */
public class FugFeedBacklbTtView extends FrameLayout {
    private TextView btn_history;
    private View ll_standard,rl_extend;
    private ImageView iv_extend;
    private TextView tv_date;
    private TextView tv_name;
    private TextView tv_nrs_desc;
    private TextView tv_face_desc;
    private TextView tv_face_score,tv_face_fg;
    private TextView tv_nrs_score;
    private TextView tv_standard;
    private View btn_detail;
    private String patientId,recordId;
    private FupFbLbTtBean fupFbLbBean;
    private int itemType;
    private int id;
    /**
     * The keyboard listener registered in initView writes this flag, and the expand button reads
     * it to decide whether a tap only dismisses the keyboard.
     */
    private boolean isShowKeyBoard;



    public FugFeedBacklbTtView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public FugFeedBacklbTtView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FugFeedBacklbTtView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * 初始化界面
     * @param context
     */
    private void initView(Context context){
        // Because this view is passed as the root, the layout is attached to it and inflate
        // returns this view, so the lookups below search this view's own children.
        View inflate = LayoutInflater.from(context).inflate(R.layout.ffup_feedback_lb_tt_view, this);
        CommonUtils.doMonitorSoftKeyWord(inflate, new CommonUtils.OnSoftKeyWordShowListener() {
            @Override
            public void hasShow(boolean show) {
                isShowKeyBoard = show;
            }
        });
        btn_history = inflate.findViewById(R.id.btn_history);
        tv_nrs_desc = inflate.findViewById(R.id.tv_nrs_desc);
        tv_nrs_score = inflate.findViewById(R.id.tv_nrs_score);
        tv_face_desc = inflate.findViewById(R.id.tv_face_desc);
        tv_face_score = inflate.findViewById(R.id.tv_face_score);
        tv_face_fg = inflate.findViewById(R.id.tv_face_fg);
        tv_date = inflate.findViewById(R.id.tv_date);
        tv_name = inflate.findViewById(R.id.tv_name);
        tv_standard = inflate.findViewById(R.id.tv_standard);
        iv_extend = inflate.findViewById(R.id.iv_extend);
        btn_detail = inflate.findViewById(R.id.btn_detail);
        ll_standard = inflate.findViewById(R.id.ll_standard);
        rl_extend = inflate.findViewById(R.id.rl_extend);
        // The tag must hold a Boolean before flushExtendView or the expand handler runs, because
        // both cast it to boolean. Setting it to false starts the standard panel collapsed.
        iv_extend.setTag(false);
        btn_history.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // The web page receives this request as return_json. It holds the recordId and
                // itemType from the last setData call, serialized with Gson.
                WebBean<GetFupHistoryChartRequestBean> requestBeanWebBean = new WebBean<GetFupHistoryChartRequestBean>();
                GetFupHistoryChartRequestBean data = new GetFupHistoryChartRequestBean();
                data.setId(recordId);
                data.setItemType(itemType);
                requestBeanWebBean.setData(data);
                intent.putExtra("return_json",new Gson().toJson(requestBeanWebBean));
                intent.putExtra("url","/api/followUpComboRecord/followUpTestTrend");
                intent.putExtra("title","历史记录");
                intent.putExtra("back_color_res", R.color.color_0AC695);
                intent.setClass(getContext(), MyWebActivity.class);
                getContext().startActivity(intent);
            }
        });
        iv_extend.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // While the keyboard is shown, a tap only hides the keyboard and leaves the
                // expanded state unchanged. This happens only when the context is an Activity;
                // otherwise the tap toggles as usual.
                if (isShowKeyBoard && context instanceof Activity){
                    KeyBoardUtils.hideBoard((Activity) context);
                    return;
                }
                // Flips the tag and redraws. For example, false becomes true, so ll_standard
                // becomes VISIBLE and the open icon is set.
                boolean extend = (boolean) iv_extend.getTag();
                iv_extend.setTag(!extend);
                flushExtendView();
            }
        });
        btn_detail.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ScaleWebActivity.UpdateScaleByFup updateScaleByFup = new ScaleWebActivity.UpdateScaleByFup();
                updateScaleByFup.setPageType("updateScaleByFup");
                ScaleWebActivity.UpdateScaleByFup.Data data = new ScaleWebActivity.UpdateScaleByFup.Data();
                // The scale code here is a fixed constant, not a value from setData. The record id
                // is the int id turned into text, so 42 becomes "42".
                data.setScaleCode("3");
                data.setRecordId("" + id);
                updateScaleByFup.setData(data);
                String beanJson = new Gson().toJson(updateScaleByFup);
                Intent intent = new Intent();
                intent.putExtra("return_json",beanJson);
                intent.putExtra("url","/api/appDictScale/index");
                intent.setClass(context, ScaleWebActivity.class);
                context.startActivity(intent);
            }
        });
        // Applies the collapsed state from the tag before any data arrives.
        flushExtendView();
    }

    /**
     * Only ll_standard and the icon follow the tag. flushView sets rl_extend's visibility
     * separately.
     */
    private void flushExtendView() {
        boolean hasExtend = (boolean) iv_extend.getTag();
        if (hasExtend){
            ll_standard.setVisibility(VISIBLE);
            iv_extend.setImageResource(R.mipmap.fup_feedback_standard_copen);
        }else {
            ll_standard.setVisibility(GONE);
            iv_extend.setImageResource(R.mipmap.fup_feedback_standard_close);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Stores the identifiers that the click handlers read later and redraws at once. With a null
     * bean, flushView returns early, so the ids change but the old text stays on screen.
     */
    public void setData(String patientId,String recordId,int type,int id,FupFbLbTtBean fupFbLbBean){
        this.patientId = patientId;
        this.recordId = recordId;
        this.fupFbLbBean = fupFbLbBean;
        this.itemType = type;
        this.id = id;
        flushView();
    }


    private void flushView() {
        if (this.fupFbLbBean == null){
            return;
        }
        // The title is the name plus a suffix for the scores present. Both non-empty gives
        // "(NRS/面部表情)", only the face score gives "(面部表情)", only NRS gives "(NRS)", and neither
        // gives no suffix.
        StringBuilder builder = new StringBuilder();
        builder.append(this.fupFbLbBean.getFupName());
        if (!TextUtils.isEmpty(this.fupFbLbBean.getFaceScore()) && !TextUtils.isEmpty(this.fupFbLbBean.getNrsScore())){
            builder.append("(NRS/面部表情)");
        }else {
            if (!TextUtils.isEmpty(this.fupFbLbBean.getFaceScore())){
                builder.append("(面部表情)");
            }else if (!TextUtils.isEmpty(this.fupFbLbBean.getNrsScore())){
                builder.append("(NRS)");
            }
        }
        this.tv_name.setText(builder.toString());
        this.tv_date.setText(this.fupFbLbBean.getDate());
        if (!TextUtils.isEmpty(this.fupFbLbBean.getNrsScore())){
            tv_face_fg.setVisibility(View.VISIBLE);
            tv_nrs_score.setVisibility(View.VISIBLE);
            // The score and unit are joined with no separator, so "5" with unit "pt" shows as
            // "5pt".
            tv_nrs_score.setText(this.fupFbLbBean.getNrsScore() + this.fupFbLbBean.getNrsUint());
        }else {
            tv_face_fg.setVisibility(View.GONE);
            tv_nrs_score.setVisibility(View.GONE);
        }

        this.tv_nrs_desc.setText(this.fupFbLbBean.getNrsdesc());
        // Combined with the NRS branch above, tv_face_fg ends up visible only when both scores are
        // non-empty, since an empty score in either branch hides it.
        if (!TextUtils.isEmpty(this.fupFbLbBean.getFaceScore())){
            this.tv_face_score.setText(this.fupFbLbBean.getFaceScore() + this.fupFbLbBean.getFaceUint());
            this.tv_face_score.setVisibility(View.VISIBLE);
        }else {
            tv_face_fg.setVisibility(View.GONE);
            tv_face_score.setVisibility(View.GONE);
        }

        this.tv_face_desc.setText(this.fupFbLbBean.getFacedesc());

        // rl_extend is hidden first, so rebinding with an empty standard clears a panel shown for
        // earlier data.
        this.rl_extend.setVisibility(GONE);
        if (!TextUtils.isEmpty(this.fupFbLbBean.getStandard())){
            // Replaces each two-character sequence of a backslash followed by n with a real line
            // break, so the text a, backslash, n, b shows as two lines.
            String standardStr = this.fupFbLbBean.getStandard().replace("\\n", "\n");
            this.tv_standard.setText(standardStr);
            rl_extend.setVisibility(VISIBLE);
        }
    }
}
