package app.sdk.pay.callback;

/** The paid order a pay callback reports: its id is the order's trade id (AppUtils2.toTrackingRecord). */
public interface ReportInfo {
    String getId();
}
