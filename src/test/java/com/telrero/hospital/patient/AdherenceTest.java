/*
 * Checks a patient's medication-adherence screen for the week view and, after switching, the month
 * view. It checks the pie's drawn percentages, the share rows for each drug and the dose rows for
 * each day. A second test starts the screen straight from an intent for a patient with no doses.
 * It then points the base URL at an address the test expects to fail, so the next load reports a
 * failure. Rows are compared as their texts joined with a vertical bar, so one string states a
 * whole row.
 */
package com.telrero.hospital.patient;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.telrero.hospital.MainActivity;
import com.telrero.hospital.R;
import com.telrero.hospital.constans.Constans;
import com.telrero.hospital.data.patient.PatientInfo;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;


/** Medication adherence: the week and month pie, the doses per day and the share per drug. */
public class AdherenceTest extends PatientsTestCase {

    /**
     * list is a view id; each child row of that RecyclerView becomes its texts joined with a
     * vertical bar, in view order.
     */
    private static List<String> rowsOf(RecordStatActivity screen, int list) {
        List<String> out = new java.util.ArrayList<>();
        children((RecyclerView) screen.findViewById(list)).forEach(r -> out.add(String.join("|", texts(r))));
        return out;
    }

    @Test
    public void weekAndMonthShowThePieTheDaysAndEachDrug() throws Exception {
        MainActivity main = openMain();
        RecordStatActivity screen = tapAndStart(openCard(main, "陈建国"), R.id.card_view_4, RecordStatActivity.class);
        waitFor("the week", () -> rowsOf(screen, R.id.rv_drug_take_percent).size() == 2);
        assertEquals(Arrays.asList("67%", "17%", "17%"), drawn(screen.findViewById(R.id.pie_chart)));
        assertEquals(Arrays.asList("硝苯地平缓释片|已服用67%，跳过33%，错过0%", "阿托伐他汀钙片|已服用67%，跳过0%，错过33%"),
                rowsOf(screen, R.id.rv_drug_take_percent));
        List<String> days = rowsOf(screen, R.id.recycler);
        assertEquals(3, days.size());
        // The first day row is yesterday, built from LocalDate.now() so the check holds whatever
        // day the test runs; its not-taken and missed parts are empty.
        assertEquals(java.time.LocalDate.now().minusDays(1) + "|已服用：|硝苯地平缓释片、阿托伐他汀钙片|未服用：|错过：", days.get(0));

        // Runs what is queued on the main looper before the plain performClick, which, unlike
        // click, does not idle the looper itself.
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.tv_month).performClick();
        // The month view shows four day rows, against three for the week.
        waitFor("the month", () -> rowsOf(screen, R.id.recycler).size() == 4);
        assertEquals(Arrays.asList("50%", "13%", "38%"), drawn(screen.findViewById(R.id.pie_chart)));
        assertEquals("硝苯地平缓释片|已服用50%，跳过25%，错过25%", rowsOf(screen, R.id.rv_drug_take_percent).get(0));
    }

    @Test
    public void noDosesShowNoDataAndAFailureSaysSo() throws Exception {
        agreeAndInit();
        login("zhangwei", "zw123456");
        Intent intent = new Intent().putExtra("key", new Gson().fromJson(patient("2003"), PatientInfo.class));
        RecordStatActivity screen = start(RecordStatActivity.class, intent);
        waitFor("no data", () -> screen.findViewById(R.id.tv_null).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.findViewById(R.id.sv_drug_take_record).getVisibility());

        // Every later request goes to an address the test expects to fail, so the week reload ends
        // in the no-data toast.
        Constans.BaseUrl = "http://127.0.0.1:1";
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.tv_week).performClick();
        waitFor("the failure", () -> "暂无数据".equals(toast()));
    }
}
