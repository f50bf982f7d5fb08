package com.telrero.hospital.account;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.telrero.hospital.AppTestCase;
import com.telrero.hospital.MainActivity;
import com.telrero.hospital.R;
import com.telrero.hospital.me.SettingActivity;

import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.Predicate;

import backend.BackendServer;

/** Typing, tapping and waiting as a user would on the start and account screens. */
public abstract class AccountTestCase extends AppTestCase {

    protected static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps the view (toasts shown before are forgotten) and lets the main thread handle the tap. */
    protected static void click(Activity a, int id) {
        ShadowToast.reset();
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the n-th link of a text, as LinkMovementMethod hands the tap to it (a while after any earlier tap). */
    protected static void clickLink(TextView view, int n) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        ((Spanned) view.getText()).getSpans(0, view.length(), ClickableSpan.class)[n].onClick(view);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main thread until the activity starts another one, and returns that Intent. */
    protected static Intent waitStarted(Activity from) {
        Intent[] next = new Intent[1];
        waitFor("a screen started by " + from.getClass().getSimpleName(), () -> (next[0] = nextStarted(from)) != null);
        return next[0];
    }

    /** Runs the main thread until the activity has started one of the given type, and returns that Intent. */
    protected static Intent waitStarted(Activity from, Class<?> type) {
        return waitStarted(from, type.getSimpleName(), i -> i.getComponent() != null && i.getComponent().getClassName().equals(type.getName()));
    }

    /** Runs the main thread until the activity has started one that matches (others are passed over), and returns that Intent. */
    protected static Intent waitStarted(Activity from, String what, Predicate<Intent> wanted) {
        Intent[] next = new Intent[1];
        waitFor(what + " started by " + from.getClass().getSimpleName(), () -> {
            for (Intent i = nextStarted(from); i != null; i = nextStarted(from)) {
                if (wanted.test(i)) {
                    next[0] = i;
                    return true;
                }
            }
            return false;
        });
        return next[0];
    }

    /** zhangwei logged in, on the main screen once it has loaded the doctor's info. */
    protected MainActivity openMain() throws Exception {
        agreeAndInit();
        login("zhangwei", "zw123456");
        MainActivity main = start(MainActivity.class, new Intent(app, MainActivity.class));
        waitFor("the main tabs", () -> main.mPatientFragment != null);
        return main;
    }

    /** The settings screen, reached from the main screen's "mine" tab. */
    protected SettingActivity openSettings() throws Exception {
        MainActivity main = openMain();
        main.findViewById(R.id.me_tab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.view_setting).performClick();
        return start(SettingActivity.class, waitStarted(main, SettingActivity.class));
    }

    /** The SMS code the server sent to the phone. */
    protected static String smsCode(String phone) {
        String code = BackendServer.store.smsCodes.get(phone);
        assertNotNull("no code sent to " + phone, code);
        return code;
    }
}
