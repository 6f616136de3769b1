/*
 * Runs one ad's app download from first start to install, keeping the status code, the
 * InstallButton listeners and the progress notification in step. dispatchStatus picks the next
 * step from the current status: install after success, resume when paused, pause while
 * downloading, show an error label, or start through prepare. Download callbacks (onProgress,
 * onError, changeStatus, applyStatusText) update status and post button text to the main thread.
 * After an error, timeoutTask retries after 15 seconds. onPause and onResume pause and resume the
 * download with the host lifecycle. Once the installer opens, InstallReceiver waits for the
 * matching package broadcast, then resets the task and deletes the cached file.
 */
package com.vivo.mobilead.download;

import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import com.vivo.ad.file.FileProviderUtils;
import com.vivo.ad.model.AdData;
import com.vivo.ad.model.LandingConfig;
import com.vivo.ic.dm.DownloadManager;
import com.vivo.ic.dm.Downloads;
import com.vivo.mobilead.manager.AdSdkManager;
import com.vivo.mobilead.unified.base.view.InstallButton;
import com.vivo.mobilead.util.ReportUtil;
import com.vivo.mobilead.util.thread.SafeRunnable;
import com.vivo.mobilead.util.thread.ThreadUtils;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import java.io.File;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class DownloadTask {

    private final CopyOnWriteArrayList<InstallButton> listeners = new CopyOnWriteArrayList<>();
    private AdData adModel;
    private long downloadId;
    private String packageName;
    private String downloadUrl;
    private String appName;
    private String title;
    /**
     * Counts timeoutTask runs since the last cancelDownload, which sets it back to zero.
     */
    private final AtomicInteger retryCount = new AtomicInteger(0);
    private int status = Downloads.Impl.STATUS_PENDING;
    private InstallReceiver receiver;
    /**
     * Used as a 0/1 flag so the install receiver is registered at most once between
     * unregisterAndReset calls.
     */
    private final AtomicInteger receiverRefCount = new AtomicInteger(0);

    /**
     * These flags stop dispatchStatus from repeating the same action until applyStatusText clears
     * them.
     */
    private final AtomicBoolean successHandled = new AtomicBoolean(false);
    private final AtomicBoolean pauseHandled = new AtomicBoolean(false);
    private final AtomicBoolean downloadingHandled = new AtomicBoolean(false);
    private final AtomicBoolean startHandled = new AtomicBoolean(false);

    private boolean hasError = false;
    private boolean inBackground = false;
    /**
     * Set when onPause finds the download already paused, so onResume leaves it paused instead of
     * resuming it.
     */
    private boolean pausePending = false;

    // Restarts the download up to four times, then gives up and resets the task.
    private SafeRunnable timeoutTask = new SafeRunnable() {
        @Override
        public void safelyRun() {
            // The fifth run sees a count of 5, greater than 4, and gives up, so at most four
            // restarts happen per failure cycle.
            if (retryCount.incrementAndGet() > 4) {
                ThreadUtils.runOnMainThread(new SafeRunnable() {
                    @Override
                    public void safelyRun() {
                        for (InstallButton listener : listeners) {
                            listener.setInstallText(StringDecoder2.decode(new byte[]{}, 173));
                        }
                        showErrorToast(title);
                    }
                });
                // Status goes back to pending before the cancel, so isInitial is true again and
                // the report carries that status with result 0.
                status = Downloads.Impl.STATUS_PENDING;
                cancelDownload();
                ReportUtil.reportDownloadResult(adModel, 0,
                        status, "");
                return;
            }
            startDownloadAsync();
        }
    };
    /**
     * With a null model, every field stays null and later calls pass those nulls on.
     */
    public DownloadTask(AdData adModel) {
        if (adModel == null) {
            return;
        }
        this.adModel = adModel;
        LandingConfig landingConfig = adModel.getLandingConfig();
        if (landingConfig != null) {
            this.packageName = landingConfig.getPackageName();
            this.appName = landingConfig.getAppName();
            this.title = landingConfig.getTitle();
            this.downloadUrl = landingConfig.getDownloadUrl();
        }
    }

    /**
     * Builds the request from the package name, a file name encoded from the URL, a fixed integer
     * 3 and the URL. If start throws, downloadId keeps its previous value.
     */
    private void startDownloadTask() {
        try {
            ContentValues values = new ContentValues();
            values.put(StringDecoder2.decode(new byte[]{}, 37), packageName);
            values.put(StringDecoder2.decode(new byte[]{}, 18), StringDecoder.decode(new byte[]{}, 221));
            values.put(StringDecoder2.decode(new byte[]{}, 178), DownloadCacheUtils.encodeFileName(downloadUrl));
            values.put(StringDecoder2.decode(new byte[]{}, 134), 3);
            values.put(StringDecoder.decode(new byte[]{}, 18), downloadUrl);
            downloadId = DownloadManager.getInstance().start(values);
        } catch (Exception e) {
            // Ignore exceptions
        }
    }

    /**
     * On a pool thread it reuses an existing download for this package and URL when one is found,
     * resuming it and marking it running. Otherwise it starts a new download and shows the title
     * toast on the main thread.
     */
    public void prepare() {
        ThreadUtils.runOnPool(new Runnable() {
            @Override
            public void run() {
                try {
                    DownloadCacheUtils.trimDownloads();
                    ReportUtil.reportDownloadStart(adModel);
                    downloadId = DownloadCacheUtils.findDownloadId(packageName, downloadUrl);
                    if (downloadId != -1L) {
                        resumeDownload();
                        applyStatusText(Downloads.Impl.STATUS_RUNNING);
                    } else {
                        startDownloadTask();
                        ThreadUtils.runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                showToast(title);
                            }
                        });
                    }
                } catch (Exception e) {
                    // Ignore exceptions
                }
            }
        });
    }

    public void onProgress(final long progressCur, final long progressMax) {
        // While the host is in the background, progress callbacks pause the download instead of
        // updating the UI.
        if (inBackground) {
            pauseDownload();
            return;
        }
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (InstallButton listener : listeners) {
                    String currentText = listener.getText().toString();
                    // Buttons already showing one particular label are left as they are.
                    if (!StringDecoder.decode(new byte[]{}, 140).equals(currentText)) {
                        listener.setInstallText(StringDecoder.decode(new byte[]{}, 64));
                    }
                }
                // Skips the percentage when the total is unknown, which would otherwise divide by
                // zero.
                if (progressMax == 0L) {
                    return;
                }
                // Long division truncates before the float conversion, so 30 of 200 gives 15.
                DownloadNotifier.getInstance().showProgress(progressCur * 100L / progressMax, appName);
            }
        });
    }

    /**
     * Cancels the download, deletes its cached file and removes the notification. A retry is
     * scheduled only in the foreground; in the background, onResume schedules it when status
     * counts as an error.
     */
    public void onError(int errorStatus) {
        status = errorStatus;
        ThreadUtils.runOnMainThread(new SafeRunnable() {
            @Override
            public void safelyRun() {
                for (InstallButton listener : listeners) {
                    listener.setInstallText(StringDecoder.decode(new byte[]{}, 141));
                }
                DownloadNotifier.getInstance().cancel();
            }
        });
        DownloadManager.getInstance().cancel(downloadId);
        DownloadCacheUtils.deleteCacheFile(downloadUrl);
        if (!inBackground) {
            ThreadUtils.postBackgroundDelayed(timeoutTask, 15000L);
            // Also makes onPause drop the pending retry and onResume post it again.
            hasError = true;
        }
    }

    public void startDownloadAsync() {
        ThreadUtils.runOnPool(new Runnable() {
            @Override
            public void run() {
                startDownloadTask();
            }
        });
    }

    /**
     * Used from API 24: the APK is exposed through a file-provider URI whose authority is the host
     * package plus a suffix, with read permission granted to the installer.
     */
    public void openInstaller(Context context, String filePath) {
        Uri fileUri = FileProviderUtils.getUriForFile(context,
                context.getPackageName() + StringDecoder2.decode(new byte[]{}, 149), new File(filePath));
        Intent installIntent = new Intent(StringDecoder2.decode(new byte[]{}, 98));
        installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        installIntent.setDataAndType(fileUri, StringDecoder.decode(new byte[]{}, 197));
        context.startActivity(installIntent);
    }

    /**
     * Does nothing once the download has succeeded. It also clears pausePending, so a later
     * onResume is free to resume.
     */
    public void resumeDownload() {
        if (Downloads.Impl.isStatusSuccess(status)) {
            return;
        }
        pausePending = false;
        ThreadUtils.runOnPool(new Runnable() {
            @Override
            public void run() {
                try {
                    DownloadManager.getInstance().resume(downloadId);
                } catch (Exception ex) {
                    // Ignore exceptions
                }
            }
        });
    }

    public void pauseDownload() {
        if (Downloads.Impl.isStatusSuccess(status)) {
            return;
        }
        pausePending = false;
        ThreadUtils.runOnPool(new Runnable() {
            @Override
            public void run() {
                try {
                    DownloadManager.getInstance().pause(downloadId);
                } catch (Exception ex) {
                    // Ignore exceptions
                }
            }
        });
    }

    /**
     * Resets the retry count and the error and pending flags, cancels the current id on the pool
     * and removes the notification on the main thread.
     */
    public void cancelDownload() {
        retryCount.set(0);
        hasError = false;
        pausePending = false;
        ThreadUtils.runOnPool(new SafeRunnable() {
            @Override
            public void safelyRun() {
                DownloadManager.getInstance().cancel(downloadId);
            }
        });
        ThreadUtils.runOnMainThread(new SafeRunnable() {
            @Override
            public void safelyRun() {
                DownloadNotifier.getInstance().cancel();
            }
        });
    }

    /**
     * Opens the platform installer for the cached APK, choosing the URI form by API level, then
     * registers the receiver that waits for the install. Any exception skips the rest, including
     * the receiver registration.
     */
    public void installApp() {
        try {
            String filePath = DownloadCacheUtils.getCachePath(AdSdkManager.getInstance().getContext(), downloadUrl);
            ThreadUtils.runOnMainThread(new SafeRunnable() {
                @Override
                public void safelyRun() {
                    for (InstallButton listener : listeners) {
                        listener.setInstallText(StringDecoder2.decode(new byte[]{}, 66));
                    }
                }
            });
            ReportUtil.reportInstallStart(adModel);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                openInstaller(AdSdkManager.getInstance().getContext(), filePath);
            } else {
                openInstallerLegacy(AdSdkManager.getInstance().getContext(), filePath);
            }
            registerInstallReceiver();
        } catch (Exception ex) {
            // Ignore exceptions
        }
    }

    /**
     * True when the task is pending, paused or finished.
     */
    public boolean isIdle() {
        int currentStatus = status;
        return currentStatus == Downloads.Impl.STATUS_PENDING
                || Downloads.Impl.isStatusPause(currentStatus)
                || Downloads.Impl.isStatusSuccess(status);
    }

    public boolean isInitial() {
        return status == Downloads.Impl.STATUS_PENDING;
    }

    /**
     * True for any status other than success or pending, so paused and failed downloads count as
     * active.
     */
    public boolean isActive() {
        return !Downloads.Impl.isStatusSuccess(status) && status != Downloads.Impl.STATUS_PENDING;
    }

    public class InstallReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Acts only on the expected action when the broadcast's package equals this task's
            // package name.
            if (intent.getAction() != null && intent.getAction().equals(StringDecoder.decode(new byte[]{}, 232))
                    && intent.getData() != null && TextUtils.equals(packageName, intent.getData().getSchemeSpecificPart())) {
                status = Downloads.Impl.STATUS_PENDING;
                // unregisterAndReset restores button text right away. The label posted next runs
                // afterwards on the main thread, so that label is the one left showing.
                unregisterAndReset();
                ThreadUtils.runOnMainThread(new SafeRunnable() {
                    @Override
                    public void safelyRun() {
                        for (InstallButton listener : listeners) {
                            listener.setInstallText(StringDecoder.decode(new byte[]{}, 219));
                        }
                    }
                });
                ThreadUtils.runOnPool(new SafeRunnable() {
                    @Override
                    public void safelyRun() {
                        DownloadCacheUtils.deleteCacheFile(downloadUrl);
                    }
                });
                ReportUtil.reportInstalled(adModel);
            }
        }
    }

    /**
     * If the download was already paused, onResume is told to leave it paused. A running download
     * is marked as paused by the app and paused. After an error, the pending retry is dropped.
     */
    public void onPause() {
        inBackground = true;
        if (Downloads.Impl.isStatusPause(status)) {
            pausePending = true;
            return;
        }
        if (Downloads.Impl.isDownloading(status)) {
            status = Downloads.Impl.STATUS_PAUSED_BY_APP;
            pauseDownload();
        } else if (hasError || Downloads.Impl.isStatusError(status)) {
            ThreadUtils.cancelBackgroundTasks();
        }
    }

    public void onResume() {
        inBackground = false;
        // pausePending is not cleared here; only resumeDownload, pauseDownload or cancelDownload
        // clear it.
        if (pausePending) {
            return;
        }
        if (hasError || Downloads.Impl.isStatusError(status)) {
            ThreadUtils.postBackgroundDelayed(timeoutTask, 15000L);
            return;
        }
        if (Downloads.Impl.isStatusPause(status)) {
            resumeDownload();
        }
    }

    public void addListener(InstallButton listener) {
        if (listener == null) {
            return;
        }
        // A listener added twice is kept once, so each button gets each text update once.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * Used below API 24: the APK path is passed as a plain URI built from a prefix plus the path.
     */
    private void openInstallerLegacy(Context context, String filePath) {
        Intent legacyInstallIntent = new Intent(StringDecoder2.decode(new byte[]{}, 29));
        legacyInstallIntent.setDataAndType(Uri.parse(StringDecoder2.decode(new byte[]{}, 75) + filePath), StringDecoder.decode(new byte[]{}, 39));
        legacyInstallIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(legacyInstallIntent);
    }

    public void registerInstallReceiver() {
        // A second call while the receiver is registered returns without registering again.
        if (receiverRefCount.get() == 1) {
            return;
        }
        receiverRefCount.incrementAndGet();
        IntentFilter receiverFilter = new IntentFilter();
        receiverFilter.addAction(StringDecoder2.decode(new byte[]{}, 36));
        receiverFilter.addDataScheme(StringDecoder2.decode(new byte[]{}, 218));
        receiver = new InstallReceiver();
        try {
            if (AdSdkManager.getInstance().getContext() == null || AdSdkManager.getInstance().getContext().getApplicationContext() == null) {
                return;
            }
            AdSdkManager.getInstance().getContext().getApplicationContext().registerReceiver(receiver, receiverFilter);
        } catch (Exception ex) {
            // Ignore exceptions
        }
    }

    /**
     * No-op unless the receiver was registered. Otherwise it resets status to pending, unregisters
     * the receiver and lets each button rebuild its text from the ad model.
     */
    public void unregisterAndReset() {
        if (receiverRefCount.get() == 0) {
            return;
        }
        receiverRefCount.decrementAndGet();
        status = Downloads.Impl.STATUS_PENDING;
        try {
            if (AdSdkManager.getInstance().getContext() != null && AdSdkManager.getInstance().getContext().getApplicationContext() != null && receiver != null) {
                AdSdkManager.getInstance().getContext().getApplicationContext().getApplicationContext().unregisterReceiver(receiver);
                receiver = null;
            }
        } catch (Exception ex) {
            // Ignore exceptions
        }
        for (InstallButton listener : listeners) {
            listener.setText(adModel);
        }
    }

    public void removeListener(InstallButton listener) {
        if (listener == null) {
            return;
        }
        listeners.remove(listener);
    }

    public void dispatchStatus() {
        if (Downloads.Impl.isStatusSuccess(status)) {
            // The flag is cleared right after installApp, so every success dispatch opens the
            // installer again.
            if (!successHandled.get()) {
                successHandled.set(true);
                installApp();
                successHandled.set(false);
            }
        } else if (Downloads.Impl.isStatusPause(status)) {
            if (!pauseHandled.get()) {
                pauseHandled.set(true);
                resumeDownload();
            }
        } else if (Downloads.Impl.isDownloading(status)) {
            if (!downloadingHandled.get()) {
                downloadingHandled.set(true);
                pauseDownload();
            }
        } else if (Downloads.Impl.isStatusError(status)) {
            ThreadUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    for (InstallButton listener : listeners) {
                        listener.setInstallText(StringDecoder.decode(new byte[]{}, 28));
                    }
                }
            });
        } else if (!startHandled.get()) {
            startHandled.set(true);
            prepare();
        }
    }

    /**
     * Does nothing for empty text or when the SDK has no context.
     */
    public void showToast(String toastText) {
        Context context = AdSdkManager.getInstance().getContext();
        if (TextUtils.isEmpty(toastText) || context == null) {
            return;
        }
        Toast.makeText(context, StringDecoder2.decode(new byte[]{}, 77) + toastText, Toast.LENGTH_SHORT).show();
    }

    public void showErrorToast(String toastText) {
        Context context = AdSdkManager.getInstance().getContext();
        if (TextUtils.isEmpty(toastText) || context == null) {
            return;
        }
        Toast.makeText(context, toastText + StringDecoder2.decode(new byte[]{}, 167), Toast.LENGTH_SHORT).show();
    }
    /**
     * Sets status directly and shows one fixed label, without touching the dispatch flags.
     */
    public void setStatusText(int targetStatus) {
        status = targetStatus;
        ThreadUtils.runOnMainThread(new SafeRunnable() {
            @Override
            public void safelyRun() {
                for (InstallButton listener : listeners) {
                    listener.setInstallText(StringDecoder.decode(new byte[]{}, 168));
                }
            }
        });
    }

    /**
     * Checks the cached file against the file size from the landing config. A mismatch goes
     * through onError with 495 and its retry path. Otherwise it opens the installer, cancels the
     * download entry, removes the notification and reports result 1.
     */
    public void changeStatus(int targetStatus) {
        if (adModel != null) {
            LandingConfig landingConfig = adModel.getLandingConfig();
            if (landingConfig != null) {
                if (!DownloadCacheUtils.isCacheSizeValid(AdSdkManager.getInstance().getContext(), downloadUrl, landingConfig.getFileSize())) {
                    onError(495);
                    return;
                }
            }
        }
        status = targetStatus;
        installApp();
        cancelDownload();
        ReportUtil.reportDownloadResult(adModel, 1, -1, "");
    }

    /**
     * Clearing the flags lets the next dispatchStatus act again for the new status. Only the
     * running and paused states change the label.
     */
    public void applyStatusText(final int targetStatus) {
        startHandled.set(false);
        pauseHandled.set(false);
        downloadingHandled.set(false);
        status = targetStatus;
        ThreadUtils.runOnMainThread(new SafeRunnable() {
            @Override
            public void safelyRun() {
                if (targetStatus == Downloads.Impl.STATUS_RUNNING) {
                    for (InstallButton listener : listeners) {
                        listener.setInstallText(StringDecoder.decode(new byte[]{}, 100));
                    }
                } else if (Downloads.Impl.isStatusPause(status)) {
                    for (InstallButton listener : listeners) {
                        listener.setInstallText(StringDecoder.decode(new byte[]{}, 36));
                    }
                }
            }
        });
    }
}
