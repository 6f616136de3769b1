// Stand-in for the VirtualView library as the vivo ad SDK renamed it (com.vivo.advv; the served
// library is com.alibaba.android:virtualview, package com.tmall.wireless.vaf): only the members the
// project calls, doing their work on plain Android views.
package com.vivo.advv.vaf.framework;

/** Converts template units (rp, relative to a 750-unit wide screen) to pixels. */
public class ViewManager {
    private final VafContext context;

    public ViewManager(VafContext context) {
        this.context = context;
    }

    public int rp2px(double rp) {
        int width = context.forViewConstruction().getResources().getDisplayMetrics().widthPixels;
        return (int) (rp * width / 750.0 + 0.5);
    }
}
