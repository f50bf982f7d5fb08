/*
 * Renders a scale score card for a follow-up feedback: a combined name, a date, joined score text,
 * a collapsible block of scoring standards, a history button and a detail button. initView
 * inflates the layout, records soft keyboard visibility, keeps the expanded state as a Boolean tag
 * on iv_extend and wires three clicks. setData stores the ids and bean and calls flushView to
 * rebuild the texts. The expand click flips the tag and redraws from it through flushExtendView.
 * The history button opens a trend chart page with recordId and itemType, and the detail button
 * opens a scale page with the numeric id.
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

import com.google.gson.Gson;
import com.telrero.hospital.R;
import com.telrero.hospital.fup.bean.ui.FupFbLbCommonBean;
import com.telrero.hospital.fup.utils.CommonUtils;
import com.telrero.hospital.ui.MyWebActivity;
import com.telrero.hospital.ui.ScaleWebActivity;
import com.telrero.hospital.utils.KeyBoardUtils;
import com.telrero.hospital.web.GetFupHistoryChartRequestBean;
import com.telrero.hospital.web.WebBean;

public class FugFeedBacklbCommonView extends FrameLayout {

    private String patientId;
    private String recordId;
    private TextView btn_history;
    private TextView tv_score;
    private TextView tv_date;
    private TextView tv_name;
    private View rl_extend;
    private View btn_detail;
    private ImageView iv_extend;
    private View ll_standard;
    private TextView tv_standard;

    private FupFbLbCommonBean fupFbLbCommonBean;

    /**
     * itemType feeds the history request, id the detail request, and itemCode decides whether the
     * history button shows.
     */
    private int itemType;
    private int id;
    private String itemCode;

    /**
     * Written by the keyboard listener registered in initView and read by the expand click.
     */
    private boolean isShowKeyBoard;

    public FugFeedBacklbCommonView(Context context) {
        super(context);
        initView(context);
    }

    public FugFeedBacklbCommonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FugFeedBacklbCommonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.ffup_feedback_lb_common_view, this);
        // Only the shown/hidden flag from the listener is kept; no layout change is made here.
        CommonUtils.doMonitorSoftKeyWord(view, new CommonUtils.OnSoftKeyWordShowListener() {
            @Override
            public void hasShow(boolean boo) {
                isShowKeyBoard = boo;
            }
        });

        btn_history = view.findViewById(R.id.btn_history);
        tv_score = view.findViewById(R.id.tv_score);
        tv_date = view.findViewById(R.id.tv_date);
        tv_name = view.findViewById(R.id.tv_name);
        tv_standard = view.findViewById(R.id.tv_standard);
        iv_extend = view.findViewById(R.id.iv_extend);
        btn_detail = view.findViewById(R.id.btn_detail);
        ll_standard = view.findViewById(R.id.ll_standard);
        rl_extend = view.findViewById(R.id.rl_extend);
        // The tag must be set before flushExtendView or any expand click runs, because both unbox
        // getTag() to a boolean and a null tag would throw; false means the card starts collapsed.
        iv_extend.setTag(false);

        btn_history.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                WebBean<GetFupHistoryChartRequestBean> webBean = new WebBean<>();
                // Unlike the test card's request, this one carries no message type, only the
                // record id and item type.
                GetFupHistoryChartRequestBean requestBean = new GetFupHistoryChartRequestBean();
                requestBean.setId(recordId);
                requestBean.setItemType(itemType);
                webBean.setData(requestBean);
                intent.putExtra("return_json",  new Gson().toJson(webBean));
                intent.putExtra("url", "/api/followUpComboRecord/followUpTestTrend");
                intent.putExtra("title", "历史记录");
                intent.putExtra("back_color_res", R.color.color_0AC695);
                intent.setClass(getContext(), MyWebActivity.class);
                getContext().startActivity(intent);
            }
        });

        iv_extend.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // While the soft keyboard is up, the first tap only closes it
                if(isShowKeyBoard && context instanceof Activity){
                    KeyBoardUtils.hideBoard((Activity) context);
                    return;
                }

                // The Boolean tag is the only store of the expanded state; flipping it and
                // redrawing keeps the icon and the standards block in step.
                boolean isExtend = (boolean) iv_extend.getTag();
                iv_extend.setTag(!isExtend);
                flushExtendView();
            }
        });

        btn_detail.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                ScaleWebActivity.UpdateScaleByFup scaleByFup = new ScaleWebActivity.UpdateScaleByFup();
                scaleByFup.setPageType("updateScaleByFup");
                ScaleWebActivity.UpdateScaleByFup.Data data = new ScaleWebActivity.UpdateScaleByFup.Data();
                // The scale code is a fixed value, and the record id is the int id turned into
                // text, so id 12 is sent as "12".
                data.setScaleCode("3");
                data.setRecordId(id+"");
                scaleByFup.setData(data);
                String json = new Gson().toJson(scaleByFup);
                Intent intent = new Intent();
                intent.putExtra("return_json", json);
                intent.putExtra("url", "/api/appDictScale/index");
                intent.setClass(context, ScaleWebActivity.class);
                context.startActivity(intent);

            }
        });
        // The first draw runs from the false tag set above, so the standards block starts hidden
        // with the closed icon.
        flushExtendView();

    }

    private void flushExtendView() {
        boolean isExtend = (boolean) iv_extend.getTag();
        // When expanded, the standards block is shown with the open icon; when collapsed, it is
        // hidden with the closed icon.
        if (isExtend) {
            ll_standard.setVisibility(VISIBLE);
            iv_extend.setImageResource(R.mipmap.fup_feedback_standard_copen);
        } else {
            ll_standard.setVisibility(GONE);
            iv_extend.setImageResource(R.mipmap.fup_feedback_standard_close);
        }

    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

    }

    public void setData(String patientId, String recordId, int itemType, String itemCode, int id, FupFbLbCommonBean fupFbLbCommonBean) {
        this.patientId = patientId;
        this.recordId = recordId;
        this.fupFbLbCommonBean = fupFbLbCommonBean;
        this.itemType = itemType;
        this.id = id;
        this.itemCode = itemCode;
        flushView();
    }

    private void flushView() {
        if (fupFbLbCommonBean != null) {
            StringBuilder name = new StringBuilder();
            StringBuilder score = new StringBuilder();
            StringBuilder standard = new StringBuilder();

            name.append(fupFbLbCommonBean.getFupName());
            // The length of the bare name marks where item names begin, so later checks can tell
            // whether any item was appended.
            int nameLength = name.length();
            if (fupFbLbCommonBean.getItemList() != null && fupFbLbCommonBean.getItemList().size() > 0) {
                for (int i = 0; i < fupFbLbCommonBean.getItemList().size(); i ++) {
                    FupFbLbCommonBean.Item bean = fupFbLbCommonBean.getItemList().get(i);
                    // Items named like the card itself are left out of the bracketed list.
                    // Brackets and slashes depend on the first and last listed item, e.g. name "X"
                    // with items "A", "B" gives "X(A/B)".
                    if (!bean.getName().equals(fupFbLbCommonBean.getFupName())) {
                        name.append(name.length() == nameLength ? "(" : "/");
                        name.append(bean.getName());
                    }

                    // Scores of items that have one are joined with "/", each followed by its unit
                    // and an optional bracketed description; for example, scores "3" and "5" with
                    // unit "pt" and description "mild" on the first give "3pt(mild)/5pt".
                    if (!TextUtils.isEmpty(bean.getScore())) {
                        if (!TextUtils.isEmpty(score.toString())) score.append("/");
                        score.append(bean.getScore());
                        score.append(bean.getUnit());
                        if (!TextUtils.isEmpty(bean.getDesc())) {
                            score.append("(");
                            score.append(bean.getDesc());
                            score.append(")");
                        }
                    }

                    if (!TextUtils.isEmpty(bean.getStandard())) {
                        // The two-character sequence backslash-n in the data is turned into a real
                        // line break so the standard text shows multiple lines.
                        String des = bean.getStandard().replace("\\n", "\n");
                        // A blank line separates items' standards; none is added after the last
                        // one.
                        if (standard.length() > 0) standard.append("\n\n");
                        // Each item's standard block starts with that item's name on its own line.
                        standard.append(bean.getName());
                        standard.append("\n");
                        standard.append(des);
                    }
                }
            }

            // The closing bracket is added only if at least one item name was appended after the
            // base name.
            if (name.length() > nameLength) name.append(")");
            tv_name.setText(name.toString());
            tv_date.setText(fupFbLbCommonBean.getDate());
            tv_score.setText(score.toString());
            // The extend row is hidden first and shown only when some item has a standard, so no
            // stale row remains from an earlier bind.
            rl_extend.setVisibility(GONE);
            if (!TextUtils.isEmpty(standard.toString())) {
                String des = standard.toString();
                tv_standard.setText(des);
                rl_extend.setVisibility(VISIBLE);
            }


        }

        // This runs even for a null bean: the history button shows by default and is hidden only
        // for item codes "29" and "30".
        btn_history.setVisibility(VISIBLE);
        if ("29".equals(itemCode) || "30".equals(itemCode)) {
            btn_history.setVisibility(GONE);
        }
    }



}
