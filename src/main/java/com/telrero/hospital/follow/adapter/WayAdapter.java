/*
 * Feeds a dropdown with the names from the drug usage list inside a WayBean, one TextView row
 * each, reusing recycled rows through a tagged ViewHolder. The list is read from the bean on every
 * call, so changing its contents changes the rows once the adapter is notified.
 */
package com.telrero.hospital.follow.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telrero.hospital.R;
import com.telrero.hospital.data.followup.WayBean;

public class WayAdapter extends BaseAdapter {
    private WayBean drops;
    private Context context;

    public WayAdapter(WayBean drops,Context context) {
        this.drops = drops;
        this.context = context;
    }

    @Override
    public int getCount() {
        return drops.getData().getDictDrugUsageList().size();
    }

    @Override
    public Object getItem(int position) {
        // This returns the position, not the list entry, so callers read the entry from the bean
        // themselves.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder ;
        if (null == convertView) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.dropdown_item, parent, false);
            holder.tv= (TextView) convertView.findViewById(R.id.tv_take_girl);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The holder found in the tag saves a view lookup on each recycled row.
        holder.tv.setText(drops.getData().getDictDrugUsageList().get(position).getName());

        return convertView;
    }

    private class ViewHolder {
        TextView tv;
    }
}
