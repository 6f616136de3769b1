package com.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.io.File;

import app.util.FileOpener;
import app.util.notify.NotificationHelper;

/** Taps on the download notifications (NotificationHelper): opens the finished file of the download the tap names. */
public class DownloadActionReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras == null) {
            return;
        }
        for (String key : extras.keySet()) {
            Object value = extras.get(key);
            File file = value instanceof String ? NotificationHelper.getInstance(context).getFile((String) value) : null;
            if (file != null && file.isFile()) {
                FileOpener.openFile(context, file);
                return;
            }
        }
    }
}
