package com.telrero.hospital.msg;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.telrero.hospital.AppTestCase;
import com.telrero.hospital.MainActivity;
import com.telrero.hospital.R;


import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/** The messages area's tests: a doctor logged in, the main shell and its messages tab, lists, dialogs and the IM. */
public abstract class MsgTestCase extends AppTestCase {

    /**
     * ButterKnife's click handlers ignore a click until the main looper has run once after the last one; a test that
     * ended before that leaves them disabled for the next one.
     */
    /** A user's tap: the click, then what it posted to the main looper. */
    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger pulling the refresh layout by dy pixels (down > 0: refresh; up < 0: load more), then letting go. */
    protected static void pull(View layout, int dy) {
        long t = SystemClock.uptimeMillis();
        int[] ys = {1000, 1000 + Integer.signum(dy) * 60, 1000 + dy, 1000 + dy};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            MotionEvent e = MotionEvent.obtain(t, t + i * 20, actions[i], 100, ys[i], 0);
            layout.dispatchTouchEvent(e);
            e.recycle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The main shell of the logged-in doctor, with its tabs shown and the IM logged in. */
    protected MainActivity openMain(String account, String password) throws Exception {
        agreeAndInit();
        login(account, password);
        MainActivity main = start(MainActivity.class, new Intent());
        waitFor("the tabs and the IM login", () -> main.mPatientFragment != null && EMClient.getInstance().isLoggedInBefore());
        settle();
        return main;
    }

    /** Clicks the messages tab and waits until it shows its kinds. */
    protected MsgFragment openMsgTab(MainActivity main) {
        click(main.findViewById(R.id.msg_tab));
        waitFor("the messages tab", () -> main.mMsgFragment != null && main.mMsgFragment.getView() != null);
        return main.mMsgFragment;
    }

    /** The row of the messages tab with this title. */
    protected static View kindRow(MsgFragment tab, String title) {
        ViewGroup kinds = tab.getView().findViewById(R.id.ll_msg_kinds);
        for (int i = 0; i < kinds.getChildCount(); i++) {
            View row = kinds.getChildAt(i);
            if (title.equals(((TextView) row.findViewById(R.id.tv_name)).getText().toString())) {
                return row;
            }
        }
        throw new AssertionError("no row " + title);
    }

    /** The count a kind's row shows, or "" when it shows none. */
    protected static String kindCount(MsgFragment tab, String title) {
        TextView count = kindRow(tab, title).findViewById(R.id.tv_msg_count);
        return count.getVisibility() == View.VISIBLE ? count.getText().toString() : "";
    }

    /** The texts each row of a list shows, laid out as on a phone screen. */
    protected static List<List<String>> rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        List<List<String>> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(texts(list.getChildAt(i)));
        }
        return out;
    }

    /** The shown row at this position. */
    protected static View row(RecyclerView list, int position) {
        rows(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static int count(RecyclerView list) {
        return list.getVisibility() == View.VISIBLE && list.getAdapter() != null ? list.getAdapter().getItemCount() : 0;
    }

    /** Clicks the confirming button of the open confirmation popup. */
    protected static void confirm() {
        click(latestDialog().findViewById(R.id.home_mm_btn_save));
    }

    /** Starts the next screen of that type the given one started (failing when it started none). */
    protected static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next;
        while ((next = nextStarted(from)) != null) {
            if (type.getName().equals(next.getComponent().getClassName())) {
                return start(type, next);
            }
        }
        throw new AssertionError("expected " + type.getSimpleName() + " to start");
    }

    /** The next started intent of that type, or null. */
    protected static Intent started(Activity from, Class<?> type) {
        Intent next;
        while ((next = nextStarted(from)) != null) {
            if (next.getComponent() != null && type.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        return null;
    }

    /** Waits until the screen has started one of that type; its intent. */
    protected static Intent awaitStarted(Activity from, Class<?> type) {
        Intent[] found = new Intent[1];
        waitFor(type.getSimpleName() + " to start", () -> (found[0] = started(from, type)) != null);
        return found[0];
    }

    /** The texts of the rows a chat list shows, in order: "[图片]", "[语音 n\"]" for pictures and voice clips, "--" for a session divider. */
    protected static List<String> chat(RecyclerView list) {
        rows(list);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView text = row.findViewById(R.id.chat_row_text);
            if (text == null) {
                out.add("--");
            } else if (text.getVisibility() == View.VISIBLE) {
                out.add(text.getText().toString());
            } else if (row.findViewById(R.id.chat_row_image).getVisibility() == View.VISIBLE) {
                out.add("[图片]");
            } else {
                out.add("[语音 " + ((TextView) row.findViewById(R.id.chat_row_voice_time)).getText() + "]");
            }
        }
        return out;
    }

    /** A text message the IM cloud brings to the logged-in doctor from the patient's IM user, handed to the listeners. */
    protected static void receiveChat(String fromPatient, String text) {
        EMMessage message = EMMessage.createTxtSendMessage(text, EMClient.getInstance().getCurrentUser());
        message.setFrom(fromPatient);
        EMClient.getInstance().chatManager().receiveMessage(message);
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static JsonObject stored(String collection, String field, String value) {
        return BackendServer.store.find(collection, field, value);
    }
}
