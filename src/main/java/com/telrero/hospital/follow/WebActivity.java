/*
 * Shows one of six home-monitoring or assessment pages from a web app bundled in the assets,
 * chosen by the index intent extra, and passes it the patient id. initView configures the WebView;
 * initData then picks the title and route, enables file-URL access, registers JavaScript bridges,
 * loads the page and installs the clients. setParams calls page functions with the server base URL
 * and the escaped patient id, right after setup and again when loading reaches 100 percent. Pages
 * call back through the mtNative bridge for a liveness check, the login token or a token-expired
 * signal.
 */
package com.telrero.hospital.follow;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.telrero.hospital.R;
import com.telrero.hospital.base.BaseActivity;
import com.telrero.hospital.constans.Constans;
import com.telrero.hospital.im.data.HXSingleSign;
import com.telrero.hospital.me.HospitalAccountManager;
import com.telrero.hospital.utils.HttpsUtils;
import com.telrero.hospital.widget.ProgressBarGlobal;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.greenrobot.eventbus.EventBus;

public class WebActivity extends BaseActivity {

    @BindView(R.id.web_m_title)
    TextView txtTitle;
    @BindView(R.id.detail_web_view)
    WebView webView;

    /**
     * Page route chosen in initData; stays null when index is outside 1 to 6.
     */
    private String url;
    private int age;
    private String sex;
    private int index;
    private String mPatientId;

    @BindView(R.id.progress)
    ProgressBarGlobal mProgressBar;

    @BindView(R.id.base_progress_bar)
    ProgressBar progressBar;

    @Override
    protected int getLayoutId() {
        return R.layout.web_activity;
    }

    @Override
    protected void initView() {

        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();

        mProgressBar.init(1);

        setDefault();
    }

    private void setDefault() {
        WebSettings settings = webView.getSettings();

        // Drops any objects registered under these three names before JavaScript is turned on.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");

        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setUseWideViewPort(true);
        // A wide viewport with overview mode fits the page to the screen width, and zoom works by
        // gesture while the on-screen zoom buttons stay hidden.
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setDisplayZoomControls(false);
        settings.setAllowFileAccess(true);
        settings.setBuiltInZoomControls(true);//是否使用内置的缩放工具
        settings.setSupportZoom(true);
        settings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小

        settings.setDomStorageEnabled(true);
        settings.setAppCacheMaxSize(1024 * 1024 * 8);

        String appCachePath = getApplicationContext().getCacheDir().getAbsolutePath();
        settings.setAppCachePath(appCachePath);
        settings.setAllowFileAccess(true);
        settings.setAppCacheEnabled(true);
        // An 8 MB app cache (1024 * 1024 * 8 bytes) is configured in the cache directory, yet
        // LOAD_NO_CACHE makes page loads bypass cached responses.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        //先设置此属性
        settings.setDatabaseEnabled(true);
        //再设置data的路径
        String dir = getApplicationContext().getCacheDir().getAbsolutePath();
        settings.setDatabasePath(dir);



    }

    @Override
    protected void initData() {
        // index defaults to 0, which matches no case below, so the title is left unchanged and url
        // stays null.
        index = getIntent().getIntExtra("index", 0);
        mPatientId = getIntent().getStringExtra("patientId");
        age = getIntent().getIntExtra("age", 0);
        sex = getIntent().getStringExtra("sex");

        switch (index) {
            case 1:
                txtTitle.setText("血压");
                url = "file:///android_asset/index.html#/livingAtHomeMonitoring/pressurerateproduct";
                break;
            case 2:
                txtTitle.setText("血糖");
                url = "file:///android_asset/index.html#/livingAtHomeMonitoring/BloodSugar";
                break;
            case 3:
                txtTitle.setText("体温");
                url = "file:///android_asset/index.html#/livingAtHomeMonitoring/temperature";
                break;
            case 4:
                txtTitle.setText("PEF");
                url = "file:///android_asset/index.html#/livingAtHomeMonitoring/PEF";
                break;
            case 5:
                txtTitle.setText("血氧饱和度");
                url = "file:///android_asset/index.html#/livingAtHomeMonitoring/SPOz";
                break;
            case 6:
                txtTitle.setText("疾病评估");
                url = "file:///android_asset/index.html#/assessment/index";
                break;
        }

        try {
            // On API 16 and later, setAllowUniversalAccessFromFileURLs is invoked reflectively
            // with true, so the file-based page can make requests to other origins; any reflection
            // failure is printed and setup continues.
            int sdk = Build.VERSION.SDK_INT;
            if (sdk >= 16) {
                Method aimMethod = webView.getSettings().getClass().getMethod("setAllowUniversalAccessFromFileURLs", boolean.class);
                if (aimMethod != null) {
                    aimMethod.invoke(webView.getSettings(), true);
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
        // run() is invoked directly, so this body executes on the calling thread, and the bridge
        // is registered and the load started before the clients below are set.
        new Thread() {
            public void run() {
                try {
                    // The formatted name joins to addJavascriptInterface, which is looked up with
                    // Object and String parameters and used to expose an empty WebInterface under
                    // the name Android.
                    Method addJavascriptInterfaceMethod = webView.getClass().getMethod(String.format("%s%s%s%s%s%s%s", "add", "Ja", "va", "scr", "ipt", "Inter", "face"), Object.class, String.class);
                    if (addJavascriptInterfaceMethod != null) {
                        addJavascriptInterfaceMethod.invoke(webView, new WebInterface(), "Android");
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

                webView.loadUrl(url);
            }
        }.run();
        webView.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int newProgress) {
                // Updates are ignored once the activity is finishing. At 100 the top bar hides and
                // setParams resends the data calls to the loaded page. Otherwise the bar shows the
                // percentage and becomes visible again if it was hidden.
                if (!isFinishing()) {
                    if (newProgress == 100) {
                        progressBar.setVisibility(View.GONE);
                        setParams();
                    } else {
                        progressBar.setProgress(newProgress);

                        if (progressBar.getVisibility() == View.GONE) {
                            progressBar.setVisibility(View.VISIBLE);
                        }
                    }
                }
                super.onProgressChanged(view, newProgress);
            }

            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });

        // 配置证书
        webView.setWebViewClient(new HttpsUtils.HttpsWebViewClient());
        webView.addJavascriptInterface(new AndroidInterfaceForJS(), "mtNative");

        // This first call runs before the page has finished loading; the call from
        // onProgressChanged at 100 repeats it once the page is ready.
        setParams();
    }

    private void setParams() {
        // Sends the server base URL first, then calls the index-specific function with the patient
        // id as a single-quoted JavaScript string; an index outside 1 to 6 sends only the base
        // URL.
        webView.loadUrl("javascript:getNativeUrl('" + Constans.BaseUrl + "')");
        String patientId = escapeJsString(mPatientId);
        switch (index) {
            case 1:
                webView.loadUrl("javascript:getpressurerateproductData('"
                        + patientId + "')");
                break;
            case 2:
                webView.loadUrl("javascript:BloodSugarData('"
                        + patientId + "')");
                break;
            case 3:
                webView.loadUrl("javascript:gettemperatureData('"
                        + patientId + "')");
                break;
            case 4:
                webView.loadUrl("javascript:getPEFData('"
                        + patientId + "')");
                break;
            case 5:
                webView.loadUrl("javascript:getSPOZData('"
                        + patientId + "')");
                break;
            case 6:
                webView.loadUrl("javascript:getassessmentData('"
                        + patientId + "')");
                break;
        }

    }

    private static String escapeJsString(String value) {
        String text = String.valueOf(value);
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')) {
                sb.append(c);
            } else {
                sb.append(String.format("\\u%04x", (int) c));
            }
        }
        return sb.toString();
    }

    @OnClick({R.id.img_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;


        }
    }

    public void showProgressBar() {
        if (mProgressBar != null && mProgressBar.getVisibility() != View.VISIBLE) {
            mProgressBar.setVisibility(View.VISIBLE);
        }
    }

    public void hideProgressBar() {
        if (mProgressBar != null) {
            // INVISIBLE keeps the bar's layout space, unlike GONE.
            mProgressBar.setVisibility(View.INVISIBLE);
        }
    }

    public class AndroidInterfaceForJS {

        private Handler deliver = new Handler(Looper.getMainLooper());

        /**
         * @param action 调用动作
         * @param param  参数
         */
        @JavascriptInterface
        public String call(String action, String param) {
            // Page scripts call this on a WebView-owned background thread, not the main thread.
            // heart answers alive and getToken returns the current login token. tokenInvalid posts
            // an HXSingleSign event on the default EventBus; it and any unknown action return an
            // empty string.
            if ("heart".equals(action)) {
                return "alive";
            } else if ("getToken".equals(action)) {
                String token = HospitalAccountManager.getInstance().getToken();
                return token;

            } else if ("tokenInvalid".equals(action)) {

                HXSingleSign bean = new HXSingleSign();

                EventBus.getDefault().post(bean);
            }

            return "";
        }

    }


    /**
     * Empty object exposed to pages as Android through the reflective registration in initData.
     */
    class WebInterface {

        public WebInterface() {

        }

    }


}
