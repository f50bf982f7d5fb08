package com.telrero.hospital.me.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telrero.hospital.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The formulas to pick from; the list is swapped when the adult/child tab changes.
 */
public class MedicGSAdapter extends BaseAdapter {

    private final Context mContext;
    private List<String> mList = new ArrayList<>();

    public MedicGSAdapter(Context context) {
        this.mContext = context;
    }

    public void dataChanged(List<String> list) {
        mList = list;
        notifyDataSetChanged();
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
