/*
 * Binds history records to list rows; each record has a time, an optional picture list and an
 * optional list of content rows. Pictures go into a three-column grid backed by
 * HistoryPicturesItemAdapter. Tapping a picture refills stringList with all of that record's
 * paths, resolved through CommonUtils.getRealImageUrl, and opens the zoom preview at the tapped
 * position. Content rows go into a nested HistoryHyItemAdapter. Both nested lists are hidden at
 * the start of every bind and shown only when their data is non-null, so a recycled row never
 * keeps an earlier record's lists.
 */
package com.telrero.hospital.fup.adpater;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrero.hospital.R;
import com.telrero.hospital.adapter.BaseAdapter;
import com.telrero.hospital.base.MyImageLoader;
import com.telrero.hospital.bean.UserViewInfo;
import com.telrero.hospital.follow.view.FullyLinearLayoutManager;
import com.telrero.hospital.fup.bean.HistoryHyBean;
import com.telrero.hospital.fup.utils.CommonUtils;
import com.telrero.hospital.patient.adapter.HistoryPicturesItemAdapter;
import com.telrero.hospital.patient.view.DividerItemDecoration;
import com.telrero.hospital.viewholder.BaseViewHolder;
import com.previewlibrary.ZoomMediaLoader;

import java.util.ArrayList;
import java.util.List;

public class HistoryHyAdapter extends BaseAdapter<HistoryHyBean> {



    public HistoryHyAdapter(Context context, int lay, Object obj) {
        super(context, lay, obj);
        // The preview loader is set up here so it is ready before any picture tap calls
        // startImagePreview.
        ZoomMediaLoader.getInstance().init(new MyImageLoader());
    }

    @Override
    public void bind(BaseViewHolder holder, HistoryHyBean item, int position) {

        TextView tv_time = holder.getView(R.id.tv_time);
        tv_time.setText(item.getTime());
        RecyclerView rv_pictures = holder.getView(R.id.rv_pictures);
        // Hiding both nested lists first resets a recycled row that showed pictures or content for
        // another record.
        rv_pictures.setVisibility(View.GONE);

        RecyclerView rv_fup = holder.getView(R.id.rv_fup);
        rv_fup.setVisibility(View.GONE);

        List<String> pictureList = item.getPictureList();

        // A non-null but empty list still makes the grid visible, with no cells in it.
        if (pictureList != null) {
            rv_pictures.setVisibility(View.VISIBLE);


            GridLayoutManager mLayoutManager = new GridLayoutManager(mContext, 3);

            //移除item间距
            int itemDecorationCount = rv_pictures.getItemDecorationCount();
            // Decorations left by an earlier bind of this row are cleared before a fresh divider
            // is added, so spacing does not pile up on recycled rows.
            for (int i = 0; i < itemDecorationCount; i++) {
                rv_pictures.removeItemDecorationAt(i);
            }
            DividerItemDecoration itemDecoration = new DividerItemDecoration(mContext);
            rv_pictures.addItemDecoration(itemDecoration);
            rv_pictures.setLayoutManager(mLayoutManager);
            List<String> pathList = item.getPictureList();
            // A new picture adapter is built on every bind, so each row's grid holds only its own
            // record's paths.
            HistoryPicturesItemAdapter pictureAdapter = new HistoryPicturesItemAdapter(mContext, R.layout.item_history_pictures_item, 1);
            pictureAdapter.setOnItemClickListener(new BaseViewHolder.OnItemClickListener<String>() {

                @Override
                public void onItemClick(BaseViewHolder holder, int pos, String data, Object data2) {
                    // stringList is shared by every row and is refilled at tap time from this
                    // record's paths; tapping the second of three pictures fills three entries and
                    // opens the preview at pos 1.
                    stringList.clear();
                    for (String path : pathList) {
                        path = CommonUtils.getRealImageUrl(path);
                        stringList.add(new UserViewInfo(path));
                    }
                    // The cast needs mContext to be an Activity. The grid that holds the tapped
                    // cell is passed as the container.
                    MyImageLoader.startImagePreview((Activity) mContext, (ViewGroup) holder.itemView.getParent(), stringList, pos);
                }

                @Override
                public void onItemLongClick(BaseViewHolder holder, int pos, String data, Object data2) {

                }

                @Override
                public void onItemTouch(BaseViewHolder holder, int pos, String data, Object data2) {

                }
            });
            rv_pictures.setAdapter(pictureAdapter);
            //加载数据
            pictureAdapter.refreshAdapter(pathList);
        }


        // Content rows are shown only when the record's content list is non-null, each through a
        // new HistoryHyItemAdapter.
        if (item.getContent() != null) {
            rv_fup.setVisibility(View.VISIBLE);
            rv_fup.setLayoutManager(new FullyLinearLayoutManager(getContext()));
            HistoryHyItemAdapter adapter = new HistoryHyItemAdapter(mContext, R.layout.item_history_hy_content, 1);
            rv_fup.setAdapter(adapter);
            //加载数据
            adapter.refreshAdapter(item.getContent());
        }
    }

    /**
     * Preview list reused across taps and rows; it reflects only the most recently tapped record.
     */
    private List<UserViewInfo> stringList = new ArrayList<>();


}
