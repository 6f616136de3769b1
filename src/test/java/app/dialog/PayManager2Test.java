package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import com.pay.channel.PayChannel;
import com.paysdk.PaySdk;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import app.config.SplashConfig;
import app.core.ActivityHolder;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PayManager2Test {
    private final List<SettingsBundle> results = new ArrayList<>();

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityHolder.getAppContextHolder().application = app;
        MMKV.initialize(app);
        SplashConfig.getInstance().setDismissible(false);   // no spending limit here
        PayManager2 manager = PayManager2.getPayManager();
        manager.init(app);
        manager.setPayListener(new PayManager2.PayHandler() {
            @Override
            public void onOrderResult(SettingsBundle order) {
                results.add(order);
            }

            @Override
            public void onChannelReady(PayChannel channel) {
            }
        });
    }

    @Test
    public void anOrderWithoutItsChannelEndsUnpaid() {
        PaySdk.orderPay(1, 600, 3, "gems", "");
        ShadowLooper.idleMainLooper();
        assertEquals(1, results.size());
        assertEquals(1, results.get(0).getStatus());
        assertNotNull(results.get(0).getName());
    }

    @Test
    public void aFreeOrderIsRefused() {
        PaySdk.orderPay(1, 0, 3, "gems", "");
        ShadowLooper.idleMainLooper();
        assertEquals(1, results.get(0).getStatus());
    }
}
