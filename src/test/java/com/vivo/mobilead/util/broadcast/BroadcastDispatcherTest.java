package com.vivo.mobilead.util.broadcast;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;

import com.cyvenix.GameBridgeActivity;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.model.VAdConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** Its own sandbox (the instrumented package sets it apart): the ad SDK's singletons start with this test's application and game screen. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.vivo.mobilead.util.broadcast")
public class BroadcastDispatcherTest {
    @Test
    public void messagesReachTheirKeyInTheForegroundAndAreHeldInTheBackground() {
        // the ad SDK starts after the game's screen is in front
        ActivityController<GameBridgeActivity> screen = Robolectric.buildActivity(GameBridgeActivity.class).setup();
        Application app = RuntimeEnvironment.getApplication();
        VivoAdManager.getInstance().init(app, new VAdConfig.Builder().setMediaId("media").build(), null);
        final List<String> got = new ArrayList<>();
        BroadcastDispatcher.getInstance().addListener("com.demo.app", new MessageListener() {
            @Override
            public void onMessage(BroadcastMessage message) {
                got.add(message.getType() + " " + message.getMessage());
            }
        });
        BroadcastDispatcher.getInstance().watchKey("com.demo.app");
        // the broadcast's action and its extras' names are hidden (empty here); its message names the key
        Intent message = new Intent("").putExtra("", "com.demo.app");
        app.sendBroadcast(message);
        ShadowLooper.idleMainLooper();
        assertEquals("[0 com.demo.app]", got.toString());

        screen.pause().stop();
        app.sendBroadcast(message);
        ShadowLooper.idleMainLooper();
        assertEquals(1, got.size());
    }
}
