/*
 * Binds one answer within a question group: its text goes into ll_value, and an optional list of
 * pictures goes into a three-column grid. Each part is hidden at the start of bind and shown only
 * when it has data (non-empty text, a non-null picture list), so recycled rows are reset. Tapping
 * a picture copies every path of this answer, resolved through CommonUtils.getRealImageUrl, into
 * stringList and opens the zoom preview at the tapped index.
 */
package com.telrero.hospital.fup.adpater;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrero.hospital.R;
import com.telrero.hospital.adapter.BaseAdapter;
import com.telrero.hospital.base.MyImageLoader;
import com.telrero.hospital.bean.UserViewInfo;
import com.telrero.hospital.fup.bean.back.HistoryQuestionBean;
import com.telrero.hospital.fup.utils.CommonUtils;
import com.telrero.hospital.patient.adapter.HistoryPicturesItemAdapter;
import com.telrero.hospital.patient.view.DividerItemDecoration;
import com.telrero.hospital.viewholder.BaseViewHolder;
import com.previewlibrary.ZoomMediaLoader;

import java.util.ArrayList;
import java.util.List;

public class HistoryQuestionItemItemAdapter extends BaseAdapter<HistoryQuestionBean.Data.Child> {


    public HistoryQuestionItemItemAdapter(Context context, int lay, Object obj) {
        super(context, lay, obj);
        // The preview loader is set up here so it is ready before any picture tap calls
        // startImagePreview.
        ZoomMediaLoader.getInstance().init(new MyImageLoader());
    }

    @Override
    public void bind(BaseViewHolder holder, HistoryQuestionBean.Data.Child item, int position) {

        TextView tv_value = holder.getView(R.id.tv_value);
        View ll_value = holder.getView(R.id.ll_value);
        ll_value.setVisibility(View.GONE);

        // TextUtils.isEmpty treats both null and "" as empty, so an answer with blank text leaves
        // the value row hidden.
        if (!TextUtils.isEmpty(item.getContent())) {
            ll_value.setVisibility(View.VISIBLE);
            tv_value.setText(item.getContent());

        }

        RecyclerView rv_pictures = holder.getView(R.id.rv_pictures);
        rv_pictures.setVisibility(View.GONE);
        // A non-null but empty picture list still makes the grid visible, with no cells in it.
        if (item.getPictureList() != null) {
            rv_pictures.setVisibility(View.VISIBLE);


            GridLayoutManager mLayoutManager = new GridLayoutManager(mContext, 3);

            //移除item间距
            int itemDecorationCount = rv_pictures.getItemDecorationCount();
            // Decorations left by an earlier bind are cleared before one fresh divider is added,
            // so spacing does not grow each time the row is recycled.
            for (int i = 0; i < itemDecorationCount; i++) {
                rv_pictures.removeItemDecorationAt(i);
            }
            DividerItemDecoration itemDecoration = new DividerItemDecoration(mContext);
            rv_pictures.addItemDecoration(itemDecoration);
            rv_pictures.setLayoutManager(mLayoutManager);
            // Each bind builds a new picture adapter over this answer's own paths.
            List<String> pathList = item.getPictureList();
            HistoryPicturesItemAdapter pictureAdapter = new HistoryPicturesItemAdapter(mContext, R.layout.item_history_pictures_item, 1);
            pictureAdapter.setOnItemClickListener(new BaseViewHolder.OnItemClickListener<String>() {

                @Override
                public void onItemClick(BaseViewHolder holder, int pos, String data, Object data2) {
                    // stringList is shared by every row of this adapter and rebuilt on each tap;
                    // for an answer with four pictures, tapping the last one fills four entries
                    // and opens the preview at pos 3.
                    stringList.clear();
                    for (String path : pathList) {
                        path = CommonUtils.getRealImageUrl(path);
                        stringList.add(new UserViewInfo(path));
                    }
                    // The cast needs mContext to be an Activity. The grid that holds the tapped
                    // cell is passed along with the list.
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

    }

    /**
     * Preview list reused across rows; it holds only the paths of the most recently tapped answer.
     */
    private List<UserViewInfo> stringList = new ArrayList<>();


}
