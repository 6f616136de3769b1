package com.vivo.unionsdk.report;

import android.content.Context;

import com.vivo.unionsdk.net.DataCallback;
import com.vivo.unionsdk.net.DataResult;
import com.vivo.unionsdk.net.LoadError;
import com.vivo.unionsdk.utils.Logger;

// Logs the answer to a report.
public class ReportCallback implements DataCallback {
    private final Context context;

    public ReportCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onDataLoadFailed(LoadError error) {
        Logger.d("ReportCallback", "report failed " + (error == null ? null : error.getMessage()));
    }

    @Override
    public void onDataLoadSucceeded(DataResult result) {
        Logger.d("ReportCallback", "report sent, status " + (result == null ? null : result.getStatus()));
    }
}
