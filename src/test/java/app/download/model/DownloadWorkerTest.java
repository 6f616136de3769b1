package app.download.model;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import androidx.work.Data;
import androidx.work.WorkerParameters;

import app.util.ParamUtils;
import app.util.notify.NotificationHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class DownloadWorkerTest {
    /**
     * The worker's end of a download (its fetch stops earlier on hidden values: the file name in enqueue, the Range
     * header's name): the progress and finished notification shows, the manager's listener gets the finished file,
     * and a tap on the notification opens the file through the app's FileProvider.
     */
    @Test
    public void finishedDownloadNotifiesAndOpensOnTap() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ParamUtils.load(app); // done by the app's start (PayManager2)
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        NotificationHelper.getInstance(app).manager = notifications; // what the hidden service name would give
        DownloadTaskManager manager = DownloadTaskManager.getInstance(app);
        File file = new File(manager.getCacheDirPath(app), "game.apk");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[1024]);
        }
        List<DownloadEvent> events = new ArrayList<>();
        manager.addListener(7, events::add);

        String url = "http://127.0.0.1/game.apk";
        DownloadWorker worker = new DownloadWorker(app, new WorkerParameters(UUID.randomUUID(), Data.EMPTY,
                Collections.<String>emptyList(), new WorkerParameters.RuntimeExtras(), 0, null, null, null, null, null));
        worker.showNotification(true, "game.apk", "", 1, 1, url);
        worker.updateNotification(50, url, true);
        worker.completeDownload(file.getPath(), url, true, false);
        worker.postEvent(new DownloadEvent(7, 2, file.getPath()));
        ShadowLooper.idleMainLooper();
        assertEquals(file.getPath(), events.get(0).getMessage());

        List<Notification> shown = shadowOf(notifications).getAllNotifications();
        assertEquals(1, shown.size());
        shown.get(0).contentIntent.send();
        ShadowLooper.idleMainLooper();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals("content://com.ex.xxzmc.vivo/external_cache/game.apk", open.getData().toString());
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, open.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }
}
