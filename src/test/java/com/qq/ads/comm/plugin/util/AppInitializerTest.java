package com.qq.ads.comm.plugin.util;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import com.qq.e.comm.managers.GDTADManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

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

    /** The host core starts the plug-in: its start-up reports both privacy consent states (not set = -1). */
    @Test
    public void coreStartRunsPluginInitAndReportsConsent() {
        Application app = RuntimeEnvironment.getApplication();
        try {
            GDTADManager.getInstance().initWith(app, "1");
        } catch (NullPointerException hiddenServiceName) {
            // the start-up stops at ProcessUtil: the system service name it asks for is a hidden string ("")
        }
        assertTrue(logged("event 1130035 code=-1"));
        assertTrue(logged("event 1130036 code=-1"));
    }
}
