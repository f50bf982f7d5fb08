/*
 * Supplies ListView rows for a list of DrugDoseBean entries, each row showing a dose line and a
 * time line. getView reuses recycled rows through a tagged ViewHolder. It joins the entry's
 * DrugComponent values and unit names with ":" after a "单次剂量：" label, and its arrTab strings with
 * "," after a "用药时间：" label. The list is held by reference rather than copied, so the caller's
 * changes appear once the adapter is notified.
 */
package com.telrero.hospital.follow.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrero.hospital.R;
import com.telrero.hospital.follow.bean.DrugComponent;
import com.telrero.hospital.follow.bean.DrugDoseBean;

import java.util.ArrayList;
import java.util.List;

public class AddDrugAdapter extends BaseAdapter {
    private Activity context;
    private List<DrugDoseBean> drugDoseBeans;
    private StringBuffer stringBuffer;

    public AddDrugAdapter(Activity context, List<DrugDoseBean> drugDoseBeans) {
        this.stringBuffer = new StringBuffer();
        this.context = context;
        this.drugDoseBeans = drugDoseBeans;
    }

    @Override
    public int getCount() {
        return drugDoseBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return drugDoseBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so an id does not follow an entry when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = context.getLayoutInflater().inflate(R.layout.item_list_drug, null);
            holder = new ViewHolder(convertView);
            // Storing the holder as the tag lets a recycled convertView skip the view lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // This local shadows the field: it holds the entry's component list, not the adapter's
        // list of entries.
        List<DrugComponent> drugDoseBeans = this.drugDoseBeans.get(position).drugDoseBeans;
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("单次剂量：");
        // Example: components ("5","mg") and ("2","ml") give "单次剂量：5mg:2ml", because the separator
        // goes before every item except the first.
        for (int i = 0; i < drugDoseBeans.size(); i++) {
            if (i != 0)
                stringBuffer.append(":");
            String value = drugDoseBeans.get(i).getValue();
            // The "卍_" text is stripped only from non-empty strings, and a null value or unit name
            // is appended by StringBuffer as "null".
            if (!TextUtils.isEmpty(value)){
                value =  value.replace("卍_","");
            }
            String unitName = drugDoseBeans.get(i).getUnitName();
            if (!TextUtils.isEmpty(unitName)){
                unitName =  unitName.replace("卍_","");
            }
            stringBuffer.append(value).append(unitName);
        }
        holder.tvDose.setText(stringBuffer.toString());


        StringBuffer buffer = new StringBuffer();
        ArrayList<String> arrTab = this.drugDoseBeans.get(position).arrTab;
        buffer.append("用药时间：");
        // Example: arrTab ["8:00","20:00"] gives "用药时间：8:00,20:00", while an empty list leaves
        // only the label.
        for (int i = 0; i < arrTab.size(); i++) {
            if (i != 0)
                buffer.append(",");
            buffer.append(arrTab.get(i));
        }
        holder.tvTime.setText(buffer.toString());

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_dose)
        TextView tvDose;
        @BindView(R.id.tv_time)
        TextView tvTime;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
