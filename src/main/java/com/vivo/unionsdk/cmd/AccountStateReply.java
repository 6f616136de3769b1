package com.vivo.unionsdk.cmd;

import android.content.Context;

import com.vivo.unionsdk.session.SdkManager;

// The service changed the account's state (after ClientRequestLogoutCommand: logged out, with its code).
public class AccountStateReply extends Callback {
    public static final int ID = 20007;

    public AccountStateReply() {
        super(ID);
    }

    @Override
    public void doExec(Context context, boolean isPassVerify) {
        int state = -1;
        try {
            state = Integer.parseInt(getParam("state"));
        } catch (Exception e) {
            // no state
        }
        SdkManager.getInstance().onAccountStateChanged(state);
    }
}
