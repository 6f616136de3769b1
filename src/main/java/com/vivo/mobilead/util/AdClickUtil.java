package com.vivo.mobilead.util;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.vivo.ad.model.AdData;
import com.vivo.ad.model.LandingConfig;
import com.vivo.ic.dm.DownloadInfo;
import com.vivo.ic.dm.DownloadManager;
import com.vivo.ic.dm.Downloads;
import com.vivo.mobilead.download.DownloadCacheUtils;
import com.vivo.mobilead.download.DownloadTask;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.unified.base.view.InstallButton;

import java.util.HashMap;
import java.util.Map;

/**
 * Carries out a click on an ad: the view's interceptor may take it; an installed app opens; a direct download
 * starts (or toggles) the app's download; anything else opens the landing page.
 */
public class AdClickUtil {
    public interface ClickInterceptor {
        boolean intercept(AdData adData, boolean isInteraction);
    }

    private static final Map<String, DownloadTask> TASKS = new HashMap<>();

    public static int dispatch(Context context, AdData adData, boolean isAutoDl, boolean isInteraction, int webType, int stackType,
                               String sourceAppend, String adId, BackUrlInfo backUrlInfo, int sourceType, int scene) {
        return dispatch(context, adData, isAutoDl, isInteraction, webType, stackType, sourceAppend, adId, backUrlInfo, sourceType, scene, null);
    }

    /** Returns 1 when the click started or toggled the app's download, else 0. */
    public static int dispatch(Context context, AdData adData, boolean isAutoDl, boolean isInteraction, int webType, int stackType,
                               String sourceAppend, String adId, BackUrlInfo backUrlInfo, int sourceType, int scene,
                               ClickInterceptor interceptor) {
        if (context == null || adData == null) return 0;
        if (interceptor != null && interceptor.intercept(adData, isInteraction)) return 0;
        LandingConfig app = adData.getLandingConfig();
        if (app != null && AdJumpUtil.isAppInstalled(context, app.getPackageName())) {
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            if (launch != null) {
                context.startActivity(launch);
                return 0;
            }
        }
        if (isAutoDl && AdCheckUtil.isDirectDownload(adData)) {
            getDownloadTask(adData).dispatchStatus();
            return 1;
        }
        AdJumpUtil.jumpToLanding(context, adData, false, false, backUrlInfo, sourceAppend, webType, stackType, sourceType,
                false, "", -1, false);
        return 0;
    }

    /** The install button of an ad's app: shows its download's state, and a tap starts, pauses, resumes or installs it. */
    public static InstallButton createInstallButton(Context context, AdData adData) {
        final DownloadTask task = getDownloadTask(adData);
        InstallButton button = new InstallButton(context);
        button.setText(adData);
        task.addListener(button);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                task.dispatchStatus();
            }
        });
        return button;
    }

    /** One task per app download, told by the download manager of its download's progress and end. */
    public static synchronized DownloadTask getDownloadTask(AdData adData) {
        LandingConfig app = adData.getLandingConfig();
        final String url = app == null ? "" : app.getDownloadUrl();
        DownloadTask task = TASKS.get(url);
        if (task == null) {
            final DownloadTask created = new DownloadTask(adData);
            final String hint = DownloadCacheUtils.encodeFileName(url);
            DownloadManager.getInstance().addDownloadListener(new DownloadManager.DownloadListener() {
                @Override
                public void onDownloadChanged(DownloadInfo info) {
                    if (!hint.equals(info.getHint())) return;
                    int status = info.getStatus();
                    if (Downloads.Impl.isDownloading(status)) {
                        created.onProgress(info.getCurrentBytes(), info.getTotalBytes());
                    } else if (Downloads.Impl.isStatusSuccess(status)) {
                        created.changeStatus(status);
                    } else if (Downloads.Impl.isStatusError(status)) {
                        created.onError(status);
                    } else {
                        created.applyStatusText(status);
                    }
                }
            });
            TASKS.put(url, created);
            task = created;
        }
        return task;
    }
}
