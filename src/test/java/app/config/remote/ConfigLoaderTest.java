package app.config.remote;

import static org.junit.Assert.assertEquals;

import com.welnofen.ProviderRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.ad.service.AdShowListener;
import app.strings.StringDecoder;
import app.util.MmkvStore;

@RunWith(RobolectricTestRunner.class)
public class ConfigLoaderTest {
    @Test
    public void launcherLoadsTheCachedRemoteConfig() throws Exception {
        // The config that an earlier run fetched and decrypted, under the key ConfigLoader.refreshConfig reads.
        MmkvStore.putString(StringDecoder.decode(new byte[]{}, 251), "{\"interval\":3}");
        ConfigLoader.config = null;

        // SdkLauncher is the @ServiceImpl that the app's start finds for AdShowListener.
        ProviderRegistry.get(AdShowListener.class).get(0).start();

        assertEquals(3, ConfigLoader.config.json.getInt("interval"));
    }
}
