package com.telrero.hospital.me.adapter;

import android.content.Context;

import com.telrero.hospital.data.userinfo.UserInfo;

import java.util.List;

/**
 * One row per professional title to pick from, showing the title's name.
 */
public class TitleAdapter extends TextRowAdapter<UserInfo.Title> {

    public TitleAdapter(List<UserInfo.Title> list, Context context) {
        super(list, context);
    }

    @Override
    CharSequence text(UserInfo.Title item) {
        return item.getName();
    }
}
