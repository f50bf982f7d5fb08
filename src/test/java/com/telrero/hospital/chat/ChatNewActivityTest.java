/*
 * Tests the chat with a signed patient, reached from the chat button on a patient row of the main
 * screen's patient tab. tapChat logs in once per test and keeps the main activity in a field. It
 * then finds the row holding the patient's name and clicks that row's button. openChat builds the
 * chat activity from the intent captured on main and waits for the given history size. Sent text,
 * pictures and voice clips are checked in the list and in the newest backend chat record, and one
 * test changes contract status in the store to check both refusals.
 */
package com.telrero.hospital.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.telrero.hospital.MainActivity;
import com.telrero.hospital.R;
import com.telrero.hospital.msg.MsgTestCase;
import com.telrero.hospital.widget.AudioRecorderButton;

import org.junit.Test;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;

import backend.BackendServer;

/** The chat with a signed patient (ChatNewActivity, from the chat button of the patient's row on the patient tab). */
public class ChatNewActivityTest extends MsgTestCase {

    /**
     * Null until the first tapChat of a test, then reused, so later taps and the started() check
     * work on the same main activity.
     */
    private MainActivity main;

    /** Taps the chat button of the patient's row; the screen it opens, or null. */
    private Intent tapChat(String name) throws Exception {
        if (main == null) {
            main = openMain("zhangwei", "zw123456");
        }
        // The patient list lives in the main activity's patient fragment, which must already have
        // a view.
        RecyclerView patients = main.mPatientFragment.getView().findViewById(R.id.rv_patient_manager_home);
        waitFor("the patients", () -> count(patients) > 0);
        List<List<String>> rows = rows(patients);
        // A row matches when its texts contain the name. The first match is used, and no match
        // fails the test.
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).contains(name)) {
                click(row(patients, i).findViewById(R.id.btn_chat));
                return null;
            }
        }
        throw new AssertionError("no patient " + name);
    }

    private ChatNewActivity openChat(String name, int messages) throws Exception {
        tapChat(name);
        // awaitStarted yields the intent the tap produced, and the chat is built from it, so
        // tapChat must run first.
        ChatNewActivity chat = start(ChatNewActivity.class, awaitStarted(main, ChatNewActivity.class));
        RecyclerView list = chat.findViewById(R.id.chat_list);
        waitFor("the history", () -> count(list) == messages);
        return chat;
    }

    private static String title(Activity chat) {
        return ((TextView) chat.findViewById(R.id.chat_title)).getText().toString();
    }

    /**
     * Returns the last chat record, which assumes new records are appended at the end.
     */
    private static JsonObject lastRecord() {
        com.google.gson.JsonArray all = BackendServer.store.list("chatRecords");
        return all.get(all.size() - 1).getAsJsonObject();
    }

    @Test
    public void theChatShowsTheHistoryAndSendsWhatTheDoctorTypes() throws Exception {
        ChatNewActivity chat = openChat("陈建国", 3);
        RecyclerView list = chat.findViewById(R.id.chat_list);
        assertEquals(List.of("张医生，我今天的血压是 135/85。", "控制得不错，继续按时服药。", "好的，谢谢医生！"), chat(list));
        waitFor("the title", () -> "陈建国(男 67岁)".equals(title(chat)));

        ((EditText) chat.findViewById(R.id.edit_text)).setText("明早空腹复查一次血糖");
        click(chat.findViewById(R.id.emotion_send));
        waitFor("the sent message", () -> count(list) == 4);
        assertEquals("明早空腹复查一次血糖", chat(list).get(3));
        // View type 2 marks the doctor's own message, and the input field must be empty after
        // sending.
        assertEquals(2, list.getAdapter().getItemViewType(3));
        assertEquals("", ((EditText) chat.findViewById(R.id.edit_text)).getText().toString());
        assertEquals("明早空腹复查一次血糖", lastRecord().get("content").getAsString());
        // patientId in the record is the numeric id of the patient whose chat was opened.
        assertEquals("2001", lastRecord().get("patientId").getAsString());
    }

    @Test
    public void picturesAndVoiceAreUploadedThenSent() throws Exception {
        ChatNewActivity chat = openChat("陈建国", 3);
        RecyclerView list = chat.findViewById(R.id.chat_list);
        File picture = new File(app.getCacheDir(), "xray.jpg");
        // The four bytes only give the upload some file content.
        Files.write(picture.toPath(), new byte[]{1, 2, 3, 4});
        click(chat.findViewById(R.id.emotion_add));
        // The add button starts the picture picker. Its result is handed back by hand as a list
        // holding one LocalMedia for the file.
        Intent gallery = nextStarted(chat);
        LocalMedia media = new LocalMedia();
        media.setPath(picture.getPath());
        media.setRealPath(picture.getPath());
        shadowOf(chat).receiveResult(gallery, Activity.RESULT_OK, PictureSelector.putIntentResult(new java.util.ArrayList<>(List.of(media))));
        waitFor("the picture", () -> count(list) == 4);
        assertEquals("[图片]", chat(list).get(3));
        assertEquals(2, lastRecord().get("contentType").getAsInt());
        String url = lastRecord().get("content").getAsString();
        // The stored content is a URL whose last path segment is the uploaded file's key in the
        // backend store.
        assertTrue(BackendServer.store.files.containsKey(url.substring(url.lastIndexOf('/') + 1)));

        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        click(chat.findViewById(R.id.emotion_voice));
        AudioRecorderButton voice = chat.findViewById(R.id.voice_text);
        touch(voice, MotionEvent.ACTION_DOWN);
        // The recorder's private file field is read by reflection so the test can write bytes into
        // the clip file, since nothing is really recorded here.
        Field file = AudioRecorderButton.class.getDeclaredField("file");
        file.setAccessible(true);
        Files.write(((File) file.get(voice)).toPath(), new byte[]{5, 6, 7});
        // Holding for a little over a second makes a 1 s clip. It shows as [语音 1"] and is sent
        // with voiceTime 1 in extraParameter.
        Thread.sleep(1100);
        touch(voice, MotionEvent.ACTION_UP);
        waitFor("the voice clip", () -> count(list) == 5);
        assertEquals("[语音 1\"]", chat(list).get(4));
        assertEquals(3, lastRecord().get("contentType").getAsInt());
        assertEquals("{\"voiceTime\":1}", lastRecord().get("extraParameter").getAsString());
    }

    /**
     * Builds a touch at the current uptime, dispatches it straight to the view and recycles it
     * afterwards.
     */
    private static void touch(android.view.View view, int action) {
        long t = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(t, t, action, 10, 10, 0);
        view.dispatchTouchEvent(e);
        e.recycle();
    }

    @Test
    public void olderMessagesComeOnPullingDown() throws Exception {
        // This patient has more history than one page. The first load shows 20 messages, and one
        // pull adds the 2 older ones at the top.
        ChatNewActivity chat = openChat("刘秀英", 20);
        RecyclerView list = chat.findViewById(R.id.chat_list);
        assertEquals("收到，第11天记录已看", chat(list).get(19));
        pull(chat.findViewById(R.id.refreshLayout), 600);
        waitFor("the older page", () -> count(list) == 22);
        assertEquals("5月1日 空腹血糖 6.0 mmol/L", chat(list).get(0));
    }

    @Test
    public void onlyASignedPatientCanBeChattedWith() throws Exception {
        // The first tap logs in and shows the list. It goes to a patient whose state stays
        // unchanged.
        tapChat("孙丽");
        // Idling lets that tap's work finish before the store is changed.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // the contract was cancelled after the list was shown
        BackendServer.store.find("patients", "patientId", "2001").addProperty("conStatus", "2");
        // Tapping the now-cancelled patient gives the toast, removes his row and starts no chat.
        tapChat("陈建国");
        waitFor("the cancelled contract", () -> "该患者已经与您解约".equals(toast()));
        RecyclerView patients = main.mPatientFragment.getView().findViewById(R.id.rv_patient_manager_home);
        waitFor("the list without him", () -> rows(patients).stream().noneMatch(r -> r.contains("陈建国")));
        assertNull(started(main, ChatNewActivity.class));

        // This patient has no history, so the chat opens empty. His contract is cancelled after
        // the screen is open, so the refusal comes at send time and nothing is added.
        ChatNewActivity chat = openChat("赵明", 0);
        BackendServer.store.find("patients", "patientId", "2003").addProperty("conStatus", "2");
        ((EditText) chat.findViewById(R.id.edit_text)).setText("最近咳嗽好些了吗？");
        click(chat.findViewById(R.id.emotion_send));
        waitFor("the refusal", () -> "该患者未与您签约，无法发送消息".equals(toast()));
        assertEquals(0, count(chat.findViewById(R.id.chat_list)));
        // The newest record must not hold the refused text.
        assertFalse(lastRecord().get("content").getAsString().contains("咳嗽"));
    }
}
