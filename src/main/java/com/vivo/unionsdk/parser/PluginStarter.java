/*
 * Runs the configuration self-check in the background when SdkManager reports self-check enabled,
 * and otherwise does nothing.
 */
package com.vivo.unionsdk.parser;

import android.content.Context;

import com.vivo.unionsdk.session.SdkManager;
import com.vivo.unionsdk.utils.Logger;

import app.strings.StringDecoder;

public class PluginStarter {
    public static void start(Context context) {
        if (SdkManager.getInstance().isSelfCheck()) {
            Logger.log(StringDecoder.decode(new byte[]{}, 82), StringDecoder.decode(new byte[]{}, 215));
            // AsyncTask.execute must be called on the main thread, so start has to be called from
            // there; the single null is the task's Void argument.
            new ConfigCheckTask(context).execute(new Void[]{null});
        }
    }
}
