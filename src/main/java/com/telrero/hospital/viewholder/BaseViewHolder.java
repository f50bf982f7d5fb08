package com.telrero.hospital.viewholder;

import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder of {@link com.telrero.hospital.adapter.BaseAdapter}: finds the row's views by id once
 * and keeps them.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> mViews = new SparseArray<>();

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (V) view;
    }

    /**
     * Taps, long presses and touches on a whole row. payload is the adapter's mType.
     */
    public interface OnItemClickListener<T> {
        default void onItemClick(BaseViewHolder holder, int position, T item, Object payload) {
        }

        default void onItemLongClick(BaseViewHolder holder, int position, T item, Object payload) {
        }

        default void onItemTouch(BaseViewHolder holder, int position, T item, Object payload) {
        }
    }

    /**
     * Taps, long presses and touches on one child view of a row.
     */
    public interface OnItemViewClickListener<T> {
        default void onItemViewClick(BaseViewHolder holder, View clickView, int position, T item, Object payload) {
        }

        default void onItemViewLongClick(BaseViewHolder holder, View clickView, int position, T item, Object payload) {
        }

        default void onItemViewTouch(BaseViewHolder holder, View clickView, int position, T item, Object payload, MotionEvent event) {
        }
    }
}
