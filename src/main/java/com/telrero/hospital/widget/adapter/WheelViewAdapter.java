/*
 * Describes a data source that supplies an item count, a View for each position (given an optional
 * convertView to reuse and the parent ViewGroup), an empty placeholder View, and registration of
 * DataSetObserver callbacks for data changes.
 */
package com.telrero.hospital.widget.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

public interface WheelViewAdapter {

    /**
     * @description :数据源数量
     */
    int getItemsCount();

    /**
     * @description :获取某一项数据
     */
    View getItem(int position, View convertView, ViewGroup parent);

    /**
     * @description :获取空View
     */
    View getEmptyItem(View convertView, ViewGroup parent);

    /**
     * @description :注册一个监听器
     */
    void registerDataSetObserver(DataSetObserver observer);

    /**
     * @description :反注册一个监听器
     */
    void unregisterDataSetObserver(DataSetObserver observer);

}
