package com.vivo.unionsdk.cmd;

import android.content.Context;

import com.vivo.sdkplugin.order.MissOrderManager;
import com.vivo.unionsdk.session.SdkManager;

// The missed orders the service holds for this game, as a JSON array.
public class MissOrderReply extends Callback {
    public static final int ID = 20005;

    public MissOrderReply() {
        super(ID);
    }

    @Override
    public void doExec(Context context, boolean isPassVerify) {
        MissOrderManager helper = SdkManager.getMissOrderHelper(SdkManager.getInstance());
        if (helper != null) {
            helper.processMissOrders(getParam("orders"));
        }
    }
}
