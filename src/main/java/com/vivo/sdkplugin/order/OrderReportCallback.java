/*
 * Receives the outcome of the request sent by MissOrderManager.postOrderInfo and only writes a
 * debug log line for failure or success. The orders themselves reach the handler through
 * MissOrderResponseParser, not through this callback.
 */
package com.vivo.sdkplugin.order;

import com.vivo.unionsdk.net.DataCallback;
import com.vivo.unionsdk.net.DataResult;
import com.vivo.unionsdk.net.LoadError;
import com.vivo.unionsdk.utils.Logger;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

public class OrderReportCallback implements DataCallback {
    public final MissOrderManager manager;

    public OrderReportCallback(MissOrderManager manager) {
        this.manager = manager;
    }

    @Override
    public void onDataLoadFailed(LoadError error) {
        Logger.d(StringDecoder2.decode(new byte[]{}, 226), StringDecoder.decode(new byte[]{}, 0));
    }

    @Override
    public void onDataLoadSucceeded(DataResult data) {
        Logger.d(StringDecoder2.decode(new byte[]{}, 101), StringDecoder.decode(new byte[]{}, 165));
    }
}
