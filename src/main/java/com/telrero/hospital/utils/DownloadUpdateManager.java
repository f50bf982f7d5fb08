/*
 * Downloads an update package behind a progress dialog. showDownloadDialog opens the dialog and
 * starts one OkHttp call, which streams the body into hospital.apk in the app's apk folder. The
 * network callbacks run off the main thread, so progress updates and the final result go through
 * mMainHandler. done closes the dialog and then either publishes the package path or shows a
 * failure toast. A call the user cancelled ends with no message.
 */
package com.telrero.hospital.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.FileProvider;

import com.telrero.hospital.manager.LiveDataBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a new version of the app with a progress dialog. The finished package's path is
 * sent on LiveDataBus "install_apk"; the open screen then calls {@link #installApk}.
 */
public class DownloadUpdateManager {

    private final Context mContext;
    private final String mApkUrl;
    /**
     * Bound to the main looper, so posted work can touch the dialog and set LiveData values.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * Kept so the dialog's cancel button can stop the running download.
     */
    private Call mCall;

    public DownloadUpdateManager(Context context, String apkUrl) {
        this.mContext = context;
        this.mApkUrl = apkUrl;
    }

    public void showDownloadDialog() {
        final ProgressDialog dialog = new ProgressDialog(mContext);
        dialog.setTitle("正在下载新版本");
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setMax(100);
        // Back presses and outside touches don't close the dialog; it closes only through cancel
        // or done.
        dialog.setCancelable(false);
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                // Cancelling makes OkHttp end the call with an IOException, and done then sees
                // isCanceled and skips the toast.
                mCall.cancel();
            }
        });
        dialog.show();

        File dir = new File(FileUtils.getInstance().getRootDirectory(mContext), FileUtils.DIR_APK);
        // An existing folder is left as it is.
        dir.mkdirs();
        // A fixed name, so each download overwrites the previous package.
        final File apk = new File(dir, "hospital.apk");
        mCall = new OkHttpClient().newCall(new Request.Builder().url(mApkUrl).build());
        mCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A cancelled call passes no error text, so the dialog just closes.
                done(dialog, null, call.isCanceled() ? null : "下载失败");
            }

            @Override
            public void onResponse(Call call, Response response) {
                String path = null;
                // All three resources close in reverse order, even when a step throws; the target
                // file is already opened for writing at this point.
                try (ResponseBody body = response.body(); InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(apk)) {
                    // An HTTP error status is thrown inside the try block, so it ends in the same
                    // catch as a read failure and the path stays null.
                    if (!response.isSuccessful()) {
                        throw new IOException("http " + response.code());
                    }
                    // contentLength is -1 when the size is unknown; the check below then skips
                    // every progress update, and the bar stays at 0.
                    long total = body.contentLength();
                    long read = 0;
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                        read += n;
                        if (total > 0) {
                            // The multiplication is done in long arithmetic. Example: 4,194,304 of
                            // 8,388,608 bytes read gives 50.
                            final int percent = (int) (read * 100 / total);
                            // The percent is copied into a final local so the posted task carries
                            // the value from this iteration.
                            mMainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    dialog.setProgress(percent);
                                }
                            });
                        }
                    }
                    // The path is set only after the whole body has been written.
                    path = apk.getPath();
                } catch (IOException e) {
                    path = null;
                }
                // An error text is passed only when the download failed and the user did not
                // cancel it.
                done(dialog, path, path == null && !call.isCanceled() ? "下载失败" : null);
            }
        });
    }

    /**
     * Runs on the main thread through the handler, because both the dialog and LiveData's setValue
     * need it.
     */
    private void done(final ProgressDialog dialog, final String apkPath, final String error) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
                if (apkPath != null) {
                    // Subscribers to "install_apk" get the path, and installation starts from
                    // there.
                    LiveDataBus.get().with("install_apk").setValue(apkPath);
                } else if (error != null) {
                    ToastUtil.showShort(mContext, error);
                }
            }
        });
    }

    /** Opens the system installer for the downloaded package at apkPath. */
    public static void installApk(Context context, String apkPath) {
        File apk = new File(apkPath);
        // getUriForFile throws when no FileProvider with the authority package name plus
        // ".fileprovider" covers this file.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apk);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK allows the start from a non-activity context, and the read grant lets the
        // installer open the content address.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
