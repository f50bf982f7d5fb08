/*
 * Hosts a web page in the app, with a JavaScript bridge back to native code. initView sets up the
 * status bar, the image preview loader and the WebView settings. initData then reads the URL from
 * the launching Intent, installs the progress and file-chooser client, the navigation client and
 * the "mtNative" bridge, and loads the page. The account token header is added only when the URL's
 * host matches the host of Constans.BaseUrl. Links using the "app" scheme open a child instance of
 * this activity for a result; when the child returns, onActivityResult calls jsRefresh and, on the
 * close code, jsCloseBack.
 */
package com.telrero.hospital.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.telrero.hospital.R;
import com.telrero.hospital.base.BaseActivity;
import com.telrero.hospital.base.MyImageLoader;
import com.telrero.hospital.bean.UserViewInfo;
import com.telrero.hospital.constans.Constans;
import com.telrero.hospital.fup.utils.CommonUtils;
import com.telrero.hospital.im.data.HXSingleSign;
import com.telrero.hospital.me.HospitalAccountManager;
import com.telrero.hospital.utils.HttpsUtils;
import com.telrero.hospital.utils.ToastUtil;
import com.telrero.hospital.web.JumpHistoryChartReturnBean;
import com.telrero.hospital.web.ShowImageBean;
import com.telrero.hospital.web.WebBean;
import com.previewlibrary.ZoomMediaLoader;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class MyWebActivity extends BaseActivity {

    @BindView(R.id.m_title)
    TextView txtTitle;
    @BindView(R.id.detail_web_view)
    WebView webView;
    @BindView(R.id.progressBar1)
    ProgressBar progressBar; //进度条
    @BindView(R.id.add_mon_back)
    TextView add_mon_back; //返回按钮
    @BindView(R.id.mm_top_t_c)
    View backView;

    public static final String SCHEME = "app";
    /**
     * Address loaded by initData; a value that does not start with "http" is prefixed with
     * Constans.BaseUrl.
     */
    public String url = "";

    // 测试结果
    public static final String WEB_URL_TEST_RESULTS = "/message/testResult";
    // 检验结果
    public static final String WEB_URL_CHECK_RESULTS = "/message/inspectionResult";
    // 随访方案详情
    public static final String WEB_URL_FUP_DEAIL = "/api/followUpComboRecord/followUpFeedback";
    // 随访历史图表
    public static final String WEB_URL_FUP_HISTORY_CHART = "/api/followUpComboRecord/followUpTestTrend";

    /**
     * JSON handed in under "return_json"; initData turns null into "", and call returns it as its
     * default reply.
     */
    public String h5_json = "";

    /**
     * Written in onPageStarted and read by the bridge, which WebView invokes on its own thread;
     * volatile makes the latest page URL visible there.
     */
    private volatile String pageUrl = "";

    /**
     * Pending file-chooser answer; at most one is held, and it is cleared once onActivityResult
     * answers it.
     */
    private ValueCallback<Uri[]> mFilePathCallback;

    @Override
    protected void initView() {
        // An absent extra arrives as 0 and falls back to a white status bar; initData reads the
        // same extra to restyle the header.
        int backColorRes = getIntent().getIntExtra("back_color_res", 0);
        if (backColorRes == 0) {
            backColorRes = R.color.white;
        }
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(backColorRes)
                .statusBarDarkFont(true)
                .init();
        // 初始化
        ZoomMediaLoader.getInstance().init(new MyImageLoader());
        setDefault();
    }

    @Override
    protected void initData() {
        txtTitle.setText(getIntent().getStringExtra("title"));
        String u = getIntent().getStringExtra("url");
        // A full "http…" URL is used as given; "/message/testResult" becomes Constans.BaseUrl +
        // "/message/testResult". An empty extra yields just Constans.BaseUrl.
        url = !TextUtils.isEmpty(u) && u.startsWith("http") ? u : Constans.BaseUrl + u;

        int backColorRes = getIntent().getIntExtra("back_color_res", 0);
        // Only a nonzero colour resource switches the title and back text to white, swaps in the
        // back icon and paints the header; otherwise the layout's own styling stays.
        if (backColorRes > 0) {
            txtTitle.setTextColor(getResources().getColor(R.color.white));
            add_mon_back.setTextColor(getResources().getColor(R.color.white));
            Drawable drawable = getResources().getDrawable(R.drawable.fanhui);
            add_mon_back.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);

            backView.setBackgroundColor(getResources().getColor(backColorRes));
        }
        Log.d("kangtest", "url=" + url);
        h5_json = getIntent().getStringExtra("return_json");
        // The null check keeps call's fallback reply a string rather than null.
        if (TextUtils.isEmpty(h5_json)) {
            h5_json = "";
        }
        Log.d("kangtest", "h5_json=" + h5_json);
        try {
            // Sets setAllowUniversalAccessFromFileURLs(false) through reflection on API 16 and up;
            // any reflection failure is only printed, and setup continues.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                Method m = webView.getSettings().getClass().getMethod("setAllowUniversalAccessFromFileURLs", boolean.class);
                if (null != m) {
                    m.invoke(webView.getSettings(), false);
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
                // Progress can still arrive while the activity is finishing, so the bar is left
                // alone then; 100 hides it, and any other value (say 40) shows it at that value.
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
            //WebChromeClient主要辅助WebView处理Javascript的对话框,网站图标,网站标题以及网页加载进度等
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
                fileChooserParams.getAcceptTypes();
                // A chooser opened while an earlier one is still unanswered first completes the
                // old callback with null, so the earlier request ends as cancelled before being
                // replaced.
                if (mFilePathCallback != null) {
                    mFilePathCallback.onReceiveValue(null);
                }
                mFilePathCallback = filePathCallback;
                try {
                    // The picker result returns to onActivityResult under
                    // REQUEST_CODE_FILE_CHOOSER; if no app can handle the intent, the callback is
                    // dropped and false tells WebView the chooser did not open.
                    startActivityForResult(fileChooserParams.createIntent(), REQUEST_CODE_FILE_CHOOSER);
                } catch (ActivityNotFoundException e) {
                    mFilePathCallback = null;
                    return false;
                }
                return true;
            }

            //获取Web页中的标题
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });

        webView.setWebViewClient(new HttpsUtils.HttpsWebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                //使用WebView加载显示url
                String scheme = Uri.parse(url).getScheme();
                // There are three routes: the "app" scheme opens a child page for a result so it
                // can report back; a same-host URL is reloaded here with the token header;
                // anything else loads plainly. Returning true leaves every load to these explicit
                // calls.
                if (!TextUtils.isEmpty(scheme) && SCHEME.equals(scheme)) {
                    Intent intent = new Intent(MyWebActivity.this, MyWebActivity.class);
                    intent.putExtra("url", parseUrl(url));
                    startActivityForResult(intent, REQUEST_CODE_TURN_PAGE);
                } else if (isAppHostUrl(url)) {
                    // Headers passed to loadUrl go with that request only, so each same-host
                    // navigation supplies the token again.
                    HashMap<String, String> header = new HashMap<String, String>();
                    header.put("token", HospitalAccountManager.getInstance().getToken());
                    MyWebActivity.this.webView.loadUrl(url, header);
                } else {
                    MyWebActivity.this.webView.loadUrl(url);
                }

                return true;
            }

            //页面加载结束
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

            }

            //页面开始加载
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The start URL is recorded so getToken can check the current page's host.
                pageUrl = url;

            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);

                // A 401 on any page resource posts the same HXSingleSign event as the page's
                // "tokenInvalid" call.
                if (errorResponse != null && errorResponse.getStatusCode() == 401) {
                    HXSingleSign hxSingleSign = new HXSingleSign();
                    EventBus.getDefault().post(hxSingleSign);
                }
            }
        });

        //给webView设置下载监听器,用来处理浏览器的下载事件
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            }
        });

        webView.setHorizontalScrollBarEnabled(false);//水平不显示
        webView.setVerticalScrollBarEnabled(false);

        // The bridge is added before the first loadUrl so the first page can already call
        // mtNative.call.
        webView.addJavascriptInterface(new JsInterface(), "mtNative");
        // The first load follows the same host rule as later navigations.
        if (isAppHostUrl(url)) {
            HashMap<String, String> header = new HashMap<String, String>();
            header.put("token", HospitalAccountManager.getInstance().getToken());
            webView.loadUrl(url, header);
        } else {
            webView.loadUrl(url);
        }
    }

    /**
     * Compares only the hosts, ignoring case, so scheme, port and path may differ; an empty target
     * or a BaseUrl without a host gives false.
     */
    private boolean isAppHostUrl(String target) {
        if (TextUtils.isEmpty(target)) {
            return false;
        }
        String baseHost = Uri.parse(String.valueOf(Constans.BaseUrl)).getHost();
        String targetHost = Uri.parse(target).getHost();
        return !TextUtils.isEmpty(baseHost) && baseHost.equalsIgnoreCase(targetHost);
    }

    /**
     * webview设置
     */
    private void setDefault() {
        WebSettings webSettings = webView.getSettings();
        // Removes the bridge objects that older system WebViews register on their own.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        webSettings.setJavaScriptEnabled(true);
        // 让JavaScript脚本可以自动打开windows

        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 设置自适应屏幕，两者合用

        webSettings.setUseWideViewPort(true); // 将图片调整到适合webview的大小

        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setDisplayZoomControls(false);//隐藏缩放按钮
        webSettings.setAllowFileAccess(true); //设置可以访问文件
        webSettings.setBuiltInZoomControls(true); //设置支持缩放
        webSettings.setSupportZoom(true);

        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小

        // 设置DOM storage API

        webSettings.setDomStorageEnabled(true);
        // Sets up an 8 MB app cache in the app's cache directory, but LOAD_NO_CACHE below still
        // sends every load to the network.
        webSettings.setAppCacheMaxSize(1024 * 1024 * 8);
        String appCachePath = getApplicationContext().getCacheDir().getAbsolutePath();
        webSettings.setAppCachePath(appCachePath);
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDatabasePath(getApplicationContext().getCacheDir().getAbsolutePath());
    }


    @OnClick(R.id.add_mon_back)
    public void gotoRegister(View v) {
        // Closing here sets no result, so a parent page gets the default cancelled result: it runs
        // jsRefresh but not jsCloseBack.
        switch (v.getId()) {
            //返回，关闭页面
            case R.id.add_mon_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 解析原生Url
     */
    private String parseUrl(String oriUrl) {
        // Returns "" unless the input starts with "app"; replaceFirst reads "app" as a pattern,
        // but it has no special characters, so only the first literal "app" is replaced.
        String jumpUrl = "";
        if (!TextUtils.isEmpty(oriUrl) && oriUrl.startsWith(SCHEME)) {
            jumpUrl = oriUrl.replaceFirst(SCHEME, "http");
        }
        return jumpUrl;
    }

    /**
     * These distinct codes let onActivityResult tell a returning child page apart from the file
     * chooser.
     */
    public static final int REQUEST_CODE_TURN_PAGE = 0x4CA;
    public static final int RESULE_CODE_CLOSE = 0x4CD;
    private static final int REQUEST_CODE_FILE_CHOOSER = 0x4CB;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // parseResult turns the picker outcome into a Uri array (null when cancelled); clearing
        // the field afterwards means the next chooser starts fresh.
        if (requestCode == REQUEST_CODE_FILE_CHOOSER) {
            if (mFilePathCallback != null) {
                mFilePathCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
                mFilePathCallback = null;
            }
            return;
        }
        if (requestCode == REQUEST_CODE_TURN_PAGE) {
            // jsRefresh runs after every child page returns, however it closed.
            webView.loadUrl("javascript:jsRefresh()");
            if (resultCode == RESULE_CODE_CLOSE && data != null) {
                // A missing extra is turned into the text "null" by String.valueOf, so jsCloseBack
                // then receives the string "null".
                String json = data.getStringExtra("cjson");
                // 以字符串字面量传入，避免页面传回的内容被当作脚本执行
                webView.loadUrl("javascript:jsCloseBack(" + JSONObject.quote(String.valueOf(json)) + ")");
            }
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    /**
     * Object that page script reaches as mtNative; its call method is the single entry point and
     * picks its action from the type string.
     */
    public class JsInterface {
        /**
         * h5：页面唯一，传递 type和dada 不同
         * h5：安卓、ios 同一套代码
         */
        @JavascriptInterface
        public String call(final String type, final String json) {
            Log.d("kangtest", "type=" + type + ":json=" + json + ":return_json=" + h5_json);
            // An empty type is answered with "" before any hook or handler runs.
            if (TextUtils.isEmpty(type)) return "";

            // Overridable hook: a non-empty answer from childCall wins, and none of the built-in
            // types below run.
            String str = childCall(type, json);
            if (!TextUtils.isEmpty(str)) {
                return str;
            }

            // Sends the page's JSON back to the opener as "cjson" under RESULE_CODE_CLOSE, then
            // finishes. There is no return, so the call still ends with the h5_json reply.
            if ("close".equals(type)) {
                Intent intent = new Intent();
                intent.putExtra("cjson", json);
                setResult(RESULE_CODE_CLOSE, intent);
                finish();
            }

            if ("heart".equals(type)) {
                return "alive";
            }

            if ("getToken".equals(type)) {//获取token
                // The token is given only while the current page is on the BaseUrl host; any other
                // page gets "".
                if (!isAppHostUrl(pageUrl)) {
                    return "";
                }
                return HospitalAccountManager.getInstance().getToken();
            }
            if ("getTestResultsRequest".equals(type) || "getCheckResultsRequest".equals(type) ||
                    "getFupDetailRequest".equals(type) || "getFupHistoryChartRequest".equals(type)) {
                // 获取的json包含在returnjson中
                // json是key和value结构，例如{key:userName,value:haha}
            }
            // Expects {"type":…, "data":…}, where data is parsed again as JSON. "fupHistoryChart"
            // wraps the chart bean in a WebBean and opens a history page that reads it back
            // through the fallback reply. "LbDetail" turns id and code into an updateScaleByFup
            // payload for ScaleWebActivity. Any parse failure is swallowed, and the reply is ""
            // either way.
            if ("jump".equals(type)) {
                try {
                    if (!TextUtils.isEmpty(json)) {
                        JSONObject object = new JSONObject(json);

                        String t = object.getString("type");
                        String d = object.getString("data");
                        if ("fupHistoryChart".equals(t)) {
                            WebBean<JumpHistoryChartReturnBean> webBean = new WebBean<>();
                            Gson gson = new Gson();
                            JumpHistoryChartReturnBean obj = gson.fromJson(d, JumpHistoryChartReturnBean.class);
                            webBean.setData(obj);
                            String returnJson = new Gson().toJson(webBean);
                            Intent intent = new Intent();
                            intent.putExtra("return_json", returnJson);
                            intent.putExtra("url", WEB_URL_FUP_HISTORY_CHART);
                            intent.putExtra("title", "历史记录");
                            intent.setClass(MyWebActivity.this, MyWebActivity.class);
                            startActivity(intent);
                        }else if ("LbDetail".equals(t)) {
                            JSONObject o = new JSONObject(d);
                            int id = o.getInt("id");
                            String code = o.getString("code");
                            HashMap<String, String> map = new HashMap<>();
                            map.put("recordId",id+"");
                            ScaleWebActivity.UpdateScaleByFup bean = new ScaleWebActivity.UpdateScaleByFup();
                            bean.setPageType("updateScaleByFup");
                            ScaleWebActivity.UpdateScaleByFup.Data data = new ScaleWebActivity.UpdateScaleByFup.Data();
                            data.setScaleCode(code);
                            data.setRecordId(id+"");
                            bean.setData(data);
                            String returnJson = new Gson().toJson(bean);
                            Intent intent = new Intent();
                            intent.putExtra("return_json", returnJson);
                            intent.putExtra("url","/api/appDictScale/index");
                            intent.setClass(MyWebActivity.this, ScaleWebActivity.class);
                            startActivity(intent);
                        }
                    }
                } catch (Throwable ex) {
                }
                return "";
            }
            // Expects {"list":[urls], "index":n}; each URL is resolved with
            // CommonUtils.getRealImageUrl. The index stays 0 when the JSON yields no bean, and an
            // empty list shows a toast instead of the preview.
            if ("showImage".equals(type)) {
                List<UserViewInfo> list = new ArrayList<>();
                int index = 0;
                ShowImageBean bean = new Gson().fromJson(json, ShowImageBean.class);
                if (bean != null && null != bean.getList()) {
                    List<String> l = bean.getList();
                    for (int i = 0; i < l.size(); i++) {
                        String url = l.get(i);
                        url = CommonUtils.getRealImageUrl(url);
                        list.add(new UserViewInfo(url));
                    }
                    index = bean.getIndex();
                }
                if (list.size() > 0) {
                    MyImageLoader.startImagePreview((Activity) mContext, list, index);
                } else {
                    ToastUtil.show("未找到图片");
                }
            }

            // Same event as an HTTP 401, but the reply here is "".
            if ("tokenInvalid".equals(type)) {//token过期
                HXSingleSign hxSingleSign = new HXSingleSign();
                EventBus.getDefault().post(hxSingleSign);
                return "";
            }
            if ("toast".equals(type)) {//显示提示
                // The raw json argument is the toast text.
                ToastUtil.show(json);
            }

            // Default reply for every other type, including the ones that fell through above: the
            // launch JSON.
            return h5_json;
        }

    }

    /**
     * Base hook answers "" for every type, which means "not handled" to call.
     */
    public String childCall(String type, String json) {
        return "";
    }
}
