/*
 * Receives a broadcast and reads its state, name and microphone extras, then discards them, so the
 * receiver has no effect.
 */
package com.telrero.hospital.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class HeadsetReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        //先获取当前的状态
        intent.getIntExtra("state", 0);
        //获取耳机名称
        intent.getStringExtra("name");

        //在获取麦克风是否有效
        intent.getIntExtra("microphone", 0);
    }
}
