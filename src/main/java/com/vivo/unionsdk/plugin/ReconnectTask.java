/*
 * Runs one bind attempt for a ServiceBinder, posted 100 ms after its start, logs the plugin
 * version with the result, and hands a failed bind to the binder's retry loop.
 */
package com.vivo.unionsdk.plugin;

import com.vivo.unionsdk.utils.Logger;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

public class ReconnectTask implements Runnable {

    public final ServiceBinder owner;

    public ReconnectTask(ServiceBinder owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        boolean isBound = ServiceBinder.tryBind(this.owner);
        String message = StringDecoder.decode(new byte[]{}, 112) +
                ServiceBinder.readVersion(this.owner) +
                StringDecoder.decode(new byte[]{}, 54) + isBound;
        Logger.i(StringDecoder2.decode(new byte[]{}, 212), message);
        // retryBind puts the counter back to 0 both when it succeeds and when it gives up, so
        // outside that loop the count is normally 0 here.
        if (!isBound && ServiceBinder.getRetryCount(this.owner) < 3) {
            ServiceBinder.triggerRetry(this.owner);
        }
    }
}
