/*
 * Drives the paid-consultation chat screen against the in-process backend. Each test logs in as a
 * doctor, goes from the message tab's paid-consultation entry to the list of ongoing
 * consultations, opens one row and checks the chat screen it starts. openConsultations keeps that
 * list activity in a field, so a test can look at it again after replying. openConsultation waits
 * for an exact message count before returning, so assertions never run on a half-loaded chat. A
 * reply is checked in the chat list and also in the backend's consult records through lastRecord.
 */
package com.telrero.hospital.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.telrero.hospital.MainActivity;
import com.telrero.hospital.R;
import com.telrero.hospital.msg.MsgTestCase;
import com.telrero.hospital.msg.PayMsgHistoryPatientActivity;
import com.telrero.hospital.msg.PayMsgPatientActivity;

import org.junit.Test;

import java.util.List;

import backend.BackendServer;

/** The paid consultation (AskActivity, from a patient's row of the ongoing consultations). */
public class AskActivityTest extends MsgTestCase {

    /**
     * Set by openConsultations and read afterwards, for example to see the red dot go once a reply
     * is sent. It is only valid after one of the open helpers has run.
     */
    private PayMsgPatientActivity consultations;

    private void openConsultations() throws Exception {
        MainActivity main = openMain("zhangwei", "zw123456");
        click(kindRow(openMsgTab(main), "收费问诊"));
        consultations = follow(main, PayMsgPatientActivity.class);
        // Two is the number of ongoing consultations in the backend's data. Waiting for that count
        // keeps row clicks from landing on an empty recycler.
        waitFor("the consultations", () -> count(consultations.findViewById(R.id.recycler)) == 2);
    }

    /**
     * position picks the list row, and rows is the message count expected for that consultation,
     * for example 4 for row 0 and 2 for row 1. The method returns only after that much history has
     * loaded.
     */
    private AskActivity openConsultation(int position, int rows) throws Exception {
        openConsultations();
        click(row(consultations.findViewById(R.id.recycler), position));
        AskActivity ask = follow(consultations, AskActivity.class);
        RecyclerView list = ask.findViewById(R.id.chat_list);
        waitFor("the consultation", () -> count(list) == rows);
        return ask;
    }

    /**
     * Returns the newest consult record, the last element of the store's list. It needs the list
     * to be non-empty and new records to be appended at the end.
     */
    private static JsonObject lastRecord() {
        JsonArray all = BackendServer.store.list("consultRecords");
        return all.get(all.size() - 1).getAsJsonObject();
    }

    @Test
    public void theDoctorReadsTheQuestionAndReplies() throws Exception {
        AskActivity ask = openConsultation(0, 4);
        RecyclerView list = ask.findViewById(R.id.chat_list);
        // chat() gives one text per row in list order, and the third row is expected to read "--".
        assertEquals(List.of("最近血压有点高，需要加药吗？", "先按时服药，每天早晚各测一次血压，一周后复诊。", "--",
                "医生您好，我这两天早上起床头晕，血压 150/95。"), chat(list));
        assertTrue(((TextView) ask.findViewById(R.id.chat_title)).getText().toString().startsWith("陈建国"));
        assertEquals(View.VISIBLE, ask.findViewById(R.id.rl_top_notice_close).getVisibility());
        assertTrue(((TextView) ask.findViewById(R.id.tv_notice_content)).getText().toString().startsWith("1．每次收到患者提问"));
        assertEquals(View.VISIBLE, ask.findViewById(R.id.tv_go_medicine).getVisibility());
        assertEquals(View.VISIBLE, ask.findViewById(R.id.sv_bottom_tool).getVisibility());

        ((EditText) ask.findViewById(R.id.edit_text)).setText("先测三天早晚血压，氨氯地平继续吃。");
        click(ask.findViewById(R.id.emotion_send));
        waitFor("the reply", () -> count(list) == 5);
        assertEquals("先测三天早晚血压，氨氯地平继续吃。", chat(list).get(4));
        // The sent reply must use view type 2, the same type the chat adapter gives a doctor's own
        // message in ChatNewActivityTest.
        assertEquals(2, list.getAdapter().getItemViewType(4));
        // S2 is the session of row 0, so the record is tied to the consultation that was opened.
        assertEquals("S2", lastRecord().get("sessionId").getAsString());
        // the consultation has been read: its list reloaded after the reply, without the red dot
        RecyclerView patients = consultations.findViewById(R.id.recycler);
        waitFor("the list without the red dot", () -> row(patients, 0).findViewById(R.id.tv_msg_point).getVisibility() == View.GONE);
    }

    @Test
    public void aConsultationThatEndedTakesNoReplyNorAShortVoiceClip() throws Exception {
        AskActivity ask = openConsultation(1, 2);
        assertEquals(View.VISIBLE, ask.findViewById(R.id.sv_bottom_tool).getVisibility());
        assertEquals(View.GONE, ask.findViewById(R.id.tv_go_medicine).getVisibility());
        // the consultation ends (time limit) while the screen is open
        BackendServer.store.find("consults", "sessionId", "S3").addProperty("sessionStatus", 2);
        ((EditText) ask.findViewById(R.id.edit_text)).setText("明天来门诊吧");
        click(ask.findViewById(R.id.emotion_send));
        // The status is changed directly in the store, so the screen only learns of it when
        // sending. The refusal toast appears and the list stays at 2 messages.
        waitFor("the refusal", () -> "本次问诊已结束，无法回复".equals(toast()));
        assertEquals(2, count(ask.findViewById(R.id.chat_list)));

        // a voice clip shorter than 5 s is not sent
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Switching to voice input shows the hold-to-talk view used below.
        click(ask.findViewById(R.id.emotion_voice));
        View voice = ask.findViewById(R.id.voice_text);
        // A press and an immediate release, both stamped with the current uptime, make a clip far
        // under the 5 s minimum, so the too-short toast appears.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            long t = SystemClock.uptimeMillis();
            MotionEvent e = MotionEvent.obtain(t, t, action, 10, 10, 0);
            voice.dispatchTouchEvent(e);
            e.recycle();
        }
        assertEquals("录音时间太短", toast());
    }

    @Test
    public void aFinishedConsultationShowsNoInputBar() throws Exception {
        openConsultations();
        // The history entry opens the finished consultations, and row 1 of the two is the one
        // whose chat is checked.
        click(consultations.findViewById(R.id.tv_history));
        PayMsgHistoryPatientActivity history = follow(consultations, PayMsgHistoryPatientActivity.class);
        RecyclerView finished = history.findViewById(R.id.recycler);
        waitFor("the finished consultations", () -> count(finished) == 2);
        click(row(finished, 1));
        AskActivity ask = follow(history, AskActivity.class);
        waitFor("the consultation", () -> count(ask.findViewById(R.id.chat_list)) == 2);
        assertEquals(List.of("晚上咳嗽加重，需要换药吗？", "继续吸入激素，睡前再用一次，三天后不见好转请来门诊。"), chat(ask.findViewById(R.id.chat_list)));
        // A finished consultation hides the whole input bar, unlike the consultation that ended
        // while open in the test above, which keeps it visible.
        assertEquals(View.GONE, ask.findViewById(R.id.sv_bottom_tool).getVisibility());
    }
}
