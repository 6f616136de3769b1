// Stand-in for the GDT plug-in's obfuscated helper j0 (not part of this project): whether the plug-in runs in debug
// mode, which here is whether the host app is debuggable.
package com.qq.e.comm.plugin.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.qq.e.comm.managers.GDTADManager;

public class j0 {
    public static boolean b() {
        Context context = GDTADManager.getInstance().getAppContext();
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
