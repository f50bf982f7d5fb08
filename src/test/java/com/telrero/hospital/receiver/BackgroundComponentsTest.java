/*
 * Checks that the registered background service and receivers resolve and act. logs collects the
 * messages Robolectric's ShadowLog captured under one tag, and broadcast builds an intent limited
 * to this package so only the app's own registrations resolve it. The service test calls the token
 * callback directly. The receiver tests send broadcasts and run the main looper so the receivers
 * have run before logs or the heard list are read.
 */
package com.telrero.hospital.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.media.AudioManager;
import android.os.Looper;

import com.telrero.hospital.AppTestCase;
import com.telrero.hospital.im.CallReceiver;
import com.telrero.hospital.service.HMSPushService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** The service and receivers the manifest registers: the push token service, incoming calls, headset plugs, new messages. */
public class BackgroundComponentsTest extends AppTestCase {

    /**
     * ShadowLog keeps every logged line; this picks out the message text of one tag, in logging
     * order.
     */
    private List<String> logs(String tag) {
        List<String> out = new ArrayList<>();
        ShadowLog.getLogsForTag(tag).forEach(l -> out.add(l.msg));
        return out;
    }

    private Intent broadcast(String action) {
        return new Intent(action).setPackage(app.getPackageName());
    }

    @Test
    public void hmsTokenServiceHandsANewTokenToTheImClient() {
        // Resolves the messaging-event action against the package's services; the first match must
        // be the push service.
        List<ResolveInfo> services = app.getPackageManager().queryIntentServices(broadcast("com.huawei.push.action.MESSAGING_EVENT"), 0);
        assertEquals(HMSPushService.class.getName(), services.get(0).serviceInfo.name);
        HMSPushService service = Robolectric.buildService(HMSPushService.class).create().get();
        // A non-empty token logs a success line and an empty one a failure line, in call order.
        service.onNewToken("hms-token-1");
        service.onNewToken("");
        assertEquals(List.of("service register huawei hms push token success token:hms-token-1",
                "service register huawei hms push token fail!"), logs("HWHMSPush"));
    }

    @Test
    public void incomingCallAndHeadsetBroadcastsReachTheirReceivers() {
        Intent call = broadcast("com.telrero.hospital.action.INCOMING_CALL");
        assertTrue(shadowOf(app).getReceiversForIntent(call).get(0) instanceof CallReceiver);
        app.sendBroadcast(call);
        Intent plug = broadcast(AudioManager.ACTION_HEADSET_PLUG).putExtra("state", 1).putExtra("name", "耳机").putExtra("microphone", 1);
        assertTrue(shadowOf(app).getReceiversForIntent(plug).get(0) instanceof HeadsetReceiver);
        app.sendBroadcast(plug);
        shadowOf(Looper.getMainLooper()).idle();
        // Only the call receiver logs under its tag; the headset broadcast is delivered but its
        // effect is not checked here.
        assertEquals(List.of("app received a incoming call"), logs("CallReceiver"));
    }

    @Test
    public void newMessageReceiverStopsTheOrderedBroadcast() {
        List<String> heard = new ArrayList<>();
        // Records each run, to show which ordered broadcasts got past the app's receiver.
        BroadcastReceiver later = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                heard.add("later");
            }
        };
        IntentFilter filter = new IntentFilter("com.telrero.hospital.action.NEW_MESSAGE");
        filter.addAction("com.telrero.hospital.action.OTHER");
        // Ordered broadcasts go from higher priority down, so -1 puts this receiver after any
        // registered at the default of 0.
        filter.setPriority(-1);
        app.registerReceiver(later, filter);
        // a broadcast the app's receiver doesn't take goes on to the later receiver; a new message stops before it
        app.sendOrderedBroadcast(broadcast("com.telrero.hospital.action.OTHER"), null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("later"), heard);
        Intent message = broadcast("com.telrero.hospital.action.NEW_MESSAGE");
        assertTrue(shadowOf(app).getReceiversForIntent(message).stream().anyMatch(r -> r instanceof NewMessageBroadcastReceiver));
        app.sendOrderedBroadcast(message, null);
        shadowOf(Looper.getMainLooper()).idle();
        // Still one entry: the new-message broadcast was stopped before the later receiver.
        assertEquals(List.of("later"), heard);
    }
}
