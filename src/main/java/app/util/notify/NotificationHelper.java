/*
 * Posts and updates download notifications keyed by a file path. showNotification derives an
 * integer id from the path's hash, records it in idMap, builds either a custom-layout progress
 * notification or a standard one, and posts it. updateProgress and finishProgress then change the
 * shared builder and remoteViews, look up the id by path and post again; finishProgress also
 * stores the finished file for getFile. Tapping a notification sends a broadcast to
 * DownloadActionReceiver carrying the type, id and path. The builder and remoteViews fields always
 * hold whatever was built last.
 */
package app.util.notify;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.ex.xxzmc.vivo.R;
import com.download.DownloadActionReceiver;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import java.io.File;
import java.util.HashMap;

public class NotificationHelper {

    public static NotificationHelper instance;
    public NotificationManager manager;
    public Context context;
    /**
     * The custom layout of the last progress notification; while it is non-null, updates change
     * this layout instead of the builder's text and progress bar.
     */
    public RemoteViews remoteViews;
    /**
     * Maps a path key to its notification id as a decimal string; showNotification fills it and
     * cancel removes entries.
     */
    public HashMap<String, String> idMap;
    /**
     * Finished files by key: finishProgress writes them, getFile reads them and cancel removes
     * them.
     */
    public HashMap<String, File> fileMap;
    public Notification notification;
    /**
     * Builder from the most recent showNotification; the update and finish methods do nothing
     * until it is set.
     */
    public NotificationCompat.Builder builder;

    public NotificationHelper(Context context) {
        this.manager = (NotificationManager) context
                .getSystemService(StringDecoder2.decode(
                        new byte[]{}, 29));
        this.context = context;
        idMap = new HashMap();
        fileMap = new HashMap<>();
    }

    /**
     * Only the context from the first call is kept; later calls return the existing helper
     * whatever context they pass.
     */
    public static NotificationHelper getInstance(Context context) {
        if (instance == null) {
            instance = new NotificationHelper(context);
        }
        return instance;
    }

    /**
     * Builds a notification that shows a custom layout with icon, title and message, and keeps
     * that layout in remoteViews for later updates. The id serves as the PendingIntent request
     * code, so each notification gets its own tap intent, and FLAG_UPDATE_CURRENT refreshes its
     * extras. On Android O and later a silent, minimum-importance channel named by the id is
     * created first and given to the builder.
     */
    public final NotificationCompat.Builder buildProgressNotification(Context context, int id, String title, String message, String path, int smallIcon, int notificationType) {
        remoteViews = new RemoteViews(context.getPackageName(), R.layout.notification_progress);
        remoteViews.setImageViewResource(R.id.notification_icon, smallIcon);
        remoteViews.setTextViewText(R.id.notification_title, title);
        remoteViews.setTextViewText(R.id.notification_content, message);

        //点击通知时发送的广播
        Intent it = new Intent(context, DownloadActionReceiver.class);
        it.setAction(StringDecoder2.decode(
                new byte[]{}, 17));
        it.putExtra(StringDecoder.decode(
                new byte[]{}, 65), notificationType);
        it.putExtra(StringDecoder2.decode(
                new byte[]{}, 220), id);
        it.putExtra(StringDecoder.decode(
                new byte[]{}, 153), path);
        PendingIntent contentIntent = PendingIntent.getBroadcast(context, id, it,
                PendingIntent.FLAG_UPDATE_CURRENT);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(String.valueOf(id), title, NotificationManager.IMPORTANCE_MIN);
            notificationChannel.setDescription(message);
            notificationChannel.enableVibration(false);
            notificationChannel.setSound(null, null);
            notificationChannel.setVibrationPattern(null);
            manager.createNotificationChannel(notificationChannel);
        }
        // setOngoing stops the user from swiping the notification away; the same layout is
        // attached through both setCustomContentView and the older setContent.
        return new NotificationCompat.Builder(context, String.valueOf(id)).setContentTitle(title)
                .setContentText(message).setSmallIcon(smallIcon)
                .setWhen(System.currentTimeMillis()).setChannelId(String.valueOf(id))
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), smallIcon))
                .setContentIntent(contentIntent)
                .setPriority(Notification.PRIORITY_LOW)
                .setCustomContentView(remoteViews)
                .setContent(remoteViews)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setOngoing(true)
                .setAutoCancel(true);
    }

    /**
     * ELF-style hash over unsigned bytes: each step shifts in 4 bits, and any bits set at position
     * 28 or above are XORed back in 24 places lower and then cleared, so the result stays below
     * 2^28. Example: {0x61} gives 97, and {0x61, 0x62} gives (97 << 4) + 98 = 1650.
     */
    public long hash(byte[] str2Hash) {
        long hash = 0;
        final int length = str2Hash.length;
        long g;
        for (int i = 0; i < length; ++i) {
            hash = (hash << 4) + (str2Hash[i] & 0xff);
            if ((g = hash & ~0xfffffffL) != 0) {
                hash ^= (g >> 24);
                hash ^= g;
            }
        }
        return hash;
    }

    //取消通知
    public void cancelNotification(int notificationId) {
        if (manager != null) {
            // Cancels the notification posted under this numeric id.
            manager.cancel(notificationId);
            idMap.remove(String.valueOf(notificationId));
        }
    }

    //进度完成后更新通知
    public void finishProgress(final File file, String key) {
        // Without a builder no notification has been shown yet, so there is nothing to update.
        if (manager == null || builder == null) {
            return;
        }
        // With the custom layout the bar is hidden and the message shown again, the reverse of
        // updateProgress; otherwise the builder's text and bar are set to complete.
        if (remoteViews != null) {
            remoteViews.setViewVisibility(R.id.notification_progress, View.GONE);
            remoteViews.setTextViewText(R.id.notification_title, StringDecoder2.decode(new byte[]{}, 95));
            remoteViews.setViewVisibility(R.id.notification_content, View.VISIBLE);
            remoteViews.setProgressBar(R.id.notification_progress, 100, 100, false);
        } else {
            builder.setContentText(StringDecoder.decode(new byte[]{}, 37));
            //更新进度条
            builder.setProgress(100, 100, false);
        }
        // The decoded default is used when the key has no recorded id; Integer.parseInt throws if
        // the chosen value is not a decimal integer, and an empty value skips the repost.
        String id = StringDecoder2.decode(new byte[]{}, 97);
        if (idMap != null && !TextUtils.isEmpty(key) && idMap.containsKey(key)) {
            id = idMap.get(key);
        }
        if (!TextUtils.isEmpty(id)) {
            manager.notify(Integer.parseInt(id), builder.build());
        }
        // The file is recorded even when no notification was posted again.
        fileMap.put(key, file);
    }

    /**
     * Returns the file that finishProgress recorded for this key, or null if there is none or
     * cancel has removed it.
     */
    public File getFile(String videoId) {
        File file = fileMap.get(videoId);
        return file;
    }

    /**
     * The standard variant: it uses the same tap broadcast and channel setup as
     * buildProgressNotification but has no custom view. setOnlyAlertOnce stops repeated posts
     * under the same id from alerting again.
     */
    public final NotificationCompat.Builder buildNotification(Context context, int id, String title, String message, String path, int smallIcon, int notificationType) {
        //点击通知时发送的广播
        Intent it = new Intent(context, DownloadActionReceiver.class);
        it.setAction(StringDecoder.decode(new byte[]{}, 225));
        it.putExtra(StringDecoder.decode(new byte[]{}, 184), notificationType);
        it.putExtra(StringDecoder2.decode(new byte[]{}, 229), id);
        it.putExtra(StringDecoder.decode(new byte[]{}, 72), path);
        PendingIntent contentIntent = PendingIntent.getBroadcast(context, id, it, PendingIntent.FLAG_UPDATE_CURRENT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(String.valueOf(id), title, NotificationManager.IMPORTANCE_MIN);
            notificationChannel.setDescription(message);
            notificationChannel.enableVibration(false);
            notificationChannel.setSound(null, null);
            notificationChannel.setVibrationPattern(null);
            manager.createNotificationChannel(notificationChannel);
        }
        return new NotificationCompat.Builder(context, String.valueOf(id)).setContentTitle(title)
                .setContentText(message).setSmallIcon(smallIcon)
                .setWhen(System.currentTimeMillis())
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), smallIcon))
                .setContentIntent(contentIntent)
                .setPriority(Notification.PRIORITY_LOW)
                .setDefaults(8)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setOngoing(true)
                .setOnlyAlertOnce(true)
                .setAutoCancel(true);
    }

    public final int idFromKey(String key) {
        // Masking the hash, which is always below 2^28, gives a non-negative int. Equal paths map
        // to the same id, so showing a path again replaces its notification, but different paths
        // can collide.
        return (int) (hash(key.getBytes()) & 0xFFFFFFFFL);
    }

    /**
     * Used both as the status-bar icon and, decoded as a bitmap, as the large icon of every
     * notification this helper builds.
     */
    public int smallIcon = R.drawable.notification_icon;

    /**
     * Style 2 builds the custom progress layout, style 3 posts the previous builder unchanged, and
     * any other style builds the standard notification. An empty path returns before anything is
     * recorded.
     */
    public void showNotification(String title, String content, String path, int notificationType, int style) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        int id = idFromKey(path);//转换id为path的hash
        idMap.put(path, String.valueOf(id));
        if (style == 2) {
            NotificationCompat.Builder build = buildProgressNotification(context, id, title, content, path, this.smallIcon, notificationType);
            builder = build;
        } else if (style != 3) {
            NotificationCompat.Builder build = buildNotification(context, id, title, content, path, this.smallIcon, notificationType);
            builder = build;
        }
        notification = builder.build();
        // Cancelling first removes any notification already posted under this id before it is
        // posted again.
        cancelNotification(id);
        this.manager.notify(id, notification);
    }

    /**
     * Posts the last built notification again with progress out of 100. With a custom layout the
     * bar is shown and the message hidden; otherwise the text shows the number plus a decoded
     * suffix, the bar is set, and completion text replaces it at 100 or more. Nothing is posted
     * for a path that was never shown.
     */
    public void updateProgress(int progress, String path) {
        if (manager == null || builder == null) {
            return;
        }
        if (remoteViews != null) {
            remoteViews.setViewVisibility(R.id.notification_progress, View.VISIBLE);
            remoteViews.setViewVisibility(R.id.notification_content, View.GONE);
            remoteViews.setProgressBar(R.id.notification_progress, 100, progress, false);
        } else {
            //设置通知的相关消息
            builder.setContentText(progress + StringDecoder2.decode(new byte[]{}, 112));
            //更新进度条
            builder.setProgress(100, progress, false);
            if (progress >= 100) {
                builder.setContentText(StringDecoder.decode(new byte[]{}, 105));
            }
        }
        String id = idMap.get(path);
        if (!TextUtils.isEmpty(id)) {
            manager.notify(Integer.parseInt(id), builder.build());
        }
    }

    public void cancel(String key) {
        if (manager != null) {
            String id = idMap.get(key);
            if (!TextUtils.isEmpty(id)) {
                manager.cancel(Integer.parseInt(id));
                idMap.remove(key);
            }
            // The stored file is dropped even when no id was recorded for the key.
            fileMap.remove(key);
        }
    }
}
