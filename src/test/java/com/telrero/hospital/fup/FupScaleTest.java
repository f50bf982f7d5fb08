/*
 * Checks that the scale result pages of PatientFupActivity (CAT, ACT, sub-health and pain) show a
 * record's stored answers. Each page starts with only a page tag and a recordId in its JSON extra.
 * answers reads back, for each row of the question list, which of up to six radio buttons is
 * checked. The pain page is checked through its seek bar and card title colours instead. A record
 * the server does not know ends in the load-failure toast.
 */
package com.telrero.hospital.fup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrero.hospital.R;
import com.telrero.hospital.follow.FollowUpTestCase;
import com.telrero.hospital.fup.activity.PatientFupActivity;
import com.telrero.hospital.widget.MSeekBar;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The answers of a scale (CAT, ACT, sub-health, pain); nothing in the app opens these pages, so they start from toActivity's extras. */
public class FupScaleTest extends FollowUpTestCase {

    /**
     * Radio button ids in choice order: index i stands for answer i + 1.
     */
    private static final int[] ANSWERS = {R.id.ev_ria_one, R.id.ev_ria_two, R.id.ev_ria_three, R.id.ev_ria_four, R.id.ev_ria_five, R.id.ev_ria_six};

    private PatientFupActivity open(String tag, String recordId) {
        return start(PatientFupActivity.class, new Intent(app, PatientFupActivity.class)
                .putExtra("page_tag", tag).putExtra("json", json(Collections.singletonMap("recordId", recordId))));
    }

    /** The answer each question shows checked (1 for the first choice), 0 for none. */
    private static List<Integer> answers(PatientFupActivity page) {
        // A row with fewer choices lacks some ids, and the null check skips them. If more than one
        // button were checked, the later one wins. For example, a row with its third button
        // checked yields 3.
        List<Integer> out = new ArrayList<>();
        for (View row : rows((RecyclerView) page.findViewById(R.id.mine_signing_list))) {
            int checked = 0;
            for (int i = 0; i < ANSWERS.length; i++) {
                View button = row.findViewById(ANSWERS[i]);
                if (button != null && ((RadioButton) button).isChecked()) {
                    checked = i + 1;
                }
            }
            out.add(checked);
        }
        return out;
    }

    private static String title(PatientFupActivity page) {
        return ((TextView) page.findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    public void catAnswersAreCheckedOnTheirQuestions() throws Exception {
        // open does not sign in, so each test signs in first.
        signIn();
        PatientFupActivity page = open(PatientFupActivity.FRAGMENT_TAG_PATIENT_FUP_LB_MZF, "6001");
        assertEquals("慢阻肺评估测试(CAT)", title(page));
        // 0 means no button is checked yet, so a non-zero first answer marks the record as loaded.
        waitFor("the answers", () -> answers(page).get(0) != 0);
        // server answers are zero-based
        assertEquals(Arrays.asList(2, 3, 1, 4, 2, 3, 5, 6), answers(page));
        View first = rows((RecyclerView) page.findViewById(R.id.mine_signing_list)).get(0);
        // Besides the radio buttons, the first row shows its question's two end labels.
        assertTrue(texts(first).containsAll(Arrays.asList("我从不咳嗽", "我一直在咳嗽")));
    }

    @Test
    public void actSubHealthAndPainMapTheirAnswersAndAnUnknownRecordFails() throws Exception {
        signIn();
        // ACT answers come as the choice number itself
        PatientFupActivity act = open(PatientFupActivity.FRAGMENT_TAG_PATIENT_FUP_LB_CC, "6002");
        assertEquals("哮喘控制测试(ACT)", title(act));
        // Waits the same way as the CAT page before reading all five ACT rows.
        waitFor("the ACT answers", () -> answers(act).get(0) != 0);
        assertEquals(Arrays.asList(4, 3, 5, 4, 3), answers(act));

        PatientFupActivity subHealth = open(PatientFupActivity.FRAGMENT_TAG_PATIENT_FUP_LB_YJK, "6003");
        assertEquals("亚健康评估", title(subHealth));
        waitFor("the sub-health answers", () -> answers(subHealth).get(0) != 0);
        // Only the first six rows are compared; any later rows are not checked here.
        assertEquals(Arrays.asList(1, 2, 3, 2, 1, 4), answers(subHealth).subList(0, 6));

        // pain: result[1] 4 lights the third card, result[0] 4 sets the scale to 5
        PatientFupActivity pain = open(PatientFupActivity.FRAGMENT_TAG_PATIENT_FUP_LB_TT, "6004");
        assertEquals("疼痛评分", title(pain));
        MSeekBar bar = pain.findViewById(R.id.seek_bar);
        waitFor("the pain score", () -> bar.getProgress() == 5);
        // The card chosen by result[1] takes the colour 0xFF4A90E2, while a card that was not
        // chosen keeps 0xFF333333.
        assertEquals(0xFF4A90E2, ((TextView) pain.findViewById(R.id.he_text_three_title)).getCurrentTextColor());
        assertEquals(0xFF333333, ((TextView) pain.findViewById(R.id.he_text_two_title)).getCurrentTextColor());

        // Record 6999 is not in the store, so the CAT page reports the load failure.
        open(PatientFupActivity.FRAGMENT_TAG_PATIENT_FUP_LB_MZF, "6999");
        waitForToast("获取数据失败");
    }
}
