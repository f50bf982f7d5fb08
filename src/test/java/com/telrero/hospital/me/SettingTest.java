/*
 * Tests the settings screen, opened from the mine tab as zhangwei. It covers the version and cache
 * display, cache clearing, the rows that start other screens, the hidden debug entry and the
 * cancellation dialog. Server-side state is arranged in BackendServer's store before the screen
 * opens. Screen starts are read through nextStarted, and the main looper's clock is advanced
 * between taps that must be spaced apart.
 */
package com.telrero.hospital.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.telrero.hospital.DebugActivity;
import com.telrero.hospital.MainActivity;
import com.telrero.hospital.R;
import com.telrero.hospital.ui.AgreementWebActivity;
import com.telrero.hospital.ui.FeedBackActivity;
import com.telrero.hospital.utils.FileUtils;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import backend.BackendServer;

/** The settings: version and new-version tag, cache size and clearing, the rows it opens, account cancellation. */
public class SettingTest extends MineTestCase {

    private SettingActivity openSettings() throws Exception {
        MainActivity main = openMine("zhangwei", "zw123456");
        return open(main, mineView(main).findViewById(R.id.view_setting), SettingActivity.class);
    }

    private static String text(SettingActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void showsVersionAndCacheSizeAndClearsTheCache() throws Exception {
        // The file holds 1024*1024*3/2 = 1572864 bytes, which the screen must show as "1.5M";
        // after clearing, the root directory itself is gone and the size reads "0M".
        File root = FileUtils.getInstance().getRootDirectory(app);
        new File(root, "image").mkdirs();
        Files.write(new File(root, "image/IMG_1.jpg").toPath(), new byte[1024 * 1024 * 3 / 2]);
        SettingActivity screen = openSettings();
        assertEquals("2.1.0", text(screen, R.id.tv_current_version));
        // The size is not there when the screen opens, so the test polls for it.
        waitFor("the cache size", () -> "1.5M".equals(text(screen, R.id.tv_cache)));

        click(screen.findViewById(R.id.view_clear_cache));
        waitForToast("清理成功");
        assertEquals("0M", text(screen, R.id.tv_cache));
        assertFalse(root.exists());
    }

    @Test
    public void tagsANewerVersionWhenOpened() throws Exception {
        // Raising the server's version above the app's 2.1.0 before opening is what makes the
        // new-version tag appear.
        BackendServer.store.object("version").addProperty("verNo", "2.2.0");
        SettingActivity screen = openSettings();
        waitFor("the new-version tag", () -> screen.findViewById(R.id.mine_ver_check_tag).getVisibility() == View.VISIBLE);
    }

    @Test
    public void rowsOpenFeedbackAgreementsAndAfterTenTapsTheDebugScreen() throws Exception {
        SettingActivity screen = openSettings();
        assertEquals(View.GONE, screen.findViewById(R.id.httc).getVisibility());
        assertEquals(FeedBackActivity.class.getName(), clickAndNext(screen, R.id.feed_back).getComponent().getClassName());
        Intent agreement = clickAndNext(screen, R.id.yhxy);
        assertEquals(AgreementWebActivity.class.getName(), agreement.getComponent().getClassName());
        assertEquals(1, agreement.getIntExtra("type", 0));
        assertEquals("用户协议", agreement.getStringExtra("title"));
        agreement = clickAndNext(screen, R.id.yszc);
        assertEquals(2, agreement.getIntExtra("type", 0));
        assertEquals("隐私政策", agreement.getStringExtra("title"));

        // The loop runs for i = 1 to 9, so it gives nine quick taps and nothing starts. The tenth
        // tap, made through clickAndNext after its pause, opens DebugActivity.
        for (int i = 1; i < 10; i++) {
            click(screen.findViewById(R.id.mm_top_t_c));
        }
        assertEquals(null, nextStarted(screen));
        assertEquals(DebugActivity.class.getName(), clickAndNext(screen, R.id.mm_top_t_c).getComponent().getClassName());
    }

    /** A tap a while after the last one (some rows ignore a second tap within a second). */
    private static Intent clickAndNext(SettingActivity screen, int id) {
        // This advances the main looper's clock by 1.1 s and runs whatever falls due, so the next
        // tap lands outside the one-second window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        click(screen.findViewById(id));
        // The result is null when the tap started nothing, as the check after the nine debug taps
        // relies on.
        return nextStarted(screen);
    }

    @Test
    public void cancellingTheAccountOnlyConfirmsThatTheRequestWasTaken() throws Exception {
        SettingActivity screen = openSettings();
        // Cancelling only closes the dialog. Confirming shows just the submission toast: the
        // account stays signed in and the screen stays open.
        click(screen.findViewById(R.id.zx));
        View dialog = latestDialog().getWindow().getDecorView();
        assertTrue(texts(dialog).contains("您是要注销账户吗？"));
        clickText(dialog, "取消");
        assertFalse(latestDialog().isShowing());

        click(screen.findViewById(R.id.zx));
        clickText(latestDialog().getWindow().getDecorView(), "确定");
        assertEquals("注销申请提交成功，工作人员会在5个工作日内进行处理", toast());
        assertTrue(HospitalAccountManager.getInstance().isLogin());
        assertFalse(screen.isFinishing());
    }
}
