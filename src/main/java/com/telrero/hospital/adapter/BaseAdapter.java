/*
 * Generic list adapter: subclasses supply bind, and this class inflates the one layout mLayoutId
 * for every row and keeps the rows in mDataList. Gestures on a whole row go to the
 * OnItemClickListener; these listeners are attached once per holder in onCreateViewHolder and look
 * up the position when they fire. Gestures on child views go to the OnItemViewClickListener
 * through the protected setOnItemViewClickListener, which stores the item and position it is
 * given. refreshAdapter, clearAdaper and removeItem change mDataList and redraw the whole list.
 */
package com.telrero.hospital.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telrero.hospital.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter that inflates one row layout per item and leaves the binding to
 * {@link #bind}. The third constructor argument (mType) is handed back to the click listeners.
 * The adapter keeps its own copy of the rows, so refreshing with the caller's list is safe.
 */
public abstract class BaseAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    protected Context mContext;
    protected int mLayoutId;
    /**
     * Passed unchanged as the last argument of every click, long-press and touch callback.
     */
    protected Object mType;
    /**
     * getDataList hands out this live list, so changes made through it are not drawn until a
     * notify method runs.
     */
    protected List<T> mDataList = new ArrayList<>();
    protected BaseViewHolder.OnItemClickListener<T> mOnItemClickListener;
    protected BaseViewHolder.OnItemViewClickListener<T> mOnItemViewClickListener;

    public BaseAdapter(Context context, int layoutId, Object type) {
        this.mContext = context;
        this.mLayoutId = layoutId;
        this.mType = type;
    }

    /**
     * Called from onBindViewHolder with the row at that position; subclasses fill the holder's
     * views here.
     */
    public abstract void bind(BaseViewHolder holder, T item, int position);

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(mLayoutId, parent, false);
        final BaseViewHolder holder = new BaseViewHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the tap happens rather than captured, because a
                // recycled holder moves between rows. The bounds check drops taps on a holder that
                // is no longer bound (position -1) or that points past the end after a removal.
                int pos = holder.getAdapterPosition();
                if (mOnItemClickListener != null && pos >= 0 && pos < mDataList.size()) {
                    mOnItemClickListener.onItemClick(holder, pos, mDataList.get(pos), mType);
                }
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int pos = holder.getAdapterPosition();
                if (mOnItemClickListener == null || pos < 0 || pos >= mDataList.size()) {
                    return false;
                }
                // Returning true consumes the long press, so the ordinary click does not also
                // fire. With no listener it returns false, and the view handles the press as
                // usual.
                mOnItemClickListener.onItemLongClick(holder, pos, mDataList.get(pos), mType);
                return true;
            }
        });
        view.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int pos = holder.getAdapterPosition();
                if (mOnItemClickListener != null && pos >= 0 && pos < mDataList.size()) {
                    mOnItemClickListener.onItemTouch(holder, pos, mDataList.get(pos), mType);
                }
                // Returning false lets the click and long-click listeners still receive the
                // gesture after onItemTouch has run.
                return false;
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        bind(holder, mDataList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public Context getContext() {
        return mContext;
    }

    public List<T> getDataList() {
        return mDataList;
    }

    public T getItemDataByPosition(int position) {
        return mDataList.get(position);
    }

    /**
     * True when the adapter holds no rows.
     */
    public boolean isEmpty() {
        return mDataList.isEmpty();
    }

    /**
     * Replaces all rows; null counts as an empty list.
     */
    public void refreshAdapter(List<? extends T> list) {
        refreshAdapter(list, true);
    }

    /**
     * isRefresh replaces the rows (first page), otherwise the list is appended (next page).
     */
    public void refreshAdapter(List<? extends T> list, boolean isRefresh) {
        // The copy keeps later changes to the caller's list away from the adapter. A null list
        // becomes an empty list, so a refresh with null clears every row and an append with null
        // adds nothing.
        List<T> rows = list == null ? new ArrayList<T>() : new ArrayList<T>(list);
        if (isRefresh) {
            mDataList = rows;
        } else {
            // For example, 10 current rows plus a next page of 10 with isRefresh false gives 20
            // rows.
            mDataList.addAll(rows);
        }
        notifyDataSetChanged();
    }

    public void clearAdaper() {
        mDataList.clear();
        notifyDataSetChanged();
    }

    public void removeItem(int position) {
        // List.remove throws IndexOutOfBoundsException for any position outside 0 to size-1.
        mDataList.remove(position);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(BaseViewHolder.OnItemClickListener<T> listener) {
        this.mOnItemClickListener = listener;
    }

    public void setOnItemViewClickListener(BaseViewHolder.OnItemViewClickListener<T> listener) {
        this.mOnItemViewClickListener = listener;
    }

    /**
     * Sends taps, long presses and touches on a child view of a bound row to the
     * OnItemViewClickListener.
     */
    protected void setOnItemViewClickListener(final BaseViewHolder holder, final View view, final T item, final int position) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemViewClickListener != null) {
                    // Unlike the row listeners, these pass the position and item captured when
                    // this method was called. They therefore describe the row as it was when last
                    // bound.
                    mOnItemViewClickListener.onItemViewClick(holder, v, position, item, mType);
                }
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mOnItemViewClickListener == null) {
                    return false;
                }
                mOnItemViewClickListener.onItemViewLongClick(holder, v, position, item, mType);
                return true;
            }
        });
        view.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (mOnItemViewClickListener != null) {
                    mOnItemViewClickListener.onItemViewTouch(holder, v, position, item, mType, event);
                }
                return false;
            }
        });
    }

    // Select mode: adapters whose rows can be picked override these; the others have no select mode.

    public void showSelect() {
    }

    public void hideSelect() {
    }

    public void selectAll() {
    }

    public void cancelAllSelect() {
    }

    public boolean isAllSelect() {
        return false;
    }
}
