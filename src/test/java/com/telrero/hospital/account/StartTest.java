/*
 * Exercises the welcome screen before and after the terms are accepted. agreementShown opens an
 * agreement intent and returns three things: its title, the URL its WebView loaded, and the page
 * body read straight from the local server. The other tests refuse the terms while System.exit is
 * intercepted, and follow a logged-in launch carrying push extras into the main screen and on to
 * the chat it opens.
 */
package com.telrero.hospital.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;

import com.telrero.hospital.MainActivity;
import com.telrero.hospital.R;
import com.telrero.hospital.base.BaseApplication;
import com.telrero.hospital.chat.ChatNewActivity;
import com.telrero.hospital.me.HospitalAccountManager;
import com.telrero.hospital.ui.AgreementWebActivity;
import com.telrero.hospital.ui.LoginActivity;
import com.telrero.hospital.ui.WelcomeActivity;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.Assume;
import org.junit.Test;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.Permission;

/** Refusing the terms, the launch routing of a logged-in doctor with push extras, the agreement pages. */
public class StartTest extends AccountTestCase {

    /** What the agreement screen shows: its title, and the page its WebView loads from the server. */
    private String[] agreementShown(Intent intent) throws Exception {
        assertEquals(AgreementWebActivity.class.getName(), intent.getComponent().getClassName());
        AgreementWebActivity page = start(AgreementWebActivity.class, intent);
        String url = shadowOf((WebView) page.findViewById(R.id.detail_web_view)).getLastLoadedUrl();
        // The test fetches the page over HTTP itself, because the shadow WebView only records the
        // URL it was asked to load.
        try (InputStream in = new URL(url).openStream()) {
            return new String[]{text(page, R.id.m_title), url, new String(in.readAllBytes(), StandardCharsets.UTF_8)};
        }
    }

    @Test
    public void agreementLinksOpenTheServersPages() throws Exception {
        // The first-run terms dialog shows as soon as the welcome screen starts.
        WelcomeActivity welcome = start(WelcomeActivity.class, new Intent(Intent.ACTION_MAIN));
        // Link 0 in the first-run dialog's text opens the service agreement; on the login screen,
        // link 1 opens the privacy policy.
        clickLink(latestDialog().findViewById(R.id.title_dialog), 0);
        String[] shown = agreementShown(nextStarted(welcome));
        assertEquals("用户服务协议及保密政策", shown[0]);
        assertEquals("http://127.0.0.1:" + port + "/h5/agreement?type=3", shown[1]);
        assertTrue(shown[2].contains("<h1>用户服务协议及保密政策</h1>") && shown[2].contains("应严格保密"));

        agreeAndInit();
        LoginActivity login = start(LoginActivity.class, new Intent(app, LoginActivity.class));
        clickLink(login.findViewById(R.id.tv_agree), 1);
        shown = agreementShown(waitStarted(login, AgreementWebActivity.class));
        assertEquals("隐私政策", shown[0]);
        assertTrue(shown[2].contains("<h1>隐私政策</h1>") && shown[2].contains("仅在提供服务所必需的范围内"));
    }

    @Test
    public void refusingTheTermsEndsTheAppBeforeAnythingStarts() {
        WelcomeActivity welcome = start(WelcomeActivity.class, new Intent(Intent.ACTION_MAIN));
        Dialog dialog = latestDialog();
        // A one-element array lets the anonymous security manager record the exit status; -1 means
        // exit was never called.
        int[] exit = {-1};
        try {
            System.setSecurityManager(new SecurityManager() {
                @Override
                public void checkPermission(Permission perm) {
                }

                @Override
                public void checkExit(int status) {
                    // Throwing stops System.exit from ending the test JVM; the exception surfaces
                    // from the click below.
                    exit[0] = status;
                    throw new SecurityException("exit " + status);
                }
            });
        } catch (UnsupportedOperationException e) {
            // On a JVM that refuses to install a security manager, the test is skipped instead of
            // failing.
            Assume.assumeNoException("this JVM cannot stop System.exit", e);
        }
        try {
            dialog.findViewById(R.id.mm_btn_cancel).performClick();
            fail("the app did not end");
        } catch (SecurityException expected) {
        } finally {
            System.setSecurityManager(null);
        }
        // Refusing exits with status 0, leaves the agreement unset, registers nothing on the event
        // bus and starts no other screen.
        assertEquals(0, exit[0]);
        assertTrue(welcome.isFinishing());
        assertFalse(HospitalAccountManager.getInstance().getIsAgree());
        assertFalse(EventBus.getDefault().isRegistered(BaseApplication.getInstance()));
        assertNull(nextStarted(welcome));
    }

    @Test
    public void loggedInStartOpensMainWithThePushPacked() throws Exception {
        agreeAndInit();
        login("zhangwei", "zw123456");
        Intent push = new Intent(Intent.ACTION_MAIN).putExtra("msgId", "7001").putExtra("typeRemind", "3")
                .putExtra("extend", "{\"patientId\":\"2001\"}");
        WelcomeActivity welcome = start(WelcomeActivity.class, push);
        Intent next = waitStarted(welcome, MainActivity.class);
        // the timer's thread starts Main and then finishes the welcome screen
        waitFor("the welcome screen to finish", welcome::isFinishing);
        // The three push extras arrive in Main as one JSON string under "from".
        JSONObject from = new JSONObject(next.getStringExtra("from"));
        assertEquals("7001", from.getString("msgId"));
        assertEquals("3", from.getString("typeRemind"));
        assertEquals("{\"patientId\":\"2001\"}", from.getString("extend"));

        // Main hands the push on: type 3 opens the chat with that patient
        MainActivity main = start(MainActivity.class, next);
        // Push type 3 makes Main open the chat, passing the patientId from "extend" on as
        // "new_id".
        Intent chat = waitStarted(main, ChatNewActivity.class);
        assertEquals("2001", chat.getStringExtra("new_id"));

        // without a message id nothing is packed
        welcome = start(WelcomeActivity.class, new Intent(Intent.ACTION_MAIN).putExtra("typeRemind", "3"));
        next = waitStarted(welcome, MainActivity.class);
        assertFalse(next.hasExtra("from"));
    }
}
