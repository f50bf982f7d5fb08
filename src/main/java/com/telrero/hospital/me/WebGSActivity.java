/*
 * Shows a web page inside the activity. The address and a numeric index come from the launching
 * Intent, and the index picks one of two fixed titles. The page loads in a WebView set up for
 * JavaScript, DOM storage, zooming and an app cache. A WebChromeClient drives the thin ProgressBar
 * from load progress and hides it at 100. The separate ProgressBarGlobal changes only through the
 * public show and hide methods, and the back image closes the activity.
 */
package com.telrero.hospital.me;

import android.view.View;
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
import com.telrero.hospital.utils.HttpsUtils;
import com.telrero.hospital.widget.ProgressBarGlobal;

public class WebGSActivity extends BaseActivity {

    @BindView(R.id.web_m_title)
    TextView txtTitle;

    @BindView(R.id.detail_web_view)
    WebView webView;
    @BindView(R.id.progress)
    ProgressBarGlobal mProgressBar;
    @BindView(R.id.base_progress_bar)
    ProgressBar progressBar;

    /**
     * Read from the Intent extra "index": 1 and 2 each select a title, and 0 is the default when
     * the extra is absent.
     */
    private int index;
    private String url;

    @Override
    protected int getLayoutId() {
        return R.layout.web_activity;
    }

    @Override
    protected void initView() {
        // Gives a white status bar with dark icons; fitsSystemWindows keeps the content below the
        // status bar.
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.white).statusBarDarkFont(true).init();
        mProgressBar.init(1);

        setDefault();
    }

    private void setDefault() {
        WebSettings webSettings = webView.getSettings();
        // 移除系统存在的特殊接口
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");

        // 允许执行js代码
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 双击放大/缩小屏幕
        webSettings.setUseWideViewPort(true);
        // SINGLE_COLUMN works with the wide viewport and overview mode so the page fits the screen
        // width.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // 隐藏系统的缩放控件
        webSettings.setDisplayZoomControls(false);
        // 设置允许访问文件
        webSettings.setAllowFileAccess(true);

        // 设置支持放大缩小
        webSettings.setBuiltInZoomControls(true);

        // 设置自适应屏幕大小
        webSettings.setSupportZoom(true);
        webSettings.setLoadWithOverviewMode(true);

        webSettings.setDomStorageEnabled(true);
        //设置缓存模式
        webSettings.setAppCacheMaxSize(1024 * 1024 * 8);//设置 AppCache 缓存的最大尺寸

        // 设置putcache路径
        String appCacheDir = getApplicationContext().getCacheDir().getAbsolutePath();
        webSettings.setAppCachePath(appCacheDir);//设置 AppCache 的存储路径

        // 设置文件读写权限
        webSettings.setAllowFileAccess(true);//设置可以访问文件
        webSettings.setAppCacheEnabled(true);//设置开启 AppCache 功能
        // LOAD_NO_CACHE makes each load go to the network instead of the HTTP cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // 设置database读写权限
        webSettings.setDatabaseEnabled(true);//设置开启数据库功能
        // 设置database存储路径
        String databaseCacheDir = getApplicationContext().getCacheDir().getAbsolutePath();
        webSettings.setDatabasePath(databaseCacheDir);//设置数据库存放路径(也可以是字符串)
    }

    @Override
    protected void initData() {
        index = getIntent().getIntExtra("index", 0);
        url = getIntent().getStringExtra("url");

        // Any index other than 1 or 2 leaves the title text as the layout set it.
        switch (index){
            case 1:
                txtTitle.setText("骨折风险测评");
                break;
            case 2:
                txtTitle.setText("心血管风险测评");
                break;
        }

        webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {

                // While the activity is finishing, the progress bar is left alone and only the
                // default handling runs.
                if (isFinishing()) {
                    super.onProgressChanged(view, newProgress);
                    return ;
                }

                // At 100 the bar is hidden. Any lower value updates the bar and makes it visible
                // again, so a later navigation shows it anew. The null checks cover callbacks that
                // arrive after unbind has cleared the field.
                if (newProgress == 100) {
                    if (progressBar != null) {
                        progressBar.setVisibility(View.GONE);
                    }
                } else {
                    if (progressBar != null) {
                        progressBar.setProgress(newProgress);
                        if (progressBar.getVisibility() == View.GONE) {
                            progressBar.setVisibility(View.VISIBLE);
                        }
                    }
                }

                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView webView, String s) {
                super.onReceivedTitle(webView, s);
            }
        });

        webView.setWebViewClient(new HttpsUtils.HttpsWebViewClient());
        // 加载url
        webView.loadUrl(url);
    }

    @OnClick(R.id.img_back)
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.img_back:
                finish();
                break;
        }
    }

    /**
     * Shows the ProgressBarGlobal only when it is bound and not already visible.
     */
    public void showProgressBar() {
        if (mProgressBar != null && mProgressBar.getVisibility() != View.VISIBLE) {
            mProgressBar.setVisibility(View.VISIBLE);
        }
    }

    public void hideProgressBar() {
        // Uses INVISIBLE rather than GONE, so the bar keeps its layout space while hidden.
        if (mProgressBar != null) mProgressBar.setVisibility(View.INVISIBLE);
    }
}
