/*
 * Checks how a session ends: the server rejecting the login when the main screen opens, logging
 * out from the settings, and leaving the main screen with the back key. assertSentBackToTheStart
 * gathers the shared outcome of a rejection. In it the main screen finishes, the welcome screen
 * starts in a new task, and both the account login and the chat login are cleared.
 */
package com.telrero.hospital.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.telrero.hospital.MainActivity;
import com.telrero.hospital.me.HospitalAccountManager;
import com.telrero.hospital.me.SettingActivity;
import com.telrero.hospital.ui.LoginActivity;
import com.telrero.hospital.ui.WelcomeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** Forced re-login, logging out, leaving by pressing back twice. */
public class SessionTest extends AccountTestCase {

    private void assertSentBackToTheStart(MainActivity main) {
        waitForToast("请重新登录");
        assertTrue(main.isFinishing());
        Intent restart = waitStarted(main, WelcomeActivity.class);
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertFalse(HospitalAccountManager.getInstance().isLogin());
        assertNull(HospitalAccountManager.getInstance().getUserInfo());
        assertNull(EMClient.getInstance().getCurrentUser());
    }

    @Test
    public void disabledAccountIsSentBackToTheStart() throws Exception {
        agreeAndInit();
        login("wangqiang", "wq123456");
        MainActivity main = start(MainActivity.class, new Intent(app, MainActivity.class));
        assertSentBackToTheStart(main);
        // The patient fragment is never created, so the rejection happens before that part of the
        // main screen is built.
        assertNull(main.mPatientFragment);
    }

    @Test
    public void sessionEndedByTheServerIsSentBackToTheStart() throws Exception {
        agreeAndInit();
        login("zhangwei", "zw123456");
        // the doctor has logged in on another device since
        BackendServer.store.find("doctors", "account", "zhangwei").addProperty("token", "tk-1001-elsewhere");
        MainActivity main = start(MainActivity.class, new Intent(app, MainActivity.class));
        assertSentBackToTheStart(main);
    }

    @Test
    public void logoutFromTheSettingsTakesTheDeviceOffLine() throws Exception {
        SettingActivity settings = openSettings();
        // The device record for user 1001 appears once the app reports itself on line; logout must
        // later set its online flag to false.
        waitFor("the device to go on line", () -> BackendServer.store.find("equipment", "userId", "1001") != null);
        click(settings, com.telrero.hospital.R.id.exit);
        Dialog dialog = latestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("确定要退出登录吗？"));
        // clickText finds the confirm button by its label.
        clickText(dialog.getWindow().getDecorView(), "退出登录");
        assertEquals(LoginActivity.class.getName(), nextStarted(settings).getComponent().getClassName());
        assertTrue(settings.isFinishing());
        assertFalse(HospitalAccountManager.getInstance().isLogin());
        assertNull(HospitalAccountManager.getInstance().getUserInfo());
        assertNull(EMClient.getInstance().getCurrentUser());
        waitFor("the device to go off line", () -> !BackendServer.store.find("equipment", "userId", "1001").get("online").getAsBoolean());
    }

    private static void pressBack(MainActivity main) {
        // Clearing earlier toasts makes toast() report only what this press shows, so the same
        // text shown twice can be told apart.
        ShadowToast.reset();
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Idling runs the work that the key press posts to the main thread before the test checks
        // the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void secondBackWithinTwoSecondsLeavesTheApp() throws Exception {
        MainActivity main = openMain();
        pressBack(main);
        assertEquals("再按一次退出程序", toast());
        // Worked timing: the first press shows the hint. The second comes 2.1 s later, past the
        // two-second window, so it only shows the hint again. The third follows at once and ends
        // the activity.
        Thread.sleep(2100); // the window is measured on the wall clock
        pressBack(main);
        assertEquals("再按一次退出程序", toast());
        assertFalse(main.isFinishing());
        pressBack(main);
        assertTrue(main.isFinishing());
    }

    /**
     * Walks the view tree depth first and clicks every TextView, buttons included, whose text
     * equals the given text exactly; it does not stop at the first match.
     */
    private static void clickText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            root.performClick();
        } else if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                clickText(((android.view.ViewGroup) root).getChildAt(i), text);
            }
        }
    }
}
