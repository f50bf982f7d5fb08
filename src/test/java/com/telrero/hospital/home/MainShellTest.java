/*
 * Drives MainActivity under Robolectric against the local BackendServer. It opens the shell and
 * switches tabs by clicking them, recreates it from saved state, and starts it for a disabled
 * account, with an unreachable server and with notifications off. Most checks read the tab title
 * view and the fragment fields the activity exposes. The unread count is read from the server by a
 * direct Retrofit call so the badge can be compared with it. Tab clicks are wrapped in main-looper
 * idles so that fragment transactions have run before visibility is asserted.
 */
package com.telrero.hospital.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Instrumentation;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;


import com.telrero.hospital.MainActivity;
import com.telrero.hospital.R;
import com.telrero.hospital.constans.Constans;
import com.telrero.hospital.data.msg.MsgBean;
import com.telrero.hospital.data.msg.MsgInfoReq;
import com.telrero.hospital.me.HospitalAccountManager;
import com.telrero.hospital.net.RetrofitUtils;
import com.telrero.hospital.patient.PatientFragment;
import com.telrero.hospital.patient.PatientsTestCase;
import com.telrero.hospital.ui.WelcomeActivity;
import com.telrero.hospital.utils.PreferencesUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import backend.BackendServer;

/** The main shell: the doctor's profile, the four tabs, the unread badge and the first-run notification prompt. */
public class MainShellTest extends PatientsTestCase {

    /**
     * Returns the tab title text, or null when the title view is not VISIBLE, so a test can assert
     * that a tab hides the title instead of reading text left in a hidden view.
     */
    private static String title(MainActivity main) {
        TextView title = main.findViewById(R.id.tv_tab_name);
        return title.getVisibility() == View.VISIBLE ? title.getText().toString() : null;
    }

    /**
     * Idling before the click lets earlier posted work finish, and idling after it runs what the
     * click posted, such as the fragment show and hide, so the fragment state read next is
     * current.
     */
    private static void tab(MainActivity main, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The unread count the server holds for the logged-in doctor. */
    private static int unread() throws Exception {
        // The request is built by hand for hospital id 1 and doctor code 1001, so its count is the
        // one the shell's badge is compared against.
        MsgInfoReq req = new MsgInfoReq();
        req.sethId(1);
        req.setDoctorCode("1001");
        // A blocking execute() on the test thread; a null body or data here surfaces as a
        // NullPointerException rather than as an assertion failure.
        MsgBean bean = new RetrofitUtils().getRequestServer().getMessageCount(RetrofitUtils.getRequestBody(req)).execute().body();
        return bean.getData().getTotalCount();
    }

    @Test
    public void shellLoadsTheProfileAndShowsTheTabsAndTheUnreadBadge() throws Exception {
        MainActivity main = openMain();
        assertEquals("张伟", HospitalAccountManager.getInstance().getUserInfo().getDoctorInfo().getName());
        assertEquals("患者", title(main));
        int unread = unread();
        // Requires seeded unread messages, so the badge check below compares against a real
        // non-zero count.
        assertTrue(unread > 0);
        // The badge is filled after the shell opens, so the test polls until the drawn text
        // contains the server's count instead of reading it once.
        waitFor("the badge", () -> drawn(main.findViewById(R.id.tv_msg_tip)).contains(String.valueOf(unread)));

        // Each switch checks that the new tab's fragment is visible and the previous one is
        // hidden, walking utils, messages and me, then back to patients.
        tab(main, R.id.utils_tab);
        assertEquals("工具", title(main));
        assertTrue(main.mUtilsFragment.isVisible() && main.mPatientFragment.isHidden());
        tab(main, R.id.msg_tab);
        assertEquals("消息", title(main));
        assertTrue(main.mMsgFragment.isVisible() && main.mUtilsFragment.isHidden());
        tab(main, R.id.me_tab);
        // The me tab hides the title view, so title() returns null here.
        assertNull(title(main));
        assertTrue(main.mineFragment.isVisible() && main.mMsgFragment.isHidden());
        tab(main, R.id.patient_tab);
        assertEquals("患者", title(main));
        assertTrue(main.mPatientFragment.isVisible() && main.mineFragment.isHidden());
    }

    @Test
    public void aShellRecreatedFromItsSavedStateBuildsItsTabsAgain() throws Exception {
        MainActivity main = openMain();
        // Saving state while on the me tab shows that the recreated shell does not keep the
        // selected tab: it comes back on the patient tab.
        tab(main, R.id.me_tab);
        Bundle state = new Bundle();
        new Instrumentation().callActivityOnSaveInstanceState(main, state);
        // setup(state) runs create, start and resume with the saved bundle, so the fragment
        // manager restores the fragments saved above.
        MainActivity again = Robolectric.buildActivity(MainActivity.class, new Intent()).setup(state).get();
        waitFor("the tabs", () -> again.mPatientFragment != null);
        assertEquals("患者", title(again));
        // Exactly one PatientFragment must exist; if a new one were added on top of the restored
        // one, two would be counted.
        assertEquals(1, again.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof PatientFragment).count());
    }

    @Test
    public void aDisabledAccountIsSignedOutAndAnotherDomainIsUsedOnceKnown() throws Exception {
        agreeAndInit();
        login("wangqiang", "wq123456");
        // This second account is disabled on the server, so the shell signs out instead of
        // building its tabs.
        MainActivity disabled = start(MainActivity.class, new Intent());
        waitFor("the sign-out", disabled::isFinishing);
        // The sign-out restarts the app at WelcomeActivity and shows a toast asking the user to
        // log in again.
        Intent welcome = shadowOf(app).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), welcome.getComponent().getClassName());
        assertEquals("请重新登录", toast());
        assertFalse(HospitalAccountManager.getInstance().isLogin());
        // No fragments are created for the signed-out session.
        assertNull(disabled.mPatientFragment);

        String domain = "http://localhost:" + port;
        // A domain set on the doctor record makes the next login switch the app's base URL to it;
        // the local server's own address is used so the requests that follow still reach it.
        BackendServer.store.find("doctors", "account", "zhangwei").addProperty("domain", domain);
        MainActivity main = openMain();
        assertEquals(domain, Constans.BaseUrl);
    }

    @Test
    public void theTabsComeEvenWhenTheProfileCannotBeLoaded() throws Exception {
        agreeAndInit();
        login("zhangwei", "zw123456");
        // Nothing is expected to listen on loopback port 1, so every request fails with a network
        // error.
        PreferencesUtils.getInstance().putString("request_ip", "http://127.0.0.1:1");
        // Rerunning initBaseUrl applies the changed preference before the activity starts.
        Constans.initBaseUrl(app);
        MainActivity main = start(MainActivity.class, new Intent());
        // Both conditions are polled together: the patient fragment must exist and the
        // network-error toast must have shown, so the tabs are built despite the failed profile
        // load.
        waitFor("the patient tab", () -> main.mPatientFragment != null && "网络异常，请稍后重试".equals(toast()));
        assertEquals("患者", title(main));
    }

    @Test
    public void theFirstStartAsksOnceToTurnNotificationsOn() throws Exception {
        // The shadow reports notifications as off, which makes the first start show the prompt.
        shadowOf(app.getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        MainActivity main = openMain();
        // The newest dialog is the prompt, and its text is read from the window's decor view.
        Dialog prompt = latestDialog();
        assertTrue(texts(prompt.getWindow().getDecorView()).contains("通知已关闭，开启后可及时收到患者消息"));
        ((AlertDialog) prompt).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Accepting the prompt opens the system's per-app notification settings.
        Intent settings = nextStarted(main);
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());

        // A second start with notifications still off must not prompt again: the latest dialog
        // stays the same instance as the first prompt.
        MainActivity again = start(MainActivity.class, new Intent());
        waitFor("the second start", () -> again.mPatientFragment != null);
        assertTrue(prompt == latestDialog());
        assertNotNull(again);
    }
}
