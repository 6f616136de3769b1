package app.analytics.base.common.service.report.listener;

/** Told the total counted by the quota service each time it grows. */
public interface ReportListener {
    void onReport(int total);
}
