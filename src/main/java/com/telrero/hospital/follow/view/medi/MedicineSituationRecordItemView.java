/*
 * Renders one drug record as an expandable card: the constructors inflate the item layout and
 * cache its rows, and setData fills each labelled row from a DrugRecordInfo or hides the row when
 * its source value is empty. Rows start visible and setData only hides rows, so an instance is
 * meant to be filled once; MedicineSituationRecordView creates a fresh instance for every record.
 * A click on the fl_compose icon toggles the view_content block and swaps the icon, with isShowing
 * holding the current state.
 */
package com.telrero.hospital.follow.view.medi;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telrero.hospital.R;
import com.telrero.hospital.data.followup.DrugRecordInfo;
import com.telrero.hospital.follow.inter.IMedicineSituations;
import com.telrero.hospital.follow.view.PicturesContainerView;
import com.telrero.hospital.fup.utils.CommonUtils;
import com.telrero.hospital.utils.StringUtils;

/**
 * 用药情况
 */
public class MedicineSituationRecordItemView extends RelativeLayout implements IMedicineSituations<DrugRecordInfo> {

    private static final String TAG = "/MedicineSituationRecordItemView";
    /**
     * Marker prefix stripped from the trade name and spec before display; it is matched as the
     * literal two-character string, underscore included.
     */
    private static final String WAN = "卍_";
    LinearLayout view_content;
    PicturesContainerView picture_container;
    TextView tv_name;
    TextView tv_spm, tv_ypgg, tv_yyff, tv_yysj, tv_yykssj, tv_yyjssj, tv_yyts;
    TextView tv_spm_key, tv_ypgg_key, tv_yyff_key, tv_yysj_key, tv_yykssj_key, tv_yyjssj_key, tv_yyts_key;
    TextView tv_delete;
    ImageView fl_compose;
    private View ll_spm, ll_ypgg, ll_yyff, ll_yysj, ll_yykssj, ll_yyjssj, ll_yyts;
    /**
     * Tracks whether view_content is expanded; it starts false, so the first click always makes
     * view_content visible, whatever visibility the layout gave it.
     */
    private boolean isShowing = false;

    public MedicineSituationRecordItemView(Context context) {
        super(context);
        initView();
    }

    public MedicineSituationRecordItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MedicineSituationRecordItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    private void initView() {
        // Inflating with this as root attaches the layout to this view, so the returned view is
        // this view itself and every lookup below searches its children.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.follow_medicine_situation_record_medicine_item, this);
        view_content = view.findViewById(R.id.view_content);
        fl_compose = view.findViewById(R.id.fl_compose1);
        tv_delete = view.findViewById(R.id.tv_delete);

        tv_name = view.findViewById(R.id.tv_name);
        tv_spm = view.findViewById(R.id.tv_spm_value);
        tv_ypgg = view.findViewById(R.id.tv_ypgg_value);
        tv_yyff = view.findViewById(R.id.tv_yyff_value);
        tv_yysj = view.findViewById(R.id.tv_yysj_value);
        tv_yykssj = view.findViewById(R.id.tv_yykssj_value);
        tv_yyjssj = view.findViewById(R.id.tv_yyjssj_value);
        tv_yyts = view.findViewById(R.id.tv_yyts_value);

        tv_spm_key = view.findViewById(R.id.tv_spm_key);
        tv_ypgg_key = view.findViewById(R.id.tv_ypgg_key);
        tv_yyff_key = view.findViewById(R.id.tv_yyff_key);
        tv_yysj_key = view.findViewById(R.id.tv_yysj_key);
        tv_yykssj_key = view.findViewById(R.id.tv_yykssj_key);
        tv_yyjssj_key = view.findViewById(R.id.tv_yyjssj_key);
        tv_yyts_key = view.findViewById(R.id.tv_yyts_key);

        picture_container = view.findViewById(R.id.view_picture_container);
        picture_container.setData(null);

        ll_spm = view.findViewById(R.id.ll_spm);//商品名称
        ll_ypgg = view.findViewById(R.id.ll_ypgg);//药品规格
        ll_yyff = view.findViewById(R.id.ll_yyff);//用药方法
        ll_yysj = view.findViewById(R.id.ll_yysj);//用药时间
        ll_yykssj = view.findViewById(R.id.ll_yykssj);//用药开始时间
        ll_yyjssj = view.findViewById(R.id.ll_yyjssj);//用药结束时间
        ll_yyts = view.findViewById(R.id.ll_yyts);//用药提示
        // Every row starts visible; setData only hides rows and never shows them again, so
        // refilling the same instance with a fuller record leaves earlier-hidden rows gone.
        ll_spm.setVisibility(View.VISIBLE);
        ll_ypgg.setVisibility(View.VISIBLE);
        ll_yyff.setVisibility(View.VISIBLE);
        ll_yysj.setVisibility(View.VISIBLE);
        ll_yykssj.setVisibility(View.VISIBLE);
        ll_yyjssj.setVisibility(View.VISIBLE);
        ll_yyts.setVisibility(View.VISIBLE);

        fl_compose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each branch keeps the icon, the content visibility and isShowing in step, so the
                // next click always takes the opposite branch.
                if (isShowing) {
                    fl_compose.setImageResource(R.drawable.zhankai);
                    view_content.setVisibility(View.GONE);
                    isShowing = false;
                } else {
                    fl_compose.setImageResource(R.drawable.shouqi);
                    view_content.setVisibility(View.VISIBLE);
                    isShowing = true;
                }
            }
        });
    }

    @Override
    public void setData(DrugRecordInfo data) {
        // A null record leaves the item untouched, with all rows visible and the layout's default
        // text.
        if (data != null) {
            // An empty drug name keeps whatever text tv_name already has; unlike the other fields
            // there is no row to hide.
            if (!StringUtils.isEmptyS(data.getDrugName())) {
                tv_name.setText(data.getDrugName());
            }
            /*商品名*/
            if (StringUtils.isEmptyS(data.getTradeName())) {
                ll_spm.setVisibility(View.GONE);
            } else {
                /*判断是否以卍字符开头*/
                if (data.getTradeName().indexOf(WAN) == 0) {
                    String name = data.getTradeName().replace(WAN, "");
                    tv_spm.setText(CommonUtils.getHtmlFormat(name));
                } else {
                    tv_spm.setText(CommonUtils.getHtmlFormat(data.getTradeName()));
                }
            }
            /*药品规格*/
            if (StringUtils.isEmptyS(data.getDrugSpec())) {
                ll_ypgg.setVisibility(View.GONE);
            } else {
                // The spec strips the marker wherever it occurs, with no check that it leads the
                // string.
                String spec = data.getDrugSpec().replace(WAN, "");
                tv_ypgg.setText(CommonUtils.getHtmlFormat(spec));
            }

            /*用药方法*/
            StringBuffer yyfsStr = new StringBuffer("");
            // Pieces are appended in the order dosage plus unit, frequency, medication way, each
            // of the first two followed by a comma and space.
            if (!StringUtils.isEmptyS(data.getDosage())) {
                yyfsStr.append(data.getDosage());
                yyfsStr.append(data.getDosageUnit());
                yyfsStr.append(", ");
            }
            if (!StringUtils.isEmptyS(data.getFrequency())) {
                yyfsStr.append(data.getFrequency());
                yyfsStr.append(", ");
            }
            if (!StringUtils.isEmptyS(data.getMedicationWay())) {
                yyfsStr.append(data.getMedicationWay());
                tv_yyff.setText(CommonUtils.getHtmlFormat(yyfsStr.toString()));
            } else {
                // Without a medication way the trailing separator is dropped: dosage "1", unit "片"
                // and frequency "每日一次" build "1片, 每日一次, ", trim gives "1片, 每日一次," and the
                // substring removes the comma, giving "1片, 每日一次".
                String str = yyfsStr.toString().trim();
                if (!StringUtils.isEmptyS(str)) {
                    if (str.endsWith(",")) {
                        str = str.substring(0, str.length() - 1);
                    }
                    tv_yyff.setText(CommonUtils.getHtmlFormat(str));
                }
            }

            // This call replaces whatever text the branches above set, so the row's final text,
            // and the empty check below that hides ll_yyff, both come from getDosageStr.
            tv_yyff.setText(CommonUtils.getHtmlFormat(data.getDosageStr()));
            if (StringUtils.isEmptyS(tv_yyff.getText().toString().trim())) {
                ll_yyff.setVisibility(View.GONE);
            }
            /*用药时间*/
            if (StringUtils.isEmptyS(data.getUseTime())) {
                ll_yysj.setVisibility(View.GONE);
            } else {
                tv_yysj.setText(data.getUseTime());
            }
            /*用药开始时间*/
            if (StringUtils.isEmptyS(data.getStartTime())) {
                ll_yykssj.setVisibility(View.GONE);
            } else {
                // Only the first 10 characters are kept, so a 19-character value shows its first
                // 10; a non-empty value shorter than 10 characters leaves the row visible with
                // empty text.
                tv_yykssj.setText((data.getStartTime() != null && data.getStartTime().length() > 9) ? data.getStartTime().substring(0, 10) : "");
            }

            /*用药结束时间*/
            if (StringUtils.isEmptyS(data.getEndTime())) {
                ll_yyjssj.setVisibility(View.GONE);
            } else {
                // Same 10-character cut as the start time, with the same empty text for shorter
                // values.
                tv_yyjssj.setText((data.getEndTime() != null && data.getEndTime().length() > 9) ? data.getEndTime().substring(0, 10) : "");
            }

            /*用药提示*/
            if (StringUtils.isEmptyS(data.getAttention())) {
                ll_yyts.setVisibility(View.GONE);
            } else {
                // The attention text is parsed by Html.fromHtml, so HTML tags become styling
                // instead of showing literally.
                tv_yyts.setText(data.getAttention() != null ? Html.fromHtml(data.getAttention()) : "");
            }

            // The delete label shows only when getIsDisable() returns exactly 1; any other value
            // hides it.
            tv_delete.setVisibility(data.getIsDisable() == 1 ? View.VISIBLE : View.GONE);
        }
    }
}
