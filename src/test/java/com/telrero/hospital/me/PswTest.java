/*
 * Tests the password-change screen, opened from the mine tab after signing in as zhangwei. Each
 * test opens the screen with openPsw, fills its three fields and taps finish through type. It then
 * checks the toast, whether the screen finishes, and doctor 1001's password as held in
 * BackendServer's store.
 */
package com.telrero.hospital.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.telrero.hospital.MainActivity;
import com.telrero.hospital.R;

import org.junit.Test;

import backend.BackendServer;

/** Changing the password, with its checks. */
public class PswTest extends MineTestCase {

    /**
     * Each call signs in again and opens a new main activity, then taps the password row to reach
     * PswActivity.
     */
    private PswActivity openPsw() throws Exception {
        MainActivity main = openMine("zhangwei", "zw123456");
        return open(main, mineView(main).findViewById(R.id.view_psw), PswActivity.class);
    }

    /**
     * Every field is overwritten on each call, so one screen can be reused across cases without
     * clearing it first.
     */
    private static void type(PswActivity screen, String old, String input, String confirm) {
        ((EditText) screen.findViewById(R.id.view_old_psw)).setText(old);
        ((EditText) screen.findViewById(R.id.view_new_psw_input)).setText(input);
        ((EditText) screen.findViewById(R.id.view_new_psw_confirm)).setText(confirm);
        click(screen.findViewById(R.id.finish));
    }

    /**
     * Reads the stored value directly, so the test checks the server-side effect and not only the
     * UI; the tests expect zhangwei to be doctor 1001.
     */
    private static String password() {
        return BackendServer.store.find("doctors", "doctorId", "1001").get("password").getAsString();
    }

    @Test
    public void changesThePassword() throws Exception {
        PswActivity screen = openPsw();
        type(screen, "zw123456", "Zw654321", "Zw654321");
        waitForToast("密码修改成功");
        assertTrue(screen.isFinishing());
        assertEquals("Zw654321", password());
    }

    @Test
    public void checksEachFieldInOrderAndShowsTheServersRefusal() throws Exception {
        PswActivity screen = openPsw();
        // Each row holds the old, new and confirm input, then the expected toast. The row order
        // shows the checks run field by field: with all fields empty, only the missing old
        // password is reported. "zw12" has 4 characters, below the 6–18 range; "zw_123456" fails
        // because of the underscore.
        String[][] cases = {
                {"", "", "", "请输入原密码"},
                {"zw123456", "", "", "请输入新密码"},
                {"zw123456", "Zw654321", "", "请再次输入新密码"},
                {"zw123456", "Zw654321", "Zw654322", "两次输入的新密码不一致"},
                {"zw123456", "zw12", "zw12", "密码请输入6-18个字母、数字"},
                {"zw123456", "zw_123456", "zw_123456", "密码请输入6-18个字母、数字"},
        };
        for (String[] c : cases) {
            type(screen, c[0], c[1], c[2]);
            // The toast is read at once, with no wait, so these refusals are expected to come
            // before any server answer.
            assertEquals(c[3], toast());
        }
        // This input passes every local check, so only the server can refuse the wrong old
        // password; that answer is waited for, and the stored password must stay zw123456.
        type(screen, "zw000000", "Zw654321", "Zw654321");
        waitForToast("原密码错误");
        assertFalse(screen.isFinishing());
        assertEquals("zw123456", password());
    }
}
