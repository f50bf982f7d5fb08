/*
 * Shows a server record page inside a WebView. initView sets up the status bar, the loading widget
 * and the WebView settings. initData sets the title from getPageTitle and builds the address from
 * getPagePath plus three extras from the starting intent. It then loads that address with the
 * login token as a request header. Subclasses override only those two getters, which initData
 * reads, so they inherit all the loading and bridge code. Page progress drives the top progress
 * bar, and the page reaches the app through the mtNative bridge.
 */
package com.telrero.hospital.patient;

import android.net.Uri;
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

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 随访记录详情：服务器页面（路径见 getPagePath）带 patientId、followId、index 参数，
 * 以 token 请求头加载；页面经 mtNative 取 token。
 */
public class WebFollowActivity extends BaseActivity {

    @BindView(R.id.web_m_title)
    TextView txtTitle;
    @BindView(R.id.detail_web_view)
    WebView webView;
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
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.white).statusBarDarkFont(true).init();
        mProgressBar.init(ProgressBarGlobal.LOADING_SMALL);
        WebSettings settings = webView.getSettings();
        // The page's scripts need JavaScript, and so does the mtNative bridge added in initData.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Each load skips the WebView cache, so the record page always reflects the server's
        // current data.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
    }

    @Override
    protected void initData() {
        txtTitle.setText(getPageTitle());
        // Example: the base address plus "/h5/followRecord?patientId=…&followId=…&index=…", with
        // each value URL-encoded by the builder.
        String url = Uri.parse(Constans.BaseUrl + getPagePath()).buildUpon()
                .appendQueryParameter("patientId", getIntent().getStringExtra("patientId"))
                .appendQueryParameter("followId", getIntent().getStringExtra("followId"))
                .appendQueryParameter("index", getIntent().getStringExtra("index"))
                .build().toString();
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar is left alone once the activity is finishing.
                if (!isFinishing()) {
                    // The bar stays visible below 100 and hides when loading is complete.
                    progressBar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        webView.setWebViewClient(new HttpsUtils.HttpsWebViewClient());
        // Scripts in the page see the bridge object under the name mtNative.
        webView.addJavascriptInterface(new AndroidInterfaceForJS(), "mtNative");
        HashMap<String, String> header = new HashMap<>();
        // The header goes with this first request only; the page can get the token again later
        // through the bridge's getToken action.
        header.put("token", HospitalAccountManager.getInstance().getToken());
        webView.loadUrl(url, header);
    }

    /**
     * initData reads this for the header text; subclasses return their own title.
     */
    protected String getPageTitle() {
        return "随访详情";
    }

    /**
     * initData appends this to the server base address; subclasses return their own page.
     */
    protected String getPagePath() {
        return "/h5/followRecord";
    }

    @OnClick({R.id.img_back})
    public void onClick(View v) {
        finish();
    }

    /**
     * The page calls into the app through this object; the WebView runs these calls on a
     * background thread, not the main thread.
     */
    public class AndroidInterfaceForJS {

        @JavascriptInterface
        public String call(String action, String param) {
            // "heart" is a liveness check that answers "alive".
            if ("heart".equals(action)) {
                return "alive";
            } else if ("getToken".equals(action)) {
                return HospitalAccountManager.getInstance().getToken();
            } else if ("tokenInvalid".equals(action)) {
                // When the page reports an invalid token, the app only posts an HXSingleSign event
                // for its subscribers, and the page gets "" back.
                EventBus.getDefault().post(new HXSingleSign());
            }
            // Unknown actions and tokenInvalid both return the empty string.
            return "";
        }
    }
}
