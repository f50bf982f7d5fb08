package com.telrero.hospital.me.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telrero.hospital.R;

import java.util.List;

/**
 * The rows of a picker list, one text each.
 */
abstract class TextRowAdapter<T> extends BaseAdapter {

    protected List<T> mList;
    private final Context mContext;

    TextRowAdapter(List<T> list, Context context) {
        this.mList = list;
        this.mContext = context;
    }

    /** The text a row shows for its item. */
    abstract CharSequence text(T item);

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.util_list_text_item, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.util_item_text)).setText(text(mList.get(position)));
        return convertView;
    }
}
