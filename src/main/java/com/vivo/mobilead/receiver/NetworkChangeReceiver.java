/*
 * Broadcast receiver that flushes crash reports once per receiver instance, when the device
 * reports a network type other than 0. Every broadcast is logged. After the first trigger, later
 * broadcasts only log an error and return.
 */
package com.vivo.mobilead.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.vivo.mobilead.manager.CrashReporter;
import com.vivo.mobilead.util.DeviceManager;
import com.vivo.mobilead.util.LogUtil;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

public class NetworkChangeReceiver extends BroadcastReceiver {
    /**
     * The flag belongs to the instance, so a newly created receiver starts unset and can report
     * again.
     */
    private boolean reported = false;

    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtil.info(StringDecoder
                        .decode(new byte[]{}, 181),
                StringDecoder2
                        .decode(new byte[]{}, 27));
        if (this.reported) {
            LogUtil.error(StringDecoder
                            .decode(new byte[]{}, 5)
                    , StringDecoder2
                            .decode(new byte[]{}, 255)
                            + "");
            return;
        }
        // Report only once, as soon as a network connection is available
        int netWorkType = DeviceManager.getInstance().getNetworkType();
        // With type 0, nothing changes and the next broadcast checks again.
        if (netWorkType != 0) {
            LogUtil.info(StringDecoder
                            .decode(new byte[]{}, 173)
                    , StringDecoder2
                            .decode(new byte[]{}, 60));
            // Set before the two report calls, so if either one throws, later broadcasts still
            // skip reporting.
            this.reported = true;
            CrashReporter.getInstance().reportPending();
            CrashReporter.getInstance().reportCached();
        }
    }
}
