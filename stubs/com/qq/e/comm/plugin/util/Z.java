// Stand-in for the GDT plug-in's obfuscated log helper Z (not part of this project): logs through the plug-in's Logger.
package com.qq.e.comm.plugin.util;

import com.qq.ads.comm.plugin.util.Logger;

public class Z {
    public static void a(String msg, Object... args) {
        Logger.log(msg, args);
    }
}
