/*
 * Shows picked pictures in a RecyclerView up to maxImgCount, with a trailing add tile while there
 * is room. setImages copies the given list, builds a matching UserViewInfo list for the zoom
 * preview and appends an empty PicUpLoadOrDeleteReq as the add tile. It records the tile in
 * isAdded so that getImages can strip it. Rows report taps and deletions to an
 * OnRecyclerViewItemClickListener, and a tap on a picture also opens the preview at its index.
 * While isClick is false, delete buttons are hidden and any add tile is loaded like a picture.
 */
package com.telrero.hospital.follow.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.telrero.hospital.R;
import com.telrero.hospital.base.MyImageLoader;
import com.telrero.hospital.bean.UserViewInfo;
import com.telrero.hospital.data.followup.PicUpLoadOrDeleteReq;
import com.previewlibrary.ZoomMediaLoader;

import java.util.ArrayList;
import java.util.List;

public class ReleaseAdapter extends RecyclerView.Adapter<ReleaseAdapter.SelectedPicViewHolder> {


    private List<PicUpLoadOrDeleteReq> mData;
    private LayoutInflater mInflater;
    private Context mContext;
    private OnRecyclerViewItemClickListener listener;
    private int maxImgCount;               //允许选择图片最大数
    private ViewGroup mParent;
    private boolean isClick = true;//默认可点击
    /**
     * True while mData ends with the empty add-tile entry.
     */
    private boolean isAdded;//是否添加了最后一张
    /**
     * Preview entries are rebuilt only in setImages, in the same order as the pictures passed in.
     */
    private List<UserViewInfo> stringList = new ArrayList<>();


    public boolean isClick() {
        return isClick;
    }


    public void setClick(boolean click) {
        isClick = click;
    }

    public boolean isAdded() {
        return isAdded;
    }

    public void setAdded(boolean added) {
        isAdded = added;
    }

    public ReleaseAdapter(Context context, List<PicUpLoadOrDeleteReq> data, int maxImgCount) {
        this.mContext = context;
        this.maxImgCount = maxImgCount;
        mInflater = LayoutInflater.from(mContext);
        // The preview library's image loader is set up here, before any preview can open.
        ZoomMediaLoader.getInstance().init(new MyImageLoader());
        setImages(data);
    }


    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    public void setImages(List<PicUpLoadOrDeleteReq> data) {
        stringList.clear();
        for (PicUpLoadOrDeleteReq picUpLoadOrDeleteReq : data) {
            UserViewInfo userViewInfo = new UserViewInfo(picUpLoadOrDeleteReq.getPictureName());
            stringList.add(userViewInfo);
        }
        mData = new ArrayList<>(data);
        // getItemCount reads the fresh copy, so this compares the picture count with the cap.
        // Example: 3 pictures with a cap of 9 give 4 rows, the last being the add tile, while 9
        // pictures give 9 rows and no tile.
        if (getItemCount() < maxImgCount) {
            mData.add(new PicUpLoadOrDeleteReq());
            isAdded = true;
        } else {
            isAdded = false;
        }
        notifyDataSetChanged();
    }

    public List<PicUpLoadOrDeleteReq> getImages() {
        if (isAdded) {
            // Copying all but the last element drops the add tile; without a tile the internal
            // list itself is returned.
            return new ArrayList<>(mData.subList(0, mData.size() - 1));
        } else {
            return mData;
        }
    }

    @Override
    public SelectedPicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is kept because the preview opened by onClick needs it.
        mParent = parent;
        return new SelectedPicViewHolder(mInflater.inflate(R.layout.item_list_add, parent, false));
    }

    @Override
    public void onBindViewHolder(SelectedPicViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }


    public class SelectedPicViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView iv_img;
        private ImageView iv_delete;
        private int clickPosition;

        public SelectedPicViewHolder(View itemView) {
            super(itemView);
            iv_img = itemView.findViewById(R.id.iv_img);
            iv_delete = itemView.findViewById(R.id.iv_img_close);
        }

        public void bind(int position) {
            itemView.setOnClickListener(this);
            // The add drawable is set as the background on every bind and cleared for picture
            // rows, so only the add tile keeps it.
            iv_img.setBackgroundResource(R.drawable.add_img);
            iv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // clickPosition comes from this holder's latest bind and is used as the index
                    // to remove. notifyDataSetChanged then rebinds every row so that the positions
                    // are renumbered.
                    if (isClick) {
                        mData.remove(clickPosition);
                        if (listener != null) {
                            listener.onRemoveItemClick(v, clickPosition);
                        }
                        notifyDataSetChanged();
                    }

                }
            });

            if (isClick) {
                PicUpLoadOrDeleteReq picUpLoadOrDeleteReq = mData.get(position);
                // The last row is the add tile only while isAdded, and clickPosition -1 marks it
                // for onClick.
                if (isAdded && position == getItemCount() - 1) {
                    iv_img.setImageResource(R.drawable.add_img);
                    clickPosition = -1;
                    iv_delete.setVisibility(View.GONE);

                } else {
                    iv_delete.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(picUpLoadOrDeleteReq.getPictureName()).into(iv_img);

                    clickPosition = position;
                    iv_img.setBackground(null);
                }
            } else {
                PicUpLoadOrDeleteReq picUpLoadOrDeleteReq = mData.get(position);
                iv_delete.setVisibility(View.GONE);
                Glide.with(mContext).load(picUpLoadOrDeleteReq.getPictureName())
                        .error(R.drawable.bg_img).into(iv_img);
                iv_img.setBackground(null);
                clickPosition = position;
            }

        }

        @Override
        public void onClick(View v) {
            // The listener hears every tap, the add tile included as position -1. The preview
            // opens only when a listener is set and the tap was on a picture.
            if (listener != null) {
                listener.onItemClick(v, clickPosition);
                if (clickPosition != -1) {
                    // The cast requires the adapter to have been built with an Activity as its
                    // context.
                    MyImageLoader.startImagePreview((Activity) mContext, mParent, stringList, clickPosition);
                }
            }
        }
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);

        void onRemoveItemClick(View view, int position);
    }
}
