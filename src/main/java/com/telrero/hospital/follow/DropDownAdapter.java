/*
 * Adapts the frequency list inside a DictDrugFrequency to a list view, showing one text row per
 * entry and reusing row views through a holder kept in each view's tag.
 */
package com.telrero.hospital.follow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telrero.hospital.R;
import com.telrero.hospital.data.followup.DictDrugFrequency;

public class DropDownAdapter extends BaseAdapter {

    private DictDrugFrequency drops;
    private Context context;

    public DropDownAdapter(DictDrugFrequency drops,Context context) {
        this.drops = drops;
        this.context = context;
    }

    @Override
    public int getCount() {
        // Read anew on each call, so the object, its data and its list must be non-null by then.
        return drops.getData().getDictDrugFrequencyList().size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself, not the entry; getItemId does the same.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (view == null) {
            holder = new ViewHolder();
            // Inflates against the parent without attaching, so the row gets the parent's layout
            // params while the list adds the row itself.
            view = LayoutInflater.from(context).inflate(R.layout.dropdown_item, viewGroup, false);
            holder.tv = (TextView) view.findViewById(R.id.tv_take_girl);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Only each entry's name is shown.
        holder.tv.setText(drops.getData().getDictDrugFrequencyList().get(i).getName());
        return view;
    }

    private class ViewHolder {
        TextView tv;
    }
}
