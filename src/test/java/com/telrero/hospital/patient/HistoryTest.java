/*
 * Checks the history screens reached from a patient's latest-visit tabs. These cover lab results
 * per day with paging that ends, drug and check pictures per day, diagnoses and the question
 * history, plus the failure shown for an unknown patient. Some tests tap through the patient card
 * to the latest-visit screen and open a history from a tab's link. Others log in and start a
 * history screen directly from an intent. Each history in these tests is read as the rows of the
 * RecyclerView with id rv_history_pictures.
 */
package com.telrero.hospital.patient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.telrero.hospital.MainActivity;
import com.telrero.hospital.R;
import com.telrero.hospital.fragment.MedicineSituationCheckFragment;
import com.telrero.hospital.fragment.MedicineSituationDiagnoseFragment;
import com.telrero.hospital.fragment.MedicineSituationRecordFragment;
import com.telrero.hospital.fup.activity.HistoryHyActivity;
import com.telrero.hospital.fup.activity.HistoryQuestionActivity;

import org.junit.Test;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;

/** The lab, picture and diagnosis histories the latest-visit tabs open, and the question history. */
public class HistoryTest extends PatientsTestCase {

    private static List<View> days(Activity screen) {
        return children((RecyclerView) screen.findViewById(R.id.rv_history_pictures));
    }

    /** Logged in as the main shell leaves the doctor. */
    private void loggedIn() throws Exception {
        // Logs in without opening the main shell, for tests that start a history screen straight
        // from an intent.
        agreeAndInit();
        login("zhangwei", "zw123456");
    }

    /** The latest-visit tabs of patient 2001, loaded. */
    private MedicineStatActivity latestVisit() throws Exception {
        MainActivity main = openMain();
        MedicineStatActivity screen = tapAndStart(openCard(main, "陈建国"), R.id.card_view_5, MedicineStatActivity.class);
        // The visit counts as loaded once the check tab's texts include 血钾; the other tabs are
        // used afterwards without a wait of their own.
        waitFor("the latest visit", () -> texts(page(screen, MedicineSituationCheckFragment.class)).contains("血钾"));
        return screen;
    }

    /** Taps the view on the tab and starts the history it opens. */
    private static <T extends Activity> T open(MedicineStatActivity screen, View view, Class<T> type) {
        // Drains the main looper before the plain performClick, then starts the history from the
        // next intent the latest-visit screen sent.
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        return start(type, nextStarted(screen));
    }

    @Test
    public void labHistoryListsTheResultsPerDayAndEndsPaging() throws Exception {
        MedicineStatActivity stat = latestVisit();
        HistoryHyActivity screen = open(stat, page(stat, MedicineSituationCheckFragment.class).findViewById(R.id.tv_picture_more1), HistoryHyActivity.class);
        // The first page holds five lab days.
        waitFor("the lab days", () -> days(screen).size() == 5);
        assertTrue(screen(screen).contains("历史记录"));
        // The row's texts are passed as the failure message, so a mismatch shows what the row
        // holds. The first day is two days before LocalDate.now(), so the check holds whatever day
        // the test runs.
        assertTrue(texts(days(screen).get(0)).toString(), texts(days(screen).get(0)).containsAll(Arrays.asList(LocalDate.now().minusDays(2).toString(), "血钾", "5.8mmol/L")));
        assertTrue(texts(days(screen).get(1)).toString(), texts(days(screen).get(1)).containsAll(Arrays.asList("血钾", "4.1mmol/L", "肌酐", "88μmol/L")));

        // A drag of -600 pixels asks for the next page; with all five days already shown, the
        // screen reports that there is nothing more and keeps five rows.
        drag(screen.findViewById(R.id.srl_history_pictures), -600);
        waitFor("the end", () -> "没有更多数据".equals(toast()));
        assertEquals(5, days(screen).size());
    }

    @Test
    public void pictureAndDiagnosisHistoriesListTheirDays() throws Exception {
        MedicineStatActivity stat = latestVisit();
        HistoryPicturesActivity drugs = open(stat, page(stat, MedicineSituationRecordFragment.class).findViewById(R.id.tv_drug_history), HistoryPicturesActivity.class);
        waitFor("the drug pictures", () -> days(drugs).size() == 2);
        assertEquals("2024-05-20", texts(days(drugs).get(0)).get(0));
        // Each day row holds its own pictures list, and the first drug day has one picture.
        assertEquals(1, ((RecyclerView) days(drugs).get(0).findViewById(R.id.rv_pictures)).getAdapter().getItemCount());
        // The check tab's more link opens the same HistoryPicturesActivity, which lists one day
        // for it.
        HistoryPicturesActivity checks = open(stat, page(stat, MedicineSituationCheckFragment.class).findViewById(R.id.tv_picture_more2), HistoryPicturesActivity.class);
        waitFor("the check pictures", () -> days(checks).size() == 1);

        HistoryDiseaseActivity diseases = open(stat, page(stat, MedicineSituationDiagnoseFragment.class).findViewById(R.id.tv_disease_history), HistoryDiseaseActivity.class);
        waitFor("the diagnoses", () -> days(diseases).size() == 1);
        assertEquals(Arrays.asList("原发性高血压", "2024-05-20 10:00"), texts(days(diseases).get(0)));
        assertTrue(screen(diseases).contains("诊断历史"));
    }

    @Test
    public void historiesOfAnUnknownPatientFail() throws Exception {
        loggedIn();
        // Patient 9999 is one the server does not know; the same intent, with category 3, starts
        // both screens.
        Intent unknown = new Intent().putExtra("patientId", "9999").putExtra("category", 3);
        HistoryHyActivity lab = start(HistoryHyActivity.class, unknown);
        waitFor("the failure", () -> "请求失败".equals(toast()) && lab.findViewById(R.id.qy_empty).getVisibility() == View.VISIBLE);
        // Toasts are cleared between the two screens so the second wait cannot pass on the first
        // screen's toast.
        org.robolectric.shadows.ShadowToast.reset();
        HistoryPicturesActivity pictures = start(HistoryPicturesActivity.class, unknown);
        waitFor("the failure", () -> "请求失败".equals(toast()) && pictures.findViewById(R.id.qy_empty).getVisibility() == View.VISIBLE);
    }

    @Test
    public void questionHistoryListsTheQuestionsPerDay() throws Exception {
        loggedIn();
        // Started directly with the patient, title and category extras; the title is then looked
        // for on screen.
        HistoryQuestionActivity screen = start(HistoryQuestionActivity.class,
                new Intent().putExtra("patientId", "2001").putExtra("title", "问题记录").putExtra("category", 1));
        waitFor("the question days", () -> days(screen).size() == 2);
        assertTrue(screen(screen).contains("问题记录"));
        assertTrue(texts(days(screen).get(0)).containsAll(Arrays.asList("2024-05-20", "晨起血压偏高，是否需要调整用药时间？", "漏服一次硝苯地平需要补服吗？")));
        assertTrue(texts(days(screen).get(1)).contains("降压药需要长期吃吗？"));
        // Only two question days exist, so the first drag already reaches the end.
        drag(screen.findViewById(R.id.srl_history_pictures), -600);
        waitFor("the end", () -> "没有更多数据".equals(toast()));
    }
}
