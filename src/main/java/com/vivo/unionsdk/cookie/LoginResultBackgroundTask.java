package com.vivo.unionsdk.cookie;

import com.vivo.sdkplugin.core.PluginInfo;
import com.vivo.unionsdk.AppConfig;
import com.vivo.unionsdk.session.CookieSync;

// Off the main thread: keeps the login cookie for the account.
public class LoginResultBackgroundTask implements Runnable {
    private final WebPage.JsBridge bridge;
    private final PluginInfo loginResult;
    private final String cookie;

    public LoginResultBackgroundTask(WebPage.JsBridge bridge, PluginInfo loginResult, String cookie) {
        this.bridge = bridge;
        this.loginResult = loginResult;
        this.cookie = cookie;
    }

    @Override
    public void run() {
        CookieSync.getInstance(AppConfig.appContext).setAccountCookie(loginResult, cookie);
    }
}
