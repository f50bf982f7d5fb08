/*
 * Fills a dropdown with the names from the UseTimePrefix list passed in. Each row inflates
 * dropdown_item once, keeps its TextView in a holder stored as the view's tag, and on reuse only
 * swaps the text.
 */
package com.telrero.hospital.follow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telrero.hospital.R;
import com.telrero.hospital.data.followup.UseTimePrefix;

public class DrugTimeStartAdapter extends BaseAdapter {

    private Context context;
    private UseTimePrefix drops;

    public DrugTimeStartAdapter(UseTimePrefix drops, Context context) {
        this.drops = drops;
        this.context = context;
    }

    @Override
    public int getCount() {
        // The count and each row's text read the list again on every call, so a changed list shows
        // on the adapter's next refresh.
        return drops.getData().getUseTimePrefixList().size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself rather than the list entry, just as getItemId does.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row already carries its holder in the tag, so only a fresh row pays for
        // inflation and the id lookup.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.dropdown_item, parent, false);
            holder.tv = (TextView) convertView.findViewById(R.id.tv_take_girl);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv.setText(drops.getData().getUseTimePrefixList().get(position).getName());
        return convertView;
    }

    private class ViewHolder {
        TextView tv;
    }
}
