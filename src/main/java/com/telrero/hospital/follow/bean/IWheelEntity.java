/*
 * Contract for items that supply their own display string to a wheel picker.
 */
package com.telrero.hospital.follow.bean;

public interface IWheelEntity {

    //显示在wheel上的text
    String getWheelText();
}
