/*
 * Checks the health-assessment screen's four cards: each card's latest score, the grade its dial
 * draws, the pain card's face image and the history link the first card opens. One test reaches
 * the screen by tapping through a patient card. Another starts the screen directly and, before
 * each pause and resume, rewrites the latest stored assessments to walk the scores across the
 * grade bands. A third uses a patient with no assessments. The helpers read a TextView's text, a
 * dial's second drawn string and the resource an ImageView's drawable was created from.
 */
package com.telrero.hospital.patient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.telrero.hospital.MainActivity;
import com.telrero.hospital.R;
import com.telrero.hospital.ui.HealthAssessmentActivity;
import com.telrero.hospital.ui.MyWebActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import backend.BackendServer;

/** The health-assessment cards (CAT, ACT, sub-health, pain) and the grades they give a score. */
public class HealthAssessmentTest extends PatientsTestCase {

    private static String text(HealthAssessmentActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The grade a dial draws under its score. */
    private static String grade(HealthAssessmentActivity screen, int dial) {
        return drawn(screen.findViewById(dial)).get(1);
    }

    private static int image(HealthAssessmentActivity screen, int id) {
        // Compares resource ids through Robolectric's shadow of the drawable, which records the id
        // the drawable was created from.
        return shadowOf(((ImageView) screen.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** The latest assessment of the kind for patient 2001 on the backend stand-in. */
    private static JsonObject latest(String kind) {
        // Keeps the assessment of that kind for patient 2001 with the greatest testTime; comparing
        // the strings orders them correctly only while every testTime uses the same zero-padded
        // format. It returns null when none matches, and the tests change the next load by editing
        // the object it returns.
        JsonObject found = null;
        for (com.google.gson.JsonElement e : BackendServer.store.list("patientAssessments")) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("patientId").getAsString().equals("2001") && a.get("kind").getAsString().equals(kind)
                    && (found == null || a.get("testTime").getAsString().compareTo(found.get("testTime").getAsString()) > 0)) {
                found = a;
            }
        }
        return found;
    }

    @Test
    public void cardsShowTheLatestAssessmentsAndOpenTheirHistory() throws Exception {
        MainActivity main = openMain();
        RecordDataNewActivity monitoring = tapAndStart(openCard(main, "陈建国"), R.id.card_view_3, RecordDataNewActivity.class);
        HealthAssessmentActivity screen = tapAndStart(monitoring, R.id.rl_jk, HealthAssessmentActivity.class);
        waitFor("the four cards", () -> text(screen, R.id.jk_four_time).startsWith("最新评估"));
        assertEquals("最新评估(2024-05-19)", text(screen, R.id.jk_one_time));
        assertEquals("24", text(screen, R.id.jk_one_number));
        assertEquals("严重影响", grade(screen, R.id.huan_one));
        assertEquals("22", text(screen, R.id.jk_two_number));
        assertEquals("良好控制", grade(screen, R.id.huan_two));
        assertEquals("40", text(screen, R.id.jk_three_number));
        assertEquals("亚健康", grade(screen, R.id.huan_three));
        assertEquals("最新NRS评分:3分，轻度疼痛", text(screen, R.id.jk_four_one_result));
        assertEquals(R.drawable.teng_three, image(screen, R.id.jk_four_img_one));
        // With a single pain result, the second result row stays GONE; the grade-band test makes
        // it visible by giving the pain assessment a face score.
        assertEquals(View.GONE, screen.findViewById(R.id.jk_four_two_result).getVisibility());

        // Drained first, because performClick does not idle the looper; the history is checked
        // through the intent it sent, without starting MyWebActivity.
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.health_assess_one).performClick();
        Intent history = nextStarted(screen);
        assertEquals(MyWebActivity.class.getName(), history.getComponent().getClassName());
        assertEquals("/api/followUpComboRecord/followUpTestTrend", history.getStringExtra("url"));
        // return_json holds the request the history page is given: its data names the patient, the
        // date of the latest assessment shown on the first card, and code 1.
        JsonObject request = JsonParser.parseString(history.getStringExtra("return_json")).getAsJsonObject().getAsJsonObject("data");
        assertEquals("2001", request.get("patientId").getAsString());
        assertEquals("2024-05-19", request.get("date").getAsString());
        assertEquals(1, request.get("code").getAsInt());
    }

    @Test
    public void gradesFollowTheScoreBands() throws Exception {
        agreeAndInit();
        login("zhangwei", "zw123456");
        // Built with a controller rather than start, so the test can pause and resume the same
        // screen, after which the cards show the edited scores.
        ActivityController<HealthAssessmentActivity> controller = Robolectric.buildActivity(HealthAssessmentActivity.class,
                new Intent().putExtra("patientId", "2001")).setup();
        HealthAssessmentActivity screen = controller.get();
        waitFor("the first load", () -> text(screen, R.id.jk_one_number).equals("24") && text(screen, R.id.jk_two_number).equals("22")
                && text(screen, R.id.jk_three_number).equals("40") && text(screen, R.id.jk_four_time).startsWith("最新评估"));
        // Each row holds the CAT score and grade, the ACT score and grade, the sub-health score
        // and grade, then the pain text and face drawable. Read across the rows, CAT 31 and -1
        // give 非常严重影响, 30 gives 严重影响, 20 and 11 give 中等影响, and 10 gives 轻微影响. ACT 25 gives 完全控制,
        // 20 and 24 give 良好控制, and 19, 26 and 0 give 未得到控制. Sub-health 35, 0 and 1 give 健康, while
        // 36 and 100 give 亚健康.
        Object[][] cases = {
                {31, "非常严重影响", 25, "完全控制", 36, "亚健康", "无痛", R.drawable.t_one},
                {30, "严重影响", 20, "良好控制", 35, "健康", "轻微疼痛", R.drawable.t_two},
                {20, "中等影响", 19, "未得到控制", 0, "健康", "中度疼痛", R.drawable.t_four},
                {11, "中等影响", 26, "未得到控制", 100, "亚健康", "重度疼痛", R.drawable.t_five},
                {10, "轻微影响", 24, "良好控制", 36, "亚健康", "剧烈疼痛", R.drawable.t_six},
                {-1, "非常严重影响", 0, "未得到控制", 1, "健康", "轻度疼痛", R.drawable.t_three},
        };
        for (Object[] c : cases) {
            // Each edit goes into the latest stored assessment of its kind, the one the card
            // shows.
            latest("copd").addProperty("sum", (int) c[0]);
            latest("act").addProperty("sum", (int) c[2]);
            latest("hra").addProperty("sum", (int) c[4]);
            // faceSum stays 2 in every row while the expected face changes, so the face image
            // follows faceSumText.
            latest("pain").addProperty("faceSum", 2);
            latest("pain").addProperty("faceSumText", (String) c[6]);
            // After the pause and resume, the wait below checks that all three numbers and the
            // second pain row show the new values before any grade is read.
            controller.pause().resume();
            waitFor("the grades for " + c[0], () -> text(screen, R.id.jk_one_number).equals(String.valueOf(c[0]))
                    && text(screen, R.id.jk_two_number).equals(String.valueOf(c[2]))
                    && text(screen, R.id.jk_three_number).equals(String.valueOf(c[4]))
                    && screen.findViewById(R.id.jk_four_two_result).getVisibility() == View.VISIBLE);
            waitFor("the face for " + c[6], () -> image(screen, R.id.jk_four_two_img) == (int) c[7]);
            assertEquals(c[1], grade(screen, R.id.huan_one));
            assertEquals(c[3], grade(screen, R.id.huan_two));
            assertEquals(c[5], grade(screen, R.id.huan_three));
        }
    }

    @Test
    public void aPatientWithoutAssessmentsShowsEmptyCards() throws Exception {
        agreeAndInit();
        login("zhangwei", "zw123456");
        // Patient 2002 has no stored assessments, so each of the four cards should show its empty
        // view.
        HealthAssessmentActivity screen = start(HealthAssessmentActivity.class, new Intent().putExtra("patientId", "2002"));
        int[] empty = {R.id.jk_one_empty, R.id.jk_two_empty, R.id.jk_three_empty, R.id.jk_four_empty};
        waitFor("the empty cards", () -> {
            for (int id : empty) {
                if (screen.findViewById(id).getVisibility() != View.VISIBLE) {
                    return false;
                }
            }
            return true;
        });
        // With no CAT data, the first card's history link is hidden and its content is not shown.
        assertEquals(View.GONE, screen.findViewById(R.id.health_assess_one).getVisibility());
        assertTrue(screen.findViewById(R.id.jk_one_content).getVisibility() != View.VISIBLE);
    }
}
