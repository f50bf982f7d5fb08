/*
 * Tests the follow-up feedback page of PatientFupActivity against the BackendServer store. A test
 * reaches the page in one of two ways: from a push payload handed to MainActivity, or by starting
 * the page directly with the extras that route would pass. extend builds the inner JSON of record
 * and patient ids, and open and openFromPush wrap it with a message type. shown waits until a
 * result view is visible before reading its texts. The tests check which result view each record
 * fills, that sending needs advice or a picture, and what a sent reply stores on the server.
 */
package com.telrero.hospital.fup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.telrero.hospital.MainActivity;
import com.telrero.hospital.R;
import com.telrero.hospital.follow.FollowUpTestCase;
import com.telrero.hospital.fup.activity.PatientFupActivity;
import com.telrero.hospital.ui.MyWebActivity;

import org.junit.Test;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import backend.BackendServer;

/** Reviewing a patient's follow-up feedback and replying with advice and pictures. */
public class FupFeedBackTest extends FollowUpTestCase {

    /**
     * Both the push's "extend" field and the direct page's "intoJson" carry this same string, so
     * either route gives the page the same record and patient ids.
     */
    private static String extend(String recordId, String patientId) {
        Map<String, String> map = new HashMap<>();
        map.put("recordId", recordId);
        map.put("patientId", patientId);
        return json(map);
    }

    /** The feedback page as a push of this type opens it from the main shell. */
    private PatientFupActivity openFromPush(String type, String recordId, String patientId) throws Exception {
        // The push is a JSON string in MainActivity's "from" extra. openMain signs in and waits
        // for the patient list, and the shell then asks to start the feedback page, whose page_tag
        // is checked before the test starts it itself.
        Map<String, String> push = new HashMap<>();
        push.put("msgId", "302");
        push.put("typeRemind", type);
        push.put("extend", extend(recordId, patientId));
        MainActivity main = openMain(new Intent().putExtra("from", json(push)));
        Intent next = nextStarted(main);
        assertEquals(PatientFupActivity.FRAGMENT_TAG_PATIENT_FUP_FEEDBACK, next.getStringExtra("page_tag"));
        return start(PatientFupActivity.class, next);
    }

    /** The page with the extras the push route gives it. */
    private PatientFupActivity open(String type, String recordId, String patientId) {
        // This route does not sign in, so a test that needs a logged-in doctor must call signIn
        // (or openFromPush) first.
        Map<String, String> params = new HashMap<>();
        params.put("intoJson", extend(recordId, patientId));
        params.put("msgType", type);
        return start(PatientFupActivity.class, new Intent(app, PatientFupActivity.class)
                .putExtra("page_tag", PatientFupActivity.FRAGMENT_TAG_PATIENT_FUP_FEEDBACK).putExtra("json", json(params)));
    }

    /**
     * The result views become visible only once the record has loaded. Joining their texts with
     * spaces lets a test check for several substrings in one string.
     */
    private static String shown(PatientFupActivity page, int view) {
        waitFor("the feedback", () -> page.findViewById(view).getVisibility() == View.VISIBLE);
        return String.join(" ", texts(page.findViewById(view)));
    }

    @Test
    public void feedbackIsShownAndAnsweredWithAdviceAndAPicture() throws Exception {
        // Type "6" with record 5002 and patient 2001 fills the question view, view_wtView.
        PatientFupActivity page = openFromPush("6", "5002", "2001");
        String question = shown(page, R.id.view_wtView);
        assertTrue(question, question.contains("近一周是否出现头晕？") && question.contains("2024-05-21 08:55") && question.contains("近一周头晕 2 次"));
        assertTrue(texts(page.findViewById(R.id.view_patientinfo)).containsAll(Arrays.asList("陈建国", "男")));

        View advice = page.findViewById(R.id.view_advise);
        // The advice field drops "#": typing "注意#监测血压" leaves "注意监测血压". The second entry ends in
        // "#", and the stored content checked below shows that it is dropped too.
        type(advice, R.id.view_edit, "注意#监测血压");
        assertEquals("注意监测血压", ((TextView) advice.findViewById(R.id.view_edit)).getText().toString());
        type(advice, R.id.view_edit, "注意监测血压#");
        // The first row of the image grid opens the gallery. pickImages answers that request with
        // one generated JPEG, and the page uploads it into BackendServer.store.files.
        rows(advice.findViewById(R.id.recyclerView_img)).get(0).performClick();
        pickImages(page, 1);
        waitFor("the upload", () -> BackendServer.store.files.size() == 1);
        // settle lets the upload's callbacks finish before the send button is tapped.
        settle();
        click(page.getWindow().getDecorView(), R.id.btn_send);
        waitForToast("发送成功");
        assertTrue(page.isFinishing());
        // The stored reply pairs record 5002 and patient 2001 with the signed-in doctor's id 1001
        // and the advice without its "#".
        JsonObject reply = BackendServer.store.list("fupReplies").get(0).getAsJsonObject();
        assertEquals("5002 2001 1001 注意监测血压", String.join(" ", reply.get("recordId").getAsString(), reply.get("patientId").getAsString(),
                reply.get("doctorId").getAsString(), reply.get("content").getAsString()));
        JsonObject picture = reply.getAsJsonArray("pictureList").get(0).getAsJsonObject();
        // The picture entry is stored with category 7, and its pictureName must be a key of an
        // uploaded file.
        assertEquals(7, picture.get("category").getAsInt());
        assertTrue(BackendServer.store.files.containsKey(picture.get("pictureName").getAsString()));
    }

    @Test
    public void sendingNeedsAdviceOrAPictureAndReadOnlyFeedbackHasNoReply() throws Exception {
        PatientFupActivity page = openFromPush("6", "5002", "2001");
        shown(page, R.id.view_wtView);
        // With neither advice nor a picture, sending only shows the prompt: the page stays open
        // and no reply is stored.
        click(page.getWindow().getDecorView(), R.id.btn_send);
        waitForToast("请输入专业建议或者上传图片");
        assertFalse(page.isFinishing());
        assertEquals(0, BackendServer.store.list("fupReplies").size());

        // Type "4" opens record 5006 read-only: the lab view is shown, while the advice area and
        // send button are gone.
        PatientFupActivity readOnly = open("4", "5006", "2002");
        assertTrue(shown(readOnly, R.id.view_hyView).contains("空腹血糖"));
        assertEquals(View.GONE, readOnly.findViewById(R.id.view_advise).getVisibility());
        assertEquals(View.GONE, readOnly.findViewById(R.id.btn_send).getVisibility());

        // Record 5010 for patient 2006 fails to load, which shows the "获取数据失败" toast.
        open("6", "5010", "2006");
        waitForToast("获取数据失败");
    }

    @Test
    public void theResultViewFollowsTheItemTypeAndCode() throws Exception {
        // open does not sign in, so this test signs in first.
        signIn();
        // a lab value of up to three characters: the value view
        PatientFupActivity labPage = open("6", "5006", "2002");
        String lab = shown(labPage, R.id.view_hyView);
        assertTrue(lab, lab.contains("7.8") && lab.contains("mmol/L") && lab.contains("2024-05-19"));
        // its history opens the trend page
        click(labPage.findViewById(R.id.view_hyView), R.id.btn_history);
        // The history button starts MyWebActivity with the trend endpoint path as its "url" extra.
        Intent history = nextStarted(labPage);
        assertEquals(MyWebActivity.class.getName(), history.getComponent().getClassName());
        assertEquals("/api/followUpComboRecord/followUpTestTrend", history.getStringExtra("url"));
        // one scale score of up to two characters: the single scale view
        String scale = shown(open("6", "5007", "2001"), R.id.view_lbView);
        assertTrue(scale, scale.contains("CAT评估") && scale.contains("中度影响") && scale.contains("12"));
        // item code 3: the pain view with the NRS and face scores
        String pain = shown(open("6", "5008", "2003"), R.id.view_lbttView);
        assertTrue(pain, pain.contains("4分") && pain.contains("中度疼痛") && pain.contains("有些痛"));
        // a longer result with properties: the inspection view
        String check = shown(open("6", "5009", "2001"), R.id.view_jcView);
        assertTrue(check, check.contains("心脏彩超") && check.contains("左室舒张功能减低") && check.contains("市第一人民医院"));
    }
}
