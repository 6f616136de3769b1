package analytics.report.sync;

import java.util.ArrayList;
import java.util.List;

import app.analytics.base.common.service.report.listener.ReportListener;

/** Keeps the quota service's running total and tells the listeners when it grows. */
public class ApiClient {
    private static final ApiClient instance = new ApiClient();
    public int totalCount;
    private final List<ReportListener> listeners = new ArrayList<>();

    public static ApiClient getInstance() {
        return instance;
    }

    public void addListener(ReportListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /** Adds to the total; the listeners, and the one given (if any), are told the new total. */
    public void accumulateCount(int amount, ReportListener once) {
        totalCount += amount;
        for (ReportListener listener : new ArrayList<>(listeners)) {
            listener.onReport(totalCount);
        }
        if (once != null && !listeners.contains(once)) {
            once.onReport(totalCount);
        }
    }
}
