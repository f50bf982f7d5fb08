package com.telrero.hospital.follow;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.telrero.hospital.AppTestCase;
import com.telrero.hospital.MainActivity;
import com.telrero.hospital.R;
import com.telrero.hospital.inter.IActivityToFragmentEventListener;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Helpers for the follow-up and follow-up-plan screens: a logged-in doctor, rows, toasts, wheels and picked images. */
public abstract class FollowUpTestCase extends AppTestCase {

    protected void signIn() throws Exception {
        agreeAndInit();
        login("zhangwei", "zw123456");
    }

    /** The main shell as the launcher opens it (it saves the doctor's profile), with the patient list shown. */
    protected MainActivity openMain(Intent intent) throws Exception {
        signIn();
        MainActivity main = start(MainActivity.class, intent);
        waitFor("the patient list", () -> main.mPatientFragment != null && main.mPatientFragment.getView() != null
                && rows(main.mPatientFragment.getView().findViewById(R.id.rv_patient_manager_home)).size() > 0);
        return main;
    }

    /**
     * The app ignores a tap within a second of the last one (NoDoubleClickUtils keeps that time in
     * a static field, which outlives a test, and the test clock starts near zero): forget the last
     * tap and let two seconds pass.
     */
    protected static void passDoubleTapWindow() throws Exception {
        java.lang.reflect.Field last = com.telrero.hospital.utils.NoDoubleClickUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** The follow-up list as a tab would show it (nothing in the app places it, so a plain screen holds it), loaded. */
    protected AppCompatActivity openFollowUpList() throws Exception {
        signIn();
        IActivityToFragmentEventListener noShell = (IActivityToFragmentEventListener) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class[]{IActivityToFragmentEventListener.class}, (proxy, method, args) -> null);
        AppCompatActivity list = host(new FollowUpFragment(noShell));
        waitFor("the follow-up list", () -> rows((RecyclerView) list.findViewById(R.id.recycler)).size() == 3);
        settle();
        return list;
    }

    /** Taps the patient's row button in the follow-up list and opens the detail screen it starts, on its advice tab. */
    protected static FollowUpDetailActivity openDetail(AppCompatActivity list, String name) {
        row((RecyclerView) list.findViewById(R.id.recycler), name).findViewById(R.id.btn_action).performClick();
        FollowUpDetailActivity detail = start(FollowUpDetailActivity.class, nextStarted(list));
        waitFor("the advice tab", () -> texts(detail.findViewById(R.id.scrollview)).contains(name));
        return detail;
    }

    /** A plain screen holding the fragment, as a tab would. */
    protected static AppCompatActivity host(Fragment fragment) {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return host;
    }

    /** The rows a list shows, laid out first. */
    protected static List<View> rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, list.getMeasuredHeight());
        List<View> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(list.getChildAt(i));
        }
        return out;
    }

    /** The rows' texts, one joined line per row. */
    protected static List<String> rowTexts(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (View row : rows(list)) {
            out.add(String.join(" ", texts(row)));
        }
        return out;
    }

    protected static View row(RecyclerView list, String text) {
        for (View row : rows(list)) {
            if (String.join(" ", texts(row)).contains(text)) {
                return row;
            }
        }
        throw new AssertionError("no row with " + text + " in " + rowTexts(list));
    }

    protected static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void click(View root, int id) {
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the wheel on the row that many rows below the middle one and lets it settle there. */
    protected static void tapWheel(View wheel, int rowsDown) {
        float rowHeight = wheel.getResources().getDisplayMetrics().scaledDensity * 16 * 2.4f;
        float y = wheel.getHeight() / 2f + rowsDown * rowHeight;
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Answers the gallery the activity opened with pictures the user picked (request code 188). */
    protected void pickImages(Activity activity, int count) throws Exception {
        Intent gallery = shadowOf(activity).getNextStartedActivityForResult().intent;
        ArrayList<LocalMedia> picked = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            File file = File.createTempFile("picked", ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            LocalMedia media = new LocalMedia();
            media.setPath(file.getPath());
            media.setRealPath(file.getPath());
            picked.add(media);
        }
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, picked));
    }

    /** All the views of a tree with this id. */
    protected static List<View> all(View root, int id) {
        List<View> out = new ArrayList<>();
        if (root.getId() == id) {
            out.add(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(all(((ViewGroup) root).getChildAt(i), id));
            }
        }
        return out;
    }
}
