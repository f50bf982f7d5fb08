/*
 * Opens the latest-visit screen from the fifth record card and reads each of its four pager tabs
 * through the fragment that backs it. One test checks what the tabs show for a patient with visits
 * and that each history link starts the expected screen with the patient id and a category; the
 * other checks the empty state for a patient without visits. The tab views are taken from the
 * fragment manager, so tabs that are off-screen can be read too.
 */
package com.telrero.hospital.patient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.telrero.hospital.MainActivity;
import com.telrero.hospital.R;
import com.telrero.hospital.follow.InspectDetailActivity;
import com.telrero.hospital.fragment.MedicineSituationCheckFragment;
import com.telrero.hospital.fragment.MedicineSituationDiagnoseFragment;
import com.telrero.hospital.fragment.MedicineSituationRecordFragment;
import com.telrero.hospital.fragment.PatientBaseInfoFragment;
import com.telrero.hospital.fup.activity.HistoryHyActivity;
import com.telrero.hospital.ui.MyWebActivity;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

/** The latest visit in four tabs: base information, diagnosis, drug records and checks, and the histories they open. */
public class MedicineStatTest extends PatientsTestCase {

    /**
     * Clicks a view inside a tab after idling the looper and returns what nextStarted reports, so
     * any view in any fragment can be tested the same way.
     */
    private static Intent tap(MedicineStatActivity screen, View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        return nextStarted(screen);
    }

    @Test
    public void tabsShowTheLatestVisitAndOpenTheHistories() throws Exception {
        MainActivity main = openMain();
        MedicineStatActivity screen = tapAndStart(openCard(main, "陈建国"), R.id.card_view_5, MedicineStatActivity.class);
        // The base-info and diagnosis tabs load separately, so the wait covers both before any tab
        // is read.
        waitFor("the latest visit", () -> texts(page(screen, MedicineSituationDiagnoseFragment.class)).contains("原发性高血压")
                && texts(page(screen, PatientBaseInfoFragment.class)).contains("172"));
        List<String> base = texts(page(screen, PatientBaseInfoFragment.class));
        // The list of texts is the assertion message, so a failure shows everything the tab held.
        assertTrue(base.toString(), base.containsAll(Arrays.asList("172", "76", "25.7", "已戒烟", "青霉素", "流感疫苗", "冠心病", "阑尾切除术", "黄酒")));
        assertTrue(texts(page(screen, MedicineSituationDiagnoseFragment.class)).containsAll(Arrays.asList("2024-05-20 10:00", "原发性高血压2级（中危）")));
        List<String> drugs = texts(page(screen, MedicineSituationRecordFragment.class));
        assertTrue(drugs.toString(), drugs.containsAll(Arrays.asList("硝苯地平缓释片", "阿司匹林肠溶片", "2024-05-20")));
        View checks = page(screen, MedicineSituationCheckFragment.class);
        // The check value is shown with the unit after a run of spaces, and the whole string must
        // match.
        assertTrue(texts(checks).toString(), texts(checks).containsAll(Arrays.asList("血钾", "4.1   mmol/L", "心电图", "窦性心律，未见明显异常")));

        ViewPager pager = screen.findViewById(R.id.viewpager);
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping the fourth tab header moves the pager to index 3.
        screen.findViewById(R.id.mm_text_three).performClick();
        assertEquals(3, pager.getCurrentItem());

        Intent next = tap(screen, page(screen, MedicineSituationDiagnoseFragment.class).findViewById(R.id.tv_disease_history));
        assertEquals(HistoryDiseaseActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2001", next.getStringExtra("patientId"));
        next = tap(screen, page(screen, MedicineSituationRecordFragment.class).findViewById(R.id.tv_drug_history));
        assertEquals(HistoryPicturesActivity.class.getName(), next.getComponent().getClassName());
        // The drug history opens the picture history with category 1; the two check links below
        // use 3 and 2.
        assertEquals(1, next.getIntExtra("category", 0));
        assertEquals("2001", next.getStringExtra("patientId"));
        next = tap(screen, checks.findViewById(R.id.tv_picture_more1));
        assertEquals(HistoryHyActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(3, next.getIntExtra("category", 0));
        next = tap(screen, checks.findViewById(R.id.tv_picture_more2));
        assertEquals(HistoryPicturesActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("category", 0));
        // The confirmed-result row opens a web page with a relative url and JSON for the check
        // record, tested here only for the record id.
        next = tap(screen, checks.findViewById(R.id.ll_jy_confirm_result));
        assertEquals(MyWebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("/message/testResult", next.getStringExtra("url"));
        assertTrue(next.getStringExtra("return_json").contains("6001"));
        next = tap(screen, checks.findViewById(R.id.fl_time));
        assertEquals(InspectDetailActivity.class.getName(), next.getComponent().getClassName());
        // The check row passes the same five extras that LabTrendTest starts the trend screen
        // with.
        assertEquals(Arrays.asList("2001", "K", "血钾", "3.5-5.5", "mmol/L"), Arrays.asList(next.getStringExtra("key"),
                next.getStringExtra("key1"), next.getStringExtra("key2"), next.getStringExtra("key3"), next.getStringExtra("key4")));
    }

    @Test
    public void aPatientWithoutVisitsShowsEmptyTabs() throws Exception {
        MainActivity main = openMain();
        // This patient has no visits, so the tabs stay empty.
        MedicineStatActivity screen = tapAndStart(openCard(main, "孙丽"), R.id.card_view_5, MedicineStatActivity.class);
        waitFor("the base information", () -> texts(page(screen, PatientBaseInfoFragment.class)).contains("暂无"));
        assertTrue(!texts(page(screen, MedicineSituationCheckFragment.class)).contains("血钾"));
        // With no check result the confirm row is hidden, not just empty.
        assertEquals(View.GONE, page(screen, MedicineSituationCheckFragment.class).findViewById(R.id.ll_jy_confirm_result).getVisibility());
    }
}
