/*
 * Builds a string map of fields from an ad one second after sendReportDelayed is called. The map
 * always goes to the stats reporter. If it holds more than two entries and a remote switch allows
 * it, the map also goes to the event reporter on a new thread. The shared retryCount is added when
 * non-zero and reset after each completed pass. Any exception while building ends the pass with
 * only a log line.
 */
package app.report.upload;

import android.text.TextUtils;

import com.config.Config;
import com.vivo.ad.model.AdData;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;
import app.sdk.core.base.manager.AdManager;
import app.sdk.core.base.manager.service.EventReporter;
import app.util.HandlerUtils;
import app.util.LogUtil;
import app.util.StatsReporter;
import app.core.ActivityHolder;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportUploader {

    /**
     * Public and static, so any caller may set it; the delayed task adds it only when non-zero and
     * sets it back to 0 after reporting.
     */
    public static int retryCount = 0;

    public static void sendReportDelayed(final AdData adData) {
        // The task runs after 1000 ms, and adData is read at that moment, not when
        // sendReportDelayed was called.
        HandlerUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                LogUtil.debugTrace(StringDecoder.decode(new byte[]{}, 139), StringDecoder2.decode(new byte[]{}, 153));
                try {
                    HashMap reportData = new HashMap<>();
                    reportData.put(StringDecoder2.decode(new byte[]{}, 91), adData.getAdId());
                    reportData.put(StringDecoder.decode(new byte[]{}, 24), adData.getAdStyle() + "");
                    reportData.put(StringDecoder2.decode(new byte[]{}, 143), adData.getInteractionType() + "");
                    // Picks one of two fixed values: the first when video info exists and its
                    // count is exactly 1, the second when it is absent or has any other count,
                    // such as 0 or 2.
                    reportData.put(StringDecoder2.decode(new byte[]{}, 246), (adData.getVideoInfo() != null && adData.getVideoInfo().getCount() == 1) ? StringDecoder2.decode(new byte[]{}, 14) : StringDecoder.decode(new byte[]{}, 84));
                    String configContent = null;
                    if (adData.getLandingConfig() != null) {
                        configContent = adData.getLandingConfig().getReportValue();
                        // A report value containing the marker is parsed as JSON and one field is
                        // copied from it. Otherwise the deep link info is added, or failing that a
                        // non-empty exposure package name. A parse failure ends the whole pass
                        // through the catch.
                        if (configContent.contains(StringDecoder.decode(new byte[]{}, 247))) {
                            JSONObject json = new JSONObject(configContent);
                            String configValue = json.optString(StringDecoder2.decode(new byte[]{}, 41));
                            reportData.put(StringDecoder.decode(new byte[]{}, 35), configValue);
                        } else {
                            if (adData.getDeepLinkInfo() != null) {
                                reportData.put(StringDecoder.decode(new byte[]{}, 246), adData.getDeepLinkInfo().toString());
                            } else if (adData.getExposureInfo() != null && !TextUtils.isEmpty(adData.getExposureInfo().getPackageName())) {
                                reportData.put(StringDecoder.decode(new byte[]{}, 165), adData.getExposureInfo().getPackageName());
                            }
                        }
                    }
                    // Adds the raw report value again under its own key, whichever branch ran
                    // above.
                    if (adData.getLandingConfig() != null) {
                        reportData.put(StringDecoder.decode(new byte[]{}, 96), adData.getLandingConfig().getReportValue());
                    }
                    if (adData.getExposureInfo() != null) {
                        reportData.put(StringDecoder2.decode(new byte[]{}, 182), adData.getExposureInfo().getPackageName());
                    }
                    // When non-empty, the extra value must be JSON; a parse error skips both
                    // uploads and leaves retryCount unchanged.
                    if (!TextUtils.isEmpty(adData.getExtraValue())) {
                        JSONObject json = new JSONObject(adData.getExtraValue());
                        String extraValue = json.optString(StringDecoder2.decode(new byte[]{}, 123));
                        reportData.put(StringDecoder.decode(new byte[]{}, 238), extraValue);
                    }
                    if (ReportUploader.retryCount != 0) {
                        reportData.put(StringDecoder.decode(new byte[]{}, 122), ReportUploader.retryCount + "");
                    }
                    // Only the server upload depends on the size; the stats report below runs for
                    // every map that was built.
                    if (reportData.size() > 2) {
                        ReportUploader.postToServer(reportData);
                    }
                    StatsReporter.report(ActivityHolder.getAppContextHolder().getContext(), StringDecoder.decode(new byte[]{}, 149), reportData);
                    ReportUploader.retryCount = 0;
                } catch (Exception e) {
                    LogUtil.debugTrace(StringDecoder.decode(new byte[]{}, 53), StringDecoder2.decode(new byte[]{}, 223));
                }
            }
        }, 1000L);
    }

    public static void postToServer(final HashMap reportData) {
        // The switch is checked on the caller's thread before any thread starts, so a disabled
        // switch sends nothing and logs nothing.
        if (!isReportEnabled()) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The reporter is read from AdManager's static field when the thread runs; if it
                // is null, the upload is skipped silently.
                EventReporter reporter = AdManager.eventReporter;
                if (reporter != null) {
                    reporter.report(ActivityHolder.getAppContextHolder().getApplication(), StringDecoder.decode(new byte[]{}, 91), reportData);
                }
            }
        }).start();
        // Logged right after the thread starts, so this line does not mean the reporter finished
        // or was even non-null.
        LogUtil.debugTrace(StringDecoder.decode(new byte[]{}, 165), StringDecoder.decode(new byte[]{}, 15) + reportData.toString());
    }

    // Reporting is enabled only when the remote config holds a switch value of 1.
    private static boolean isReportEnabled() {
        String configStr = Config.resolve(StringDecoder2.decode(new byte[]{}, 47));
        boolean enabled = false;
        // An empty or missing config, a missing key, or a JSON error all leave enabled false; for
        // example, a switch of 2 also gives false.
        if (!TextUtils.isEmpty(configStr)) {
            try {
                JSONObject json = new JSONObject(configStr);
                if (json.has(StringDecoder.decode(new byte[]{}, 126))) {
                    int reportSwitch = json.getInt(StringDecoder.decode(new byte[]{}, 170));
                    LogUtil.debugTrace(StringDecoder2.decode(new byte[]{}, 102), StringDecoder.decode(new byte[]{}, 243) + reportSwitch);
                    enabled = reportSwitch == 1;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            LogUtil.debugTrace(StringDecoder.decode(new byte[]{}, 232), StringDecoder.decode(new byte[]{}, 125));
            enabled = false;
        }
        return enabled;
    }

}
