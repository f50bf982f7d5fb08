/*
 * Checks the trend screen for one lab item, reached either from the checks tab of the latest visit
 * or started directly with the item's extras. trend flattens each row into text plus an arrow
 * mark, so a whole week, month or custom range can be compared as one list. The date picker helper
 * sets the custom range, and the tests check the order and completeness rules the screen applies
 * before it queries.
 */
package com.telrero.hospital.patient;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telrero.hospital.MainActivity;
import com.telrero.hospital.R;
import com.telrero.hospital.follow.InspectDetailActivity;
import com.telrero.hospital.fragment.MedicineSituationCheckFragment;

import org.junit.Test;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The trend of one lab item over a week, a month or a chosen range, with the checks on the range. */
public class LabTrendTest extends PatientsTestCase {

    /** The rows "date|result|arrow" (arrow up, down or none) the trend shows. */
    private static List<String> trend(InspectDetailActivity screen) {
        // The rows come back in display order, including the two header rows for reference range
        // and unit.
        List<String> out = new ArrayList<>();
        for (View row : children((ViewGroup) screen.findViewById(R.id.lin_container))) {
            View arrow = row.findViewById(R.id.img_value);
            // A hidden arrow counts as none (0); otherwise the Robolectric shadow of the
            // background drawable gives the resource id it was made from.
            int res = arrow.getVisibility() != View.VISIBLE ? 0 : shadowOf(arrow.getBackground()).getCreatedFromResId();
            // Texts are joined with a bar and the arrow appended, for example a reading of 5.8
            // above its range becomes date|5.8|↑.
            out.add(String.join("|", texts(row)) + (res == R.drawable.up ? "|↑" : res == R.drawable.down ? "|↓" : ""));
        }
        return out;
    }

    /**
     * LocalDate.toString gives year-month-day, the form the trend rows show, so expected dates
     * follow the real clock.
     */
    private static String day(int daysAgo) {
        return LocalDate.now().minusDays(daysAgo).toString();
    }

    /**
     * Idles the looper before clicking so the view is laid out and listeners are set; unlike the
     * other tests' tap, nothing started is returned.
     */
    private static void tap(InspectDetailActivity screen, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(id).performClick();
    }

    @Test
    public void trendShowsTheWeekTheMonthAndAChosenRange() throws Exception {
        MainActivity main = openMain();
        // The fifth record card opens the latest-visit screen whose checks tab holds the lab
        // items.
        MedicineStatActivity stat = tapAndStart(openCard(main, "陈建国"), R.id.card_view_5, MedicineStatActivity.class);
        waitFor("the check tab", () -> texts(page(stat, MedicineSituationCheckFragment.class)).contains("血钾"));
        shadowOf(Looper.getMainLooper()).idle();
        page(stat, MedicineSituationCheckFragment.class).findViewById(R.id.fl_time).performClick();
        // The intent the checks tab produced is started by hand, so this screen gets exactly the
        // extras that tab built.
        InspectDetailActivity screen = start(InspectDetailActivity.class, nextStarted(stat));
        assertEquals("血钾", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        // Four rows for the week: the two header rows plus readings from five and two days ago.
        waitFor("the week", () -> trend(screen).size() == 4);
        assertEquals(Arrays.asList("参考值|3.5-5.5", "单位|mmol/L", day(5) + "|4.1", day(2) + "|5.8|↑"), trend(screen));

        tap(screen, R.id.tv_month);
        // The month adds one more reading, twenty days back, which shows below its range.
        waitFor("the month", () -> trend(screen).size() == 5);
        assertEquals(day(20) + "|3.2|↓", trend(screen).get(2));

        tap(screen, R.id.tv_start_time);
        // Turns the year wheel one row above its middle before confirming, so the start date lands
        // in an earlier year.
        pickDate(-1);
        tap(screen, R.id.tv_end_time);
        pickDate(0);
        assertEquals(day(0), ((TextView) screen.findViewById(R.id.tv_end_time)).getText().toString());
        tap(screen, R.id.tv_find);
        // Six rows: the widened range also takes in the reading 200 days back.
        waitFor("the year", () -> trend(screen).size() == 6);
        assertEquals(day(200) + "|4.4", trend(screen).get(2));
    }

    @Test
    public void aRangeNeedsBothDatesInOrder() throws Exception {
        agreeAndInit();
        login("zhangwei", "zw123456");
        // Extras are set directly: patient id, item code, item name, reference range and unit
        // under key to key4.
        InspectDetailActivity screen = start(InspectDetailActivity.class, new Intent().putExtra("key", "2001")
                .putExtra("key1", "CR").putExtra("key2", "肌酐").putExtra("key3", "57-111").putExtra("key4", "μmol/L"));
        waitFor("the week", () -> trend(screen).size() == 3);

        // Searching with no start date is refused with a toast and no query.
        tap(screen, R.id.tv_find);
        assertEquals("请选择开始日期", toast());
        tap(screen, R.id.tv_start_time);
        pickDate(0);
        tap(screen, R.id.tv_find);
        assertEquals("请选择结束日期", toast());
        tap(screen, R.id.tv_end_time);
        // An end date before the start is rejected as soon as it is picked, and the end field is
        // left empty.
        pickDate(-1);
        assertEquals("结束时间不能早于开始时间", toast());
        assertEquals("", ((TextView) screen.findViewById(R.id.tv_end_time)).getText().toString());

        tap(screen, R.id.tv_end_time);
        pickDate(0);
        tap(screen, R.id.tv_find);
        // A valid range with no readings reports no data through a toast and leaves the list with
        // no rows.
        waitFor("an empty range", () -> "暂无数据".equals(toast()));
        assertEquals(0, trend(screen).size());
    }
}
