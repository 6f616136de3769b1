package com.vivo.unionsdk.callback;

import com.vivo.sdkplugin.core.PluginInfo;
import com.vivo.unionsdk.session.AccountManager;

import java.util.List;

// Reports the delivered orders to the server with the signed-in player's token.
public class CompleteOrdersTask implements Runnable {
    private final UnionSdkImpl owner;
    private final List<String> orderIds;

    public CompleteOrdersTask(UnionSdkImpl owner, List<String> orderIds) {
        this.owner = owner;
        this.orderIds = orderIds;
    }

    @Override
    public void run() {
        PluginInfo user = AccountManager.getInstance().getLoginResult();
        UnionSdkImpl.getMissOrderManager(owner).postCompleteOrders(orderIds, user == null ? null : user.getAuthToken());
    }
}
