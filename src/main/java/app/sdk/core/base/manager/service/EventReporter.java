package app.sdk.core.base.manager.service;

import android.app.Application;

import java.util.HashMap;

/** Receives ad report events (ReportUploader). */
public interface EventReporter {
    void report(Application application, String event, HashMap<String, String> data);
}
