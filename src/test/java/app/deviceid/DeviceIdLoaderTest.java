package app.deviceid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeviceIdLoaderTest {
    @Test
    public void deviceIdIsMadeOnceAndStaysTheSame() {
        // The app's start ran the first load, which only counts; the next one makes the id from the device's values.
        DeviceIdLoader.load();
        String id = DeviceIdentity.getInstance().getDeviceId();
        assertFalse(id.isEmpty());

        DeviceIdLoader.load();
        assertEquals(id, DeviceIdentity.getInstance().getDeviceId());
    }
}
