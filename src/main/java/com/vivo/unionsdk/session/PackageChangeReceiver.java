/*
 * Listens for package-change broadcasts and reschedules SdkManager's delayed init task 500 ms
 * later on the main handler. It does this only when the data's scheme-specific part equals one
 * expected value and the action equals either of two others. Every other intent is logged and
 * ignored.
 */
package com.vivo.unionsdk.session;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.vivo.unionsdk.utils.Logger;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

public class PackageChangeReceiver extends BroadcastReceiver {
    public final SdkManager manager;

    public PackageChangeReceiver(SdkManager manager) {
        this.manager = manager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Uri data = intent.getData();
        // A missing data Uri yields null, which never equals the expected value below, so such
        // intents return early.
        String schemeSpecificPart = data != null ? data.getSchemeSpecificPart() : null;
        Logger.info(StringDecoder.decode(new byte[]{}, 253),
                StringDecoder.decode(new byte[]{}, 123) + action + StringDecoder.decode(new byte[]{}, 164) + schemeSpecificPart);
        if (!StringDecoder2.decode(new byte[]{}, 252).equals(schemeSpecificPart)) {
            return;
        }
        if (!StringDecoder.decode(new byte[]{}, 149).equals(action) && !StringDecoder2.decode(new byte[]{}, 129).equals(action)) {
            return;
        }
        // Removing before posting leaves exactly one queued copy of the init task, so a burst of
        // broadcasts restarts the 500 ms wait instead of queuing repeats.
        SdkManager.getMainHandler(manager).removeCallbacks(SdkManager.getDelayedInitTask(manager));
        SdkManager.getMainHandler(manager).postDelayed(SdkManager.getDelayedInitTask(manager), 500);
    }
}
