/*
 * Logs the error code it was built with and then asks SdkManager's account manager to reconnect;
 * it keeps no other state.
 */
package com.vivo.unionsdk.session;

import com.vivo.unionsdk.utils.Logger;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

public class ErrorCodeTask implements Runnable {
    public final SdkManager manager;
    public final int errorCode;

    public ErrorCodeTask(SdkManager manager, int errorCode) {
        this.manager = manager;
        this.errorCode = errorCode;
    }

    @Override
    public void run() {
        Logger.info(StringDecoder2.decode(new byte[]{}, 71),
                StringDecoder.decode(new byte[]{}, 86) + errorCode);
        SdkManager.getAccountManager(manager).reconnect();
    }
}
