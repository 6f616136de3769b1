package com.vivo.unionsdk.session;

import java.util.List;

// Reports the delivered missed orders.
public class MissOrderReportTask implements Runnable {
    private final SdkManager manager;
    private final List list;

    public MissOrderReportTask(SdkManager manager, List list) {
        this.manager = manager;
        this.list = list;
    }

    @Override
    public void run() {
        SdkManager.getMissOrderHelper(manager).sendCompleteOrders(list);
    }
}
