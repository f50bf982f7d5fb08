/*
 * Fills one follow-up row for a PaFollowInfo list with the date, the doctor name, the question
 * text and, when the visit has question images, a three-column grid of them. A tap on that grid is
 * forwarded to the adapter's item-click listener with the row's position and data. Each bind first
 * resets the views it may change, because holders are reused across rows.
 */
package com.telrero.hospital.patient;

import android.content.Context;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrero.hospital.R;
import com.telrero.hospital.adapter.BaseAdapter;
import com.telrero.hospital.base.MyImageLoader;
import com.telrero.hospital.bean.UserViewInfo;
import com.telrero.hospital.data.patient.PaFollowInfo;
import com.telrero.hospital.follow.adapter.FollowAdviseAdapter;
import com.telrero.hospital.fup.utils.CommonUtils;
import com.telrero.hospital.viewholder.BaseViewHolder;
import com.previewlibrary.ZoomMediaLoader;

import java.util.ArrayList;
import java.util.List;

public class PaFollowAdapter extends BaseAdapter<PaFollowInfo> {

    public PaFollowAdapter(Context context, int itemId, Object type) {
        super(context, itemId, type);
    }

    @Override
    public void bind(final BaseViewHolder viewHolder, final PaFollowInfo itemData, final int position) {
        TextView tv_follow_name = (TextView) viewHolder.getView(R.id.tv_follow_name);
        TextView tv_date = (TextView) viewHolder.getView(R.id.tv_date);
        TextView tv_name = (TextView) viewHolder.getView(R.id.tv_name);

        tv_date.setText(itemData.getFollowUpDate());
        tv_name.setText(itemData.getDoctorName());
        final RecyclerView recyclerView = (RecyclerView) viewHolder.getView(R.id.recycler);
        // Hidden by default so a reused holder doesn't keep another row's images. It is shown
        // again below only when images exist.
        recyclerView.setVisibility(View.GONE);
        TextView tv_follow_medication = (TextView) viewHolder.getView(R.id.tv_follow_medication);
        // Reset to a single line on every bind; text containing a line break switches it to
        // multi-line below. Empty or null question text shows the fallback label.
        tv_follow_medication.setSingleLine(true);
        tv_follow_medication.setText(TextUtils.isEmpty(itemData.getQuestionName()) ? "暂无反馈" : itemData.getQuestionName());
        if (!TextUtils.isEmpty(itemData.getQuestionName()) && itemData.getQuestionName().contains("\n")) {
            tv_follow_medication.setSingleLine(false);
        }
        if (itemData.getThisTimeQuestionImgList() != null && itemData.getThisTimeQuestionImgList().size() > 0) {
            List<PaFollowInfo.QuestionImage> mDatas = new ArrayList<>();
            for (int i = 0; i < 3 || i < itemData.getThisTimeQuestionImgList().size(); i++) {
                mDatas.add(itemData.getThisTimeQuestionImgList().get(0));
            }
            List<UserViewInfo> userInfo = new ArrayList<>();
            for (int i = 0; i < mDatas.size(); i++) {
                userInfo.add(new UserViewInfo(CommonUtils.getRealImageUrl(mDatas.get(i).getPictureData())));
            }
            // Sets the preview library's image loader on each bind that has images.
            ZoomMediaLoader.getInstance().init(new MyImageLoader());
            recyclerView.setVisibility(View.VISIBLE);
            // Uses three columns, and the nested adapter receives the item's full image list.
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
            FollowAdviseAdapter adapter = new FollowAdviseAdapter(getContext(), R.layout.follow_advise_item_image_item, 1);
            recyclerView.setAdapter(adapter);
            adapter.refreshAdapter(itemData.getThisTimeQuestionImgList());
            recyclerView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Only ACTION_UP counts as a tap on the row, reported with this row's
                    // position, its data and the adapter type. Returning false leaves the event to
                    // the grid itself for scrolling and child clicks.
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.onItemClick(viewHolder, position, itemData, mType);
                        }
                    }
                    return false;
                }
            });
        }
    }
}
