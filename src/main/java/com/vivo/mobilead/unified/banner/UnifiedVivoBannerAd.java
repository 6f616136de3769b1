package com.vivo.mobilead.unified.banner;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.vivo.ad.model.AdData;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.AdRequestHelper;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.view.SimpleAdView;
import com.vivo.mobilead.util.ThreadUtil;

/** A banner: loads one ad, hands its view to the media, reloads every refresh interval. */
public class UnifiedVivoBannerAd {
    private final Activity activity;
    private final AdParams params;
    private final UnifiedVivoBannerAdListener listener;
    private FrameLayout container;
    private boolean destroyed;
    private final Runnable refresh = new Runnable() {
        @Override
        public void run() {
            if (!destroyed) loadAd();
        }
    };

    public UnifiedVivoBannerAd(Activity activity, AdParams params, UnifiedVivoBannerAdListener listener) {
        this.activity = activity;
        this.params = params;
        this.listener = listener;
    }

    public void loadAd() {
        AdRequestHelper.load(params, AdRequestHelper.TYPE_BANNER, 0, new AdRequestHelper.Callback() {
            @Override
            public void onLoaded(AdData ad) {
                if (destroyed) return;
                showAd(ad);
            }

            @Override
            public void onFailed(VivoAdError error) {
                if (!destroyed && listener != null) listener.onAdFailed(error);
                if (!destroyed && container != null && container.isAttachedToWindow()) scheduleRefresh();
            }
        });
    }

    private void showAd(AdData ad) {
        boolean first = container == null;
        if (first) {
            container = new FrameLayout(activity);
            container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    if (listener != null) listener.onAdShow();
                    scheduleRefresh();
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    ThreadUtil.getInstance().cancel(refresh);
                }
            });
        }
        container.removeAllViews();
        container.addView(new SimpleAdView(activity, ad, new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onAdClick();
            }
        }));
        TextView close = new TextView(activity);
        close.setText("\u00d7");
        close.setTextColor(Color.GRAY);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onAdClose();
            }
        });
        container.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        if (first) {
            if (listener != null) listener.onAdReady(container);
        } else if (container.isAttachedToWindow()) {
            if (listener != null) listener.onAdShow();
            scheduleRefresh();
        }
    }

    private void scheduleRefresh() {
        int seconds = params.getRefreshIntervalSeconds();
        if (seconds > 0 && !destroyed) {
            ThreadUtil.getInstance().postDelayed(refresh, seconds * 1000L);
        }
    }

    public void destroy() {
        destroyed = true;
        ThreadUtil.getInstance().cancel(refresh);
        if (container != null && container.getParent() instanceof ViewGroup) {
            ((ViewGroup) container.getParent()).removeView(container);
        }
    }
}
