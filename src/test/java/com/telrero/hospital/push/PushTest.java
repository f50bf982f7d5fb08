/*
 * Robolectric tests of how a push reaches a screen. A payload is a JSON object of msgId,
 * typeRemind and an extend string that itself holds patient JSON. The launcher copies such extras
 * into one "from" JSON extra for MainActivity, which picks the target screen by typeRemind; a
 * click broadcast to the IM receiver also picks the screen by typeRemind from its "extras" string.
 * Notifications posted through notify are keyed by msgId, so the tests can check that opening a
 * message clears them.
 */
package com.telrero.hospital.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.telrero.hospital.MainActivity;
import com.telrero.hospital.R;
import com.telrero.hospital.chat.AskActivity;
import com.telrero.hospital.chat.ChatNewActivity;
import com.telrero.hospital.data.msg.utils.MsgType;
import com.telrero.hospital.follow.FollowUpDetailActivity;
import com.telrero.hospital.fup.activity.PatientFupActivity;
import com.telrero.hospital.msg.MsgDetailActivity;
import com.telrero.hospital.msg.MsgTestCase;
import com.telrero.hospital.push.receiver.EasemobReceiver;
import com.telrero.hospital.ui.WelcomeActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import backend.BackendServer;

/**
 * A push click through the launcher (and the routing of its payload), the IM notification
 * receiver (arrival and click), the notification clean-up and the launcher badge.
 */
public class PushTest extends MsgTestCase {

    private NotificationManager notices() {
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private void notify(String msgId) {
        // msgId serves as both tag and id, so it must parse as an int: "42" gives tag "42" and id
        // 42.
        notices().notify(msgId, Integer.parseInt(msgId), new Notification.Builder(app, "push").setContentTitle("消息").build());
    }

    private static String push(String msgId, String typeRemind, String extend) throws Exception {
        // extend is put as a plain string, not a nested object, just as the launcher's string
        // extras carry it.
        return new JSONObject().put("msgId", msgId).put("typeRemind", typeRemind).put("extend", extend).toString();
    }

    @Test
    public void aPushClickGoesThroughTheLauncherToItsMessages() throws Exception {
        agreeAndInit();
        login("zhangwei", "zw123456");
        // Posted before the launch, so the zero count checked later shows the click path removed
        // it.
        notify("42");
        WelcomeActivity welcome = start(WelcomeActivity.class, new Intent(Intent.ACTION_MAIN)
                .putExtra("msgId", "42").putExtra("typeRemind", "1").putExtra("extend", ""));
        Intent toMain = awaitStarted(welcome, MainActivity.class);
        // The launcher hands the push on as one JSON string rather than as separate extras.
        JSONObject from = new JSONObject(toMain.getStringExtra("from"));
        assertEquals("1", from.getString("typeRemind"));
        assertEquals("42", from.getString("msgId"));

        MainActivity main = start(MainActivity.class, toMain);
        Intent detail = awaitStarted(main, MsgDetailActivity.class);
        // typeRemind 1 opens the message detail screen with key 2, after every notification has
        // been cleared.
        assertEquals(2, detail.getIntExtra("key", 0));
        assertEquals(0, shadowOf(notices()).size());
        MsgDetailActivity contracts = start(MsgDetailActivity.class, detail);
        // The detail screen for key 2 lists three messages from the test backend.
        waitFor("the contract messages", () -> count(contracts.findViewById(R.id.recycler)) == 3);

        // the launcher's badge was cleared when the app came to the front
        assertTrue(shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> "android.intent.action.BADGE_COUNT_UPDATE".equals(i.getAction())
                && i.getIntExtra("badge_count", -1) == 0 && WelcomeActivity.class.getName().equals(i.getStringExtra("badge_count_class_name"))));
    }

    @Test
    public void theMainShellRoutesEachPushType() throws Exception {
        agreeAndInit();
        login("zhangwei", "zw123456");
        // setup brings the activity up to resumed; each push below then reaches this running
        // instance through newIntent.
        ActivityController<MainActivity> shell = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        MainActivity main = shell.get();
        // Waits until the patient tab fragment exists, so the tabs are set up before the first
        // intent.
        waitFor("the tabs", () -> main.mPatientFragment != null);
        String patient = "{\"patientId\":\"2001\",\"recordId\":\"5001\"}";

        // typeRemind 3 opens the chat and 8 the ask screen, each with extend's patientId as
        // new_id.
        shell.newIntent(new Intent().putExtra("from", push("51", "3", patient)));
        assertEquals("2001", awaitStarted(main, ChatNewActivity.class).getStringExtra("new_id"));
        shell.newIntent(new Intent().putExtra("from", push("52", "8", patient)));
        assertEquals("2001", awaitStarted(main, AskActivity.class).getStringExtra("new_id"));
        shell.newIntent(new Intent().putExtra("from", push("53", "2", patient)));
        // typeRemind 2 opens the follow-up detail with recordId as key1 and patientId as key2.
        Intent followUp = awaitStarted(main, FollowUpDetailActivity.class);
        assertEquals("5001", followUp.getStringExtra("key1"));
        assertEquals("2001", followUp.getStringExtra("key2"));
        shell.newIntent(new Intent().putExtra("from", push("54", "6", patient)));
        // typeRemind 6 passes the whole push on as JSON, with the type carried as msgType.
        assertTrue(awaitStarted(main, PatientFupActivity.class).getStringExtra("json").contains("\"msgType\":\"6\""));
        // typeRemind 5 needs no patient, so extend is empty; it opens message detail with key 3.
        shell.newIntent(new Intent().putExtra("from", push("55", "5", "")));
        assertEquals(3, awaitStarted(main, MsgDetailActivity.class).getIntExtra("key", 0));
        shell.newIntent(new Intent().putExtra("from", push("56", "9", patient)));
        // typeRemind 9 opens message detail with key 9 and the patient as p_id.
        Intent chats = awaitStarted(main, MsgDetailActivity.class);
        assertEquals(9, chats.getIntExtra("key", 0));
        assertEquals("2001", chats.getStringExtra("p_id"));
    }

    /**
     * Sends the click broadcast to this package only, runs the main looper so the receiver has
     * handled it, and returns the activity it started, or null if none.
     */
    private Intent click(String extras) {
        app.sendBroadcast(new Intent("com.hyphenate.push.action.NOTIFICATION_CLICK").putExtra("extras", extras).setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void aNotificationClickOpensTheScreenOfItsType() throws Exception {
        String patient = "{\"patientId\":\"2001\",\"recordId\":\"5001\"}";
        // JSONObject.quote turns the patient JSON into a quoted string so extend stays a string in
        // the payload; msgId is a number here.
        Intent chat = click("{\"extend\":" + JSONObject.quote(patient) + ",\"typeRemind\":\"3\",\"msgId\":7}");
        assertEquals(ChatNewActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("2001", chat.getStringExtra("new_id"));
        // The receiver starts the screen from a non-activity context, which Android requires to
        // carry FLAG_ACTIVITY_NEW_TASK.
        assertTrue((chat.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertEquals(AskActivity.class.getName(), click("{\"extend\":" + JSONObject.quote(patient) + ",\"typeRemind\":\"8\",\"msgId\":8}").getComponent().getClassName());
        Intent followUp = click("{\"extend\":" + JSONObject.quote(patient) + ",\"typeRemind\":\"2\",\"msgId\":9}");
        assertEquals("5001", followUp.getStringExtra("key1"));
        // typeRemind 4 opens the patient follow-up screen on its feedback page tag.
        assertEquals(PatientFupActivity.FRAGMENT_TAG_PATIENT_FUP_FEEDBACK,
                click("{\"extend\":" + JSONObject.quote(patient) + ",\"typeRemind\":\"4\",\"msgId\":10}").getStringExtra("page_tag"));
        Intent evaluations = click("{\"extend\":\"\",\"typeRemind\":\"5\",\"msgId\":11}");
        assertEquals(MsgDetailActivity.class.getName(), evaluations.getComponent().getClassName());
        assertEquals(3, evaluations.getIntExtra("key", 0));
        // The key 3 that type 5 opens equals MsgType.MSG_SKIP_VALUE.
        assertEquals(3, MsgType.MSG_SKIP_VALUE);
        // an unknown type opens no screen; a payload without a numeric msgId opens nothing
        Intent unknown = click("{\"extend\":\"\",\"typeRemind\":\"11\",\"msgId\":12}");
        // An unknown type may start an intent with no component or start nothing; both pass.
        assertTrue(unknown == null || unknown.getComponent() == null);
        // Here msgId is the string "x" rather than a number, and no screen is started.
        assertNull(click("{\"extend\":\"\",\"typeRemind\":\"1\",\"msgId\":\"x\"}"));
    }

    @Test
    public void anArrivingNotificationBringsTheNewMessageIntoTheOpenChat() throws Exception {
        MainActivity main = openMain("zhangwei", "zw123456");
        // Scans the rows in order for the patient; the loop runs off the list with an exception if
        // the name is missing.
        RecyclerView patients = main.mPatientFragment.getView().findViewById(R.id.rv_patient_manager_home);
        waitFor("the patients", () -> count(patients) > 0);
        int at = 0;
        while (!rows(patients).get(at).contains("陈建国")) {
            at++;
        }
        click(row(patients, at).findViewById(R.id.btn_chat));
        ChatNewActivity chat = start(ChatNewActivity.class, awaitStarted(main, ChatNewActivity.class));
        RecyclerView list = chat.findViewById(R.id.chat_list);
        // The open chat first shows the three stored messages.
        waitFor("the history", () -> count(list) == 3);

        // the patient's message reaches the server, and its notification the phone
        JsonObject record = BackendServer.store.list("chatRecords").get(0).getAsJsonObject().deepCopy();
        record.addProperty("id", BackendServer.store.nextId("chatRecords", "id"));
        record.addProperty("content", "医生，药快吃完了");
        BackendServer.store.list("chatRecords").add(record);
        notify("77");
        // onReceive is called directly with a message action for patient 2001, typeRemind 3, after
        // notification 77 was posted.
        new EasemobReceiver().onReceive(app, new Intent("com.hyphenate.push.action.MESSAGE")
                .putExtra("extras", push("77", "3", "{\"patientId\":\"2001\"}")));
        // The open chat reloads from the backend and shows the appended message last.
        waitFor("the new message", () -> count(list) == 4);
        assertEquals("医生，药快吃完了", chat(list).get(3));
        // No notification remains once the open chat has taken the message.
        assertEquals(0, shadowOf(notices()).size());
    }
}
