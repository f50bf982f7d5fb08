/*
 * Tests the update prompt against the version the backend store publishes. publish sets the newest
 * version and the lowest supported one, and then the login screen or the settings check shows a
 * dialog. When the lowest supported version is above the app's own, the prompt cannot be dismissed
 * at login, and its only button downloads and installs the package.
 */
package com.telrero.hospital.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.telrero.hospital.R;
import com.telrero.hospital.me.SettingActivity;
import com.telrero.hospital.ui.LoginActivity;
import com.telrero.hospital.utils.FileUtils;

import org.junit.Test;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import backend.BackendServer;

/** The update check at login and in the settings, and the forced update. */
public class UpdateCheckTest extends AccountTestCase {

    /** The server publishes a version and the lowest one it still supports (the app is 2.1.0). */
    private static void publish(String verNo, String minVerNo) {
        JsonObject version = BackendServer.store.object("version");
        version.addProperty("verNo", verNo);
        version.addProperty("minVerNo", minVerNo);
        version.addProperty("msg", "1. 新增随访提醒");
    }

    private static Dialog waitUpdateDialog() {
        // Other dialogs can be showing first, so only a dialog that contains the update message
        // view counts.
        waitFor("the update dialog", () -> latestDialog() != null && latestDialog().isShowing()
                && latestDialog().findViewById(R.id.check_mes) != null);
        return latestDialog();
    }

    private LoginActivity openLogin() {
        agreeAndInit();
        return start(LoginActivity.class, new Intent(app, LoginActivity.class));
    }

    @Test
    public void forcedUpdateCannotBeLeftAndInstallsTheDownloadedPackage() throws Exception {
        // The lowest supported version, 2.2.0, is above the app's 2.1.0, so the update is forced
        // and the dialog has no later button.
        publish("2.2.0", "2.2.0");
        LoginActivity login = openLogin();
        Dialog dialog = waitUpdateDialog();
        assertEquals("[发现新版本, 1. 新增随访提醒, 立即更新]", texts(dialog.getWindow().getDecorView()).toString());
        assertFalse(shadowOf(dialog).isCancelable());
        // a tap outside the popup
        ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0).performClick();
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.mm_btn_save).performClick();
        // The installer is a VIEW intent for the APK MIME type, whose content URI comes from the
        // app's FileProvider authority.
        Intent install = waitStarted(login, "the installer", i -> Intent.ACTION_VIEW.equals(i.getAction()));
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.telrero.hospital.fileprovider", install.getData().getAuthority());
        File apk = new File(FileUtils.getInstance().getRootDirectory(app), "apk/hospital.apk");
        assertTrue(install.getData().getPath().endsWith("/hospital/apk/hospital.apk"));
        // The downloaded file must hold exactly the content the server serves for the package.
        assertEquals("stand-in installation package of the doctor app", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void optionalUpdateCanBeLeftForLater() {
        // The lowest supported version, 1.5.0, is below 2.1.0, so the prompt offers a later button
        // that closes it.
        publish("2.2.0", "1.5.0");
        openLogin();
        Dialog dialog = waitUpdateDialog();
        assertEquals("[发现新版本, 1. 新增随访提醒, 以后再说, 立即更新]", texts(dialog.getWindow().getDecorView()).toString());
        dialog.findViewById(R.id.mm_btn_cancel_new).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void settingsCheckSaysLatestOrOffersTheUpdate() throws Exception {
        SettingActivity settings = openSettings();
        assertEquals("2.1.0", text(settings, R.id.tv_current_version));
        click(settings, R.id.view_check_update);
        waitForToast("当前已是最新版本");

        publish("2.2.0", "2.2.0");
        click(settings, R.id.view_check_update);
        Dialog dialog = waitUpdateDialog();
        List<String> shown = texts(dialog.getWindow().getDecorView());
        // From the settings, the same forced versions still show the later button, unlike at
        // login.
        assertTrue(shown.toString(), shown.contains("1. 新增随访提醒") && shown.contains("以后再说"));
    }
}
