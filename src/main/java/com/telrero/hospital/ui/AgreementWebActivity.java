/*
 * Shows one agreement page from the server in a WebView. toH5 starts the screen with a type number
 * and a title. initData then puts the title in the header and loads the page for that type, and
 * page progress drives the progress bar. No token header is sent, so the page loads without a
 * login.
 */
package com.telrero.hospital.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.telrero.hospital.R;
import com.telrero.hospital.base.BaseActivity;
import com.telrero.hospital.constans.Constans;
import com.telrero.hospital.utils.HttpsUtils;

/**
 * 协议页（未登录也可打开）：type 1 用户协议，2 隐私政策，3 用户服务协议及保密政策，
 * 页面由服务器 /h5/agreement?type= 提供。
 */
public class AgreementWebActivity extends BaseActivity {

    private static final String WEB_URL_AGREEMENT = "/h5/agreement?type=";

    @BindView(R.id.m_title)
    TextView txtTitle;
    @BindView(R.id.detail_web_view)
    WebView webView;
    @BindView(R.id.progressBar1)
    ProgressBar progressBar; //进度条

    /**
     * Callers use this to open the screen; the type selects which agreement page to load, and the
     * title becomes the header text.
     */
    public static void toH5(Context context, int type, String title) {
        Intent intent = new Intent(context, AgreementWebActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_agreement_web;
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.white).statusBarDarkFont(true).init();
    }

    @Override
    protected void initData() {
        // The title comes straight from the intent; if the extra is missing, the header stays
        // empty.
        txtTitle.setText(getIntent().getStringExtra("title"));
        webView.setWebViewClient(new HttpsUtils.HttpsWebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar is left alone once the activity is finishing; it hides at 100 and is
                // shown otherwise.
                if (!isFinishing()) {
                    progressBar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        // The type is appended as plain text and defaults to 1 when the extra is missing. Example:
        // type 2 loads the base address plus "/h5/agreement?type=2".
        webView.loadUrl(Constans.BaseUrl + WEB_URL_AGREEMENT + getIntent().getIntExtra("type", 1));
    }

    @OnClick(R.id.add_drug_back)
    public void gotoRegister(View v) {
        finish();
    }
}
