/*
 * Checks the "me" tab of the main shell and the MineActivity account screen, both through the
 * MineTestCase helpers. Each test logs in a seeded doctor, waits for the views the server fills,
 * clicks rows and reads the intent each click started. The first test compares the tab's visible
 * texts and then walks parallel arrays of row ids and expected screens. The second starts
 * MineActivity directly, opens three profile screens and runs the logout dialog twice: once
 * cancelled, then confirmed.
 */
package com.telrero.hospital.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;

import com.telrero.hospital.MainActivity;
import com.telrero.hospital.R;
import com.telrero.hospital.ui.LoginActivity;

import org.junit.Test;

import java.util.List;

/** The "me" tab of the main shell, and the older account screen MineActivity that nothing starts. */
public class MineTest extends MineTestCase {

    @Test
    public void meTabShowsTheDoctorAndOpensEachOfItsScreens() throws Exception {
        MainActivity main = openMine("zhangwei", "zw123456");
        View mine = mineView(main);
        assertEquals(List.of("张伟", "主任医师", "市第一人民医院", "个人信息 >", "我的二维码", "修改密码", "我的钱包", "医药公式",
                "签约申请", "设置"), texts(mine));

        // a doctor of the main hospital (hId = mainHid) edits the main info page
        int[] rows = {R.id.view_personal_info, R.id.view_my_code, R.id.view_psw, R.id.view_wallet, R.id.view_formula,
                R.id.view_contract, R.id.view_setting};
        // screens is matched to rows by index, so both arrays must keep the same length and order;
        // a row moved in one array but not the other fails on the class name of the intent its
        // click started.
        Class<?>[] screens = {PersonalOtherInfoActivity.class, MyCodeActivity.class, PswActivity.class, MyWalletActivity.class,
                MedicineFormulaActivity.class, MsgListActivity.class, SettingActivity.class};
        for (int i = 0; i < rows.length; i++) {
            mine.findViewById(rows[i]).performClick();
            // The intent read here has to be the one this row's click started, so each row is
            // clicked and checked before moving to the next.
            Intent next = nextStarted(main);
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            // Only the personal info row is checked for pageTag. For zhangwei it must be 1, and
            // the default of 0 makes a missing extra fail the assertion.
            if (i == 0) {
                assertEquals(1, next.getIntExtra("pageTag", 0));
            }
        }
    }

    @Test
    public void mineActivityOpensTheProfileScreensAndLogsOutAfterConfirming() throws Exception {
        agreeAndInit();
        login("lina", "ln123456");
        MineActivity screen = start(MineActivity.class, new Intent());
        // The rows are clicked only once the account manager holds the doctor's info, since which
        // personal info screen opens depends on the doctor.
        waitFor("the doctor's info", () -> HospitalAccountManager.getInstance().getUserInfo() != null);

        // lina's main hospital is another one, so she edits the personal info page
        assertNotNull(open(screen, screen.findViewById(R.id.view_personal_info), PersonalInfoActivity.class));
        assertNotNull(open(screen, screen.findViewById(R.id.view_my_code), MyCodeActivity.class));
        assertNotNull(open(screen, screen.findViewById(R.id.view_psw), PswActivity.class));

        // With "取消" the dialog must close and the login must survive, so the second click below
        // proves the confirming path on its own.
        screen.findViewById(R.id.exit).performClick();
        clickText(latestDialog().getWindow().getDecorView(), "取消");
        assertFalse(latestDialog().isShowing());
        assertEquals(true, HospitalAccountManager.getInstance().isLogin());

        // Confirming clears the login state and starts LoginActivity from this screen.
        screen.findViewById(R.id.exit).performClick();
        clickText(latestDialog().getWindow().getDecorView(), "退出登录");
        assertFalse(HospitalAccountManager.getInstance().isLogin());
        assertEquals(LoginActivity.class.getName(), nextStarted(screen).getComponent().getClassName());
    }
}
