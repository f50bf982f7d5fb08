/*
 * Shows one follow-up feedback entry with a single score, a description and a date, plus a
 * collapsible reference standard. It has two buttons: one opens a history web page and the other
 * opens a scale detail page. initView inflates the layout and attaches the listeners, and setData
 * stores the identifiers and the bean before flushView fills the views. The expanded state is a
 * Boolean tag on iv_extend: a tap toggles it and flushExtendView applies it. itemCode decides
 * whether the history button is shown.
 */
package com.telrero.hospital.fup.view;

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
import com.telrero.hospital.fup.bean.ui.FupFbLbBean;
import com.telrero.hospital.ui.MyWebActivity;
import com.telrero.hospital.ui.ScaleWebActivity;
import com.telrero.hospital.web.GetFupHistoryChartRequestBean;
import com.telrero.hospital.web.WebBean;

public class FugFeedBacklbView extends FrameLayout {
    private TextView btn_history;
    private View ll_standard,rl_extend;
    private ImageView iv_extend;
    private TextView tv_date;
    private TextView tv_name;
    private TextView tv_desc;
    private TextView tv_souce;
    private TextView tv_standard;
    private View ll_center_detail;
    /**
     * code is the scale code that the detail click sends. itemCode only decides whether the
     * history button is visible.
     */
    private String patientId,recordId,code,itemCode;
    private FupFbLbBean fupFbLbBean;
    private int itemType;
    private int id;



    public FugFeedBacklbView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public FugFeedBacklbView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FugFeedBacklbView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * 初始化界面
     * @param context
     */
    private void initView(Context context){
        View inflate = LayoutInflater.from(context).inflate(R.layout.ffup_feedback_lb_view, this);
        btn_history = inflate.findViewById(R.id.btn_history);
        tv_desc = inflate.findViewById(R.id.tv_desc);
        tv_souce = inflate.findViewById(R.id.tv_souce);
        tv_date = inflate.findViewById(R.id.tv_date);
        tv_name = inflate.findViewById(R.id.tv_name);
        tv_standard = inflate.findViewById(R.id.tv_standard);
        iv_extend = inflate.findViewById(R.id.iv_extend);
        ll_center_detail = inflate.findViewById(R.id.ll_center_detail);
        ll_standard = inflate.findViewById(R.id.ll_standard);
        rl_extend = inflate.findViewById(R.id.rl_extend);
        // flushExtendView and the expand handler cast this tag to boolean, so it must be set
        // before either runs. false means collapsed.
        iv_extend.setTag(false);
        btn_history.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // The request carries the recordId and itemType from the last setData call and
                // reaches the web page as the return_json extra.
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
                // Unlike a keyboard-aware toggle, every tap flips the state straight away. For
                // example, true becomes false and the standard panel collapses.
                boolean extend = (boolean) iv_extend.getTag();
                iv_extend.setTag(!extend);
                flushExtendView();
            }
        });
        ll_center_detail.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ScaleWebActivity.UpdateScaleByFup updateScaleByFup = new ScaleWebActivity.UpdateScaleByFup();
                updateScaleByFup.setPageType("updateScaleByFup");
                ScaleWebActivity.UpdateScaleByFup.Data data = new ScaleWebActivity.UpdateScaleByFup.Data();
                // Both values come from the last setData call. Before that call, code is null and
                // id is 0, which sends "0".
                data.setScaleCode(code);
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
        flushExtendView();
    }

    /**
     * Sets only ll_standard and the icon from the tag. flushView decides whether rl_extend appears
     * at all.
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
     * The parameter order is type, itemCode, id, bean, then the scale code last. itemCode and code
     * are both Strings, so swapping them compiles but sends the wrong code and checks the wrong
     * item.
     */
    public void setData(String patientId,String recordId,int type,String itemCode,int id,FupFbLbBean fupFbLbBean,String code){
        this.patientId = patientId;
        this.recordId = recordId;
        this.fupFbLbBean = fupFbLbBean;
        this.code = code;
        this.itemType = type;
        this.id = id;
        this.itemCode = itemCode;
        flushView();
    }


    private void flushView() {
        // With a null bean the text views keep their earlier content, but the history button's
        // visibility is still recomputed from itemCode.
        if (this.fupFbLbBean != null){
            this.tv_name.setText(this.fupFbLbBean.getFupName());
            this.tv_desc.setText(this.fupFbLbBean.getDesc());
            // The score and unit are concatenated with no separator, so "120" with "mmHg" shows
            // "120mmHg".
            this.tv_souce.setText(this.fupFbLbBean.getScore() + this.fupFbLbBean.getUnit());
            this.tv_date.setText(this.fupFbLbBean.getDate());
            // Hiding rl_extend first means a rebind with an empty standard removes a panel shown
            // for the earlier data.
            this.rl_extend.setVisibility(GONE);
            if (!TextUtils.isEmpty(this.fupFbLbBean.getStandard())){
                // Each literal backslash-n pair in the stored text becomes a real line break
                // before display.
                String standardStr = this.fupFbLbBean.getStandard().replace("\\n", "\n");
                this.tv_standard.setText(standardStr);
                rl_extend.setVisibility(VISIBLE);
            }
        }
        // The button is reset to visible before the check, so a view rebound from a hidden item
        // code to another code shows the button again.
        btn_history.setVisibility(View.VISIBLE);
        if ("29".equals(itemCode) || "30".equals(itemCode)){//these item codes have no history
            btn_history.setVisibility(GONE);
        }
    }
}
