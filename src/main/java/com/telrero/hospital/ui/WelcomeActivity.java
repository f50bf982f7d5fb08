/*
 * Splash screen that keeps any push message payload, asks for agreement and permissions on first
 * run, then after a delay opens the main screen or the login screen. onCreate packs the message
 * extras into the JSON string `from`. If agreement was given before, navigation is scheduled at
 * once; otherwise the agreement dialog leads to the permission dialog, whose confirm initializes
 * the app, records agreement and starts analytics before scheduling it. Declining the agreement
 * clears the activity stack and ends the process. onDestroy cancels the timer so a pending
 * navigation does not run after the screen is gone.
 */
package com.telrero.hospital.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.gyf.barlibrary.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.telrero.hospital.MainActivity;
import com.telrero.hospital.R;
import com.telrero.hospital.base.ActivityStackManager;
import com.telrero.hospital.base.BaseApplication;
import com.telrero.hospital.dialog.AgreementDialog;
import com.telrero.hospital.dialog.PermissionExplainDialog;
import com.telrero.hospital.me.HospitalAccountManager;
import com.telrero.hospital.utils.GTAnalyticsUtils;
import com.telrero.hospital.utils.NavigationUtils;
import com.telrero.hospital.utils.StringUtils;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class WelcomeActivity extends Activity {

    private static final String TAG = "WelcomeActivity";


    /**
     * Stays empty unless a message id was found; startMainActivity forwards it to MainActivity
     * only when it is not empty.
     */
    private String from = "";

    private Timer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            try {
                String msgId = extras.getString("msgId");
                Log.d("kangtest", "msgId=" + msgId);
                // Other extras are read only when a message id exists; a null typeRemind or extend
                // is left out of the JSON because put with a null value removes the key.
                if (!TextUtils.isEmpty(msgId)) {
                    String typeRemind = extras.getString("typeRemind");
                    String extend = extras.getString("extend");

                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("msgId", msgId);
                    jsonObject.put("typeRemind", typeRemind);
                    jsonObject.put("extend", extend);
                    from = jsonObject.toString();
                    Log.d("kangtest", "from=" + from);
                }

            } catch (Exception e) {
                Log.d("kangtest", "from e=" + e.getMessage());
            }
        }

        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .statusBarDarkFont(false)
                .init();

        if (HospitalAccountManager.getInstance().getIsAgree()) {
            startMainActivity();
        } else {
            XPopup.Builder builder = new XPopup.Builder(this);
            // Neither touching outside nor Back closes the dialog, so the user must accept or
            // decline.
            builder.dismissOnTouchOutside(false);
            builder.dismissOnBackPressed(false);
            builder.asCustom(new AgreementDialog(this, new AgreementDialog.OnListener() {

                @Override
                public void onSend() {
                    showPermissionDialog();

                }

                @Override
                public void onCancel() {
                    ActivityStackManager.getActivityStackManager().popAllActivity();
                    finish();
                    System.exit(0);
                }
            })).show();
        }
    }

    private void showPermissionDialog() {
        XPopup.Builder builder = new XPopup.Builder(this);
        builder.dismissOnTouchOutside(false);
        builder.dismissOnBackPressed(false);
        builder.asCustom(new PermissionExplainDialog(this, new PermissionExplainDialog.OnListener() {
            @Override
            public void onSend() {
                BaseApplication.getInstance().init();
                // Agreement is stored here so later launches skip both dialogs and go straight to
                // startMainActivity.
                HospitalAccountManager.getInstance().setIsAgree(true);
                GTAnalyticsUtils.init(BaseApplication.getAppContext());
                startMainActivity();

            }
        })).show();
    }

    private void startMainActivity() {
        // The task runs on the Timer's own thread, not the main thread, and both navigation and
        // finish are called from there.
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                // A logged-in user goes to MainActivity, with the payload when one was captured;
                // anyone else goes to LoginActivity.
                if (HospitalAccountManager.getInstance().isLogin()) {
                    if (!StringUtils.isEmpty(from)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("from", from);
                        NavigationUtils.navigation(WelcomeActivity.this, MainActivity.class, bundle);
                    } else {
                        NavigationUtils.navigation(WelcomeActivity.this, MainActivity.class);
                    }
                } else {
                    NavigationUtils.navigation(WelcomeActivity.this, LoginActivity.class);
                }
                finish();
            }

        };
        timer = new Timer();
        // The 1500 ms delay keeps the splash layout visible before leaving.
        timer.schedule(task, 1500);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is still null when the user left before confirming the dialogs.
        if (timer != null) {
            timer.cancel();
        }
        ImmersionBar.with(this).destroy();
    }

}
