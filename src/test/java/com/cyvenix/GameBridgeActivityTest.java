package com.cyvenix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import androidx.lifecycle.Lifecycle;

import analytics.bridge.EventPayload;
import analytics.bridge.GameSdkFacade;
import app.config.SplashConfig;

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

    @Test
    public void startFollowsSplashConfigAndBackOffersTheExitThatEndsTheGame() {
        SplashConfig.getInstance().forceUpdate = true;
        ActivityController<GameBridgeActivity> controller = Robolectric.buildActivity(GameBridgeActivity.class).setup();
        GameBridgeActivity activity = controller.get();
        SplashConfig.getInstance().forceUpdate = false;
        assertEquals(SplashConfig.getInstance().getLayoutMode(), activity.getRequestedOrientation());
        assertEquals("true", activity.getUpdateInfo());

        shadowOf(activity.getPackageManager()).setApplicationIcon(activity.getPackageName(), activity.getDrawable(com.ex.xxzmc.vivo.R.drawable.app_icon)); // as the device loads the manifest's icon
        activity.onBackPressed();
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().findViewById(com.ex.xxzmc.vivo.R.id.tv_left_btn).performClick();
        assertTrue(activity.isFinishing());
        controller.destroy();
    }

    @Test
    public void fiveQuickTapsOnTheTopRightSpotLookUpTheDebugEntry() {
        ActivityController<GameBridgeActivity> controller = Robolectric.buildActivity(GameBridgeActivity.class).setup();
        ViewGroup content = controller.get().findViewById(android.R.id.content);
        View spot = null;
        for (int i = 0; i < content.getChildCount(); i++) { // the spot is the child placed at the top right
            if (((FrameLayout.LayoutParams) content.getChildAt(i).getLayoutParams()).gravity == (Gravity.TOP | Gravity.RIGHT)) {
                spot = content.getChildAt(i);
            }
        }
        for (int tap = 1; tap <= 5; tap++) {
            long before = ShadowLog.getLogs().stream().filter(l -> l.msg.contains("ClassNotFoundException")).count();
            spot.performClick();
            // the entry's class name is hidden: the fifth tap stops looking it up
            assertEquals(tap == 5 ? before + 1 : before, ShadowLog.getLogs().stream().filter(l -> l.msg.contains("ClassNotFoundException")).count());
        }
        controller.destroy();
    }
}
