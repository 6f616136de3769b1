package com.vivo.unionsdk.cmd;

import android.content.Context;

import com.vivo.unionsdk.session.SdkManager;

// The service's answer to the check page (jump 25) that runs before login and pay.
public class PayCheckReply extends Callback {
    public static final int ID = 20004;

    public PayCheckReply() {
        super(ID);
    }

    @Override
    public void doExec(Context context, boolean isPassVerify) {
        int code = 0;
        try {
            code = Integer.parseInt(getParam("code"));
        } catch (Exception e) {
            // no code
        }
        SdkManager.getInstance().setSecretaryState(Boolean.parseBoolean(getParam("canceled")), Boolean.parseBoolean(getParam("locked")), code);
    }
}
