/*
 * Logs a message and then asks SdkManager to hide the assist view for the manager's own package
 * name, passing 0L and a decoded tag; it does nothing else itself.
 */
package com.vivo.unionsdk.session;

import com.vivo.unionsdk.utils.Logger;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

public class ReconnectTask implements Runnable {
    public final SdkManager manager;

    public ReconnectTask(SdkManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        Logger.info(StringDecoder2.decode(new byte[]{}, 149),
                StringDecoder2.decode(new byte[]{}, 184));
        SdkManager.hideAssistView(manager, SdkManager.getPackageName(manager), 0L, StringDecoder.decode(new byte[]{}, 89));
    }
}
