package com.telrero.hospital.patient;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.telrero.hospital.AppTestCase;
import com.telrero.hospital.MainActivity;
import com.telrero.hospital.R;
import com.telrero.hospital.base.BaseApplication;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/**
 * The doctor zhangwei logged in and the main shell started as the launcher leaves it, on a tall
 * screen that shows a whole page of rows, with helpers to reach the patient screens as a user does.
 */
@Config(qualifiers = "w360dp-h2400dp")
public abstract class PatientsTestCase extends AppTestCase {

    protected MainActivity openMain() throws Exception {
        if (!EventBus.getDefault().isRegistered(BaseApplication.getInstance())) {
            agreeAndInit();
        }
        login("zhangwei", "zw123456");
        MainActivity main = start(MainActivity.class, new Intent());
        waitFor("the patient list", () -> main.mPatientFragment != null && rows(main).size() > 0);
        return main;
    }

    /** The patient list's RecyclerView. */
    protected static RecyclerView list(MainActivity main) {
        return main.mPatientFragment.getView().findViewById(R.id.rv_patient_manager_home);
    }

    /** The rows the patient list shows. */
    protected static List<View> rows(MainActivity main) {
        return main.mPatientFragment.getView() == null ? new ArrayList<>() : children(list(main));
    }

    protected static List<View> children(ViewGroup group) {
        List<View> out = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i).getVisibility() == View.VISIBLE) {
                out.add(group.getChildAt(i));
            }
        }
        return out;
    }

    /** The names of the patients the list shows. */
    protected static List<String> names(MainActivity main) {
        List<String> out = new ArrayList<>();
        rows(main).forEach(r -> out.add(texts(r).get(0)));
        return out;
    }

    /** The row showing the patient's name. */
    protected static View row(MainActivity main, String name) {
        for (View row : rows(main)) {
            if (texts(row).contains(name)) {
                return row;
            }
        }
        throw new AssertionError("no row for " + name + " in " + names(main));
    }

    /** The patient card a tap on the patient's row opens. */
    protected PatientInfoActivity openCard(MainActivity main, String name) {
        row(main, name).performClick();
        PatientInfoActivity card = start(PatientInfoActivity.class, nextStarted(main));
        waitFor("the card of " + name, () -> texts(card.findViewById(R.id.tfl_lable)).size() > 0);
        return card;
    }

    /** Taps the view and starts the screen it opens. */
    protected static <T extends Activity> T tapAndStart(Activity from, int viewId, Class<T> type) {
        shadowOf(Looper.getMainLooper()).idle();
        from.findViewById(viewId).performClick();
        Intent next = nextStarted(from);
        if (next == null || !type.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to start, got " + next);
        }
        return startHeld(type, next);
    }

    /** The view of the screen's fragment of the type (a tab of a pager). */
    protected static View page(FragmentActivity screen, Class<? extends Fragment> type) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The texts the screen shows. */
    protected static List<String> screen(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** The texts a view draws on its canvas (dials, pie charts, badges). */
    protected static List<String> drawn(View view) {
        List<String> out = new ArrayList<>();
        Canvas canvas = new Canvas(Bitmap.createBitmap(800, 800, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                out.add(text);
            }
        };
        if (view.getWidth() == 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, 600, 600);
        }
        view.draw(canvas);
        return out;
    }

    /**
     * Picks a date in the date picker the screen opened: the year wheel turned by a tap so many
     * rows below its middle (negative: above), then 确定.
     */
    protected void pickDate(int years) {
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        View content = popup.getContentView();
        if (years != 0) {
            View wheel = content.findViewById(R.id.wdp_year);
            float row = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, wheel.getResources().getDisplayMetrics()) * 2.4f;
            float y = wheel.getHeight() / 2f + years * row;
            long t = SystemClock.uptimeMillis();
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, y, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        content.findViewById(R.id.btn_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Adds a row to a collection of the running backend stand-in. */
    protected static JsonObject add(String collection, String json) {
        JsonObject row = JsonParser.parseString(json).getAsJsonObject();
        BackendServer.store.list(collection).add(row);
        return row;
    }

    /** A patient of the backend stand-in, to change what it will answer. */
    protected static JsonObject patient(String id) {
        return BackendServer.store.find("patients", "patientId", id);
    }
}
