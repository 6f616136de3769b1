package app.core;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.qq.e.base.IStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppInitializerTest {
    public static class GameActivity extends Activity implements IStart {
    }

    @Test
    public void startReachesActivityHolderServicesAndActivities() {
        ActivityHolder holder = ActivityHolder.getAppContextHolder();
        assertSame(RuntimeEnvironment.getApplication(), holder.getApplication());
        assertTrue(holder.isReady());
        // SdkLauncher, a @ServiceImpl found through ProviderRegistry, reported the install.
        assertFalse(app.api.ApiClient.recorded.isEmpty());

        Activity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        assertSame(game, holder.getActivity());
        assertTrue(holder.started);
    }
}
