/*
 * Handles Hyphenate push notifications in two ways: when one arrives it forwards the raw extras
 * string to EventBus subscribers, and when one is clicked it parses the extras as JSON and opens a
 * screen chosen by the typeRemind field. The click path builds a single Intent, fills in its
 * target class and extras in the matching switch case, and starts it from the application context.
 * Cases 1 and 5 also write the shared static MsgType.MSG_SKIP_VALUE before the screen opens. Any
 * parse or launch exception is only logged.
 */
package com.telrero.hospital.push.receiver;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.hyphenate.notification.EMNotificationMessage;
import com.hyphenate.notification.core.EMNotificationIntentReceiver;
import com.telrero.hospital.base.BaseApplication;
import com.telrero.hospital.bean.BaseEvent;
import com.telrero.hospital.chat.AskActivity;
import com.telrero.hospital.chat.ChatNewActivity;
import com.telrero.hospital.data.msg.utils.MsgType;
import com.telrero.hospital.follow.FollowUpDetailActivity;
import com.telrero.hospital.fup.activity.PatientFupActivity;
import com.telrero.hospital.msg.MsgDetailActivity;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class EasemobReceiver extends EMNotificationIntentReceiver {

    @Override
    public void onNotifyMessageArrived(Context context, EMNotificationMessage message) {
        Log.d("kangtest", "Arrived");
        String params = message.getExtras();
        message.getNotificationNotifyId();
        Log.d("kangtest", "Arrived notificationMessage=" + message.toString());
        Log.d("kangtest", "Arrived params=" + params);
        // The extras go out unparsed as the event data, so subscribers get the same JSON text that
        // the click handler parses.
        BaseEvent baseEvent = new BaseEvent(1001330);
        baseEvent.setData(params);
        EventBus.getDefault().post(baseEvent);

    }

    @Override
    public void onNotificationClick(Context context, EMNotificationMessage message) {
        // TODO 点击通知栏后会调用这个方法，一般在这个方法里处理一些点击通知栏的逻辑, 例如跳转到一个指定的页面
        Log.d("kangtest", "click");
        String data = message.getExtras();
        Log.d("kangtest", "click params=" + data);
        Intent intent = null;
        try {
            // A null or empty extras string skips everything, so the click opens nothing.
            if (!TextUtils.isEmpty(data)) {
                String msgId = "";
                String typeRemind = "";
                // getString and getInt throw when a key is missing or unreadable. A payload that
                // lacks extend or typeRemind, or whose msgId cannot be read as an int, falls to
                // the catch and opens nothing.
                JSONObject jsonObject = new JSONObject(data);
                String extend = jsonObject.getString("extend");
                typeRemind = jsonObject.getString("typeRemind");
                jsonObject.getInt("msgId");
                Log.d("kangtest", "click extend=" + extend);


                intent = new Intent();
                Bundle bundle = new Bundle();
                // The flag is required because the activity is started from the application
                // context, not from an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                switch (typeRemind) {
                    case "1":
                        // Cases 1 and 5 differ only in the value 2 or 3. That value is written
                        // both to the shared static field and to the bundle under key.
                        MsgType.MSG_SKIP_VALUE = 2;
                        intent.setClass(BaseApplication.getAppContext(), MsgDetailActivity.class);
                        bundle.putInt("key", 2);
                        intent.putExtras(bundle);

                        break;
                    case "5":
                        MsgType.MSG_SKIP_VALUE = 3;
                        intent.setClass(BaseApplication.getAppContext(), MsgDetailActivity.class);
                        bundle.putInt("key", 3);
                        intent.putExtras(bundle);
                        break;
                    case "6":
                    case "4":
                        if (!TextUtils.isEmpty(extend)) {
                            // Example: typeRemind 4 with extend {"a":1} serializes to
                            // {"intoJson":"{\"a\":1}","msgType":"4"}, with the keys in either
                            // order. extend stays an escaped string rather than nested JSON.
                            Map<String, String> map = new HashMap<>();
                            map.put("intoJson", extend);
                            map.put("msgType", typeRemind);

                            Gson gson = new Gson();
                            msgId = gson.toJson(map);
                            intent.putExtra("page_tag", PatientFupActivity.FRAGMENT_TAG_PATIENT_FUP_FEEDBACK);
                            intent.putExtra("json", msgId);
                            intent.setClass(BaseApplication.getAppContext(), PatientFupActivity.class);
                        }
                        break;
                    case "2":
                        // Unlike the other cases, an empty extend still opens the follow-up detail
                        // screen, with empty recordId and patientId.
                        String recordId = "";
                        String userId = "";
                        if (!TextUtils.isEmpty(extend)) {
                            JSONObject ss = new JSONObject(extend);
                            recordId = ss.getString("recordId");
                            userId = ss.getString("patientId");
                        }
                        Bundle data_plan = new Bundle();
                        data_plan.putString("key1", recordId);
                        data_plan.putString("key2", userId);
                        intent.putExtras(data_plan);
                        intent.setClass(BaseApplication.getAppContext(), FollowUpDetailActivity.class);
                        break;
                    case "3":
                        // Cases 3 and 8 both pass patientId under new_id and differ only in the
                        // target screen.
                        if (!TextUtils.isEmpty(extend)) {
                            JSONObject ss = new JSONObject(extend);
                            String extIds = ss.getString("patientId");
                            Bundle bundle_part = new Bundle();
                            bundle_part.putString("new_id", extIds);
                            intent.putExtras(bundle_part);
                            intent.setClass(BaseApplication.getAppContext(), ChatNewActivity.class);
                        }
                        break;
                    case "8":
                        if (!TextUtils.isEmpty(extend)) {
                            JSONObject ss = new JSONObject(extend);
                            String askId = ss.getString("patientId");
                            Bundle bundle_ask = new Bundle();
                            bundle_ask.putString("new_id", askId);
                            intent.putExtras(bundle_ask);
                            intent.setClass(BaseApplication.getAppContext(), AskActivity.class);
                        }
                        break;

                }
                // The intent is started once after the switch, so each case only sets its class
                // and extras.
                BaseApplication.getAppContext().startActivity(intent);
                Log.d("kangtest", "click startActivity");
            }
        } catch (Exception e) {
            // Any JSON or launch exception ends here, so a malformed notification is logged and
            // the click does nothing more.
            Log.d("kangtest", "click e=" + e.getMessage());
        }
    }
}
