/*
 * Hosts MainFragment in a bare FragmentActivity and waits for its five list rows. It then checks
 * the first row's texts and the message count, and taps through to MedicineActivity and
 * MedicineClinicActivity before going back.
 */
package com.telrero.hospital.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.telrero.hospital.R;
import com.telrero.hospital.fragment.MainFragment;
import com.telrero.hospital.patient.PatientsTestCase;
import com.telrero.hospital.ui.MedicineActivity;
import com.telrero.hospital.ui.MedicineClinicActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

/** The placeholder home page (nothing in the app hosts it, so the test does) and the medicine pages it opens. */
public class MainFragmentTest extends PatientsTestCase {

    @Test
    public void homePageShowsItsMessagesAndOpensTheMedicinePages() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MainFragment home = new MainFragment();
        // commitNow attaches the fragment's view before the wait reads it.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        waitFor("the rows", () -> children((androidx.recyclerview.widget.RecyclerView) home.getView().findViewById(R.id.recycle_main)).size() == 5);
        assertEquals(Arrays.asList("我是0", "您好，医生/药师已经对您的用药问题给与了解答，快来看看吧0"),
                texts(children((androidx.recyclerview.widget.RecyclerView) home.getView().findViewById(R.id.recycle_main)).get(0)));
        // The message count view is checked through drawn, which must show 5.
        assertTrue(drawn(home.getView().findViewById(R.id.main_mes_num)).contains("5"));

        // tapAndStart taps the view in the host and starts the activity that tap requested.
        MedicineActivity medicine = tapAndStart(host, R.id.ysc_content, MedicineActivity.class);
        tapAndStart(medicine, R.id.to_m_c, MedicineClinicActivity.class);
        // The back button finishes the medicine page.
        medicine.findViewById(R.id.medicine_back).performClick();
        assertTrue(medicine.isFinishing());
    }
}
