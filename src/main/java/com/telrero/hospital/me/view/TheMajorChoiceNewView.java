/*
 * Bottom popup that lets the user pick any number of names shown as tags and returns the picked
 * names. The constructor copies the given Data items. onCreate clears every selection, feeds the
 * names to a TagAdapter and toggles Data.isSelect on each tag click, redrawing the tags so their
 * colour follows the flag. Save hands the selected names to the listener and closes, while cancel
 * and the blank area only close.
 */
package com.telrero.hospital.me.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.core.BottomPopupView;
import com.telrero.hospital.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class TheMajorChoiceNewView extends BottomPopupView {

    /**
     * Holds one tag's name and its selected flag; the popup changes the flag on these same
     * objects, so the caller's Data instances reflect the selection.
     */
    public static class Data{
        private String name ;
        private boolean isSelect;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }
    }
    public interface OnListener {
        void onSave(List<String> labels);
    }

    private OnListener listener;
    private List<Data> datas = new ArrayList<>();
    private TagFlowLayout mFlowLayout;
    private TagAdapter tagAdapter;
    private String et_specialty_txt;

    public TheMajorChoiceNewView(Context context, List<Data> data, OnListener listener) {
        super(context);
        this.listener = listener;
        // Copies the caller's elements into a private list, so later changes to the caller's list
        // do not affect this popup; a null list throws here.
        datas.clear();
        datas.addAll(data);
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        mFlowLayout = findViewById(R.id.fluid_layout);
        mFlowLayout.setVisibility(View.GONE);
        // With no items the tag area stays GONE and no adapter is set; the buttons still work and
        // save returns an empty list.
        if (datas != null && datas.size() > 0) {
            mFlowLayout.setVisibility(View.VISIBLE);
            List<String> itemStr = new ArrayList<>();
            for (Data d : datas) {
                // Selections are reset each time the popup is created, so earlier picks are not
                // restored even if the passed Data objects were selected.
                d.setSelect(false);
                itemStr.add(d.getName());
            }
            tagAdapter = new TagAdapter<String>(itemStr) {

                @Override
                public View getView(FlowLayout parent, int position, String o) {
                    // Position indexes both itemStr and datas because itemStr was built from datas
                    // in the same order.
                    Data data = datas.get(position);
                    View v = LayoutInflater.from(getContext()).inflate(R.layout.patient_list_item_fup_item, mFlowLayout, false);
                    TextView tv = v.findViewById(R.id.tv_item_name);
                    tv.setText(o);
                    // Unselected tags use color_0AC695 and selected ones black; colour is the only
                    // visual sign of selection.
                    tv.setTextColor(getResources().getColor(R.color.color_0AC695));
                    if(data.isSelect){
                        tv.setTextColor(getResources().getColor(R.color.black));
                    }
                    return v;
                }
            };
            tagAdapter.notifyDataChanged();
            mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    Data data = datas.get(position);
                    // Flips the flag, then notifyDataChanged rebuilds every tag through getView so
                    // the new colour shows; returning true marks the click as handled.
                    data.setSelect(!data.isSelect);
                    if(tagAdapter != null){
                        tagAdapter.notifyDataChanged();
                    }
                    return true;
                }
            });
            mFlowLayout.setAdapter(tagAdapter);
        }

        findViewById(R.id.mm_btn_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes without notifying the listener.
                dialog.dismiss();
            }
        });
        findViewById(R.id.mm_btn_save).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Names are collected in datas order, not click order: with items A, B, C,
                    // selecting C then A gives [A, C].
                    List<String> result = new ArrayList<>();
                    for(Data d : datas){
                        if(d.isSelect){
                            result.add(d.getName());
                        }
                    }
                    listener.onSave(result);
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
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
    }

    @Override
    protected PopupAnimator getPopupAnimator() {
        PopupAnimator animator = super.getPopupAnimator();
        return animator;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.major_chioce_content_new;
    }

}
