package app.core;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.cyvenix.GameBridgeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppInitializerTest {
    @Test
    public void startReachesActivityHolderServicesAndActivities() {
        ActivityHolder holder = ActivityHolder.getAppContextHolder();
        assertSame(RuntimeEnvironment.getApplication(), holder.getApplication());
        assertTrue(holder.isReady());
        // SdkLauncher, a @ServiceImpl found through ProviderRegistry, reported the install.
        assertFalse(app.api.ApiClient.recorded.isEmpty());

        ActivityController<GameBridgeActivity> game = Robolectric.buildActivity(GameBridgeActivity.class).setup();
        assertSame(game.get(), holder.getActivity());   // the IStart screen
        assertTrue(holder.started);
        game.pause().stop().destroy();
    }
}
