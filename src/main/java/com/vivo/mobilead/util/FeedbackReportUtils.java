package com.vivo.mobilead.util;

import com.vivo.mobilead.model.ad.AdModel;

public class FeedbackReportUtils {
    /** Notes a tap on an ad's feedback tab in the SDK's log. */
    public static void reportFeedbackClick(AdModel adModel, String posId) {
        VOpenLog.d("Feedback", "feedback on ad " + adModel.getAdId() + " (type " + adModel.getAdType() + ") at " + posId);
    }
}
