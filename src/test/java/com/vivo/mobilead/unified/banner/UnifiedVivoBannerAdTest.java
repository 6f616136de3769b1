package com.vivo.mobilead.unified.banner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Activity;
import android.view.View;

import com.vivo.mobilead.manager.VInitCallback;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.model.VAdConfig;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** A banner load goes through the request chain; with no server to reach it ends in onAdFailed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UnifiedVivoBannerAdTest {
    @Test
    public void loadWithoutServerEndsInFailure() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VivoAdManager.getInstance().init(activity.getApplication(),
                new VAdConfig.Builder().setMediaId("media").build(), new VInitCallback() {
                    @Override
                    public void suceess() {
                    }

                    @Override
                    public void failed(VivoAdError error) {
                    }
                });
        final List<String> events = new ArrayList<>();
        final VivoAdError[] error = new VivoAdError[1];
        UnifiedVivoBannerAd ad = new UnifiedVivoBannerAd(activity, new AdParams.Builder("pos").build(),
                new UnifiedVivoBannerAdListener() {
                    @Override
                    public void onAdReady(View view) {
                        events.add("ready");
                    }

                    @Override
                    public void onAdFailed(VivoAdError e) {
                        events.add("failed");
                        error[0] = e;
                    }

                    @Override
                    public void onAdShow() {
                        events.add("show");
                    }

                    @Override
                    public void onAdClick() {
                        events.add("click");
                    }

                    @Override
                    public void onAdClose() {
                        events.add("close");
                    }
                });
        ad.loadAd();
        for (int i = 0; i < 100 && events.isEmpty(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(1, events.size());
        assertEquals("failed", events.get(0));
        assertTrue(error[0].getCode() != 0);
    }
}
