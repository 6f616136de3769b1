/*
 * Forwards a keyed command with string params to the server once SdkManager reports its service
 * ready, and does nothing otherwise. Above version code 640 it registers the callback under the
 * key and sends a VivoUnionCommand. At 640 or below it answers the callback at once with the key,
 * a decoded value and an empty string.
 */
package com.vivo.unionsdk.session;

import android.content.Context;

import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.open.VivoCallback;
import com.vivo.unionsdk.open.VivoUnionCommand;
import com.vivo.unionsdk.utils.AppUtils;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

public class UnionCommandTask implements Runnable {
    public final SdkManager manager;
    public final Context context;
    public final String params;
    public final String key;
    public final VivoCallback callback;

    public UnionCommandTask(SdkManager manager, Context context, VivoCallback vivoCallback, String key, String params) {
        this.manager = manager;
        this.context = context;
        this.callback = vivoCallback;
        this.key = key;
        this.params = params;
    }

    @Override
    public void run() {
        if (SdkManager.checkServiceReadyNotify(manager)) {
            // The cut-off is inclusive: 640 and anything lower, including non-positive codes, take
            // the immediate-answer branch, while 641 sends the command.
            boolean z = AppUtils.getVersionCode(context, StringDecoder.decode(new byte[]{}, 126)) <= 640;
            if (!z) {
                SdkManager.getCallbackRegistry(manager).put(key, callback);
                VivoUnionCommand c = new VivoUnionCommand();
                c.setCommandParams(key, params);
                CommandClient.getInstance().sendCommandToServer(context.getPackageName(), c);
            } else {
                callback.onCallbackResult(key, StringDecoder2.decode(new byte[]{}, 55), "");
            }
        }
    }
}
