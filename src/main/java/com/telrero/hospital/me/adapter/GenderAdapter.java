package com.telrero.hospital.me.adapter;

import android.content.Context;

import java.util.List;

/**
 * One row per gender to pick from.
 */
public class GenderAdapter extends TextRowAdapter<String> {

    public GenderAdapter(List<String> list, Context context) {
        super(list, context);
    }

    @Override
    CharSequence text(String item) {
        return item;
    }
}
