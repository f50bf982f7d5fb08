package com.telrero.hospital.me.adapter;

import android.content.Context;

import java.util.List;

/**
 * One row per unit to pick from.
 */
public class UnitAdapter extends TextRowAdapter<String> {

    public UnitAdapter(List<String> list, Context context) {
        super(list, context);
    }

    @Override
    CharSequence text(String item) {
        return item;
    }
}
