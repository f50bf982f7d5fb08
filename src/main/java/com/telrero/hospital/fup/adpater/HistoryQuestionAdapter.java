/*
 * Binds one dated group of question answers per row: it sets the time and, when the group's data
 * list is non-null, shows a nested list driven by a new HistoryQuestionItemItemAdapter. The nested
 * list is hidden at the start of every bind, so a recycled row does not keep an earlier group's
 * answers. A null data list leaves only the time visible.
 */
package com.telrero.hospital.fup.adpater;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrero.hospital.R;
import com.telrero.hospital.adapter.BaseAdapter;
import com.telrero.hospital.follow.view.FullyLinearLayoutManager;
import com.telrero.hospital.fup.bean.back.HistoryQuestionBean;
import com.telrero.hospital.viewholder.BaseViewHolder;

public class HistoryQuestionAdapter extends BaseAdapter<HistoryQuestionBean.Data> {

    public HistoryQuestionAdapter(Context context, int lay, Object obj) {
        super(context, lay, obj);
    }

    @Override
    public void bind(BaseViewHolder holder, HistoryQuestionBean.Data item, int position) {
        TextView tv_time = holder.getView(R.id.tv_time);
        tv_time.setText(item.getTime());
        RecyclerView rv_fup = holder.getView(R.id.rv_fup);
        rv_fup.setVisibility(View.GONE);
        // Only a null data list hides the answers; an empty list still shows an empty nested list.
        if (item.getDataList() != null) {
            rv_fup.setVisibility(View.VISIBLE);
            rv_fup.setLayoutManager(new FullyLinearLayoutManager(getContext()));
            HistoryQuestionItemItemAdapter adapter = new HistoryQuestionItemItemAdapter(mContext, R.layout.item_history_question_child, 1);
            rv_fup.setAdapter(adapter);
            //加载数据
            adapter.refreshAdapter(item.getDataList());
        }
    }
}
