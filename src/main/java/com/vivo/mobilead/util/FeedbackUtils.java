package com.vivo.mobilead.util;

import android.text.TextUtils;

import com.vivo.mobilead.model.ad.AdModel;

public class FeedbackUtils {
    /** Feedback is offered for an ad that can be named in the report. */
    public static boolean isFeedbackEnabled(AdModel adModel) {
        return adModel != null && !TextUtils.isEmpty(adModel.getAdId());
    }
}
