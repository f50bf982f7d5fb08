/*
 * Walks the certification screen through its pickers and its submit, then checks what the local
 * backend stored. Province, city and hospital are each picked in a separate list screen that
 * reports back to the certification screen, and a new province clears the city and hospital below
 * it. The title comes from a wheel popup and the majors from a multi-select dialog. Submitting
 * uploads the picked images and stores the certification record, whose fields and files are
 * asserted in the backend store. A second doctor account shows the location-filled start and the
 * checks that stop a submit.
 */
package com.telrero.hospital.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.telrero.hospital.MainActivity;
import com.telrero.hospital.R;
import com.telrero.hospital.manager.MyUserManager;
import com.telrero.hospital.ui.SelectCityActivity;
import com.telrero.hospital.ui.SelectHospitalActivity;
import com.telrero.hospital.ui.SelectProvinceActivity;

import org.junit.Test;

import java.util.List;

import backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/** The certification info: province, city and hospital pickers, title, majors, certificate images, submit. */
public class AuthInfoTest extends MineTestCase {

    /**
     * Reads a TextView's current text; an id that is not on the screen fails with a
     * NullPointerException.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Waits for the screen's own loading dialog (started by the request it sends first) to close. */
    private static <T extends Activity> T loaded(T screen) {
        // Captures the newest dialog at once, so this has to be called right after the screen
        // opens, before any other dialog can become the latest.
        Dialog loading = latestDialog();
        waitFor("the reply", () -> !loading.isShowing());
        return screen;
    }

    /** Picks the row of a picker screen's list that shows the name; the picker closes. */
    private static void choose(Activity picker, String name) {
        RecyclerView list = picker.findViewById(R.id.select_address_list);
        // Each row is the list of its texts, so indexOf(List.of(name)) only matches a row whose
        // sole text is exactly the name.
        List<List<String>> rows = rows(list);
        int at = rows.indexOf(List.of(name));
        if (at < 0) {
            throw new AssertionError(name + " not in " + rows);
        }
        // Clicking the row's item view needs the row to be laid out; the picker is expected to
        // finish straight after.
        list.findViewHolderForAdapterPosition(at).itemView.performClick();
        assertTrue(picker.isFinishing());
    }

    /** The certification screen of a doctor who is not of the main hospital, started as PersonalOtherInfoActivity starts it. */
    private AuthInfoActivity openAsLina() throws Exception {
        agreeAndInit();
        login("lina", "ln123456");
        // The profile is fetched and awaited here because this path starts the certification
        // screen without going through the shell.
        MyUserManager.getIntance().getUserInfoData();
        waitFor("the doctor's info", () -> HospitalAccountManager.getInstance().getUserInfo() != null);
        // Location permission is granted before opening, so the screen can use the location to
        // fill province and city.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        return loaded(start(AuthInfoActivity.class, new Intent(app, AuthInfoActivity.class)));
    }

    @Test
    public void changesPlaceTitleMajorsAndImagesAndSubmitsThem() throws Exception {
        MainActivity main = openMine("zhangwei", "zw123456");
        PersonalOtherInfoActivity info = open(main, mineView(main).findViewById(R.id.view_personal_info), PersonalOtherInfoActivity.class);
        AuthInfoActivity screen = loaded(open(info, info.findViewById(R.id.rl_authinfo), AuthInfoActivity.class));
        // The starting values come from the doctor's saved certification: province, city,
        // hospital, title and major.
        assertEquals(List.of("江苏省", "南京市", "市第一人民医院", "主任医师", "心血管内科"), List.of(text(screen, R.id.tv_province),
                text(screen, R.id.tv_city), text(screen, R.id.tv_hospital), text(screen, R.id.tv_zc), text(screen, R.id.tv_zy)));

        // The province picker's search field is filled before the pick, so the choice is made from
        // the narrowed list.
        SelectProvinceActivity provinces = open(screen, screen.findViewById(R.id.tv_province), SelectProvinceActivity.class);
        ((TextView) provinces.findViewById(R.id.et_search)).setText("浙");
        choose(provinces, "浙江省");
        // Choosing a new province blanks the city and hospital, which depend on it.
        assertEquals(List.of("浙江省", "", ""), List.of(text(screen, R.id.tv_province), text(screen, R.id.tv_city), text(screen, R.id.tv_hospital)));
        SelectCityActivity cities = loaded(open(screen, screen.findViewById(R.id.tv_city), SelectCityActivity.class));
        // The city list holds only the cities of the chosen province.
        assertEquals(List.of(List.of("杭州市"), List.of("宁波市")), rows(cities.findViewById(R.id.select_address_list)));
        choose(cities, "杭州市");
        SelectHospitalActivity hospitals = loaded(open(screen, screen.findViewById(R.id.tv_hospital), SelectHospitalActivity.class));
        choose(hospitals, "浙江大学医学院附属第一医院");
        assertEquals(List.of("浙江省", "杭州市", "浙江大学医学院附属第一医院"),
                List.of(text(screen, R.id.tv_province), text(screen, R.id.tv_city), text(screen, R.id.tv_hospital)));

        screen.findViewById(R.id.ll_zc).performClick();
        PopupWindow titles = latestPopup();
        // Row 1 of the title wheel is taken, which gives the deputy chief physician title.
        tapWheel(titles.getContentView().findViewById(R.id.picker_loop), 1);
        titles.getContentView().findViewById(R.id.btn_confirm).performClick();
        assertEquals("副主任医师", text(screen, R.id.tv_zc));
        screen.findViewById(R.id.ll_zy).performClick();
        View majors = latestDialog().getWindow().getDecorView();
        // The added major is appended to the one already chosen, separated by a comma.
        clickText(majors, "神经内科");
        majors.findViewById(R.id.mm_btn_save).performClick();
        assertEquals("心血管内科,神经内科", text(screen, R.id.tv_zy));

        click(screen.findViewById(R.id.rl_camera));
        // Two images are picked, so the image list has two entries.
        pickImages(screen, "licence.jpg", "qualification.jpg");
        assertEquals(2, ((RecyclerView) screen.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        screen.findViewById(R.id.tv_submit).performClick();
        waitForToast("提交成功");
        assertTrue(screen.isFinishing());
        JsonObject cert = BackendServer.store.find("certInfos", "doctorId", "1001");
        // The record holds the backend's ids for the chosen place, title and majors, with the
        // majors as a comma list in the order they appear on screen.
        assertEquals(List.of("33", "330100000000", "7", "2", "1,4"), List.of(cert.get("province").getAsString(),
                cert.get("city").getAsString(), cert.get("hospital").getAsString(), cert.get("titleId").getAsString(),
                cert.get("majorId").getAsString()));
        assertEquals(2, cert.getAsJsonArray("images").size());
        for (com.google.gson.JsonElement image : cert.getAsJsonArray("images")) {
            String path = image.getAsString();
            // Each stored image path must name a file the backend received, matched by the part
            // after its last slash.
            assertNotNull(BackendServer.store.files.get(path.substring(path.lastIndexOf('/') + 1)));
        }
    }

    @Test
    public void withoutASavedPlaceTheLocationFillsProvinceAndCity() throws Exception {
        // Seeding these preferences gives the screen a location result with an adCode and the
        // province and city names.
        app.getSharedPreferences("baidu_location_standin", 0).edit().putString("adCode", "330106")
                .putString("province", "浙江省").putString("city", "杭州市").commit();
        AuthInfoActivity screen = openAsLina();
        // The city arrives after the screen has loaded, so it is polled.
        waitFor("the location", () -> "杭州市".equals(text(screen, R.id.tv_city)));
        // The hospital stays empty, while the title and major come from this doctor's profile.
        assertEquals(List.of("浙江省", "杭州市", "", "主治医师", "内分泌科"), List.of(text(screen, R.id.tv_province),
                text(screen, R.id.tv_city), text(screen, R.id.tv_hospital), text(screen, R.id.tv_zc), text(screen, R.id.tv_zy)));
        SelectHospitalActivity hospitals = loaded(open(screen, screen.findViewById(R.id.tv_hospital), SelectHospitalActivity.class));
        // The hospital list is limited to the city filled in from the location.
        assertEquals(List.of(List.of("浙江大学医学院附属第一医院")), rows(hospitals.findViewById(R.id.select_address_list)));
    }

    @Test
    public void placeIsChosenLevelByLevelAndSubmitNeedsImagesAndAHospital() throws Exception {
        AuthInfoActivity screen = openAsLina(); // no saved place and no location fix
        assertEquals("", text(screen, R.id.tv_province));
        // Tapping city or hospital with no province chosen only shows a toast and opens nothing.
        click(screen.findViewById(R.id.tv_city));
        assertEquals("请选择省份", toast());
        click(screen.findViewById(R.id.tv_hospital));
        assertEquals("请选择省份", toast());

        SelectProvinceActivity provinces = open(screen, screen.findViewById(R.id.tv_province), SelectProvinceActivity.class);
        TextView search = provinces.findViewById(R.id.et_search);
        search.setText("省");
        // A search that matches several provinces lists all of them, in this order.
        assertEquals(List.of(List.of("江苏省"), List.of("浙江省"), List.of("广东省")), rows(provinces.findViewById(R.id.select_address_list)));
        search.setText("西藏");
        // A search with no match shows the empty view and hides the list.
        assertEquals(View.VISIBLE, provinces.findViewById(R.id.select_address_wu).getVisibility());
        assertEquals(View.GONE, provinces.findViewById(R.id.select_address_list).getVisibility());
        // Clearing the search brings the whole list back, so the pick can find its row.
        search.setText("");
        choose(provinces, "江苏省");
        // With a province but no city, the hospital tap asks for the city instead.
        click(screen.findViewById(R.id.tv_hospital));
        assertEquals("请选择市区", toast());

        // A submit with no image is stopped at once with a toast.
        click(screen.findViewById(R.id.tv_submit));
        assertEquals("请上传证件图片", toast());
        screen.findViewById(R.id.rl_camera).performClick();
        pickImages(screen, "licence.jpg");
        // With an image but no city or hospital the submit is refused: the toast is awaited, the
        // screen stays open and no record is stored for doctor 1002.
        screen.findViewById(R.id.tv_submit).performClick();
        waitForToast("请选择所在省份、城市和医院");
        assertTrue(!screen.isFinishing());
        assertEquals(null, BackendServer.store.find("certInfos", "doctorId", "1002"));
    }
}
