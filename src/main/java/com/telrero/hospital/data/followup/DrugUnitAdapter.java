/*
 * List adapter that shows the name of each entry in drops.getData().getDictDrugUnitList(), one
 * dropdown_item row per entry. It reads the list through the bean on every call instead of copying
 * it, so the count and the text follow whatever the list holds when the view asks.
 */
package com.telrero.hospital.data.followup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telrero.hospital.R;

public class DrugUnitAdapter extends BaseAdapter {
    private DrugUnitBean drops;
    private Context context;
    public DrugUnitAdapter(DrugUnitBean drops, Context context) {
        this.drops = drops;
        this.context = context;
    }

    @Override
    public int getCount() {
        return drops.getData().getDictDrugUnitList().size();
    }

    /**
     * Returns the position itself, boxed as an Integer, not the unit entry.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Reuses a recycled row when one is given and keeps its TextView in a ViewHolder tag, so
        // findViewById runs once per inflated row.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.dropdown_item, parent, false);
            viewHolder.tv = convertView.findViewById(R.id.tv_take_girl);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.tv.setText(drops.getData().getDictDrugUnitList().get(position).getName());
        return convertView;
    }

    private class ViewHolder {
        TextView tv;
    }
}
