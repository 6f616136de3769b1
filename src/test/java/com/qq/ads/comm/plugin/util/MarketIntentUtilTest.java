package com.qq.ads.comm.plugin.util;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.qq.e.comm.managers.GDTADManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MarketIntentUtilTest {
    /**
     * A device's rule with flags 12 (4 and 8) sets both flags. (The rule's keys are hidden strings, so its one
     * "" entry gives the manufacturer list, split into "1" and "2", and the flags, 12.)
     */
    @Test
    public void ruleWithSeveralFlagBitsSetsEach() {
        GDTADManager.getInstance().initWith(RuntimeEnvironment.getApplication(), "1");
        GDTADManager.getInstance().getSM().put("", "[{\"\":\"12\"}]");
        ShadowBuild.setManufacturer("1");
        assertTrue(MarketIntentUtil.isFlag4Set());
        assertTrue(MarketIntentUtil.isFlag8Set());
    }
}
