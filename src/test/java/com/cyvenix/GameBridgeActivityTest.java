package com.cyvenix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import androidx.lifecycle.Lifecycle;

import analytics.bridge.EventPayload;
import analytics.bridge.GameSdkFacade;

@RunWith(RobolectricTestRunner.class)
public class GameBridgeActivityTest {

    private static long unityMessages() {
        return ShadowLog.getLogsForTag("UnityPlayer").stream().filter(l -> l.msg.startsWith("UnitySendMessage(")).count();
    }

    @Test
    public void launcherResumesAndForwardsEventsToUnity() {
        ActivityController<GameBridgeActivity> controller = Robolectric.buildActivity(GameBridgeActivity.class).setup();
        GameBridgeActivity activity = controller.get();
        assertEquals(Lifecycle.State.RESUMED, activity.getLifecycle().getCurrentState());
        assertTrue(EventBus.getDefault().isRegistered(activity));

        long before = unityMessages();
        EventBus.getDefault().post(new EventPayload(0, true));
        ShadowLooper.idleMainLooper();
        assertEquals(before + 1, unityMessages());

        // a game-server feature without a client in the app answers Unity on its failure path
        activity.netCashLogin();
        ShadowLooper.idleMainLooper();
        assertEquals(before + 2, unityMessages());

        controller.pause().stop().destroy();
        assertTrue(!EventBus.getDefault().isRegistered(activity));
    }

    @Test
    public void keysAreBlockedWhilePausedAndReenabledAfterResume() {
        ActivityController<GameBridgeActivity> controller = Robolectric.buildActivity(GameBridgeActivity.class).setup();
        controller.pause();
        assertTrue(!GameSdkFacade.getInstance().getKeyEnable());
        controller.resume();
        ShadowLooper.idleMainLooper(600, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertTrue(GameSdkFacade.getInstance().getKeyEnable());
        controller.pause().stop().destroy();
    }
}
