package com.vivo.unionsdk.plugin;

import com.vivo.plugin.aidl.IAccountCallBack;
import com.vivo.unionsdk.cmd.AccountLoginReply;
import com.vivo.unionsdk.session.SdkManager;

// Account results of older service versions.
public class AccountCallBackImpl extends IAccountCallBack.Stub {
    private final ServiceBinder owner;

    public AccountCallBackImpl(ServiceBinder owner) {
        this.owner = owner;
    }

    @Override
    public void onAccountLogin(String name, String openId, String authToken) {
        SdkManager.getInstance().onLoginSuccess(AccountLoginReply.toPluginInfo(name, openId, authToken));
    }
}
