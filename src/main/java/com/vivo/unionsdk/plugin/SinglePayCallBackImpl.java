package com.vivo.unionsdk.plugin;

import com.vivo.plugin.aidl.ISinglePayCallBack;
import com.vivo.unionsdk.session.SdkManager;

// Signing results of older service versions.
public class SinglePayCallBackImpl extends ISinglePayCallBack.Stub {
    private final ServiceBinder owner;

    public SinglePayCallBackImpl(ServiceBinder owner) {
        this.owner = owner;
    }

    @Override
    public void onSinglePayResult(String code, String message, String cpAgreementNo) {
        SdkManager.getInstance().handleSignPayResult(code, message, cpAgreementNo);
    }
}
