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
 * One row per gender to pick from.
 */
public class GenderAdapter extends BaseAdapter {

    private final List<String> mList;
    private final Context mContext;

    public GenderAdapter(List<String> list, Context context) {
        this.mList = list;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public String getItem(int position) {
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
        ((TextView) convertView.findViewById(R.id.util_item_text)).setText(mList.get(position));
        return convertView;
    }
}
