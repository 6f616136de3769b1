package app.sdk.core.base.manager;

import app.sdk.core.base.manager.service.EventReporter;

/** Holds the reporter that ad report events go to: the tracking service (AnalyticsServiceImpl) once the app starts it. */
public final class AdManager {
    public static EventReporter eventReporter;

    private AdManager() {
    }
}
