package com.vivo.mobilead.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.vivo.ad.model.AdData;
import com.vivo.mobilead.model.RequestUrls;
import com.vivo.mobilead.request.AdListLoader;
import com.vivo.mobilead.request.ListListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import adserver.AdServer;
import app.vivo.init.VivoAdInitializer;

/** The ad SDK's start and its ad request, with the ad server on loopback. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VivoAdManagerTest {
    @Test
    public void initSucceedsAndAnAdRequestAnswersWithTheSdkError() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AdServer server = AdServer.start("{}");
        RequestUrls.adListUrl = server.url("/ads");
        RequestUrls.singleAdUrl = server.url("/config");
        VivoAdInitializer.getInstance().init(app, "media-1");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(VivoAdInitializer.getInstance().isInitSuccess());
        assertNotNull(AdSdkManager.getInstance().getContext());

        // the request passes its parameter cipher and stops at its hidden HTTP method (HttpRequestTask:89), before it is sent
        final List<Integer> errors = new ArrayList<>();
        new AdListLoader("pos-1", "", 3, 1, 1, 0, 0, null, null, new ListListener() {
            @Override
            public void onSuccess(List<AdData> ads) {
            }

            @Override
            public void onError(int code, String msg) {
                errors.add(code);
            }
        }, 0, -1, "", "", 0, 0).call();
        assertEquals(40216, (int) errors.get(0));
        assertEquals(0, server.requests.size());
        server.stop();
    }
}
