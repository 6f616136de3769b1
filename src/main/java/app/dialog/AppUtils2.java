package app.dialog;

import app.sdk.pay.callback.ReportInfo;

/**
 * Turns a paid-order report of the pay callback into the order that PayManager2.submitOrder takes.
 */
public class AppUtils2 {
    public static SettingsBundle toTrackingRecord(ReportInfo info) {
        SettingsBundle order = new SettingsBundle();
        order.setName(String.valueOf(info.getId()));
        order.setStatus(0);
        return order;
    }
}
