/*
 * Opens the patient card from the list and checks that its header is read from the server, that
 * its tag cloud matches the patient, and that each of the six record cards starts its screen with
 * the patient. A second test makes the backend assign a patient to another doctor and expects the
 * card to close and the list to reload without that patient.
 */
package com.telrero.hospital.patient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.telrero.hospital.MainActivity;
import com.telrero.hospital.R;

import org.junit.Test;

import java.util.Arrays;

/** The patient card: its header from the server, its tag cloud, and the six record cards it opens. */
public class PatientCardTest extends PatientsTestCase {

    @Test
    public void cardShowsThePatientAndItsTagsAndOpensTheRecords() throws Exception {
        MainActivity main = openMain();
        // The age is raised on the backend only after the list has loaded, so 68 on the card
        // proves the header comes from the server rather than from the list row.
        patient("2001").addProperty("age", 68);
        PatientInfoActivity card = openCard(main, "陈建国");
        assertEquals(Arrays.asList("高血压", "冠心病"), texts(card.findViewById(R.id.tfl_lable)));
        assertTrue(screen(card).containsAll(Arrays.asList("陈建国", "男", "68岁")));

        int[] cards = {R.id.card_view_1, R.id.card_view_2, R.id.card_view_3, R.id.card_view_4, R.id.card_view_5, R.id.card_view_6};
        Class<?>[] screens = {RecordDiagnoseActivity.class, RecordFollowActivity.class, RecordDataNewActivity.class,
                RecordStatActivity.class, MedicineStatActivity.class, TWStatisticsActivity.class};
        // Card i must start screens[i]; cards and screens are parallel arrays in the same order.
        for (int i = 0; i < cards.length; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            card.findViewById(cards[i]).performClick();
            Intent next = nextStarted(card);
            // A null intent is compared as null, so a card that starts nothing fails here with its
            // number instead of failing later.
            assertEquals("card " + (i + 1), screens[i].getName(), next == null ? null : next.getComponent().getClassName());
            Object key = next.getExtras().get("key");
            // The first four cards pass a PatientInfo under key, the last two only the id string.
            assertEquals("2001", i < 4 ? ((com.telrero.hospital.data.patient.PatientInfo) key).getPatientId() : key);
        }
    }

    @Test
    public void aPatientWhoLeftTheDoctorClosesTheCardAndReloadsTheList() throws Exception {
        MainActivity main = openMain();
        // The list doctor is 1001, so moving the patient to 1002 makes the card report a cancelled
        // contract.
        patient("2002").addProperty("phaId", "1002");
        row(main, "刘秀英").performClick();
        PatientInfoActivity card = start(PatientInfoActivity.class, nextStarted(main));
        waitFor("the cancelled contract", () -> "该患者已经与您解约".equals(toast()));
        waitFor("the card to close", card::isFinishing);
        waitFor("the list without the patient", () -> !names(main).contains("刘秀英"));
    }
}
