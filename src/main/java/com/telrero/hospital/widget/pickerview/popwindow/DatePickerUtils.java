package com.telrero.hospital.widget.pickerview.popwindow;

import android.app.Activity;
import android.graphics.Color;

import com.telrero.hospital.env.AppRunEnv;
import com.telrero.hospital.utils.DateUtil;
import com.telrero.hospital.utils.StringUtils;

public class DatePickerUtils {

    public interface CallBack {
        public void showText(String str);
    }

    /**
     * Date picker limited to the years 1990 through 2550. An empty chosenData falls back to
     * today's date. Only the formatted date text reaches callBack, and only on confirm.
     */
    public static void show(Activity activity, CallBack callBack, String title, String chosenData) {
        new DatePickerPopWin.Builder(AppRunEnv.get().getApplicationContext(), new DatePickerPopWin.OnDatePickedListener() {
            @Override
            public void onDatePickCompleted(int year, int month, int day, String dateDesc) {
                callBack.showText(dateDesc);
            }
        })
                .textConfirm("确定")//text of confirm button
                .textCancel("取消") //text of cancel button
                .textTitle(title)
                .btnTextSize(16) // button text btnTextSize
                .viewTextSize(25) // picker item text btnTextSize
                .colorCancel(Color.parseColor("#999999")) // button text color
                .colorConfirm(Color.parseColor("#0AC695")) //button text color
                .minYear(1990)
                .maxYear(2550)
                .dateChose(StringUtils.isEmpty(chosenData) ? DateUtil.getCurrentDate() : chosenData) // default is current date
                .build()
                .showPopWin(activity); // displayed at which activity
    }

    /**
     * Same as the overload above, but the caller supplies the year range instead of 1990 through
     * 2550.
     */
    public static void show(Activity activity, CallBack callBack, String title, String chosenData,int minYear,int maxYear) {
        new DatePickerPopWin.Builder(AppRunEnv.get().getApplicationContext(), new DatePickerPopWin.OnDatePickedListener() {
            @Override
            public void onDatePickCompleted(int year, int month, int day, String dateDesc) {
                callBack.showText(dateDesc);
            }
        })
                .textConfirm("确定") //text of confirm button
                .textCancel("取消") //text of cancel button
                .textTitle(title)
                .btnTextSize(16) // button text btnTextSize
                .viewTextSize(25) // picker item text btnTextSize
                .colorCancel(Color.parseColor("#999999")) // button text color
                .colorConfirm(Color.parseColor("#0AC695")) //button text color
                .minYear(minYear)
                .maxYear(maxYear)
                .dateChose(StringUtils.isEmpty(chosenData) ? DateUtil.getCurrentDate() : chosenData) // default is current date
                .build()
                .showPopWin(activity); // displayed at which activity
    }


    /**
     * Always opens on today's date within the years 1990 through 2550, with no preselection
     * argument.
     */
    public static void show(Activity activity, CallBack callBack, String title) {
        new DatePickerPopWin.Builder(AppRunEnv.get().getApplicationContext(), new DatePickerPopWin.OnDatePickedListener() {
            @Override
            public void onDatePickCompleted(int year, int month, int day, String dateDesc) {
                callBack.showText(dateDesc);
            }
        })
                .textConfirm("确定") //text of confirm button
                .textCancel("取消") //text of cancel button
                .textTitle(title)
                .btnTextSize(16) // button text btnTextSize
                .viewTextSize(25) // picker item text btnTextSize
                .colorCancel(Color.parseColor("#999999")) // button text color
                .colorConfirm(Color.parseColor("#0AC695")) //button text color
                .minYear(1990)
                .maxYear(2550)
                .dateChose(DateUtil.getCurrentDate()) // current date
                .build()
                .showPopWin(activity); // displayed at which activity
    }

}
