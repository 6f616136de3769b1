// Stand-in for the VirtualView library as the vivo ad SDK renamed it (com.vivo.advv; the served
// library is com.alibaba.android:virtualview, package com.tmall.wireless.vaf): only the members the
// project calls, doing their work on plain Android views.
package com.vivo.advv.vaf.virtualview.Helper;

public class RtlHelper {
    /** Swaps the left (1) and right (2) gravity bits for right-to-left layouts. */
    public static int resolveRtlGravity(int gravity) {
        boolean left = (gravity & 1) != 0;
        boolean right = (gravity & 2) != 0;
        gravity &= ~3;
        if (left) gravity |= 2;
        if (right) gravity |= 1;
        return gravity;
    }
}
