package com.vivo.unionsdk.cmd;

import android.content.Context;

import com.vivo.sdkplugin.core.PluginInfo;
import com.vivo.sdkplugin.core.PluginRegistry;
import com.vivo.unionsdk.session.SdkManager;

// The service signed an account in: name, openId and authToken.
public class AccountLoginReply extends Callback {
    public static final int ID = 20001;

    public AccountLoginReply() {
        super(ID);
    }

    // PluginInfo keeps the user name where getVersionName reads it and the token where getPackageName reads it.
    public static PluginInfo toPluginInfo(String name, String openId, String authToken) {
        PluginInfo info = new PluginInfo();
        info.setIconUrl(name);
        info.setKey(openId);
        info.setExtra(authToken);
        return info;
    }

    @Override
    public void doExec(Context context, boolean isPassVerify) {
        PluginInfo info = toPluginInfo(getParam("name"), getParam("openId"), getParam("authToken"));
        // the signed-in account of this app, as SdkManager, the pay params and the verify chain look it up
        PluginRegistry.getInstance().register(context.getPackageName(), info, null);
        SdkManager.getInstance().onLoginSuccess(info);
    }
}
