/*
 * Requests real-name info once SdkManager reports its service ready, and does nothing otherwise.
 * It stores the callback in the manager first. It then either sends a GetRealNameInfoCommand or,
 * for a version code from 1 to 639, fails the stored callback at once and clears it.
 */
package com.vivo.unionsdk.session;

import android.app.Activity;

import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.cmd.GetRealNameInfoCommand;
import com.vivo.unionsdk.open.VivoRealNameInfoCallback;
import com.vivo.unionsdk.utils.AppUtils;

import app.strings.StringDecoder2;

public class RealNameTask2 implements Runnable {
    public final SdkManager manager;
    public final Activity activity;
    public final VivoRealNameInfoCallback callback;

    public RealNameTask2(SdkManager manager, VivoRealNameInfoCallback vivoRealNameInfoCallback, Activity activity) {
        this.manager = manager;
        this.callback = vivoRealNameInfoCallback;
        this.activity = activity;
    }

    @Override
    public void run() {
        if (SdkManager.checkServiceReadyNotify(manager)) {
            // The callback is kept in the manager rather than only in this task; the failure
            // branch below also reads it back from the manager instead of using the field.
            SdkManager.setRealNameInfoCallback(manager, callback);
            int versionCode = AppUtils.getVersionCode(activity, StringDecoder2.decode(new byte[]{}, 176));
            // z is true only for a positive code below 640, e.g. 639. A code of 0 or below, or of
            // 640 and above, sends the command instead.
            boolean z = versionCode > 0 && versionCode < 640;
            if (!z) {
                GetRealNameInfoCommand getRealNameInfoCommand = new GetRealNameInfoCommand();
                CommandClient.getInstance().sendCommandToServer(activity.getPackageName(), getRealNameInfoCommand);
            } else if (SdkManager.getRealNameInfoCallback(manager) != null) {
                SdkManager.getRealNameInfoCallback(manager).onGetRealNameInfoFailed();
                SdkManager.setRealNameInfoCallback(manager, null);
            }
        }
    }
}
