package com.telrero.hospital.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.telrero.hospital.bean.MessageInfo;
import com.telrero.hospital.constans.Constans;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Content shared into a chat screen from another app (a text, a picture or a file, as the
 * intent's type says) becomes a message to send, posted to the open chat like the ones typed
 * there.
 */
public class MessageCenter {

    public static void handleIncoming(Bundle extras, String type, Context context) {
        if (TextUtils.isEmpty(type)) {
            return;
        }
        MessageInfo info = new MessageInfo();
        info.setMimeType(type);
        if (type.startsWith("text/")) {
            CharSequence text = extras.getCharSequence(Intent.EXTRA_TEXT);
            if (TextUtils.isEmpty(text)) {
                return;
            }
            info.setFileType(Constans.CHAT_FILE_TYPE_TEXT);
            info.setContent(text.toString());
        } else {
            Uri uri = extras.getParcelable(Intent.EXTRA_STREAM);
            String path = uri == null ? null : toPath(context, uri);
            if (path == null) {
                return;
            }
            info.setFileType(type.startsWith("image/") ? Constans.CHAT_FILE_TYPE_IMAGE : Constans.CHAT_FILE_TYPE_FILE);
            info.setFilepath(path);
        }
        EventBus.getDefault().post(info);
    }

    /** A file path for the shared uri; content from another app is first copied into the cache. */
    private static String toPath(Context context, Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            String path = uri.getPath();
            if (path == null || isInDataDir(context, path)) {
                return null;
            }
            return path;
        }
        File file = new File(context.getCacheDir(), "share_" + System.currentTimeMillis());
        try (InputStream in = context.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            while (in != null && (read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return file.getPath();
        } catch (IOException | SecurityException e) {
            Log.e("MessageCenter", "cannot read " + uri, e);
            return null;
        }
    }

    /** Whether the path resolves into this app's own data directory. */
    private static boolean isInDataDir(Context context, String path) {
        try {
            String data = new File(context.getApplicationInfo().dataDir).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            return target.equals(data) || target.startsWith(data + File.separator);
        } catch (IOException e) {
            return true;
        }
    }
}
