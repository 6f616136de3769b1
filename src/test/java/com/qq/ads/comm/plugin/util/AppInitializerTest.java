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
    /**
     * The host core starts the plug-in (its consent reports go out once a process); the foreground monitor it starts
     * tells its listeners when the app comes to the front and goes to the back. (The start stops later at
     * ProcessUtil: the system service name it asks for is a hidden string.)
     */
    @Test
    public void coreStartTracksForeground() {
        GDTADManager.getInstance().initWith(RuntimeEnvironment.getApplication(), "1");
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

    /** The install time of each package the core's settings list (hidden key) is reported, one a second. */
    @Test
    public void installTimesOfListedPackagesAreReported() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        GDTADManager.getInstance().initWith(app, "1");
        GDTADManager.getInstance().getSM().put("", "{\"self\":\"" + app.getPackageName() + "\"}");
        InstallTimeReporter.loadInstallTimes(app);
        boolean reported = false;
        for (int i = 0; i < 50 && !reported; i++) {
            Thread.sleep(100);
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GDTStat")) {
                reported |= item.msg.startsWith("event 1006");
            }
        }
        assertTrue(reported);
    }
}
