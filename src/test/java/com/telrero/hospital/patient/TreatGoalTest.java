/*
 * Opens the treatment-goal statistics from the sixth record card and reads the goals, the alert
 * rules and one pie chart per monitored item. pies draws each chart onto a recording canvas to
 * read its percentage labels, since the charts draw their text rather than holding it in views.
 * The date range defaults to the last year and can be moved with the picker, which rejects a start
 * after the end; a patient without goals shows only the no-data view.
 */
package com.telrero.hospital.patient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrero.hospital.MainActivity;
import com.telrero.hospital.R;

import org.junit.Test;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Treatment goals: the goals and alerts, and per item the share of readings that met the goal, missed it or raised an alert. */
public class TreatGoalTest extends PatientsTestCase {

    /** "disease/item: the percentages its pie draws" for each pie. */
    private static List<String> pies(TWStatisticsActivity screen) {
        // One entry per pie, in the order diseases and their items are listed.
        List<String> out = new ArrayList<>();
        for (View disease : children((RecyclerView) screen.findViewById(R.id.rv_statistics))) {
            String name = ((TextView) disease.findViewById(R.id.tv_name)).getText().toString();
            for (View item : children((RecyclerView) disease.findViewById(R.id.rv_chat))) {
                // The drawn texts of a pie are its slice percentages, joined by spaces.
                out.add(name + "/" + ((TextView) item.findViewById(R.id.tv_name)).getText() + ": "
                        + String.join(" ", drawn(item.findViewById(R.id.piechart))));
            }
        }
        return out;
    }

    private static String text(TWStatisticsActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Idles before the click so the range fields and button are ready; nothing started is
     * returned.
     */
    private static void tap(TWStatisticsActivity screen, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(id).performClick();
    }

    @Test
    public void goalsAlertsAndTheShareOfEachResultOverTheLastYear() throws Exception {
        MainActivity main = openMain();
        TWStatisticsActivity screen = tapAndStart(openCard(main, "陈建国"), R.id.card_view_6, TWStatisticsActivity.class);
        waitFor("the statistics", () -> pies(screen).size() == 3);
        // The default range runs from one year ago to today.
        assertEquals(LocalDate.now().minusYears(1).toString(), text(screen, R.id.tv_start_time));
        assertEquals(LocalDate.now().toString(), text(screen, R.id.tv_end_time));
        assertEquals(Arrays.asList("高血压", "收缩压<140mmHg;舒张压<90mmHg", "65岁以上老年患者", "冠心病", "LDL-C<1.8mmol/L"),
                texts(screen.findViewById(R.id.rv_tObjectives)));
        assertEquals(Arrays.asList("收缩压≥180mmHg或舒张压≥110mmHg时报警", "心率<50次/分时报警"), texts(screen.findViewById(R.id.rv_warn)));
        // The three systolic slices add to 100.00, with the extra hundredth on the first; a
        // single-result item draws one full slice.
        assertEquals(Arrays.asList("高血压/收缩压: 33.34% 33.33% 33.33%", "高血压/舒张压: 100.0%", "冠心病/LDL-C: 100.0%"), pies(screen));
    }

    @Test
    public void theRangeMustBeInOrderAndAPatientWithoutGoalsShowsNoData() throws Exception {
        MainActivity main = openMain();
        // An alert for systolic pressure today, so a range of today alone has exactly one pie.
        add("patientGoalChecks", "{patientId:'2001',diseaseName:'高血压',caseName:'收缩压',daysAgo:0,result:'alert'}");
        TWStatisticsActivity screen = tapAndStart(openCard(main, "陈建国"), R.id.card_view_6, TWStatisticsActivity.class);
        waitFor("the statistics", () -> pies(screen).size() == 3);
        String start = text(screen, R.id.tv_start_time);
        tap(screen, R.id.tv_start_time);
        // Two rows below the middle pushes the start past the end date, so it is refused and the
        // start field keeps its value.
        pickDate(2);
        assertEquals("结束时间不能早于开始时间", toast());
        assertEquals(start, text(screen, R.id.tv_start_time));

        tap(screen, R.id.tv_start_time);
        // One row below moves the start from one year ago to today.
        pickDate(1);
        assertEquals(LocalDate.now().toString(), text(screen, R.id.tv_start_time));
        tap(screen, R.id.tv_find);
        waitFor("today's statistics", () -> pies(screen).size() == 1);
        assertEquals("高血压/收缩压: 100.0%", pies(screen).get(0));

        screen.finish();
        // Patient 2004 has no goals; the key extra here is a plain id string, as the card passes
        // it.
        TWStatisticsActivity none = start(TWStatisticsActivity.class, new Intent().putExtra("key", "2004"));
        waitFor("no data", () -> none.findViewById(R.id.no_data).getVisibility() == View.VISIBLE);
        // Besides showing no data, the goal, alert and statistics sections are all gone.
        for (int id : new int[]{R.id.ll_zlmb, R.id.ll_bjz, R.id.ll_tj}) {
            assertTrue(none.findViewById(id).getVisibility() == View.GONE);
        }
    }
}
