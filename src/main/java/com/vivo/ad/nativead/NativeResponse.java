package com.vivo.ad.nativead;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;

import com.vivo.ad.model.AdData;
import com.vivo.ad.model.AppInfo2;
import com.vivo.mobilead.manager.AdSdkManager;
import com.vivo.mobilead.unified.base.view.NativeVideoView;
import com.vivo.mobilead.unified.base.view.VivoNativeAdContainer;

import java.util.ArrayList;
import java.util.List;

/**
 * One loaded native ad, rendered by the media itself: its texts and image URLs, and registerView, which
 * reports the show once the container is on screen and handles clicks (deep link, else landing page).
 */
public class NativeResponse {
    public static final int APP_NOT_INSTALLED = 0;
    public static final int APP_INSTALLED = 1;
    public static final int NOT_APP = 2;

    private final AdData adData;
    private final NativeAdListener listener;
    private boolean shown;

    public NativeResponse(AdData adData, NativeAdListener listener) {
        this.adData = adData;
        this.listener = listener;
    }

    public String getTitle() {
        return adData.getTitle();
    }

    public String getDesc() {
        return adData.getDescription();
    }

    public String getIconUrl() {
        return adData.getIconUrl();
    }

    /** The ad's image material (its player config's image URL), empty when it has none. */
    public List<String> getImgUrl() {
        List<String> urls = new ArrayList<>();
        AppInfo2 material = adData.getPlayerConfig();
        if (material != null && !TextUtils.isEmpty(material.getDownloadUrl())) {
            urls.add(material.getDownloadUrl());
        }
        return urls;
    }

    /** The answer carries no separate mark image; the media then shows no mark. */
    public String getAdMarkUrl() {
        return null;
    }

    /** The ad's material type: 1 image, 4 video, others as the server sends them. */
    public int getMaterialMode() {
        return adData.getVideoInfo() != null ? 4 : adData.getAdType();
    }

    public int getAPPStatus() {
        if (!adData.isDownloadType() && !adData.isAppType()) {
            return NOT_APP;
        }
        Context context = AdSdkManager.getInstance().getContext();
        String pkg = adData.getPackageName();
        if (context == null || TextUtils.isEmpty(pkg)) {
            return APP_NOT_INSTALLED;
        }
        try {
            context.getPackageManager().getPackageInfo(pkg, 0);
            return APP_INSTALLED;
        } catch (PackageManager.NameNotFoundException e) {
            return APP_NOT_INSTALLED;
        }
    }

    public void registerView(VivoNativeAdContainer container, View clickView) {
        registerView(container, clickView, null);
    }

    public void registerView(final VivoNativeAdContainer container, View clickView, NativeVideoView videoView) {
        if (clickView != null) {
            clickView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleClick(v.getContext());
                }
            });
        }
        if (videoView != null && adData.getVideoInfo() != null && !TextUtils.isEmpty(adData.getVideoInfo().getVideoUrl())) {
            videoView.setVideoUrl(adData.getVideoInfo().getVideoUrl());
            videoView.start();
        }
        if (container.isShown() && container.getWidth() > 0) {
            reportShow();
        } else {
            container.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    if (container.isShown()) {
                        container.getViewTreeObserver().removeOnPreDrawListener(this);
                        reportShow();
                    }
                    return true;
                }
            });
        }
    }

    private void reportShow() {
        if (shown) {
            return;
        }
        shown = true;
        if (listener != null) {
            listener.onAdShow(this);
        }
    }

    private void handleClick(Context context) {
        if (listener != null) {
            listener.onClick(this);
        }
        if (openUri(context, adData.getDeepLink())) {
            return;
        }
        openUri(context, adData.getLandingUrl());
    }

    private static boolean openUri(Context context, String uri) {
        if (TextUtils.isEmpty(uri)) {
            return false;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
