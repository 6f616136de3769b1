package com.qq.ads.comm.plugin.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import com.qq.e.comm.managers.GDTADManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppInitializerTest {

    private static boolean logged(String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GDTStat")) {
            if (item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The host core starts the plug-in: its start-up reports both privacy consent states (not set = -1) and the
     * foreground monitor tells its listeners when the app comes to the front and goes to the back.
     * (The start stops later at ProcessUtil: the system service name it asks for is a hidden string.)
     */
    @Test
    public void coreStartReportsConsentAndTracksForeground() {
        Application app = RuntimeEnvironment.getApplication();
        GDTADManager.getInstance().initWith(app, "1");
        assertTrue(logged("event 1130035 code=-1"));
        assertTrue(logged("event 1130036 code=-1"));

        final List<String> states = new ArrayList<>();
        AppForegroundMonitor.getInstance().addListener(new AppForegroundMonitor.AppStateListener() {
            @Override
            public void onForeground() {
                states.add("foreground");
            }

            @Override
            public void onBackground() {
                states.add("background");
            }
        });
        ShadowLooper.idleMainLooper();
        Robolectric.buildActivity(Activity.class).setup().stop();
        assertEquals(Arrays.asList("foreground", "background"), states);
        assertFalse(AppForegroundMonitor.getInstance().isForeground());
    }
}
