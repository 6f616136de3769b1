package com.qq.ads.comm.plugin.util;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.os.PowerManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeviceInfoUtilTest {
    /**
     * A screen that is on is reported on, by its displays and, below API 20, by the power service. The service
     * names are hidden, so the context hands out the service the device's level asks for.
     */
    @Test
    public void screenThatIsOnIsReportedOnOnNewAndOldDevices() {
        Application app = RuntimeEnvironment.getApplication();
        final DisplayManager displays = app.getSystemService(DisplayManager.class);
        final PowerManager power = app.getSystemService(PowerManager.class);
        Context context = new ContextWrapper(app) {
            @Override
            public Object getSystemService(String name) {
                return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH ? displays : power;
            }
        };
        assertTrue(DeviceInfoUtil.isScreenOn(context));
        int level = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.KITKAT);
        try {
            assertTrue(DeviceInfoUtil.isScreenOn(context));
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", level);
        }
    }
}
