/*
 * Application singleton. onCreate stores the instance and the app context and sets up the run
 * environment, but runs init only once the user has agreed. init sets the base URL, the app files,
 * a foreground counter, Stetho, push, EventBus, a Glide loader over OkHttp with custom TLS, badge
 * handling and analytics. Through EventBus it receives HXSingleSign events, which onUserException
 * posts, and reacts by sending the user to the welcome screen and logging out. It also keeps a
 * list of live activities that BaseActivity adds to and removes from.
 */
package com.telrero.hospital.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.facebook.stetho.Stetho;
import com.heytap.msp.push.HeytapPushManager;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.push.EMPushHelper;
import com.hyphenate.push.EMPushType;
import com.hyphenate.push.PushListener;
import com.hyphenate.util.EMLog;
import com.telrero.hospital.constans.Constans;
import com.telrero.hospital.env.AppRunEnv;
import com.telrero.hospital.im.EaseUI;
import com.telrero.hospital.im.data.HXSingleSign;
import com.telrero.hospital.me.HospitalAccountManager;
import com.telrero.hospital.me.utils.AppExitManager;
import com.telrero.hospital.push.manager.MyPushManager;
import com.telrero.hospital.ui.WelcomeActivity;
import com.telrero.hospital.utils.DesktopCornerUtil;
import com.telrero.hospital.utils.FileUtils;
import com.telrero.hospital.utils.GTAnalyticsUtils;
import com.telrero.hospital.utils.HttpsUtils;
import com.telrero.hospital.utils.ListUtils;
import com.telrero.hospital.utils.LogUtil;
import com.telrero.hospital.utils.SystemUtil;
import com.telrero.hospital.utils.ToastUtil;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseApplication extends MultiDexApplication implements LifecycleOwner {
    private static BaseApplication mInstance;

    /**
     * Static flag that the lifecycle callbacks set, so any class can read it without the instance.
     */
    public static boolean isForeground=false;
    private static Context context;
    /**
     * Counts activities that are started but not yet stopped.
     */
    private int foregroundCount=0;

    /**
     * Activity 管理列表
     **/
    private List<Activity> activityList = new ArrayList<Activity>();

    public static BaseApplication getInstance() {
        return mInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first, so getInstance and getAppContext return null only before this point.
        mInstance = this;
        context = this.getApplicationContext();
        AppRunEnv.get().init(context);
        // Without agreement, init is skipped and none of its setup happens. init is public, so it
        // can be run later.
        if (HospitalAccountManager.getInstance().getIsAgree()){
            init();
        }
    }

    /**
     * Meant to run once per process. A second call would register the lifecycle callbacks twice
     * and make EventBus.register throw, because this subscriber is already registered.
     */
    public void init(){
        Constans.initBaseUrl(this);
        // 全局初始化文件
        FileUtils.getInstance().createAppFiles(this);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {

            @Override
            public void onActivityStarted(Activity activity) {
                // Example: A starts (count 1, now foreground, badge cleared), B starts (2), A
                // stops (1), B stops (0, background). Android starts the next activity before it
                // stops the old one, so the count stays at 1 or above while moving between
                // screens.
                foregroundCount++;
                if(foregroundCount==1){
                    isForeground=true;
                    DesktopCornerUtil.clearBadgeNumber();
                }

            }
            @Override
            public void onActivityStopped(Activity activity) {
                foregroundCount--;
                if(foregroundCount==0){
                    isForeground=false;
                }
            }
            @Override
            public void onActivityResumed(Activity activity) {
            }
            @Override
            public void onActivityDestroyed(Activity activity) {
            }
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }
            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

        });
        Stetho.initializeWithDefaults(this);

        // Application.onCreate runs in every process of the app, so the OPPO push setup and the
        // push error listener are limited to the main process.
        if (EaseUI.getInstance().isMainProcess(this)) {
            //oppo离线推送
            HeytapPushManager.init(this, true);

            EMPushHelper.getInstance().setPushListener(new PushListener() {
                @Override
                public void onError(EMPushType pushType, long errorCode) {
                    EMLog.e("PushClient", "Push client occur a error: " + pushType + " - " + errorCode);
                }
            });
        }

        MyPushManager.getIntance().init(this);
        // Registration is what lets onSingleLogin receive HXSingleSign events, delivered on the
        // main thread.
        EventBus.getDefault().register(this);
        LogUtil.init(false);
        initGlide();

        // Badge handling is pointed at WelcomeActivity as the app's launch component.
        DesktopCornerUtil.init(SystemUtil.getPackageName(),"com.telrero.hospital.ui.WelcomeActivity",getAppContext());
        GTAnalyticsUtils.applicationInit(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSingleLogin(HXSingleSign  message){
        try {
            if(!TextUtils.isEmpty(message.getMsg())){
                ToastUtil.show( message.getMsg());
            }
            ToastUtil.show( "请重新登录");
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setClass(context, WelcomeActivity.class);
            context.startActivity(intent);
            //清除个人信息
            AppExitManager.getInstance().logout();
        }catch (Exception e){}
    }

    /**
     * Logs out of the IM client and posts an HXSingleSign carrying the message from both the
     * success and the error callbacks, so onSingleLogin runs either way.
     */
    protected void onUserException(final String exceptionMessage) {
        EMClient.getInstance().logout(false, new EMCallBack() {
            @Override
            public void onSuccess() {
                HXSingleSign sign=new HXSingleSign(  );
                sign.setMsg( exceptionMessage );
                EventBus.getDefault().post(sign);
            }
            @Override
            public void onError(int code, String message) {
                HXSingleSign sign=new HXSingleSign(  );
                sign.setMsg( exceptionMessage );
                EventBus.getDefault().post(sign);
            }

            @Override
            public void onProgress(int progress, String status) {

            }
        });
    }


    private class MyConnectionListener implements EMConnectionListener {

        @Override
        public void onConnected() {
        }

        @Override
        public void onDisconnected(final int error) {
            EMLog.d("global listener", "onDisconnect" + error);
            Log.e("global listener", "onDisconnect==" +error);
        }
    }


    /**
     * Returns null until onCreate has run.
     */
    public static Context getAppContext() {
        return context;
    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Loads the secondary dex files before onCreate, so classes outside the main dex can be
        // resolved.
        MultiDex.install(this);

    }

    public void addActivity(Activity activity) {
        if (activityList != null) {
            activityList.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        if (activityList != null) {
            activityList.remove(activity);
        }
    }

    /**
     * Does nothing when the list is empty. finish only schedules destruction, so each entry leaves
     * the list later through BaseActivity.onDestroy.
     */
    public void exitApp() {
        if (ListUtils.isEmpty(activityList)) {
            return;
        }
        for (Activity activity : activityList) {
            activity.finish();
        }
    }

    /**
     * Replaces Glide's GlideUrl loader with OkHttp using the HttpsUtils socket factory and trust
     * manager. On any failure the stack trace is printed and Glide keeps its default loader.
     */
    private void initGlide() {
        try {
            HttpsUtils.HttpsTrustManager tm = HttpsUtils.createHttpsTrustManager();
            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .sslSocketFactory(HttpsUtils.createSSLSocketFactory(tm), tm)
                    .build();
            Glide.get(this).getRegistry()
                    .replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(okHttpClient));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Lifecycle getLifecycle() {
        return null;
    }
}
