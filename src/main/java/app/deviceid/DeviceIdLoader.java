package app.deviceid;

import com.reyun.tracking.utils.az;

/** Works out the device id at start-up. */
public final class DeviceIdLoader {
    private DeviceIdLoader() {
    }

    public static void load() {
        DeviceIdentity.getInstance().updateDeviceId(az.hcqkiVvmZUITxAjGfpAL(), true);
    }
}
