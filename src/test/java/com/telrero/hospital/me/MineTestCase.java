package com.telrero.hospital.me;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import androidx.recyclerview.widget.RecyclerView;

import com.telrero.hospital.AppTestCase;
import com.telrero.hospital.MainActivity;
import com.telrero.hospital.R;
import com.telrero.hospital.fragment.MineFragment;
import com.telrero.hospital.widget.pickerview.LoopViewNew;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** The "me" area's tests: a seeded doctor logged in, the main shell and its "me" tab, and the screens its rows open. */
public abstract class MineTestCase extends AppTestCase {

    /** The gallery's own double-tap guard (on the simulated clock) keeps the time of an earlier test's last pick: forget it. */
    /** The main shell of the logged-in doctor with the "me" tab shown and filled from the server. */
    protected MainActivity openMine(String account, String password) throws Exception {
        agreeAndInit();
        login(account, password);
        MainActivity main = start(MainActivity.class, new Intent());
        waitFor("the tabs", () -> main.mPatientFragment != null);
        main.findViewById(R.id.me_tab).performClick();
        waitFor("the me tab", () -> main.mineFragment != null && main.mineFragment.getView() != null
                && HospitalAccountManager.getInstance().getUserInfo() != null
                && texts(main.mineFragment.getView()).size() > 8);
        return main;
    }

    protected static View mineView(MainActivity main) {
        MineFragment mine = main.mineFragment;
        return mine.getView();
    }

    /** Clicks a view and starts the screen it opens, checking that it is the given one. */
    protected static <T extends Activity> T open(Activity from, View view, Class<T> type) {
        shadowOf(from).clearNextStartedActivities();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return follow(from, type);
    }

    protected static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = nextStarted(from);
        if (next == null || !type.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to start, got " + next);
        }
        return start(type, next);
    }

    /** Clicks the view and runs what the click queued (toasts are shown through the main looper). */
    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the view under root that shows exactly this text. */
    protected static void clickText(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("nothing shows " + text + " in " + texts(root));
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.isShown()) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The popup window shown last (the wheel pickers). */
    protected static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Picks images in the gallery the activity opened (PictureSelector), each a file named so with its name as content. */
    protected static void pickImages(Activity activity, String... names) throws Exception {
        ArrayList<LocalMedia> picked = new ArrayList<>();
        for (String name : names) {
            File file = new File(activity.getCacheDir(), name);
            Files.write(file.toPath(), name.getBytes(StandardCharsets.UTF_8));
            LocalMedia media = new LocalMedia();
            media.setPath(file.getPath());
            media.setRealPath(file.getPath());
            media.setMimeType("image/jpeg");
            picked.add(media);
        }
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of each row a list shows, laid out as on a screen. */
    protected static List<List<String>> rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        List<List<String>> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(texts(list.getChildAt(i)));
        }
        return out;
    }

    /** Taps a wheel picker the given number of rows below (or above, when negative) its middle row and lets it settle. */
    protected static void tapWheel(LoopViewNew wheel, int rows) {
        if (wheel.getHeight() == 0) {
            wheel.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
            wheel.layout(0, 0, 300, 400);
        }
        float row = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, wheel.getResources().getDisplayMetrics()) * 2.4f;
        float y = wheel.getHeight() / 2f + rows * row;
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 150, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 150, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
