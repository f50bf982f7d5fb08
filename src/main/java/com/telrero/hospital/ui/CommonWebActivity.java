/*
 * Hosts a WebView that loads an app or external page, attaching the user's token header only to
 * requests for the host of Constans.BaseUrl. Links with the app scheme open a new instance of this
 * activity for result, and the page's mtNative bridge can open one too with jump. A child that
 * closes through the bridge returns its JSON, which onActivityResult hands to the parent page's
 * jsCloseBack. A file pick is held in fileCallback from onShowFileChooser until onActivityResult,
 * and pageUrl, set on each page start, decides whether the bridge gives out the token.
 */
package com.telrero.hospital.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.telrero.hospital.R;
import com.telrero.hospital.base.BaseActivity;
import com.telrero.hospital.base.MyImageLoader;
import com.telrero.hospital.bean.UserViewInfo;
import com.telrero.hospital.constans.Constans;
import com.telrero.hospital.im.data.HXSingleSign;
import com.telrero.hospital.me.HospitalAccountManager;
import com.telrero.hospital.utils.HttpsUtils;
import com.telrero.hospital.utils.ToastUtil;
import com.telrero.hospital.utils.Utils;
import com.telrero.hospital.web.ShowImageBean;
import com.previewlibrary.ZoomMediaLoader;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * webView通用搜索
 */
public class CommonWebActivity extends BaseActivity {

    @BindView(R.id.detail_web_view)
    WebView webView;
    @BindView(R.id.progressBar1)
    ProgressBar progressBar;

    /**
     * Page to load, taken from the "url" extra in initData, where a value not starting with "http"
     * is treated as a path under Constans.BaseUrl.
     */
    private String url = "";
    /**
     * Custom scheme marking links that open as a new page of this activity; parseUrl swaps it for
     * http.
     */
    public static final String SCHEME = "app";
    /**
     * JSON handed in by the opening page as "return_json"; given back unchanged by the bridge's
     * getParameter, and never null after initData.
     */
    private String h5_json = "";
    /**
     * Page now loading, written in onPageStarted and read by the bridge's getToken; volatile
     * because bridge methods run on a WebView background thread, not the UI thread.
     */
    private volatile String pageUrl = "";
    /**
     * Callback of the one pending file chooser, cleared once it has been answered.
     */
    private ValueCallback<Uri[]> fileCallback;
    private static final int REQUEST_CODE_FILE_CHOOSER = 1230;

    /**
     * Relative paths; passed as the url extra, they are prefixed with Constans.BaseUrl in
     * initData.
     */
    public static final String WEB_URL_YYGS = "/api/medFormula/index";
    public static final String WEB_URL_SMS = "/api/medManual/medManualListPage";
    public static final String WEB_URL_XHZY = "/api/interact/interactIndex";


    @Override
    protected void initView() {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        ZoomMediaLoader.getInstance().init(new MyImageLoader());
        setDefault();

    }

    @Override
    protected void initData() {
        // Example: the extra "/api/medManual/medManualListPage" becomes Constans.BaseUrl plus that
        // path, while a value starting with https is kept; with no extra, url stays empty and
        // nothing is prefixed.
        String extraUrl = getIntent().getStringExtra("url");
        if (!TextUtils.isEmpty(extraUrl)) {
            url = extraUrl;
        }
        if (!TextUtils.isEmpty(url) && !url.startsWith("http") && !url.startsWith("https")) {
            url = Constans.BaseUrl + url;
        }
        Log.d("kangtest", "url=" + url);
        h5_json = getIntent().getStringExtra("return_json");
        if (TextUtils.isEmpty(h5_json)) {
            h5_json = "";
        }
        Log.d("kangtest", "h5_json=" + h5_json);

        // Turns off universal access from file URLs by reflection; getMethod throws
        // NoSuchMethodException rather than returning null, and each failure is only printed so
        // loading goes on.
        try {
            if (Build.VERSION.SDK_INT >= 16) {
                Class<?> clazz = webView.getSettings().getClass();
                Method method = clazz.getMethod(
                        "setAllowUniversalAccessFromFileURLs", boolean.class);
                if (method != null) {
                    method.invoke(webView.getSettings(), false);
                }
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (!isFinishing()) {
                    if (newProgress == 100) {
                        progressBar.setVisibility(View.GONE);//加载完网页进度条消失
                    } else {
                        progressBar.setVisibility(View.VISIBLE);//开始加载网页时显示进度条
                        progressBar.setProgress(newProgress);//设置进度值
                    }
                }

                super.onProgressChanged(view, newProgress);

            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
                fileChooserParams.getAcceptTypes();
                // A chooser still pending is answered with null first, so its request is not left
                // waiting when the new callback replaces it.
                if (fileCallback != null) {
                    fileCallback.onReceiveValue(null);
                }
                fileCallback = filePathCallback;
                // Returning true means the app answers the callback itself; if no activity handles
                // the chooser intent, the callback gets null at once and is cleared, so
                // onActivityResult has nothing to deliver.
                try {
                    startActivityForResult(fileChooserParams.createIntent(), REQUEST_CODE_FILE_CHOOSER);
                } catch (ActivityNotFoundException e) {
                    fileCallback = null;
                    filePathCallback.onReceiveValue(null);
                }
                return true;
            }

            @Override
            public void onReceivedTitle(WebView webView, String s) {
                super.onReceivedTitle(webView, s);
            }
        });

        // Every override below except shouldOverrideUrlLoading also calls the
        // HttpsUtils.HttpsWebViewClient method it replaces.
        webView.setWebViewClient(new HttpsUtils.HttpsWebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // A URL whose scheme is app gets its leading "app" turned into "http" and opens in
                // a new CommonWebActivity for result; any other URL is reloaded here, with the
                // token header only when its host matches Constans.BaseUrl. Both branches return
                // true, so WebView never follows a link on its own.
                String loadUrl = url;
                String scheme = Uri.parse(loadUrl).getScheme();
                if (!TextUtils.isEmpty(scheme) && SCHEME.equals(scheme)) {
                    Intent intent = new Intent(CommonWebActivity.this, CommonWebActivity.class);
                    intent.putExtra("url", parseUrl(loadUrl));
                    startActivityForResult(intent, REQUEST_CODE_TURN_PAGE);
                } else {
                    HashMap<String, String> extraHeaders = new HashMap<>();
                    if (isAppServerUrl(loadUrl)) {
                        extraHeaders.put("token", HospitalAccountManager.getInstance().getToken());
                    }
                    webView.loadUrl(loadUrl, extraHeaders);
                    return true;
                }
                return true;

            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                pageUrl = s;
                super.onPageStarted(webView, s, bitmap);

            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                // 针对特定的error情况

                if (errorResponse != null && errorResponse.getStatusCode() == 401) {
                    // A 401 for any resource of the page posts an HXSingleSign event, the same one
                    // the bridge's tokenInvalid call posts.
                    HXSingleSign hxSingleSign = new HXSingleSign();
                    EventBus.getDefault().post(hxSingleSign);
                }


            }
        });

        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String s, String s1, String s2, String s3, long l) {
            }
        });
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        // Page scripts reach JsInterface as window.mtNative and call mtNative.call(type, json).
        webView.addJavascriptInterface(new JsInterface(), "mtNative");
        // The first load gets the same conditional token header as later navigations.
        HashMap<String, String> extraHeaders = new HashMap<>();
        if (isAppServerUrl(url)) {
            extraHeaders.put("token", HospitalAccountManager.getInstance().getToken());
        }
        webView.loadUrl(url, extraHeaders);
    }

    /**
     * True only when target has a non-empty host equal, ignoring case, to the host of
     * Constans.BaseUrl; an empty target, or one with no host such as a bare path, gives false.
     */
    private boolean isAppServerUrl(String target) {
        if (TextUtils.isEmpty(target)) {
            return false;
        }
        String host = Uri.parse(target).getHost();
        String baseHost = Uri.parse(String.valueOf(Constans.BaseUrl)).getHost();
        return !TextUtils.isEmpty(host) && host.equalsIgnoreCase(baseHost);
    }

    private void setDefault() {
        WebSettings webSettings = webView.getSettings();
        // Drops the JavaScript interfaces that older system WebViews register under these names by
        // default.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);//设置js可以直接打开窗口，如window.open()，默认为false
        webSettings.setUseWideViewPort(true);//关键点
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);// 排版适应屏幕
        webSettings.setDisplayZoomControls(false); // 隐藏缩放工具
        webSettings.setAllowFileAccess(true); // 可以读取文件缓存(manifest生效)
        // 支持缩放
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAppCacheMaxSize(8 * 1024 * 1024); //缓存最多可以有8M
        webSettings.setAppCachePath(this.getApplicationContext().getCacheDir().getAbsolutePath());
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);  //不使用缓存，只从网络上取数据
        webSettings.setDatabaseEnabled(true);
        webSettings.setDatabasePath(this.getApplicationContext().getCacheDir().getAbsolutePath());
    }


    /**
     * Request code for child pages; a child finishing through the bridge's close call returns
     * RESULE_CODE_CLOSE, which onActivityResult passes on to this page.
     */
    public static final int REQUEST_CODE_TURN_PAGE = 1226;
    public static final int RESULE_CODE_CLOSE = 1229;

    /**
     * startsWith puts the first "app" at the start, so only the scheme is rewritten, "app:" to
     * "http:"; any other input yields an empty string.
     */
    private String parseUrl(String url) {
        String parseUrl = "";
        if (!TextUtils.isEmpty(url) && url.startsWith(SCHEME)) {
            parseUrl = url.replaceFirst(SCHEME, "http");
        }
        return parseUrl;
    }

    /**
     * Bridge object for page scripts; call picks an action by type and returns an empty string for
     * unknown types, missing input, parse failures and actions with no value.
     */
    public class JsInterface {

        @JavascriptInterface
        public String call(String type, String json) {
            Log.d("kangtest", "type=" + type + ":json=" + json + ":return_json=" + h5_json);
            if (TextUtils.isEmpty(type)) {
                return "";
            }
            // Sends json back to the opener as "cjson" with RESULE_CODE_CLOSE, then finishes.
            if ("close".equals(type)) {
                Intent intent = new Intent();
                intent.putExtra("cjson", json);
                setResult(RESULE_CODE_CLOSE, intent);
                finish();
            } else if ("getToken".equals(type)) {
                // Pages whose host is not that of Constans.BaseUrl get an empty string instead of
                // the token.
                if (!isAppServerUrl(pageUrl)) {
                    return "";
                }
                return HospitalAccountManager.getInstance().getToken();
            } else if ("heart".equals(type)) {
                return "alive";
            } else if ("back".equals(type)) {
                finish();
            } else if ("getEncrypt".equals(type)) {
                if (TextUtils.isEmpty(json)) {
                    return "";
                }
                return getEncryptRequest(json);
            } else if ("getDecrypt".equals(type)) {
                if (TextUtils.isEmpty(json)) {
                    return "";
                }
                // json must be an object with aesKey and decrypt fields; a missing field or bad
                // JSON returns an empty string.
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    String aescj = jsonObject.getString("aesKey");
                    String decrypt = jsonObject.getString("decrypt");
                    return getDecryptReturn(aescj, decrypt);

                } catch (Exception e) {
                    return "";
                }
            } else if ("dp2px".equals(type)) {//屏幕适配用到的
                if (TextUtils.isEmpty(json)) {
                    return "";
                }
                try {
                    // Example: json "16" returns Utils.dp2px of 16 for this screen as text; "16.5"
                    // or "abc" fails parseInt and returns an empty string.
                    int parseInt = Integer.parseInt(json);
                    int dp2px = Utils.dp2px(CommonWebActivity.this, parseInt);
                    return dp2px + "";
                } catch (Exception e) {
                    return "";
                }
            } else if ("jump".equals(type)) {
                if (TextUtils.isEmpty(json)) {
                    return "";
                }
                try {
                    // json must hold url and data; the child resolves url as initData does and
                    // reads data back through getParameter. The page gets an empty string either
                    // way.
                    JSONObject jsonObject = new JSONObject(json);
                    String s_url = jsonObject.getString("url");
                    String s_json = jsonObject.getString("data");
                    Intent intent = new Intent(CommonWebActivity.this, CommonWebActivity.class);
                    intent.putExtra("url", s_url);
                    intent.putExtra("return_json", s_json);
                    startActivityForResult(intent, REQUEST_CODE_TURN_PAGE);
                } catch (Exception e) {
                    return "";
                }
            } else if ("getParameter".equals(type)) {
                return h5_json;
            } else if ("tokenInvalid".equals(type)) {
                HXSingleSign hxSingleSign = new HXSingleSign();
                EventBus.getDefault().post(hxSingleSign);
            } else if ("showImage".equals(type)) {
                ArrayList<UserViewInfo> demoList = new ArrayList<>();
                int perview = 0;
                Gson gson = new Gson();
                // json carries a list of image URLs and a start index; the index is read only when
                // the list exists, and an empty or absent list shows a toast instead of the
                // preview.
                ShowImageBean imageinfo = gson.fromJson(json, ShowImageBean.class);
                if (imageinfo != null && imageinfo.getList() != null) {
                    for (String s : imageinfo.getList()) {
                        demoList.add(new UserViewInfo(s));
                    }
                    perview = imageinfo.getIndex();
                }
                if (demoList.size() > 0) {
                    MyImageLoader.startImagePreview((Activity) mContext, demoList, perview);
                } else {
                    ToastUtil.show("未找到图片");
                }
            } else if ("toast".equals(type)) {
                ToastUtil.show(json);
            }
            return "";
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // parseResult gives the picked URIs, or null on cancel, to the pending callback, which is
        // then released.
        if (requestCode == REQUEST_CODE_FILE_CHOOSER && fileCallback != null) {
            fileCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
            fileCallback = null;
        }
        // Only a child that closed through the bridge triggers jsCloseBack; a child ended by back
        // or the bridge's back call finishes without RESULE_CODE_CLOSE and is ignored.
        if (requestCode == REQUEST_CODE_TURN_PAGE && resultCode == RESULE_CODE_CLOSE) {
            if (data != null) {
                String json = data.getStringExtra("cjson");
                // 以转义后的字符串字面量传给页面
                webView.loadUrl("javascript:jsCloseBack(" + JSONObject.quote(String.valueOf(json)) + ")");
            }
        }
    }

    //退出webview
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back walks the WebView's history first and falls through to the default handling only
        // when there is no earlier page.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();// 返回前一个页面
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_web;
    }
}
