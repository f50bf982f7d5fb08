package com.telrero.hospital;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.google.gson.Gson;
import com.luck.picture.lib.tools.DoubleUtils;
import com.hyphenate.chat.EMClient;
import com.telrero.hospital.base.ActivityStackManager;
import com.telrero.hospital.base.BaseApplication;
import com.telrero.hospital.constans.Constans;
import com.telrero.hospital.data.userinfo.LoginBean;
import com.telrero.hospital.data.userinfo.LoginReq;
import com.telrero.hospital.env.AppRunEnv;
import com.telrero.hospital.manager.MyUserManager;
import com.telrero.hospital.me.HospitalAccountManager;
import com.telrero.hospital.msg.HxMsgUtils;
import com.telrero.hospital.net.RetrofitUtils;
import com.telrero.hospital.utils.NoDoubleClickUtils;
import com.telrero.hospital.utils.PreferencesUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * Runs the app under Robolectric against the backend stand-in: each test gets a fresh server with
 * the seed data on a free port, and the app's request_ip points at it, as the debug screen sets it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    protected Application app;
    protected int port;

    @Before
    public void startBackend() throws Exception {
        app = RuntimeEnvironment.getApplication();
        port = BackendServer.start(0);
        // no earlier tap: Robolectric's clock starts near 0, where a first tap would look like a second one
        set(NoDoubleClickUtils.class, "lastClickTime", Long.MIN_VALUE / 2);
        set(DoubleUtils.class, "lastClickTime", Long.MIN_VALUE / 2);
        PreferencesUtils.getInstance().putString("request_ip", "http://127.0.0.1:" + port);
        Constans.initBaseUrl(app);
    }

    /** Robolectric keeps static state between tests: forget the process-wide state the app and the IM stand-in keep. */
    @After
    public void resetProcess() throws Exception {
        // replies still on their way would otherwise reach the next test's app
        settle();
        forget(AppRunEnv.get(), "mAppContext");
        forget(EventBus.class, "defaultInstance");
        forget(MyUserManager.class, "instance");
        forget(ActivityStackManager.getActivityStackManager(), "mActivities");
        forget(EMClient.getInstance(), "currentUser");
        forget(EMClient.getInstance().chatManager(), "stores");
        forget(EMClient.getInstance().chatManager(), "listeners");
        forget(HospitalAccountManager.class, "sInstance");
        forget(FileProvider.class, "sCache");
        forget(HxMsgUtils.class, "allPatients");
        set(Class.forName("butterknife.internal.DebouncingOnClickListener"), "enabled", true);
    }

    private static void set(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Sets the field (static when owner is a Class) to null, or empties it when it is a final collection or map. */
    private static void forget(Object owner, String name) throws Exception {
        Class<?> type = owner instanceof Class ? (Class<?>) owner : owner.getClass();
        Object target = owner instanceof Class ? null : owner;
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        Object value = field.get(target);
        if (value instanceof Collection) {
            ((Collection<?>) value).clear();
        } else if (value instanceof Map) {
            ((Map<?, ?>) value).clear();
        } else {
            field.set(target, null);
        }
    }

    /** The consent given and the app initialised, as WelcomeActivity leaves them after the first start. */
    protected void agreeAndInit() {
        HospitalAccountManager.getInstance().setIsAgree(true);
        BaseApplication.getInstance().init();
    }

    /** Logs a seeded doctor in through the app's own request and stores the login as LoginActivity does. */
    protected LoginBean.LoginInfo login(String account, String password) throws Exception {
        LoginReq req = new LoginReq();
        req.setType("2");
        req.setUsername(account);
        req.setPassword(password);
        LoginBean bean = new RetrofitUtils().getRequestServer().doctorLogin(RetrofitUtils.getRequestBody(req)).execute().body();
        HospitalAccountManager.getInstance().saveLoginInfo(bean.getData());
        return bean.getData();
    }

    /** Runs the main looper until the condition holds (network replies arrive from other threads). */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Starts the screen and lets the requests it sends on opening come back and be shown. */
    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    /**
     * Starts the screen with the server's replies held back until it is laid out, as on a device,
     * where the first frame comes long before a reply: fragments a pager makes then get the events
     * the replies post.
     */
    protected static <T extends Activity> T startHeld(Class<T> type, Intent intent) {
        BackendServer.hold = new java.util.concurrent.CountDownLatch(1);
        T activity;
        try {
            activity = Robolectric.buildActivity(type, intent).setup().get();
        } finally {
            BackendServer.hold.countDown();
            BackendServer.hold = null;
        }
        settle();
        return activity;
    }

    /**
     * Runs the main looper until no request is in flight: a screen that sends the same request
     * twice on opening (as several do) is then not overtaken by an earlier reply.
     */
    protected static void settle() {
        okhttp3.Dispatcher dispatcher;
        try {
            Field client = RetrofitUtils.class.getDeclaredField("client");
            client.setAccessible(true);
            dispatcher = ((okhttp3.OkHttpClient) client.get(null)).dispatcher();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        waitFor("the requests in flight", () -> dispatcher.runningCallsCount() == 0);
        // a reply's callback is posted just before its call counts as done
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next activity the given one started, or null. */
    protected static Intent nextStarted(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    /** The text of the latest toast, or null. */
    protected static String toast() {
        CharSequence text = ShadowToast.getTextOfLatestToast();
        return text == null ? null : text.toString();
    }

    /** Runs the main looper until a toast with this text shows. */
    protected static void waitForToast(String text) {
        waitFor("toast " + text, () -> text.equals(toast()));
    }

    /** A finger dragging dy pixels from the middle of the view, then letting go. */
    protected static void drag(View view, float dy) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y + dy, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The texts a view tree shows, in reading order. */
    protected static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0) {
                out.add(t.toString());
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    protected static String json(Object o) {
        return new Gson().toJson(o);
    }
}
