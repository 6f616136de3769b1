/*
 * Keeps one progress notification for an app download, with a single lazily created instance
 * shared by all downloads. init must be called first to supply the context and notification
 * manager, and until then showProgress does nothing. On API 26 and later showProgress creates one
 * channel and one builder and reuses them on later calls. On older releases the builder stays
 * null, so no notification is posted. The large icon comes from the disk cache keyed by the app
 * name, or from a bundled bitmap if the cache has none, and cancel removes the notification.
 */
package com.vivo.mobilead.download;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;

import com.ex.xxzmc.vivo.R;
import com.vivo.mobilead.cache2.DiskCache;
import com.vivo.mobilead.util.BitmapUtils;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

public class DownloadNotifier {

    /**
     * Fixed id, so each progress update replaces the same notification and cancel removes exactly
     * that one.
     */
    private static final int NOTIFICATION_ID = 11;
    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built object.
     */
    private static volatile DownloadNotifier instance;
    private NotificationManager notificationManager;
    private Bitmap icon;
    /**
     * Holds the appName last used as the disk-cache key, so the bitmap is only reloaded when the
     * name changes.
     */
    private String iconUrl;
    private Notification.Builder builder;
    private NotificationChannel channel;
    private Context context;

    private DownloadNotifier() {
    }

    public static DownloadNotifier getInstance() {
        if (instance == null) {
            synchronized (DownloadNotifier.class) {
                if (instance == null) {
                    instance = new DownloadNotifier();
                }
            }
        }
        return instance;
    }

    public void init(Context context) {
        // Must run before showProgress, which returns early while notificationManager or context
        // is still null.
        notificationManager = (NotificationManager) context.getSystemService(StringDecoder.decode(new byte[]{}, 239));
        this.context = context;
    }

    public void showProgress(float progress, String appName) {
        if (notificationManager == null || context == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (channel == null) {
                channel = new NotificationChannel(StringDecoder2.decode(new byte[]{}, 239),
                        StringDecoder.decode(new byte[]{}, 171), NotificationManager.IMPORTANCE_DEFAULT);
                channel.setDescription(StringDecoder.decode(new byte[]{}, 143));
                channel.enableLights(false);
                channel.enableVibration(false);
            }
            // Runs on every update with the same channel object, which is built only once above.
            notificationManager.createNotificationChannel(channel);
        }
        // The builder exists only on API 26 and later; on older releases the check below returns
        // after the icon lookup.
        if (builder == null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder = new Notification.Builder(context, StringDecoder.decode(new byte[]{}, 135))
                    .setAutoCancel(false)
                    .setOngoing(false)
                    .setSmallIcon(R.drawable.vivo_module_ad_download)
                    .setPriority(Notification.PRIORITY_DEFAULT);
        }
        // An empty appName keeps the previous key and icon.
        if (!TextUtils.isEmpty(appName) && !appName.equals(iconUrl)) {
            iconUrl = appName;
            icon = DiskCache.getInstance().getBitmap(iconUrl);
        }
        // Covers a same-name call where an earlier lookup missed, so a bitmap cached since then is
        // picked up.
        if (icon == null) {
            icon = DiskCache.getInstance().getBitmap(iconUrl);
        }
        // Last fallback is a bundled bitmap, so the large icon is only null if that load also
        // fails.
        if (icon == null) {
            icon = BitmapUtils.getBitmap(context, StringDecoder.decode(new byte[]{}, 218));
        }
        if (builder == null || notificationManager == null) {
            return;
        }
        builder.setLargeIcon(icon);
        // Progress is truncated for display, so 42.9 shows as 42, and the bar uses the same value
        // against a fixed maximum of 100.
        builder.setContentTitle(StringDecoder2.decode(new byte[]{}, 66) + ((int) progress) + StringDecoder.decode(new byte[]{}, 188));
        builder.setProgress(100, (int) progress, false);
        notificationManager.notify(NOTIFICATION_ID, builder.build());
    }

    public void cancel() {
        if (notificationManager != null) {
            notificationManager.cancel(NOTIFICATION_ID);
        }
    }
}
