package com.telrero.hospital.utils;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * HTTPS for the image loader's OkHttp client and the web screens. Certificates are checked against
 * the system's trusted authorities; a page with a certificate error is not loaded.
 */
public class HttpsUtils {

    /**
     * Checks server certificates with the platform's default trust manager.
     */
    public static class HttpsTrustManager implements X509TrustManager {
        private final X509TrustManager system;

        HttpsTrustManager(X509TrustManager system) {
            this.system = system;
        }

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            system.checkClientTrusted(chain, authType);
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            system.checkServerTrusted(chain, authType);
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return system.getAcceptedIssuers();
        }
    }

    public static HttpsTrustManager createHttpsTrustManager() throws GeneralSecurityException {
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        factory.init((KeyStore) null);
        for (TrustManager tm : factory.getTrustManagers()) {
            if (tm instanceof X509TrustManager) {
                return new HttpsTrustManager((X509TrustManager) tm);
            }
        }
        throw new GeneralSecurityException("no X509TrustManager");
    }

    public static SSLSocketFactory createSSLSocketFactory(HttpsTrustManager trustManager) throws GeneralSecurityException {
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(null, new TrustManager[]{trustManager}, null);
        return context.getSocketFactory();
    }

    /**
     * WebViewClient of the web screens: a certificate error cancels the load and is logged.
     */
    public static class HttpsWebViewClient extends WebViewClient {
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            LogUtil.e("SSL error: " + error, null);
            handler.cancel();
        }
    }
}
