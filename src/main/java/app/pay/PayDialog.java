package app.pay;

import android.os.Build;

/** The device facts that pay and tracking reports carry. */
public final class PayDialog {
    private static final PayDialog INSTANCE = new PayDialog();

    public static PayDialog getInstance() {
        return INSTANCE;
    }

    public String getDeviceModel() {
        return Build.MODEL;
    }
}
