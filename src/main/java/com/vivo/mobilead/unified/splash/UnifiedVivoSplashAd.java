package com.vivo.mobilead.unified.splash;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.vivo.ad.model.AdData;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.AdRequestHelper;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.view.SimpleAdView;
import com.vivo.mobilead.util.ThreadUtil;

/**
 * A splash: loads one ad within the fetch timeout, then shows it with a skip button and a
 * countdown of the ad's duration (5 s when it sets none).
 */
public class UnifiedVivoSplashAd {
    public static final int ERROR_TIMEOUT = 402130;
    private final Activity activity;
    private final UnifiedVivoSplashAdListener listener;
    private final AdParams params;
    private boolean finished;
    private int secondsLeft;
    private TextView skip;

    private final Runnable timeout = new Runnable() {
        @Override
        public void run() {
            if (finished) return;
            finished = true;
            listener.onAdFailed(new VivoAdError(ERROR_TIMEOUT, "splash fetch timeout"));
        }
    };

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (finished) return;
            if (secondsLeft <= 0) {
                finished = true;
                listener.onAdTimeOver();
                return;
            }
            skip.setText("skip " + secondsLeft);
            secondsLeft--;
            ThreadUtil.getInstance().postDelayed(this, 1000);
        }
    };

    public UnifiedVivoSplashAd(Activity activity, UnifiedVivoSplashAdListener listener, AdParams params) {
        this.activity = activity;
        this.listener = listener;
        this.params = params;
    }

    public void loadAd() {
        ThreadUtil.getInstance().postDelayed(timeout, params.getFetchTimeout());
        AdRequestHelper.load(params, AdRequestHelper.TYPE_SPLASH, 0, new AdRequestHelper.Callback() {
            @Override
            public void onLoaded(AdData ad) {
                if (finished) return;
                ThreadUtil.getInstance().cancel(timeout);
                listener.onAdReady(buildView(ad));
            }

            @Override
            public void onFailed(VivoAdError error) {
                if (finished) return;
                finished = true;
                ThreadUtil.getInstance().cancel(timeout);
                listener.onAdFailed(error);
            }
        });
    }

    private View buildView(AdData ad) {
        FrameLayout root = new FrameLayout(activity);
        root.setBackgroundColor(Color.WHITE);
        root.addView(new SimpleAdView(activity, ad, new Runnable() {
            @Override
            public void run() {
                listener.onAdClick();
            }
        }), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        skip = new TextView(activity);
        skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (finished) return;
                finished = true;
                ThreadUtil.getInstance().cancel(tick);
                listener.onAdSkip();
            }
        });
        root.addView(skip, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        secondsLeft = ad.getDuration() > 0 ? ad.getDuration() : 5;
        root.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                listener.onAdShow();
                tick.run();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                ThreadUtil.getInstance().cancel(tick);
            }
        });
        return root;
    }
}
