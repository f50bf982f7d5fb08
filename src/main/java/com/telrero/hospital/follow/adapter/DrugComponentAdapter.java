/*
 * Binds each DrugComponent to a row that shows its name, a tappable unit label and an EditText for
 * the dose amount. A tap on the unit is passed by row position to the optional
 * OnDrugUnitClickListener. Each edit trims the typed amount and writes the field's text back into
 * the DrugComponent with setValue. Rows are recycled, so each EditText keeps its watcher in its
 * tag under R.id.unit_size. The watcher is removed before the field is refilled, which stops an
 * earlier item's watcher from writing into a later item.
 */
package com.telrero.hospital.follow.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.telrero.hospital.R;
import com.telrero.hospital.adapter.BaseAdapter;
import com.telrero.hospital.follow.bean.DrugComponent;
import com.telrero.hospital.viewholder.BaseViewHolder;

/**
 * 用药选择中用药金额及单位adapter
 */

public class DrugComponentAdapter extends BaseAdapter<DrugComponent> {
    private OnDrugUnitClickListener onDrugUnitClickListener;
    /**
     * Typed text of INTEGER_COUNT + 1 or more characters is checked for trimming.
     */
    private static final int INTEGER_COUNT=4;
    /**
     * The largest number of digits allowed after the decimal point.
     */
    private static final int DECIMAL_DIGITS = 2;

    public DrugComponentAdapter(Context mContext, int mLayout, Object object) {
        super(mContext, mLayout, object);
    }

    public interface OnDrugUnitClickListener {
        void onClick(int position);
    }

    @Override
    public void bind(BaseViewHolder holder, DrugComponent itemData, int position) {

        TextView tv_component_name = (TextView) holder.itemView.findViewById(R.id.tv_component_name);
        tv_component_name.setText(itemData.getName());

        TextView drug_unit_text = (TextView) holder.itemView.findViewById(R.id.drug_unit_text);
        drug_unit_text.setText(itemData.getUnitName());
        drug_unit_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check lets rows be bound before any listener is set.
                if (onDrugUnitClickListener != null) {
                    onDrugUnitClickListener.onClick(position);
                }
            }
        });

        EditText etDosage = (EditText) holder.itemView.findViewById(R.id.unit_size);
        // The previous watcher must be removed before setText; otherwise filling in this item's
        // value would fire it and overwrite the earlier item.
        Object oldWatcher = etDosage.getTag(R.id.unit_size);
        if (oldWatcher instanceof TextWatcher) {
            etDosage.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        etDosage.setText(itemData.getValue());
        TextWatcher dosageWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // reject a leading ".", and cap the input at INTEGER_COUNT + 1 chars / DECIMAL_DIGITS decimals
                if (start==0&&s.toString().equals(".")&&count==1){
                    etDosage.setText("");
                }else if (s.length()>=INTEGER_COUNT+1&&count!=0) {
                    if (s.toString().contains(".")) {
                        String[] split = s.toString().split("\\.");
                        // Example: "12.345" splits into "12" and "345". Three decimals exceed
                        // DECIMAL_DIGITS, so the last character is dropped to give "12.34", with
                        // the cursor at its end.
                        if (split.length >= 2 && split[1].length() > DECIMAL_DIGITS) {
                            etDosage.setText(s.subSequence(0, s.toString().length() - 1));
                            etDosage.setSelection(s.toString().length() - 1);
                        }
                    }else {
                        // Without a point, text of five or more characters loses its last
                        // character, so "12345" becomes "1234" and whole amounts stay at four
                        // digits.
                        etDosage.setText(s.subSequence(0, s.toString().length() - 1));
                        etDosage.setSelection(s.toString().length() - 1);
                    }
                }
                // This runs on every change, including the re-entrant call caused by the trimming
                // setText, so the item ends up holding the field's final text.
                itemData.setValue(etDosage.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        etDosage.addTextChangedListener(dosageWatcher);
        // Keying the tag by the view id lets the next bind of this recycled view find and remove
        // this watcher.
        etDosage.setTag(R.id.unit_size, dosageWatcher);

    }

    public void setOnDrugUnitClickListener(OnDrugUnitClickListener onDrugUnitClickListener) {
        this.onDrugUnitClickListener = onDrugUnitClickListener;
    }

}
