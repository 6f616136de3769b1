// Stand-in for the VirtualView library as the vivo ad SDK renamed it (com.vivo.advv; the served
// library is com.alibaba.android:virtualview, package com.tmall.wireless.vaf): only the members the
// project calls, doing their work on plain Android views.
package com.vivo.advv;

import android.content.res.Resources;

public class Utils {
    /** An expression value "${...}" that is filled when data is bound. */
    public static boolean isEL(String value) {
        return value != null && value.startsWith("${") && value.endsWith("}");
    }

    public static int dp2px(double dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5);
    }
}
