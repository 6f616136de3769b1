// Stand-in for the GDT ad SDK core's SlotInfoFormatter (the network's SDK core is not part of this project): "posId:adTypeCode".
package com.qq.e.comm.plugin.report;

import com.qq.e.comm.plugin.ad.LoadAdParams;

public class SlotInfoFormatter {
    public static String format(LoadAdParams params) {
        if (params == null) {
            return "";
        }
        return params.getPosId() + ":" + (params.getAdType() == null ? -1 : params.getAdType().getCode());
    }
}
