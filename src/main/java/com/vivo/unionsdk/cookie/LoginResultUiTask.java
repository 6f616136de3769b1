package com.vivo.unionsdk.cookie;

import com.vivo.sdkplugin.core.PluginInfo;
import com.vivo.unionsdk.session.AccountManager;

// On the main thread: tells the game about the login made in the web page.
public class LoginResultUiTask implements Runnable {
    private final WebPage.JsBridge bridge;
    private final PluginInfo loginResult;
    private final String cookie;

    public LoginResultUiTask(WebPage.JsBridge bridge, PluginInfo loginResult, String cookie) {
        this.bridge = bridge;
        this.loginResult = loginResult;
        this.cookie = cookie;
    }

    @Override
    public void run() {
        AccountManager.getInstance().notifyLoginResult(0, loginResult, -1);
        bridge.close();
    }
}
