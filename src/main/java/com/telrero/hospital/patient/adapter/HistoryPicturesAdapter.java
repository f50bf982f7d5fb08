/*
 * Shows one row per HistoryPictures item: its time text above a nested three-column grid of its
 * picture paths. HistoryPicturesItemAdapter binds each cell of that grid. Tapping a picture
 * refills the shared stringList from every path of that row, converted by
 * CommonUtils.getRealImageUrl. It then opens an image preview at the tapped position. The
 * constructor initialises ZoomMediaLoader with MyImageLoader, which the preview relies on.
 */
package com.telrero.hospital.patient.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrero.hospital.R;
import com.telrero.hospital.adapter.BaseAdapter;
import com.telrero.hospital.base.MyImageLoader;
import com.telrero.hospital.bean.UserViewInfo;
import com.telrero.hospital.fup.utils.CommonUtils;
import com.telrero.hospital.patient.bean.HistoryPictures;
import com.telrero.hospital.patient.view.DividerItemDecoration;
import com.telrero.hospital.viewholder.BaseViewHolder;
import com.previewlibrary.ZoomMediaLoader;

import java.util.ArrayList;
import java.util.List;

public class HistoryPicturesAdapter extends BaseAdapter<HistoryPictures> {
    /**
     * Shared by all rows and refilled on each tap, so it holds only the paths of the row tapped
     * last.
     */
    private List<UserViewInfo> stringList = new ArrayList();

    public HistoryPicturesAdapter(Context context, int rootId, Object size) {
        super(context, rootId, size);
        // Runs again each time an adapter of this type is constructed.
        ZoomMediaLoader.getInstance().init(new MyImageLoader());
    }

    @Override
    public void bind(BaseViewHolder holder, HistoryPictures itemData, int viewIndex) {
        TextView tv_time = (TextView) holder.getView(R.id.tv_time);
        tv_time.setText(itemData.getTime());

        RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.rv_pictures);
        // A fresh layout manager and inner adapter are made on every bind, so a recycled row
        // replaces the grid it showed before.
        GridLayoutManager manager = new GridLayoutManager(mContext, 3);
        // 复用的列表项已有分隔装饰时不再重复添加
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new DividerItemDecoration(mContext));
        }
        recyclerView.setLayoutManager(manager);

        HistoryPicturesItemAdapter adapter =
                new HistoryPicturesItemAdapter(mContext, R.layout.item_history_pictures_item, 1);
        adapter.setOnItemClickListener(new BaseViewHolder.OnItemClickListener<String>() {
            @Override
            public void onItemClick(BaseViewHolder viewHolder, int position, String connector, Object object) {

                // Cleared first so paths from an earlier tapped row don't mix in; itemData is the
                // item captured by this bind call.
                stringList.clear();
                for (String path : itemData.getPicturePaths()) {
                    path = CommonUtils.getRealImageUrl(path);
                    stringList.add(new UserViewInfo(path));
                }

                // position indexes stringList, which matches because both the grid and stringList
                // come from getPicturePaths in the same order. mContext must be an Activity, or
                // the cast throws ClassCastException.
                MyImageLoader.startImagePreview((Activity) mContext,
                        (ViewGroup) viewHolder.itemView.getParent(), stringList, position);
            }

            @Override
            public void onItemLongClick(BaseViewHolder viewHolder, int position, String connector, Object object) {

            }

            @Override
            public void onItemTouch(BaseViewHolder viewHolder, int position, String connector, Object object) {

            }
        });

        recyclerView.setAdapter(adapter);
        // The inner adapter receives the same path list, still unconverted; each cell converts its
        // own path.
        adapter.refreshAdapter(itemData.getPicturePaths());
    }
}
