/*
 * Handles the confirming button of the exit dialog. It closes the dialog, tells the game's exit
 * callback that exit was confirmed, releases the shared PayManager and then reports an event. The
 * event carries the time elapsed since the start time UnionSdkImpl recorded in init.
 */
package com.vivo.unionsdk.callback;

import android.content.DialogInterface;

import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.pay.PayManager;
import com.vivo.unionsdk.report.ReportUtils;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import java.util.HashMap;

public class ExitClickListener implements DialogInterface.OnClickListener {
    public final VivoExitCallback callback;
    public final UnionSdkImpl owner;

    public ExitClickListener(UnionSdkImpl owner, VivoExitCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        // The game hears of the confirmed exit before release and reporting, so a failure in those
        // later steps cannot hold back the callback.
        this.callback.onExitConfirm();
        PayManager.getInstance().release();
        // Elapsed wall-clock milliseconds since init: init at 1000 and a click at 61000 give
        // 60000.
        long costTime = System.currentTimeMillis() - UnionSdkImpl.getStartTime(this.owner);
        HashMap<String, String> params = new HashMap();
        params.put(StringDecoder.decode(new byte[0], 80), String.valueOf(System.currentTimeMillis()));
        params.put(StringDecoder2.decode(new byte[0], 203), StringDecoder.decode(new byte[0], 116));
        params.put(StringDecoder2.decode(new byte[0], 179), String.valueOf(costTime));
        ReportUtils.reportWithParams(params, UnionSdkImpl.getContext(this.owner), 1, UnionSdkImpl.getContext(this.owner).getPackageName(), null);
    }
}
