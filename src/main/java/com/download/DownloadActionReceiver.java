package com.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.io.File;

import app.util.FileOpener;

/** Taps on the download notifications (NotificationHelper): opens the downloaded file the tap names. */
public class DownloadActionReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras == null) {
            return;
        }
        for (String key : extras.keySet()) {
            Object value = extras.get(key);
            if (value instanceof String && new File((String) value).isFile()) {
                FileOpener.openFile(context, new File((String) value));
                return;
            }
        }
    }
}
