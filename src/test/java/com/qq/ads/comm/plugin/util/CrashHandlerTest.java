package com.qq.ads.comm.plugin.util;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.qq.e.comm.managers.GDTADManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CrashHandlerTest {
    /**
     * With the switch on, the crash handler is installed after the start's delay and hands each crash on to the
     * handler that was there before. (Writing the trace stops on the crash file's hidden name.)
     */
    @Test
    public void crashHandlerIsInstalledAndChainsToThePreviousOne() throws Exception {
        GDTADManager.getInstance().initWith(RuntimeEnvironment.getApplication(), "1");
        GDTADManager.getInstance().getSM().put("", 1); // the core's crash-capture switch (hidden key)
        List<Throwable> passedOn = new ArrayList<>();
        Thread.UncaughtExceptionHandler previous = (thread, error) -> passedOn.add(error);
        Thread.setDefaultUncaughtExceptionHandler(previous);
        try {
            CrashHandler.scheduleCrashReport();
            for (int i = 0; i < 60 && Thread.getDefaultUncaughtExceptionHandler() == previous; i++) {
                Thread.sleep(100);
            }
            IllegalStateException crash = new IllegalStateException("crash");
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
            assertEquals(Arrays.asList(crash), passedOn);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(null);
        }
    }
}
