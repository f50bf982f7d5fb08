/*
 * Bottom popup for choosing labels from groups of FilterBean items in a LabelGridLayout, with a
 * "自定义" label that reveals a free-text field. On create it prefills that field from a stored
 * custom value with the WAN prefix removed. Clicking "自定义" shows the field, or hides and clears
 * it. Save turns the selected labels into strings, replacing "自定义" with WAN plus the typed text,
 * checks an optional maximum and passes the list to onSave. Every dismissal also reports the raw
 * selected labels through onSet.
 */
package com.telrero.hospital.me.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.core.BottomPopupView;
import com.telrero.hospital.R;
import com.telrero.hospital.bean.FilterBean;
import com.telrero.hospital.utils.ToastUtil;
import com.telrero.hospital.widget.LabelGridLayout;

import java.util.ArrayList;
import java.util.List;

public class TheMajorChoiceView extends BottomPopupView {

    /**
     * Prefix that marks a custom free-text entry in saved labels; it is stripped when prefilling
     * and added back on save.
     */
    public static final String WAN = "卍_";
    public interface OnListener {
        void onSet(List<String> labels);

        void onSave(List<String> labels);
    }

    private OnListener listener;
    private List<FilterBean> labelLists = new ArrayList<>();
    private LabelGridLayout lglLabel;
    private EditText et_specialty;
    private String et_specialty_txt;
    /**
     * Zero, the default when the three-argument constructor is used, means there is no limit on
     * how many labels may be saved.
     */
    private int selectMaxNum;

    public TheMajorChoiceView(Context context, List<FilterBean> labels,int selectMaxNum,OnListener listener) {
        super(context);
        this.listener = listener;
        labelLists.addAll(labels);
        this.selectMaxNum = selectMaxNum;
    }

    public TheMajorChoiceView(Context context, List<FilterBean> labels,OnListener listener) {
        super(context);
        this.listener = listener;
        labelLists.addAll(labels);
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        et_specialty = findViewById(R.id.et_specialty);
        et_specialty.setVisibility(View.GONE);
        // The break leaves only the inner loop, so if several groups hold a "自定义" entry with
        // custom text, the last group's text is the one kept.
        for(FilterBean bean : labelLists){
            for (FilterBean.TableMode mode : bean.getLabels()) {
                if("自定义".equals(mode.getName()) && !TextUtils.isEmpty(mode.getCustomStr())){
                    et_specialty_txt = mode.getCustomStr().replaceAll(WAN, "");
                    break;
                }
            }
        }

        // The text is filled in while the field is still GONE; it becomes visible only when the
        // "自定义" tag is clicked.
        if (!TextUtils.isEmpty(et_specialty_txt)) {
            et_specialty.setText(et_specialty_txt);
            et_specialty.setSelection(et_specialty_txt.length());
        }

        lglLabel = findViewById(R.id.lgl_label_new);
        lglLabel.setMulEnable(true);   // 设置是否可多选
        lglLabel.setColumnCount(3);    // 设置每行几个标签
        lglLabel.setLabelSize(14);  // 设置标签字体大小
        lglLabel.setLabelBg(R.drawable.flow_popup1);  // 设置标签背景
        lglLabel.setGridData(labelLists);   // 将标签数据源带入

        findViewById(R.id.mm_btn_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        findViewById(R.id.mm_btn_save).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    List<String> data = new ArrayList<>();
                    // Example: selected labels [A, 自定义] with typed text "x" give [A, WAN + "x"];
                    // with an empty field the custom entry is dropped and the result is [A].
                    for (String s : lglLabel.getLabelData()) {
                        if (!TextUtils.isEmpty(s) && s.equals("自定义")) {
                            String text = et_specialty.getText().toString();
                            if (!TextUtils.isEmpty(text)) {
                                data.add(WAN + text);
                            }
                        } else {
                            data.add(s);
                        }
                    }
                    // The count is checked after the custom entry is resolved: with selectMaxNum 2
                    // and three resulting entries, a toast shows and the method returns, leaving
                    // the popup open and the listener uncalled.
                    if(selectMaxNum > 0 && data.size() > selectMaxNum){
                        ToastUtil.show("选择不能超过" + selectMaxNum + "个");
                        return;
                    }
                    listener.onSave(data);
                }
                dialog.dismiss();
            }
        });

        findViewById(R.id.view_blank).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        lglLabel.setOnItemClickListener(new LabelGridLayout.OnItemClickListener() {
            @Override
            public void OnTagClick(boolean isFlag, String value) {
                if (value != null && "自定义".equals(value)) {
                    if (isFlag) {
                        et_specialty.setVisibility(View.VISIBLE);
                    } else {
                        et_specialty.setVisibility(View.GONE);
                        // Clearing the text on deselect keeps a hidden field from supplying a
                        // value on save.
                        et_specialty.setText("");
                    }
                }
            }
        });
    }

    @Override
    protected void onDismiss() {
        // Runs on every dismissal, including cancel, the blank area and after save, so onSet
        // receives the grid's current selection rather than the converted list given to onSave.
        super.onDismiss();
        if (listener != null) {
            listener.onSet(lglLabel.getLabelData());
        }
    }

    @Override
    protected PopupAnimator getPopupAnimator() {
        PopupAnimator animator = super.getPopupAnimator();
        return animator;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.major_chioce_content;
    }

}
