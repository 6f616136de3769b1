package com.vivo.sdkplugin.dialog;

import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.session.AuthManager;

// Pay from the retain dialog: paid passes verification, anything else fails it with the pay code.
public class PayResultCallback implements VivoPayCallback {
    private final PayInfoCallback parent;

    public PayResultCallback(PayInfoCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onVivoPayResult(int code, OrderResultInfo info) {
        if (code == 0) {
            AuthManager.getInstance().onVerifySuccess();
        } else {
            AuthManager.getInstance().onVerifyFailed(code);
        }
        parent.parent.dialog.cancel();
    }
}
