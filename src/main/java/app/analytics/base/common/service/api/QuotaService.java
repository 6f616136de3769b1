package app.analytics.base.common.service.api;

import android.content.Context;

import app.analytics.base.common.service.report.listener.ReportListener;

/** The play-time quota service: counts the time played and tells its listeners the total. */
public interface QuotaService {
    void setCountdown(int timeLimit);

    void addListener(ReportListener listener);

    int getState();

    void init(Context context) throws InterruptedException;
}
