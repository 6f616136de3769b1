/*
 * Shows a full-screen splash ad looked up by an integer id passed in the launching Intent.
 * onCreate reads the id and finishes at once if it is missing. Otherwise it fetches the ad model
 * from TaskScheduler, wraps it in an AdLoadRequest and gives that request a ViewHost; when the
 * request calls executeScript with an ad view, the host puts that view in one container and the
 * request's own view in the other. A 15-second countdown runs at the same time, and then a close
 * button appears; tapping it releases the request, closes the AdManager entry for the same id and
 * finishes the activity.
 */
package com.daldavel;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ex.xxzmc.vivo.R;
import com.widget.CountdownView;

import app.util.LogUtil;
import app.util.HandlerUtils;
import app.sdk.ad.model.request.AdLoadRequest;
import adsdk.core.ads.bean.AdContainer;
import ads.adapter.ViewHost;
import ads.adapter.AdManager;
import ads.adapter.TaskScheduler;
import app.strings.StringDecoder;
import app.strings.StringDecoder2;

public class SplashActivity extends Activity {
    public static final String TAG = SplashActivity.class.getSimpleName();

    public int adId;
    public LinearLayout adContainer;

    public LinearLayout fallbackContainer;

    public AdLoadRequest adManager;
    public AdContainer adModel;
    public CountdownView countdownView;
    public ImageView closeButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.debugTrace(TAG, StringDecoder2.decode(new byte[]{}, 0x7a));
        setContentView(R.layout.activity_splash);

        // -1 is the default when the extra is absent, so it doubles as the missing-id marker
        // tested next.
        adId = getIntent().getIntExtra(StringDecoder2.decode(new byte[]{}, 0xfd), -1);
        if (adId == -1) {
            LogUtil.debugTrace(TAG, StringDecoder.decode(new byte[]{}, 0x98));
            finish();
            return;
        }

        // The scheduler entry is cast to AdContainer; the same adId later picks the AdManager
        // entry that the close button closes.
        adModel = (AdContainer) TaskScheduler.getInstance().get(adId);
        adManager = new AdLoadRequest(this, adModel);
        adContainer = findViewById(R.id.ad_container);
        fallbackContainer = findViewById(R.id.fallback_container);
        countdownView = findViewById(R.id.countdown_view);
        closeButton = findViewById(R.id.close_button);

        adManager.setViewHost(new ViewHost() {
            @Override
            public Activity getActivity() {
                return SplashActivity.this;
            }

            @Override
            public void executeScript(View adView, String script) {
                // Keeps the view's own layout params if it has any; otherwise MATCH_PARENT in both
                // directions makes the ad fill the container.
                ViewGroup.LayoutParams lp = adView.getLayoutParams();
                if (lp == null) {
                    lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                }
                adView.setLayoutParams(lp);
                // Clearing first means a repeated callback replaces the previous ad view instead
                // of stacking a second one.
                adContainer.removeAllViews();
                adContainer.addView(adView);

                fallbackContainer.removeAllViews();
                fallbackContainer.addView(adManager.getView());
            }
        });

        startCountdown();
    }

    // Shows the countdown for 15 seconds, then swaps it for the close button.
    public final void startCountdown() {
        // 0x3a98 is 15000 ms, the same length as the countdown started below, so the close button
        // replaces the countdown as it reaches its end.
        HandlerUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                closeButton.setVisibility(View.VISIBLE);
                countdownView.setVisibility(View.GONE);
            }
        }, 0x3a98);
        countdownView.setVisibility(View.VISIBLE);
        // Queued on the view, so start and setCount run later from the message queue, after this
        // method has returned.
        countdownView.post(new Runnable() {
            @Override
            public void run() {
                countdownView.start(0x3a98);
                countdownView.setCount(0xf);
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Because adManager is set to null below, only the first tap releases and
                    // finishes; later taps do nothing.
                    if (adManager != null) {
                        adManager.release();
                        AdManager.getInstance().get(adId).close();
                        adManager = null;
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    // Back is ignored; the screen is left only through the close button.
    @Override
    public void onBackPressed() {
    }
}
