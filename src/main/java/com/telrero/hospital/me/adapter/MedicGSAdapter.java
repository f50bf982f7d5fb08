package com.telrero.hospital.me.adapter;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The formulas to pick from; the list is swapped when the adult/child tab changes.
 */
public class MedicGSAdapter extends TextRowAdapter<String> {

    public MedicGSAdapter(Context context) {
        super(new ArrayList<>(), context);
    }

    public void dataChanged(List<String> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    CharSequence text(String item) {
        return item;
    }
}
