/*
 * Holds reporting settings and sends one start-up report whose contents depend on InitManager's
 * useAlternate flag, then asks InitManager to refresh its cookie check. InitManager.initSdk calls
 * configure. Once sendReport has run, reporting stays enabled and setReportType no longer has any
 * effect.
 */
package com.vivo.unionsdk.session;

import android.content.Context;

import com.vivo.unionsdk.report.ReportUtils;
import com.vivo.unionsdk.utils.Logger;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import java.util.HashMap;

public class ReportManager {
    private boolean enabled;
    private int reportType;
    private int reportChannel;

    /**
     * Defaults are reporting enabled, type 1 and channel 1.
     */
    public ReportManager() {
        this.enabled = true;
        this.reportType = 1;
        this.reportChannel = 1;
    }

    public static ReportManager getInstance() {
        return Holder.instance;
    }

    public boolean isEnabled() {
        return enabled;
    }

    // Only takes effect while reporting is not enabled.
    public void setReportType(int type) {
        if (enabled) {
            return;
        }
        reportType = type;
    }

    public void sendReport(Context context) {
        // Set before sending, which blocks any later setReportType calls.
        enabled = true;
        Context ctx = context.getApplicationContext();

        // The alternate path uses the application context, a fixed channel of 1 and a timestamp
        // parameter. The other path sends reportType over reportChannel with the caller's context,
        // then passes reportType to SdkManager.
        if (InitManager.getInstance().isUseAlternate()) {
            HashMap<String, String> params = new HashMap<>();
            String ts = String.valueOf(System.currentTimeMillis());
            params.put(StringDecoder.decode(new byte[]{}, 233), ts);
            params.put(StringDecoder.decode(new byte[]{}, 176), StringDecoder2.decode(new byte[]{}, 106));
            params.put(StringDecoder2.decode(new byte[]{}, 204), StringDecoder2.decode(new byte[]{}, 210));
            ReportUtils.reportWithParams(params, ctx, 1, ctx.getPackageName(), null);
        } else {
            HashMap<String, String> params = new HashMap<>();
            params.put(StringDecoder.decode(new byte[]{}, 184), StringDecoder.decode(new byte[]{}, 74));
            params.put(StringDecoder2.decode(new byte[]{}, 3), String.valueOf(reportType));
            ReportUtils.reportWithParams(params, context, reportChannel, context.getPackageName(), null);
            SdkManager.getInstance().initAfterLogin(reportType);
        }

        Logger.logInfo(StringDecoder.decode(new byte[]{}, 219), StringDecoder.decode(new byte[]{}, 70));
        InitManager.getInstance().init(context);
    }

    // Once the channel has been set to -1 it is no longer changed.
    public void configure(boolean enabled, int channel) {
        this.enabled = enabled;
        // For example, configure(true, -1) followed by configure(true, 3) leaves the channel at
        // -1, while enabled follows each call.
        if (reportChannel != -1) {
            reportChannel = channel;
        }
    }

    public static class Holder {
        public static final ReportManager instance = new ReportManager();
    }
}
