package com.telrero.hospital.widget;

public interface WheelAdapter {

    /**
     * Adapter can supply maximum length of item
     * The length can be measured in any units,
     * it will be only used to compare items between each other
     */
    int getMaximumLength();

    /**
     * Returns the text shown for the item at this position.
     */
    String getItem(int position);


    /**
     * @description :数据源数量
     */
    int getItemsCount();

}
