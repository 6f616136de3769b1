package com.qq.e.comm.plugin.report;

import com.qq.e.comm.plugin.ad.LoadAdParams;

/**
 * Describes the slot of a load in one line for reports: placement and ad type.
 */
public class SlotInfoFormatter {

    public static String format(LoadAdParams params) {
        if (params == null) {
            return "";
        }
        return params.getPosId() + "_" + (params.getAdType() == null ? "" : String.valueOf(params.getAdType().getValue()));
    }
}
