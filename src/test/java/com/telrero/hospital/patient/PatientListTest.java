/*
 * Exercises the patient tab of the main screen: its rows, paging by pull-up and refresh by
 * pull-down, searching by text or by a suggested tag, and the chat button, which checks the
 * contract before it opens. Each test starts from a fresh login; the backend store is changed
 * before or between steps to steer what the next request returns. The view helper looks up views
 * inside the patient fragment, and the polling waits cover the asynchronous loads.
 */
package com.telrero.hospital.patient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.telrero.hospital.MainActivity;
import com.telrero.hospital.R;
import com.telrero.hospital.chat.ChatNewActivity;
import com.telrero.hospital.utils.PreferencesUtils;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

/** The patient tab: the list with its paging, the search with tag suggestions, and chat after the contract check. */
public class PatientListTest extends PatientsTestCase {

    /**
     * Looks inside the patient fragment's own view, since the search and list controls live there
     * rather than in the activity layout.
     */
    private static View view(MainActivity main, int id) {
        return main.mPatientFragment.getView().findViewById(id);
    }

    @Test
    public void listShowsTheDoctorsPatientsAndPagesOnPullUp() throws Exception {
        // Nineteen signed patients, ids 3001 to 3019, are added for doctor 1001, which together
        // with the four already listed gives 23 to page through.
        for (int i = 1; i <= 19; i++) {
            add("patients", "{patientId:'" + (3000 + i) + "',patientName:'患者" + i + "',gender:'2',age:" + (30 + i)
                    + ",phaId:'1001',conStatus:'1',signTime:'',lastResult:'',lastManageTime:'',tags:[]}");
        }
        MainActivity main = openMain();
        assertEquals(Arrays.asList("陈建国", "男", "67岁", "随访", "血压控制良好", "最近MTM:2024-05-20", "最近随访: 2024-03-02 09:30:00", "高血压随访", "慢阻肺随访"),
                texts(row(main, "陈建国")));
        // The first page holds 20 of the 23 patients.
        assertEquals(20, list(main).getAdapter().getItemCount());
        assertTrue("a cancelled contract is not listed", !names(main).contains("周海"));

        View refresh = view(main, R.id.refreshLayout);
        list(main).scrollToPosition(19);
        waitFor("the end of page 1", () -> names(main).contains("患者16"));
        // A negative drag pulls up at the end of the list and loads the next page, here the last
        // three.
        drag(refresh, -600);
        waitFor("page 2", () -> list(main).getAdapter().getItemCount() == 23);
        list(main).scrollToPosition(22);
        waitFor("the end of page 2", () -> names(main).contains("患者19"));

        drag(refresh, -600);
        // Once all 23 are listed, another pull-up only shows the no-more-data toast and leaves the
        // count unchanged.
        waitFor("the end of the list", () -> "没有更多数据".equals(toast()));
        assertEquals(23, list(main).getAdapter().getItemCount());

        list(main).scrollToPosition(0);
        waitFor("the top", () -> names(main).contains("陈建国"));
        // A positive drag at the top refreshes the list back to the first page of 20.
        drag(refresh, 600);
        waitFor("page 1 again", () -> list(main).getAdapter().getItemCount() == 20);
    }

    @Test
    public void listShowsNoDataForAnEmptySearchAndTheErrorWhenTheServerIsGone() throws Exception {
        MainActivity main = openMain();
        EditText search = (EditText) view(main, R.id.et_search);
        search.setText("不存在的患者");
        // The search runs from the keyboard's search action, the same path as pressing search on
        // the keyboard.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor("the empty list", () -> view(main, R.id.no_data).getVisibility() == View.VISIBLE);
        assertEquals(0, rows(main).size());

        // Port 1 on the loopback address has nothing listening, and initBaseUrl makes the app use
        // it, so the reload triggered by clearing fails.
        PreferencesUtils.getInstance().putString("request_ip", "http://127.0.0.1:1");
        com.telrero.hospital.constans.Constans.initBaseUrl(app);
        view(main, R.id.btn_clear).performClick();
        waitFor("the network error", () -> "网络异常，请稍后重试".equals(toast()));
    }

    @Test
    public void typingSuggestsTagsAndATagSearchesThePatients() throws Exception {
        MainActivity main = openMain();
        EditText search = (EditText) view(main, R.id.et_search);
        // The search tools show as soon as text is entered; the tag suggestions arrive later from
        // the server.
        search.setText("高");
        assertEquals(View.VISIBLE, view(main, R.id.ll_search_tool).getVisibility());
        waitFor("the tag suggestions", () -> view(main, R.id.rl_label).getVisibility() == View.VISIBLE);
        TagFlowLayout tags = (TagFlowLayout) view(main, R.id.tfl_lable);
        assertEquals(Arrays.asList("高血压"), texts(tags));

        // Tapping a tag copies it into the search box, hides the suggestions and searches by that
        // tag.
        tags.getChildAt(0).performClick();
        assertEquals("高血压", search.getText().toString());
        assertEquals(View.GONE, view(main, R.id.rl_label).getVisibility());
        waitFor("the patients with the tag", () -> names(main).equals(Arrays.asList("陈建国", "刘秀英")));

        search.setText("哮");
        waitFor("the tag of the third patient", () -> texts(tags).equals(Arrays.asList("哮喘")));
        // The search button searches by the typed text without picking the suggested tag.
        view(main, R.id.tv_search).performClick();
        waitFor("the search", () -> names(main).equals(Arrays.asList("赵明")));

        search.setText("心脏");
        // Text that matches no tag hides the suggestion row.
        waitFor("no suggestion", () -> view(main, R.id.rl_label).getVisibility() == View.GONE);
        view(main, R.id.btn_clear).performClick();
        assertEquals(View.GONE, view(main, R.id.ll_search_tool).getVisibility());
        // Clearing hides the tools and reloads the full list of the four patients this test starts
        // with.
        waitFor("all patients", () -> names(main).size() == 4);
    }

    @Test
    public void chatOpensForASignedPatient() throws Exception {
        MainActivity main = openMain();
        row(main, "陈建国").findViewById(R.id.btn_chat).performClick();
        // A one-element array lets the lambda keep the intent it found.
        Intent[] chat = new Intent[1];
        waitFor("the chat", () -> (chat[0] = nextStarted(main)) != null);
        assertEquals(ChatNewActivity.class.getName(), chat[0].getComponent().getClassName());
        // The chat id is the patient id prefixed with patient.
        assertEquals("patient2001", chat[0].getStringExtra("id"));
        assertEquals("陈建国", chat[0].getStringExtra("name"));
        assertEquals("2001", chat[0].getStringExtra("new_id"));
    }

    @Test
    public void chatIsRefusedUnlessTheContractIsSigned() throws Exception {
        MainActivity main = openMain();
        // The result is changed first so the reload the tap triggers is visible in the first row's
        // texts.
        patient("2001").addProperty("lastResult", "血压已达标");
        row(main, "孙丽").findViewById(R.id.btn_chat).performClick();
        waitFor("the list to reload for a pending contract", () -> texts(row(main, "陈建国")).contains("血压已达标"));
        // The pending contract only reloads the list; no chat is started.
        assertNull(nextStarted(main));

        // Status 2 marks the contract as cancelled, so the tap reports it and the patient drops
        // from the list.
        patient("2002").addProperty("conStatus", "2");
        row(main, "刘秀英").findViewById(R.id.btn_chat).performClick();
        waitFor("the cancelled contract", () -> "该患者已经与您解约".equals(toast()));
        waitFor("the list without the patient", () -> !names(main).contains("刘秀英"));
        List<String> names = names(main);
        assertEquals(Arrays.asList("陈建国", "赵明", "孙丽"), names);
        assertNull(nextStarted(main));
    }
}
