package com.telrero.hospital.web;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONObject;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The test host's WebView: a load (posted to the main looper, as a WebView loads later) fetches the
 * page from the backend stand-in on 127.0.0.1 (with the screen's extra headers) or from the app's
 * assets, and runs its inline scripts with Rhino against a small document (elements by id with
 * innerHTML and value, onclick, links), XMLHttpRequest and the screen's JavaScript interfaces; the screen's
 * clients get onPageStarted, onProgressChanged(100), onPageFinished and, for answers of 400 and
 * up, onReceivedHttpError. "javascript:" loads run in the current page. Pages elsewhere can't be
 * reached here and stay blank.
 */
@Implements(WebView.class)
public class BrowserWebView extends ShadowWebView {

    private static final String PRELUDE = "var window = this, __els = {};\n"
            + "var document = {getElementById: function (id) {\n"
            + "  if (!__els[id]) { var e = __host.element(id); if (e == null) return null;\n"
            + "    __els[id] = {id: id, innerHTML: String(e[0]), value: String(e[1]), style: {}}; }\n"
            + "  return __els[id]; }};\n"
            + "var location = {href: String(__host.url()), host: String(__host.url()).split('/')[2], hash: String(__host.hash())};\n"
            + "var console = {log: function (m) { __host.log(String(m)); }};\n"
            + "function XMLHttpRequest() { this.h = {}; this.readyState = 0; }\n"
            + "XMLHttpRequest.prototype.open = function (m, u) { this.m = m; this.u = u; };\n"
            + "XMLHttpRequest.prototype.setRequestHeader = function (k, v) { this.h[k] = String(v); };\n"
            + "XMLHttpRequest.prototype.send = function (b) {\n"
            + "  var r = __host.xhr(this.m, this.u, JSON.stringify(this.h), b == null ? null : String(b));\n"
            + "  this.status = Number(r[0]); this.responseText = String(r[1]); this.readyState = 4;\n"
            + "  if (this.onreadystatechange) this.onreadystatechange(); if (this.onload) this.onload(); };\n";
    private static final Pattern SCRIPT = Pattern.compile("<script[^>]*>(.*?)</script>", Pattern.DOTALL);
    private static final Pattern WITH_ID = Pattern.compile("<(\\w+)([^>]*?\\sid=\"([^\"]+)\"[^>]*)>(.*?)</\\1>", Pattern.DOTALL);
    private static final Pattern LINK = Pattern.compile("<a[^>]*?\\shref=\"([^\"]*)\"[^>]*>(.*?)</a>", Pattern.DOTALL);
    private static final Pattern CLICKABLE = Pattern.compile("<(\\w+)[^>]*?\\sonclick=\"([^\"]*)\"[^>]*>(.*?)</\\1>", Pattern.DOTALL);

    @RealObject
    private WebView view;
    private String url = "";
    private String body = "";
    private Scriptable scope;
    /** Every URL the screen loaded, in order. */
    public final List<String> loads = new ArrayList<>();

    @Implementation
    @Override
    protected void loadUrl(String url, Map<String, String> headers) {
        super.loadUrl(url, headers);
        loads.add(url);
        new Handler(Looper.getMainLooper()).post(() -> open(url, headers));
    }

    /** The text the page shows, scripts' output included. */
    public String screen() {
        return text(expand(body));
    }

    /** Types into the input with this id. */
    public void type(String id, String text) {
        run("document.getElementById(" + JSONObject.quote(id) + ").value = " + JSONObject.quote(text));
    }

    /** Clicks the first element with an onclick whose text contains the label. */
    public void click(String label) {
        click(label, 0);
    }

    /** Clicks the nth (from 0) element with an onclick whose text contains the label. */
    public void click(String label, int nth) {
        Matcher m = CLICKABLE.matcher(expand(body));
        while (m.find()) {
            if (text(m.group(3)).contains(label) && nth-- == 0) {
                run(unescape(m.group(2)));
                return;
            }
        }
        throw new AssertionError("nothing to click labelled " + label + " on " + screen());
    }

    /** Taps the first link whose text contains the label: the screen's client may take it, else the page loads it. */
    public void follow(String label) {
        Matcher m = LINK.matcher(expand(body));
        while (m.find()) {
            if (text(m.group(2)).contains(label)) {
                String target = URI.create(url).resolve(unescape(m.group(1))).toString();
                if (getWebViewClient() == null || !getWebViewClient().shouldOverrideUrlLoading(view, request(target, "GET"))) {
                    view.loadUrl(target);
                }
                return;
            }
        }
        throw new AssertionError("no link labelled " + label + " on " + screen());
    }

    /** Runs a script in the page, as a user's action does. */
    public Object run(String js) {
        Context cx = Context.enter();
        try {
            cx.setOptimizationLevel(-1);
            cx.getWrapFactory().setJavaPrimitiveWrap(false);
            return cx.evaluateString(scope, js, url, 1, null);
        } finally {
            Context.exit();
        }
    }

    /** Runs the page's own script: an error stops that script and is logged, as a WebView does. */
    private void script(String js) {
        try {
            run(js);
        } catch (RuntimeException e) {
            log("error: " + e.getMessage());
        }
    }

    private void open(String target, Map<String, String> headers) {
        if (target.startsWith("javascript:")) {
            script(target.substring("javascript:".length()));
            return;
        }
        String html;
        try {
            if (target.startsWith("file:///android_asset/")) {
                try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(Uri.parse(target).getPath().substring("/android_asset/".length()))) {
                    html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                }
            } else if ("127.0.0.1".equals(Uri.parse(target).getHost())) {
                html = request("GET", target, headers, null)[1];
            } else {
                return;
            }
        } catch (Exception e) {
            throw new AssertionError("can't load " + target, e);
        }
        url = target;
        WebViewClient client = getWebViewClient();
        if (client != null) {
            client.onPageStarted(view, target, null);
        }
        Matcher b = Pattern.compile("<body[^>]*>(.*)</body>", Pattern.DOTALL).matcher(html);
        body = SCRIPT.matcher(b.find() ? b.group(1) : html).replaceAll("");
        Context cx = Context.enter();
        try {
            scope = cx.initStandardObjects();
            ScriptableObject.putProperty(scope, "__host", Context.javaToJS(this, scope));
            for (String name : new String[]{"mtNative", "Android"}) {
                if (getJavascriptInterface(name) != null) {
                    ScriptableObject.putProperty(scope, name, Context.javaToJS(getJavascriptInterface(name), scope));
                }
            }
        } finally {
            Context.exit();
        }
        run(PRELUDE);
        Matcher s = SCRIPT.matcher(html);
        while (s.find()) {
            script(s.group(1));
        }
        WebChromeClient chrome = getWebChromeClient();
        if (chrome != null) {
            chrome.onProgressChanged(view, 100);
        }
        if (client != null) {
            client.onPageFinished(view, target);
        }
    }

    /** {status, text}; an answer of 400 and up is reported to the screen's client, as a WebView does. */
    private String[] request(String method, String target, Map<String, String> headers, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(target).openConnection();
        c.setRequestMethod(method);
        if (headers != null) {
            headers.forEach(c::setRequestProperty);
        }
        if (body != null) {
            c.setDoOutput(true);
            try (OutputStream os = c.getOutputStream()) {
                os.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        int status = c.getResponseCode();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = status >= 400 ? c.getErrorStream() : c.getInputStream()) {
            if (in != null) {
                in.transferTo(out);
            }
        }
        if (status >= 400 && getWebViewClient() != null) {
            getWebViewClient().onReceivedHttpError(view, request(target, method),
                    new WebResourceResponse("text/html", "utf-8", status, "Error", new HashMap<>(), null));
        }
        return new String[]{String.valueOf(status), out.toString(StandardCharsets.UTF_8)};
    }

    private static WebResourceRequest request(String target, String method) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(target); }
            public boolean isForMainFrame() { return "GET".equals(method); }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return method; }
            public Map<String, String> getRequestHeaders() { return new HashMap<>(); }
        };
    }

    // ---- called by the page's scripts through __host

    public String url() {
        return url;
    }

    public String hash() {
        int i = url.indexOf('#');
        return i < 0 ? "" : url.substring(i);
    }

    public void log(String message) {
        System.out.println("[page] " + message);
    }

    public String[] xhr(String method, String target, String headersJson, String body) throws Exception {
        JSONObject json = new JSONObject(headersJson);
        Map<String, String> headers = new HashMap<>();
        for (Iterator<String> it = json.keys(); it.hasNext(); ) {
            String k = it.next();
            headers.put(k, json.getString(k));
        }
        return request(method, new URL(new URL(url), target).toString(), headers, body);
    }

    /** {inner HTML, value} of the element with this id in the page as it now stands, or null. */
    public String[] element(String id) {
        String html = expand(body);
        Matcher m = Pattern.compile("<(\\w+)([^>]*?\\sid=\"" + Pattern.quote(id) + "\"[^>]*)>").matcher(html);
        if (!m.find()) {
            return null;
        }
        Matcher v = Pattern.compile("\\svalue=\"([^\"]*)\"").matcher(m.group(2));
        int close = html.indexOf("</" + m.group(1) + ">", m.end());
        String inner = close < 0 ? "" : html.substring(m.end(), close);
        return new String[]{inner, v.find() ? unescape(v.group(1)) : ""};
    }

    // ---- the page as it stands: the static body with each element's innerHTML as the scripts set it

    private String expand(String html) {
        Matcher m = WITH_ID.matcher(html);
        StringBuilder out = new StringBuilder();
        while (m.find()) {
            String inner = m.group(4);
            Object els = scope == null ? null : ScriptableObject.getProperty(scope, "__els");
            Object el = els instanceof Scriptable ? ScriptableObject.getProperty((Scriptable) els, m.group(3)) : null;
            if (el instanceof Scriptable) {
                inner = String.valueOf(ScriptableObject.getProperty((Scriptable) el, "innerHTML"));
            }
            m.appendReplacement(out, Matcher.quoteReplacement("<" + m.group(1) + m.group(2) + ">" + expand(inner) + "</" + m.group(1) + ">"));
        }
        m.appendTail(out);
        return out.toString();
    }

    private static String text(String html) {
        String t = html.replaceAll("(?s)<style[^>]*>.*?</style>", " ").replaceAll("<[^>]*>", " ");
        return unescape(t).replaceAll("\\s+", " ").trim();
    }

    private static String unescape(String s) {
        return s.replace("&quot;", "\"").replace("&#39;", "'").replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&");
    }
}
