// Stand-in for the GDT SDK core's GDTLogger: logs through android.util.Log.
package com.qq.e.comm.util;

import android.util.Log;

public class GDTLogger {
    public static void w(String msg, Throwable t) {
        Log.w("gdt_ad_mob", String.valueOf(msg), t);
    }
}
