/*
 * Drives the home-monitoring screens the way a doctor reaches them: a patient's card opens the
 * list of days with readings, and three tiles on it start the trend web page and the assessment
 * with the patient's id. The tests also cover a patient with no readings, a patient the backend no
 * longer has, and the single-day screen filled from a PatientInfo built from the backend's own
 * JSON.
 */
package com.telrero.hospital.patient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.telrero.hospital.MainActivity;
import com.telrero.hospital.R;
import com.telrero.hospital.data.patient.PatientInfo;
import com.telrero.hospital.follow.WebActivity;
import com.telrero.hospital.ui.HealthAssessmentActivity;
import com.telrero.hospital.utils.DateUtil;

import org.junit.Test;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import backend.BackendServer;

/** Home monitoring: the days of readings, the single-day view and the tiles that open the trends and the assessments. */
public class HomeMonitoringTest extends PatientsTestCase {

    /**
     * Counts only the visible children of the day list, so the size checks below see the rows
     * actually shown.
     */
    private static List<View> days(RecordDataNewActivity screen) {
        return children((RecyclerView) screen.findViewById(R.id.recycle_main));
    }

    /**
     * Goes through the main list and the patient card, so the screen gets the same intent a tap on
     * the third record card gives it.
     */
    private RecordDataNewActivity openMonitoring(String name) throws Exception {
        MainActivity main = openMain();
        return tapAndStart(openCard(main, name), R.id.card_view_3, RecordDataNewActivity.class);
    }

    @Test
    public void monitoringListsTheDaysAndOpensTheTiles() throws Exception {
        RecordDataNewActivity screen = openMonitoring("陈建国");
        // Days load asynchronously, so this polls until three day rows are visible rather than
        // reading the list at once.
        waitFor("the days", () -> days(screen).size() == 3);
        String today = DateUtil.getCurrentDate();
        // The first row is today: the date, its weekday, then each reading label followed by its
        // value.
        assertEquals(Arrays.asList(today, DateUtil.getWeek(today), "血压", "138/88mmHg", "心率", "76次/分"), texts(days(screen).get(0)));
        assertTrue(texts(days(screen).get(2)).containsAll(Arrays.asList("体温", "36.6℃")));

        Intent next = tap(screen, R.id.rl_bp);
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2001", next.getStringExtra("patientId"));
        // Each tile passes an index that selects the chart: 1 for blood pressure here and 4 for
        // the next tile.
        assertEquals(1, next.getIntExtra("index", 0));
        next = tap(screen, R.id.rl_pef);
        assertEquals(4, next.getIntExtra("index", 0));
        assertEquals("1", next.getStringExtra("sex"));
        assertEquals(67, next.getIntExtra("age", 0));
        next = tap(screen, R.id.rl_jk);
        assertEquals(HealthAssessmentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2001", next.getStringExtra("patientId"));
    }

    /**
     * Idles the main looper first so pending layout and posted work run before the click, then
     * returns what nextStarted reports for the screen.
     */
    private static Intent tap(android.app.Activity screen, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(id).performClick();
        return nextStarted(screen);
    }

    @Test
    public void monitoringWithoutReadingsShowsTodayEmptyAndAFailureItsMessage() throws Exception {
        RecordDataNewActivity screen = openMonitoring("赵明");
        // With no readings the list still shows one placeholder day.
        waitFor("the placeholder day", () -> days(screen).size() == 1);
        Calendar c = Calendar.getInstance();
        // Calendar.MONTH is zero-based, hence the plus one; no part is zero-padded, so a month
        // value of 4 is shown as 5 and a single-digit day stays one digit.
        String today = c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DAY_OF_MONTH);
        assertEquals(today, texts(days(screen).get(0)).get(0));
        assertEquals(View.VISIBLE, days(screen).get(0).findViewById(R.id.ll_empty).getVisibility());

        // Removing patient 2003 from the backend store makes the next load fail on the server
        // side.
        BackendServer.store.list("patients").remove(patient("2003"));
        // Reusing the first screen's intent asks again for the same patient, who is now gone.
        RecordDataNewActivity again = start(RecordDataNewActivity.class, screen.getIntent());
        waitFor("the failure", () -> "获取失败:患者不存在".equals(toast()));
        // Even after the failure the list falls back to the single placeholder day.
        waitFor("the placeholder day", () -> days(again).size() == 1);
    }

    @Test
    public void singleDayViewShowsTodaysReadings() throws Exception {
        agreeAndInit();
        login("zhangwei", "zw123456");
        Intent intent = new Intent();
        // The extra is parsed from the backend's own JSON for patient 2001, so the screen sees the
        // same fields the server would send.
        intent.putExtra("key", new Gson().fromJson(patient("2001"), PatientInfo.class));
        RecordDataActivity screen = start(RecordDataActivity.class, intent);
        ViewGroup readings = screen.findViewById(R.id.view_container);
        // Two child views, one per reading taken today.
        waitFor("today's readings", () -> readings.getChildCount() == 2);
        assertTrue(screen(screen).containsAll(Arrays.asList(DateUtil.getCurrentDate(), DateUtil.getWeek(DateUtil.getCurrentDate()))));
        assertTrue(texts(readings).containsAll(Arrays.asList("血压", "138/88mmHg", "心率", "76次/分")));

        // The same intent is reused and the key extra is overwritten, so only the patient changes.
        intent.putExtra("key", new Gson().fromJson(patient("2003"), PatientInfo.class));
        RecordDataActivity empty = start(RecordDataActivity.class, intent);
        waitFor("the empty day", () -> empty.findViewById(R.id.qy_empty).getVisibility() == View.VISIBLE);
    }
}
