/*
 * Static view helpers. One prefixes relative image paths with the app's base URL, one turns HTML
 * text into plain text, and one reports on every layout pass whether the soft keyboard appears to
 * be shown.
 */
package com.telrero.hospital.fup.utils;

import android.graphics.Rect;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;

import com.telrero.hospital.constans.Constans;

public class CommonUtils {

    public static String getRealImageUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            // A path such as "/img/a.png" becomes Constans.BaseUrl + "/img/a.png", a value
            // starting with http is returned unchanged, and null or empty input yields "".
            if (!url.startsWith("http") && !url.startsWith("https")) {
                url = Constans.BaseUrl + url;
            }
        } else {
            url = "";
        }
        return url;
    }

    public static String getHtmlFormat(String url) {
        String nurl = "";
        if (!TextUtils.isEmpty(url)) {
            // fromHtml parses the markup and toString drops the styling, leaving only the text;
            // null or empty input gives "".
            nurl = Html.fromHtml(url).toString();
        }
        return nurl;
    }

    /**
     * The listener runs on every global layout of the tree and is never removed here, so the
     * caller keeps the returned object in order to remove it later.
     */
    public static ViewTreeObserver.OnGlobalLayoutListener doMonitorSoftKeyWord(final View rootView, final OnSoftKeyWordShowListener listener) {//键盘监听
        final ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                int screenHeight = rootView.getRootView().getHeight();
                int heightDifference = screenHeight - r.bottom;
                // The keyboard counts as shown when the hidden part exceeds a third of the root
                // height. For example, a height of 1920 and a visible bottom of 1100 give 820 >
                // 640, so it is shown; a bottom of 1800 gives 120, so it is hidden.
                boolean visible = heightDifference > screenHeight / 3;
                // A null listener is allowed, but the layout listener is still registered.
                if (listener != null) {
                    listener.hasShow(visible);
                }
            }
        };
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        return layoutListener;
    }

    public interface OnSoftKeyWordShowListener {
        /**
         * 是否显示状态
         *
         * @param isShow true为显示，false为隐藏
         */
        void hasShow(boolean isShow);
    }
}
