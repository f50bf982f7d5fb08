/*
 * Feeds push payloads to the shell and checks which activity it starts next and with which extras.
 * A payload reaches MainActivity either as a single "from" extra holding JSON, as push builds it,
 * or from the launcher as separate msgId, typeRemind and extend extras that WelcomeActivity
 * forwards to the shell. The typeRemind value picks the target screen and the extend JSON supplies
 * its ids. One activity controller is reused, so later payloads arrive through newIntent on an
 * already running shell.
 */
package com.telrero.hospital.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.telrero.hospital.MainActivity;
import com.telrero.hospital.chat.AskActivity;
import com.telrero.hospital.chat.ChatNewActivity;
import com.telrero.hospital.follow.FollowUpDetailActivity;
import com.telrero.hospital.fup.activity.PatientFupActivity;
import com.telrero.hospital.msg.MsgDetailActivity;
import com.telrero.hospital.patient.PatientsTestCase;
import com.telrero.hospital.ui.WelcomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** A push payload's type opens the screen it names, from the launcher and on a running shell. */
public class PushRoutingTest extends PatientsTestCase {

    /**
     * Packs the payload as a JSON string in the "from" extra; extend is nested as a string value,
     * not as an object.
     */
    private static Intent push(String type, String extend) {
        JsonObject from = new JsonObject();
        from.addProperty("msgId", "77");
        from.addProperty("typeRemind", type);
        from.addProperty("extend", extend);
        return new Intent().putExtra("from", from.toString());
    }

    private static Intent opened(MainActivity main) {
        // A one-element array holds the result because the lambda can only capture effectively
        // final locals; the wait ends at the first started intent.
        Intent[] next = new Intent[1];
        waitFor("the screen the push names", () -> (next[0] = nextStarted(main)) != null);
        return next[0];
    }

    @Test
    public void tappingAChatPushOpensThatChatThroughTheLauncher() throws Exception {
        agreeAndInit();
        login("zhangwei", "zw123456");
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        // A notification under tag "77" and id 77 matches the push's msgId, so the check at the
        // end can see that it was cleared.
        notifications.notify("77", 77, new Notification.Builder(app, "push").setSmallIcon(android.R.drawable.ic_dialog_info).build());
        // The launcher form carries the payload as plain extras on an ACTION_MAIN intent rather
        // than in "from".
        Intent tap = new Intent(Intent.ACTION_MAIN).putExtra("msgId", "77").putExtra("typeRemind", "3")
                .putExtra("extend", "{\"patientId\":\"2001\"}");
        WelcomeActivity welcome = start(WelcomeActivity.class, tap);
        Intent[] shell = new Intent[1];
        waitFor("the main shell", () -> (shell[0] = nextStarted(welcome)) != null);
        assertEquals(MainActivity.class.getName(), shell[0].getComponent().getClassName());
        // The intent WelcomeActivity started is replayed to a real MainActivity, which then opens
        // the chat for the extend's patientId.
        Intent chat = opened(start(MainActivity.class, shell[0]));
        assertEquals(ChatNewActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("2001", chat.getStringExtra("new_id"));
        assertEquals("the tapped notification is cleared", 0, shadowOf(notifications).size());
    }

    @Test
    public void eachPushTypeOpensItsScreen() throws Exception {
        // Built before the login because buildActivity does not run the lifecycle yet; setup()
        // after the login runs it with the payload intent.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                push("2", "{\"recordId\":\"5001\",\"patientId\":\"2001\"}"));
        agreeAndInit();
        login("zhangwei", "zw123456");
        MainActivity main = controller.setup().get();
        Intent detail = opened(main);
        // Type 2 opens the follow-up detail, with recordId as key1 and patientId as key2.
        assertEquals(FollowUpDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("5001", detail.getStringExtra("key1"));
        assertEquals("2001", detail.getStringExtra("key2"));

        // Types 4 and 6 both open the feedback page of PatientFupActivity; its json extra keeps
        // the type as msgType and the extend string unchanged as intoJson.
        for (String type : new String[]{"4", "6"}) {
            controller.newIntent(push(type, "{\"recordId\":\"5002\"}"));
            Intent feedback = opened(main);
            assertEquals(PatientFupActivity.class.getName(), feedback.getComponent().getClassName());
            assertEquals(PatientFupActivity.FRAGMENT_TAG_PATIENT_FUP_FEEDBACK, feedback.getStringExtra("page_tag"));
            JsonObject json = JsonParser.parseString(feedback.getStringExtra("json")).getAsJsonObject();
            assertEquals(type, json.get("msgType").getAsString());
            assertEquals("{\"recordId\":\"5002\"}", json.get("intoJson").getAsString());
        }

        // Type 8 opens AskActivity with the patient id as new_id.
        controller.newIntent(push("8", "{\"patientId\":\"2002\"}"));
        Intent ask = opened(main);
        assertEquals(AskActivity.class.getName(), ask.getComponent().getClassName());
        assertEquals("2002", ask.getStringExtra("new_id"));

        // Each pair is a push type and the list key MsgDetailActivity should receive: 1 maps to 2,
        // 5 to 3 and 9 to 9, and only type 9 passes the patient id as p_id.
        String[][] lists = {{"1", "2"}, {"5", "3"}, {"9", "9"}};
        for (String[] typeAndKey : lists) {
            controller.newIntent(push(typeAndKey[0], "{\"patientId\":\"2003\"}"));
            Intent list = opened(main);
            assertEquals(MsgDetailActivity.class.getName(), list.getComponent().getClassName());
            assertEquals(Integer.parseInt(typeAndKey[1]), list.getIntExtra("key", 0));
            assertEquals("9".equals(typeAndKey[0]) ? "2003" : null, list.getStringExtra("p_id"));
        }
        // A "from" value that is not a JSON object still opens the list, with key 2, the same as
        // type 1.
        controller.newIntent(new Intent().putExtra("from", "1"));
        assertEquals(2, opened(main).getIntExtra("key", 0));
    }
}
