/*
 * Drives a settings screen: it shows the installed version name and the size of the app's file
 * root, clears that directory, checks the server for a newer version, and routes taps to logout,
 * feedback, agreement pages, notification settings and a hidden debug screen. Disk work runs on
 * background threads through OpThreadTask and reports back to SafeHandler on the main looper by
 * message code. Two version requests share one endpoint: one runs silently from initData to reveal
 * a badge, the other runs on tap and shows a dialog or toast. Views are injected by
 * SettingActivity_ViewBinding, and every bound click reaches OnClick.
 */
package com.telrero.hospital.me;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.telrero.hospital.DebugActivity;
import com.telrero.hospital.R;
import com.telrero.hospital.base.BaseActivity;
import com.telrero.hospital.base.MyCallbackImpl;
import com.telrero.hospital.constans.Constans;
import com.telrero.hospital.data.userinfo.VersionBean;
import com.telrero.hospital.data.userinfo.VersionReq;
import com.telrero.hospital.dialog.CheckDialog;
import com.telrero.hospital.env.AppRunEnv;
import com.telrero.hospital.manager.LiveDataBus;
import com.telrero.hospital.me.utils.AppExitManager;
import com.telrero.hospital.net.RetrofitUtils;
import com.telrero.hospital.ui.AgreementWebActivity;
import com.telrero.hospital.ui.FeedBackActivity;
import com.telrero.hospital.ui.LoginActivity;
import com.telrero.hospital.utils.DownloadUpdateManager;
import com.telrero.hospital.utils.FileUtils;
import com.telrero.hospital.utils.NavigationUtils;
import com.telrero.hospital.utils.NetworkUtils;
import com.telrero.hospital.utils.NoDoubleClickUtils;
import com.telrero.hospital.utils.NotificationUtil;
import com.telrero.hospital.utils.ToastUtil;
import com.telrero.hospital.utils.thread.OpThreadTask;
import com.telrero.hospital.widget.ProgressBarGlobal;
import com.telrero.hospital.widget.dialog.CustomDialog;

import java.lang.ref.WeakReference;

import retrofit2.Call;
import retrofit2.Response;

public class SettingActivity extends BaseActivity {
    private static final String TAG = "SettingActivity";

    @BindView(R.id.tv_current_version)
    TextView tv_current_version;
    @BindView(R.id.tv_cache)
    TextView tv_cache;
    @BindView(R.id.view_check_update)
    RelativeLayout view_check_update;
    @BindView(R.id.view_clear_cache)
    RelativeLayout view_clear_cache;
    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.progress)
    ProgressBarGlobal mProgressBar;
    @BindView(R.id.mine_ver_check_tag)
    TextView mine_ver_check_tag;
    @BindView(R.id.tv_httc_option)
    ImageView tv_httc_option;
    @BindView(R.id.httc)
    View httc;
    @BindView(R.id.v_httc_line)
    View v_httc_line;

    @Override
    protected int getLayoutId() {
        return R.layout.setting_activity;
    }

    /**
     * Created with the activity; background tasks hand their results to the main thread through
     * it, and onDestroy empties its queue.
     */
    SafeHandler handler = new SafeHandler(this);

    /**
     * Message codes read by SafeHandler.handleMessage: GET_CACHE_SIZE carries the size string in
     * obj, CLEAR_CACHE carries nothing.
     */
    private static final int GET_CACHE_SIZE = 1;
    private static final int CLEAR_CACHE = 2;

    /**
     * Counts taps on mm_top_t_c; it is never reset, so it keeps rising for the life of this
     * activity.
     */
    private int debugNum;


    /**
     * Bound to the main looper whatever thread sends to it, so the switch may touch views; the
     * weak reference lets it skip work once the activity has been collected.
     */
    protected class SafeHandler extends Handler {
        private final WeakReference<SettingActivity> weakReference;

        SafeHandler(SettingActivity activity) {
            super(Looper.getMainLooper());
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // Exits early when the activity is gone, so a late message does no view work.
            if (weakReference.get() == null) {
                return;
            }
            SettingActivity activity = weakReference.get();
            switch (msg.what) {
                case GET_CACHE_SIZE:
                    // obj is never null here, because getCacheSize returns an empty string rather
                    // than null on failure.
                    activity.setCacheText(msg.obj.toString());
                    break;
                // Sent after the directory delete returns; hides the spinner that clearCache
                // showed and sets the label to "0M" without measuring again.
                case CLEAR_CACHE:
                    hideProgressBar();
                    tv_cache.setText("0M");
                    ToastUtil.show("清理成功");
                    break;
            }
        }
    }

    /**
     * One handler for every bound view, dispatching on view id; some branches add a
     * NoDoubleClickUtils guard on top of the binder's own debouncing.
     */
    @OnClick({R.id.view_check_update, R.id.view_clear_cache, R.id.img_back, R.id.exit, R.id.feed_back,
            R.id.yhxy, R.id.yszc,R.id.mm_top_t_c,R.id.zx,R.id.httc})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.view_check_update:
                checkUpdate();
                break;
            case R.id.view_clear_cache:
                clearCache();
                break;
            case R.id.exit:
                // Builds the logout confirmation; what happens on confirm is in showAlertDialog.
                String msgString = getResources().getString(R.string.exit_tip);
                showAlertDialog(msgString, getResources().getString(R.string.exit_login),
                        getResources().getString(R.string.cancel));
                break;
            case R.id.feed_back:  //意见反馈
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                FeedBackActivity.toFeedBack(this);
                break;
            case R.id.img_back:
                finish();
                break;
                case R.id.mm_top_t_c:
                // Pre-increment: taps one to nine do nothing, the tenth opens DebugActivity, and
                // because debugNum is never reset every later tap opens it again.
                if (++debugNum >= 10) {
                    startActivity(new Intent(SettingActivity.this, DebugActivity.class));
                }
                break;
            case R.id.yhxy:
                if (NoDoubleClickUtils.isDoubleClick()) {
                return;
                }
                // The int selects the page inside AgreementWebActivity and the string is passed as
                // its title; the yszc branch below uses 2.
                AgreementWebActivity.toH5(this,1,"用户协议");
                break;
            case R.id.yszc:
                if (NoDoubleClickUtils.isDoubleClick()) {
                return;
            }
            AgreementWebActivity.toH5(this,2,"隐私政策");
                break;
            case R.id.httc:
                // Acts only on API 19 or newer; on older devices the tap does nothing. The
                // callback is empty, so nothing follows here once the settings screen opens.
                if (Build.VERSION.SDK_INT >= 19) {//4.4以上版本跳转
                    com.telrero.hospital.utils.NotificationUtil.OpenNotificationSetting( this, new com.telrero.hospital.utils.NotificationUtil.OnNextLitener() {
                        @Override
                        public void onNext() {

                        }
                    });
                }
                break;
            case R.id.zx:
                CustomDialog.Builder builder = new CustomDialog.Builder(this);
                // Confirming only dismisses and shows a toast; the shown handler sends no request.
                builder.setMessage("您是要注销账户吗？").setContentGravity(Gravity.CENTER_HORIZONTAL)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                ToastUtil.show("注销申请提交成功，工作人员会在5个工作日内进行处理");
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.create().show();
                break;
        }
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.white).statusBarDarkFont(true).init();
        mProgressBar.init(1);
        // The badge starts hidden; checkVerInit reveals it when the server does not report the
        // current version as latest.
        mine_ver_check_tag.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        tv_current_version.setText(getVersionName());
        // The directory is measured off the main thread, and the result comes back as a
        // GET_CACHE_SIZE message.
        OpThreadTask.runBackground(new Runnable() {
            @Override
            public void run() {
                String cacheSize = getCacheSize();
                Message msg = Message.obtain();
                msg.what = GET_CACHE_SIZE;
                msg.obj = cacheSize;
                handler.sendMessage(msg);
            }
        });
        // Tied to this activity's lifecycle, so a path published under "install_apk" is installed
        // only while the screen is active, and the observer is dropped on destroy.
        LiveDataBus.get().with("install_apk", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String apkPath) {
                DownloadUpdateManager.installApk(SettingActivity.this, apkPath);
            }
        });

        // Runs after the listeners are set up; a failed request leaves the badge hidden.
        checkVerInit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the httc row and its divider stay hidden each time the screen
        // returns.
        flushHttcOp();
    }

    /**
     * 获取版本名称
     *
     * @return 版本名称
     */
    public String getVersionName() {
        // Reads this package's versionName; any failure is printed and "" is returned, which then
        // serves as both the label and the version sent to the server.
        try {
            PackageManager packageManager = getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
            return packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 获取版本号
     *
     * @return 版本号
     */
    public String getVersionCode() {
        // Same lookup as getVersionName but returns the numeric code as text, with "1" as the
        // fallback on failure.
        try {
            PackageManager packageManager = getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
            return String.valueOf(packageInfo.versionCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "1";
    }

    private String getCacheSize() {
        // FileUtils formats the size of the root directory; on exception this returns "", so the
        // label shows blank instead of crashing.
        try {
            return FileUtils.getFileSize(FileUtils.getInstance().getRootDirectory(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    private void clearCache() {
        // The spinner stays visible until SafeHandler receives CLEAR_CACHE.
        showProgressBar();
        OpThreadTask.runBackground(new Runnable() {
            @Override
            public void run() {
                // Deletes the root directory FileUtils reports for this context, then posts
                // CLEAR_CACHE once deleteFile returns.
                FileUtils.getInstance().deleteFile(FileUtils.getInstance().getRootDirectory(SettingActivity.this));
                handler.sendEmptyMessage(CLEAR_CACHE);
            }
        });
    }

    private void checkUpdate() {
        // Skips the check entirely when Constans.isAutoLogin is set; no spinner is shown in that
        // case.
        if (Constans.isAutoLogin){
            return;
        }
        NetworkUtils.toShowNetwork(this);
        showProgressBar();
        VersionReq versionReq = new VersionReq();
        // The server is given the version name, not the version code.
        versionReq.setVerNo(getVersionName());
        new RetrofitUtils().getRequestServerDefault()
                .checkDoctorVersion(RetrofitUtils.getRequestBody(versionReq))
                .enqueue(new MyCallbackImpl<>(this, new MyCallbackImpl.MyCallback<VersionBean>() {
                    @Override
                    public void onResponse(Call<VersionBean> call, Response<VersionBean> response) {
                        // The spinner is hidden before the body is read, so every response clears
                        // it; a null body then ends with no message to the user.
                        hideProgressBar();
                        VersionBean versionBean = response.body();
                        if (versionBean != null) {
                            // Code 200 passes the data to refreshView; any other code shows the
                            // server's message in a toast.
                            if (versionBean.getCode() == 200) {
                                VersionBean.DateBean data = versionBean.getData();
                                refreshView(data);
                            }else {
                                ToastUtil.show("获取失败:"+versionBean.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<VersionBean> call, Throwable
                            t) {
                        hideProgressBar();
                        // String.valueOf keeps the log call working when the throwable carries no
                        // message.
                        Log.d(TAG, String.valueOf(t.getMessage()));
                        // Uses the application context, so the toast does not depend on this
                        // activity still being alive.
                        ToastUtil.showShort(AppRunEnv.get().getApplicationContext(), R.string.net_error);
                    }
                }));
    }

    private void refreshView(VersionBean.DateBean data) {
        if (data == null) {
            return;
        }
        // Only the exact strings act: "false" opens CheckDialog with the message and download URL,
        // "true" shows the up-to-date toast, and null or any other value shows nothing.
        if (TextUtils.equals(data.getIsLasted(), "false")) {
            new XPopup.Builder(this).asCustom(new CheckDialog(this, data.getMsg(),data.getDownloadUrl())).show();

        }
        if (TextUtils.equals(data.getIsLasted(), "true")) {
            ToastUtil.showShort(this, R.string.current_version_is_last);
        }
    }

    /**
     * Both helpers check for null because unbind sets mProgressBar to null; hiding uses INVISIBLE,
     * so the bar keeps its space in the layout.
     */
    public void showProgressBar() {
        if (this.mProgressBar != null) {
            this.mProgressBar.setVisibility(View.VISIBLE);
        }
    }

    public void hideProgressBar() {
        if (this.mProgressBar != null) {
            mProgressBar.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops messages still queued, such as a cache size or clear result not yet handled.
        handler.removeCallbacksAndMessages(null);
    }

    private void setCacheText(String cacheSize) {
        tv_cache.setText(cacheSize);
    }

    public void showAlertDialog(String msg, String positiveStr, String negativeStr) {
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setMessage(msg).setContentGravity(Gravity.CENTER_HORIZONTAL)
                .setPositiveButton(positiveStr, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Opens LoginActivity first, then calls AppExitManager.logout.
                        NavigationUtils.navigation(SettingActivity.this, LoginActivity.class);
                        AppExitManager.getInstance().logout();
                    }
                }).setNegativeButton(negativeStr, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Quiet twin of checkUpdate: same isAutoLogin gate and same request, but no spinner or toast,
     * and failures are ignored.
     */
    private void checkVerInit(){
        if (Constans.isAutoLogin){
            return;
        }
        NetworkUtils.toShowNetwork(this);
        VersionReq versionReq = new VersionReq();
        versionReq.setVerNo(getVersionName());
        new RetrofitUtils().getRequestServerDefault()
                .checkDoctorVersion(RetrofitUtils.getRequestBody(versionReq))
                .enqueue(new MyCallbackImpl<>(this, new MyCallbackImpl.MyCallback<VersionBean>() {
                    @Override
                    public void onResponse(Call<VersionBean> call, Response<VersionBean> response) {
                        VersionBean versionBean = response.body();
                        if (versionBean != null) {
                            if (versionBean.getCode() == 200) {
                                VersionBean.DateBean data = versionBean.getData();
                                // Looser than refreshView: any value other than exactly "true",
                                // null included, shows the badge; so with isLasted null the badge
                                // appears here while a tap on check update shows nothing.
                                if (data != null && !"true".equals(data.getIsLasted())){
                                    mine_ver_check_tag.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<VersionBean> call, Throwable
                            t) {

                    }
                }));
    }

    private void flushHttcOp(){
        httc.setVisibility(View.GONE);
        v_httc_line.setVisibility(View.GONE);
    }
}
