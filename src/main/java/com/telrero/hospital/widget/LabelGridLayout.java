/*
 * Each setGridData call rebuilds the whole view: it drops all children and the kept label groups,
 * then for each bean adds an optional header and its labels in rows of LinearLayouts. Every
 * label's click handler holds the list of its own block, so single-select clearing never reaches
 * other blocks. Selection lives only in each label's selected state, which getLabelData reads
 * back. columnCount, labelSize and labelBg take effect at the next setGridData call, while
 * mulEnable is read at each tap, so it also changes already built labels.
 */
package com.telrero.hospital.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telrero.hospital.bean.FilterBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of selectable labels, one block per FilterBean: its header (when it has a name), then its
 * tabs in rows of columnCount. The bean's labels start selected (matched by name). A tap toggles a
 * label; without multi-select the other labels of its block are cleared.
 */
public class LabelGridLayout extends LinearLayout {
    private int columnCount = 3;
    private int labelSize = 14;
    private int labelBg;
    private boolean mulEnable;
    /**
     * One list of labels per bean, in data order; setGridData clears and refills it, and
     * getLabelData walks it.
     */
    private final List<List<TextView>> groups = new ArrayList<>();
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void OnTagClick(boolean isFlag, String value);
    }

    public LabelGridLayout(Context context) {
        this(context, null);
    }

    public LabelGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setColumnCount(int columnCount) {
        // At least 1, since the value is used as a modulus and as the row weight sum; 0 or a
        // negative becomes 1.
        this.columnCount = Math.max(1, columnCount);
    }

    public void setLabelSize(int sp) {
        this.labelSize = sp;
    }

    public void setLabelBg(int drawableRes) {
        this.labelBg = drawableRes;
    }

    public void setMulEnable(boolean mulEnable) {
        this.mulEnable = mulEnable;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setGridData(List<FilterBean> data) {
        removeAllViews();
        groups.clear();
        if (data == null) {
            return;
        }
        // 6 dp in pixels, e.g. 12 px at density 2; headers get twice this above them.
        int gap = (int) (6 * getResources().getDisplayMetrics().density);
        for (FilterBean bean : data) {
            if (bean.getTab() != null && !TextUtils.isEmpty(bean.getTab().getName())) {
                TextView header = new TextView(getContext());
                header.setText(bean.getTab().getName());
                header.setTextColor(Color.parseColor("#333333"));
                header.setTextSize(labelSize + 1);
                header.setPadding(gap, gap * 2, gap, gap);
                addView(header);
            }
            // Initial selection matches by name, so tabs that share a name with a chosen label all
            // start selected.
            List<String> chosen = new ArrayList<>();
            if (bean.getLabels() != null) {
                for (FilterBean.TableMode mode : bean.getLabels()) {
                    chosen.add(mode.getName());
                }
            }
            List<TextView> group = new ArrayList<>();
            groups.add(group);
            List<FilterBean.TableMode> tabs = bean.getTabs() == null ? new ArrayList<FilterBean.TableMode>() : bean.getTabs();
            LinearLayout row = null;
            for (int i = 0; i < tabs.size(); i++) {
                // A new row starts every columnCount labels, so 7 tabs in 3 columns give rows of
                // 3, 3 and 1; the weight sum keeps the lone label at one third width.
                if (i % columnCount == 0) {
                    row = new LinearLayout(getContext());
                    row.setWeightSum(columnCount);
                    addView(row);
                }
                TextView label = new TextView(getContext());
                label.setText(tabs.get(i).getName());
                label.setTextSize(labelSize);
                label.setGravity(Gravity.CENTER);
                label.setPadding(gap, gap, gap, gap);
                if (labelBg != 0) {
                    label.setBackgroundResource(labelBg);
                }
                setChecked(label, chosen.contains(tabs.get(i).getName()));
                // The lambda captures this block's group, so a single-select tap clears only this
                // block.
                label.setOnClickListener(v -> onLabelClick((TextView) v, group));
                // Zero width with weight 1 makes every label an equal share of its row.
                LayoutParams lp = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
                lp.setMargins(gap, gap, gap, gap);
                row.addView(label, lp);
                group.add(label);
            }
        }
    }

    private void onLabelClick(TextView label, List<TextView> group) {
        // The new state is the reverse of the label's current selected state.
        boolean checked = !label.isSelected();
        // When selecting without multi-select, every label of the block, this one included, is
        // cleared first, then this one is set; unselecting just clears this label.
        if (checked && !mulEnable) {
            for (TextView other : group) {
                setChecked(other, false);
            }
        }
        setChecked(label, checked);
        if (listener != null) {
            listener.OnTagClick(checked, label.getText().toString());
        }
    }

    private void setChecked(TextView label, boolean checked) {
        label.setSelected(checked);
        label.setTextColor(Color.parseColor(checked ? "#0AC695" : "#333333"));
    }

    /**
     * Names of the selected labels, block by block in display order.
     */
    public List<String> getLabelData() {
        List<String> data = new ArrayList<>();
        for (List<TextView> group : groups) {
            for (TextView label : group) {
                if (label.isSelected()) {
                    data.add(label.getText().toString());
                }
            }
        }
        return data;
    }
}
