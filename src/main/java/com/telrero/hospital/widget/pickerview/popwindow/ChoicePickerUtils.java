package com.telrero.hospital.widget.pickerview.popwindow;

import android.app.Activity;
import android.graphics.Color;

import com.telrero.hospital.env.AppRunEnv;

import java.util.List;

public class ChoicePickerUtils {
    public interface CallBack {
        public void showText(int position,String chosen);
    }

    /**
     * Shows a choice picker on the given activity, using the application context for inflation.
     * callBack runs only on confirm, with the index and the item text. If chosenData is not in
     * dataList, the first item is preselected.
     */
    public static void show(Activity activity, List dataList, String title, String chosenData, CallBack callBack) {
        new ChoicePickerPopWin.Builder(AppRunEnv.get().getApplicationContext(), new ChoicePickerPopWin.OnChoicePickedListener() {
            @Override
            public void onChoiceCompleted(int index, String data) {
                callBack.showText(index,data);
            }
        })
                .textConfirm("确定") //text of confirm button
                .textCancel("取消") //text of cancel button
                .textTitle(title)
                .btnTextSize(16) // button text btnTextSize
                .viewTextSize(25) // picker item text btnTextSize
                .colorCancel(Color.parseColor("#999999")) // button text color
                .colorConfirm(Color.parseColor("#0AC695")) //button text color
                .dataChose(chosenData) // means focus item
                .setDataResource(dataList) // data resource
                .build()
                .showPopWin(activity); // display pickerview
    }
}
