package com.vivo.mobilead.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import com.vivo.mobilead.model.VAdConfig;
import com.vivo.mobilead.unified.base.VivoAdError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VivoAdManagerTest {
    private final List<Object> results = new ArrayList<>();

    private VInitCallback callback() {
        return new VInitCallback() {
            @Override
            public void suceess() {
                results.add("success");
            }

            @Override
            public void failed(VivoAdError error) {
                results.add(error);
            }
        };
    }

    @Test
    public void initWithMediaIdReachesSuccessAndKeepsContext() {
        Application app = RuntimeEnvironment.getApplication();
        VivoAdManager.getInstance().init(app, new VAdConfig.Builder().setMediaId("media").build(), callback());
        ShadowLooper.idleMainLooper();
        assertEquals(1, results.size());
        assertEquals("success", results.get(0));
        assertNotNull(AdSdkManager.getInstance().getContext());
        assertEquals("media", AdSdkManager.getInstance().getAppId());
    }

    @Test
    public void initWithoutMediaIdFails() {
        Application app = RuntimeEnvironment.getApplication();
        VivoAdManager.getInstance().init(app, new VAdConfig.Builder().build(), callback());
        ShadowLooper.idleMainLooper();
        assertEquals(1, results.size());
        assertTrue(results.get(0) instanceof VivoAdError);
        assertEquals(VivoAdManager.ERROR_INIT_PARAMS, ((VivoAdError) results.get(0)).getCode());
    }
}
