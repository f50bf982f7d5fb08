/*
 * Drives the app's start from the launcher and checks where it leads on a first and a later start.
 * startFromLauncher starts WelcomeActivity and prints its texts. When no consent is stored yet, it
 * taps agree on two dialogs in turn. It then waits for the screen the welcome screen launches. The
 * test runs this twice: the first run must store consent and reach LoginActivity, and the second
 * must show no new dialog.
 */
package com.telrero.hospital;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import com.telrero.hospital.me.HospitalAccountManager;
import com.telrero.hospital.ui.LoginActivity;
import com.telrero.hospital.ui.WelcomeActivity;

import org.junit.Test;

/**
 * The app's start from its launcher, against the backend stand-in; it prints what each screen
 * shows (the README's start command runs it).
 */
public class AppStartTest extends AppTestCase {

    private Intent startFromLauncher() {
        // Clears intents queued on the application, so one left from an earlier start is not taken
        // for this start's next screen.
        org.robolectric.Shadows.shadowOf(app).clearNextStartedActivities();
        WelcomeActivity welcome = start(WelcomeActivity.class, new Intent(Intent.ACTION_MAIN));
        System.out.println("[WelcomeActivity] " + texts(welcome.getWindow().getDecorView()));
        // The dialogs appear only while consent is not yet stored, which is why the second start
        // skips them.
        if (!HospitalAccountManager.getInstance().getIsAgree()) {
            for (String name : new String[]{"AgreementDialog", "PermissionExplainDialog"}) {
                // Each dialog is read as the latest one shown, so this relies on the second dialog
                // appearing only after the first is agreed to.
                Dialog dialog = latestDialog();
                System.out.println("[" + name + "] " + texts(dialog.getWindow().getDecorView()));
                dialog.findViewById(R.id.mm_btn_agree).performClick();
                // Waiting for the close keeps the next round from picking up the dialog that is
                // still closing.
                waitFor(name + " to close", () -> !dialog.isShowing());
            }
        }
        Intent[] next = new Intent[1];
        // The array lets the lambda keep the Intent that made the condition true, since a captured
        // local cannot be assigned.
        waitFor("the next screen", () -> (next[0] = nextStarted(welcome)) != null);
        return next[0];
    }

    @Test
    public void firstStartAgreesThenOpensLoginAndLaterStartsGoStraightOn() {
        Intent next = startFromLauncher();
        assertTrue(HospitalAccountManager.getInstance().getIsAgree());
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        LoginActivity login = start(LoginActivity.class, next);
        System.out.println("[LoginActivity] " + texts(login.getWindow().getDecorView()));

        // a later start shows no dialog and goes on to the login screen
        int dialogs = org.robolectric.shadows.ShadowDialog.getShownDialogs().size();
        next = startFromLauncher();
        // An unchanged count of shown dialogs proves the later start opened none.
        assertEquals(dialogs, org.robolectric.shadows.ShadowDialog.getShownDialogs().size());
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
