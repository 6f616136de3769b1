/*
 * Hosts a full-screen WebView page on top of BasePage, builds its layout in code, configures the
 * WebView, and loads the URL from params with an extra query parameter and device cookies. A
 * numeric state from params decides what is reported when the page is destroyed: state 0 sends a
 * login notice if no login callback arrived, and state 1 sends a pay notice if a payment is still
 * in progress. JsBridge exposes account, pay, cookie, history and process controls to page
 * JavaScript. Each bridge method except close first re-checks pendingUrl with isTrustedUrl, and
 * PageClient keeps pendingUrl current as navigation proceeds. PageClient reads the progress bar,
 * error view and history flag through the package-level accessors.
 */
package com.vivo.unionsdk.cookie;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.URLUtil;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.sdkplugin.AntiAddictionManager;
import com.vivo.sdkplugin.core.PluginInfo;
import com.vivo.unionsdk.TaskExecutor;
import com.vivo.unionsdk.pay.PayManager;
import com.vivo.unionsdk.session.AccountManager;
import com.vivo.unionsdk.session.CookieSync;
import com.vivo.unionsdk.ui.BasePage;
import com.vivo.unionsdk.utils.DisplayUtils;
import com.vivo.unionsdk.utils.Logger;
import com.vivo.unionsdk.utils.ParamUtils;
import com.vivo.unionsdk.utils.ProcessUtils;

import app.strings.AltStringDecoder;
import app.strings.StringDecoder;

import java.util.HashMap;
import java.util.Map;

public class WebPage extends BasePage {
    private WebView webView;
    private TextView errorView;
    private ProgressBar progressBar;
    // 接口相关
    private boolean closed;
    /**
     * Stays -1 when params give no state or a value that is not an integer, and in that case
     * handleExitState reports nothing.
     */
    private int state = -1;
    /**
     * The URL as actually loaded, with the extra parameter appended; it is reused when device
     * cookies are written again after logout.
     */
    private String currentUrl;
    /**
     * The bridge checks this URL before acting. It is written by bridge methods, which run off the
     * UI thread, and by WebViewClient callbacks, so it is volatile.
     */
    private volatile String pendingUrl;
    /**
     * Set by clearHistory with a nonzero mode and consumed by PageClient on the next history
     * update.
     */
    private boolean historyClearPending;

    /**
     * When true, a back press that the WebView cannot handle also exits the game.
     */
    private boolean autoClose = false;

    public WebPage(Activity host, Map params) {
        super(host, params);
    }

    @Override
    public void setupOrientation() {
        // 强制竖屏，失败时只记录日志
        try {
            if (activity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        } catch (Exception e) {
            Logger.warn(StringDecoder.decode(new byte[]{}, 134), StringDecoder.decode(new byte[]{}, 217) + e.getMessage());
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // This must run before initViews calls setContentView, because window features cannot be
        // requested after content is set.
        activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 初始化控件
        initViews();
        // 初始化WebView配置
        configureWebView();

        // 更新状态
        String state = (String) params.get(StringDecoder.decode(new byte[]{}, 34));
        parseState(state);
        // 加载页面
        String url = (String) params.get(StringDecoder.decode(new byte[]{}, 204));
        // The state is parsed before loading, but it only matters when the page is destroyed.
        loadPage(url);

        // 是否设置自动关闭
        if (!TextUtils.isEmpty((CharSequence) params.get(AltStringDecoder.decode(new byte[]{}, 144)))) {
            // The presence check and the value read use two separate decoded keys; autoClose
            // becomes true only if the value equals "true" ignoring case.
            String autoClose = (String) params.get(AltStringDecoder.decode(new byte[]{}, 134));
            this.autoClose = Boolean.parseBoolean(autoClose);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 9527) {
            if (grantResults.length <= 0) {
                return;
            }
            int i = grantResults[0];
        }
    }

    private void initViews() {
        // Resize mode keeps the page's input fields visible above the soft keyboard.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // 创建布局
        RelativeLayout mainLayout = new RelativeLayout(activity);

        // 初始化WebView并添加到布局
        webView = new WebView(activity);
        RelativeLayout.LayoutParams webParams = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        mainLayout.addView(webView, webParams);

        // 初始化错误视图并设置居中属性
        errorView = new TextView(activity);
        RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        textParams.addRule(RelativeLayout.CENTER_IN_PARENT); // 关键居中设置
        mainLayout.addView(errorView, textParams);

        // 设置TextView样式
        String err_msg = StringDecoder.decode(new byte[]{}, 52);
        errorView.setText(err_msg);
        errorView.setBackgroundColor(Color.WHITE);
        errorView.setGravity(Gravity.CENTER);
        // The error view stays hidden until PageClient reports a main-frame load error.
        errorView.setVisibility(View.GONE);

        // 设置触摸监听
        webView.setOnTouchListener(new WebTouchListener(this));

        // 添加进度条
        progressBar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
        // A horizontal bar 2 dp high spans the width; it is added last, so RelativeLayout draws it
        // above the WebView and the error view.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, DisplayUtils.dip2px(activity, 2.0F));
        mainLayout.addView(progressBar, params);

        // 设置根布局
        activity.setContentView(mainLayout);
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface", "AddJavascriptInterface"})
    private void configureWebView() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setLoadsImagesAutomatically(true);
        settings.setDefaultTextEncodingName(AltStringDecoder.decode(new byte[]{}, 60));

        // 设置缓存
        settings.setAppCachePath(activity.getCacheDir().getAbsolutePath());
        settings.setDomStorageEnabled(true);
        settings.setAppCacheEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // 移除滚动条
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        // Three interface names are removed before any page loads, so page scripts cannot reach
        // them through this WebView.
        webView.removeJavascriptInterface(StringDecoder.decode(new byte[]{}, 42));
        webView.removeJavascriptInterface(AltStringDecoder.decode(new byte[]{}, 246));
        webView.removeJavascriptInterface(StringDecoder.decode(new byte[]{}, 81));

        // PageClient receives this page so it can update pendingUrl, the progress bar and the
        // error view.
        webView.setWebViewClient(new PageClient(this));
        webView.setWebChromeClient(new PageChromeClient(this));

        // 创建DownloadListener接口 实现下载监听
        webView.setDownloadListener(new PageDownloadListener(this));
    }

    public void loadPage(String url) {
        // An empty URL loads nothing, and the page stays blank.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // 检查url的安全性
        if (!isTrustedUrl(url)) {
            if (webView != null) {
                // 不安全的url也移除插入的js对象接口
                webView.removeJavascriptInterface(AltStringDecoder.decode(new byte[]{}, 52));
            }
            return;
        }
        // 添加JavaScript接口
        if (webView != null) {
            // The bridge is added only after the URL passes isTrustedUrl, and each bridge call
            // re-checks pendingUrl because later navigation can leave the trusted host.
            webView.addJavascriptInterface(new JsBridge(), StringDecoder.decode(new byte[]{}, 45));
            // 追加额外参数
            Map<String, String> extraHeaders = new HashMap<>();
            extraHeaders.put(AltStringDecoder.decode(new byte[]{}, 85), AltStringDecoder.decode(new byte[]{}, 68));
            // The single key-value pair is appended to the URL, and the result becomes both
            // currentUrl and pendingUrl, so bridge checks match the page being loaded.
            String fullUrl = ParamUtils.appendParams(url, extraHeaders);
            currentUrl = fullUrl;
            // 同步Cookie
            CookieHelper.setDeviceCookies(activity, fullUrl);
            pendingUrl = currentUrl;
            webView.loadUrl(currentUrl);
        }
    }

    /**
     * Accepts only http or https URLs with no user-info part, so text before an @ cannot pose as
     * the host, whose host does not contain the decoded marker and ends with an entry of
     * allowdHosts.
     */
    private boolean isTrustedUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        if (!URLUtil.isNetworkUrl(url)) {
            return false;
        }
        String[] allowdHosts = {};
        Uri uri = Uri.parse(url);
        if (uri.getUserInfo() != null) {
            return false;
        }
        String host = uri.getHost();

        Logger.debug(StringDecoder.decode(new byte[]{}, 249), StringDecoder.decode(new byte[]{}, 239)
                + host);
        boolean trustResult = false;
        if (!host.contains(StringDecoder.decode(new byte[]{}, 89))) {
            for (int i = 0; i < allowdHosts.length; i++) {
                // Matching with endsWith lets subdomains pass: a listed "example.com" also matches
                // "pay.example.com".
                if (host.endsWith(allowdHosts[i])) {
                    trustResult = true;
                    break;
                }
            }
        }
        return trustResult;
    }

    /**
     * Bridge methods are called on a JavaScript thread, not the UI thread, so UI work is posted to
     * webView.
     */
    public class JsBridge {
        WebPage getPage() {
            return WebPage.this;
        }

        @JavascriptInterface
        public void close() {
            finish();
        }

        @JavascriptInterface
        public void onVivoAccountLogin(String cookie) {
            // 账号登录回调
            Logger.info(AltStringDecoder.decode(new byte[]{}, 235), StringDecoder.decode(new byte[]{}, 233));
            if (!isTrustedUrl(pendingUrl)) {
                return;
            }
            // Setting closed stops handleExitState from reporting a failed login when the page is
            // destroyed.
            closed = true;
            String extractedCookie = CookieHelper.extractCookie(cookie);
            // The parsed result is stored in AccountManager before either task runs; the UI task
            // gets the raw cookie and the background task gets the extracted one.
            final PluginInfo loginResult = CookieHelper.parseSdkCookie(cookie);
            AccountManager.getInstance().setLoginResult(loginResult);
            webView.post(new LoginResultUiTask(this, loginResult, cookie));
            TaskExecutor.execute(new LoginResultBackgroundTask(this, loginResult, extractedCookie));
        }

        @JavascriptInterface
        public void onVivoAccountLogout(int way) {
            // 账号注销回调
            if (!isTrustedUrl(pendingUrl)) {
                return;
            }
            // Only way 1 acts. Cookies are cleared through clearAllCookie, which checks pendingUrl
            // again, and device cookies are then written again for currentUrl.
            if (way == 1) {
                clearAllCookie();
                // The WebView is null once the page is destroyed, and cookies are then not written
                // again.
                if (webView == null) return;
                CookieHelper.setDeviceCookies(activity, currentUrl);
            }
        }

        @JavascriptInterface
        public void onPayResult(int coin, String orderNo, String orderToken) {
            if (!isTrustedUrl(pendingUrl)) {
                return;
            }
            // 支付结果回调
            PayManager.getInstance().setPayResult(coin, orderNo, orderToken);
        }

        @JavascriptInterface
        public String getFingerCode() {
            if (!isTrustedUrl(pendingUrl)) {
                // Returns an empty string instead of the device id when the current URL fails the
                // check.
                return "";
            }
            return CookieSync.getInstance(activity).getDeviceId();
        }

        @JavascriptInterface
        public void restartPay(String orderNo, String orderToken) {
            if (!isTrustedUrl(pendingUrl)) {
                return;
            }
            Logger.debug(StringDecoder.decode(new byte[]{}, 105), StringDecoder.decode(new byte[]{}, 228)
                    + orderNo + StringDecoder.decode(new byte[]{}, 184) + orderToken);
            // The order values are only logged, and the retry itself is PayManager.onResume on the
            // host activity.
            PayManager.getInstance().onResume(activity);
        }

        @JavascriptInterface
        public void addAccountSecretParam(String param) {
            if (!isTrustedUrl(pendingUrl)) {
                return;
            }
            // 添加基本参数(账号相关信息)
            CookieHelper.syncAccountCookie(activity, param);
        }

        @JavascriptInterface
        public void doAntiAddiction(String args, boolean b) {
            Logger.info(AltStringDecoder.decode(new byte[]{}, 86), AltStringDecoder.decode(new byte[]{}, 152));
            if (!isTrustedUrl(pendingUrl)) {
                return;
            }
            AntiAddictionManager.getInstance().doAntiAddiction(activity.getApplicationContext(), args, b);
        }

        @JavascriptInterface
        public void clearHistory(int mode) {
            if (!isTrustedUrl(pendingUrl)) {
                return;
            }
            // 清除浏览历史
            if (mode == 0) {
                if (webView != null) {
                    webView.post(new ClearHistoryTask(this));
                }
            } else {
                historyClearPending = true;
            }
        }

        @JavascriptInterface
        public void clearAllCookie() {
            Logger.warn(StringDecoder.decode(new byte[]{}, 34), AltStringDecoder.decode(new byte[]{}, 89));
            if (!isTrustedUrl(pendingUrl)) {
                return;
            }
            CookieHelper.clearCookies();
        }

        @JavascriptInterface
        public void forceKillGame() {
            if (!isTrustedUrl(pendingUrl)) {
                return;
            }
            // 强制关闭游戏
            ProcessUtils.exitGame();
        }
    }

    @Override
    public boolean onBackPressed() {
        // Back presses first go back inside the WebView. Only when there is no back entry does
        // autoClose exit the game, and then BasePage handles the press.
        if (webView != null && webView.canGoBack()) {
            // 优先处理WebView内部的返回逻辑
            webView.goBack();
            return true;
        }
        if (autoClose) {
            ProcessUtils.exitGame();
        }
        return super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // The exit state is reported before the WebView is torn down.
        handleExitState();
        // 清理WebView资源
        if (webView != null) {
            webView.clearHistory();
            // The WebView is detached from its parent before destroy and the field is set to null,
            // so bridge methods and PageClient see null afterwards.
            webView.removeAllViews();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    private void handleExitState() {
        if (state == 0) {
            if (!closed) {
                // Sends a login result of 1 with null data and -1 when no login callback has set
                // closed.
                AccountManager.getInstance().notifyLoginResult(1, null, -1);
            }
        } else if (state == 1) {
            // Sends a pay notice only while PayManager still reports a payment in progress.
            if (PayManager.getInstance().isPaying()) {
                PayManager.getInstance().notifyPayResult((Context) activity);
            }
        }
    }

    private void parseState(String stateStr) {
        try {
            if (!TextUtils.isEmpty(stateStr)) {
                // Non-numeric input such as "abc" is logged and leaves state at -1, and an empty
                // string is skipped.
                state = Integer.valueOf(stateStr);
            }
        } catch (NumberFormatException e) {
            Logger.info(AltStringDecoder.decode(new byte[]{}, 91), e.toString());
        }
    }

    // 供 PageClient 访问
    Activity getHostActivity() {
        return activity;
    }

    ProgressBar getProgressBar() {
        return progressBar;
    }

    TextView getErrorView() {
        return errorView;
    }

    WebView getWebView() {
        return webView;
    }

    boolean isHistoryClearPending() {
        return historyClearPending;
    }

    void setHistoryClearPending(boolean pending) {
        historyClearPending = pending;
    }

    /**
     * PageClient calls this on each URL override and page start, so bridge checks follow the
     * latest navigation.
     */
    void setPendingUrl(String url) {
        pendingUrl = url;
    }

}
