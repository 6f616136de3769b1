// Stand-in for the VirtualView library as the vivo ad SDK renamed it (com.vivo.advv; the served
// library is com.alibaba.android:virtualview, package com.tmall.wireless.vaf): only the members the
// project calls, doing their work on plain Android views.
package com.vivo.advv.vaf.virtualview.view.line;

import android.view.View;

import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.core.NativeViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewCache;

/** A divider line. */
public class NativeLine extends NativeViewBase {
    public NativeLine(VafContext context, ViewCache viewCache) {
        super(context, viewCache);
        __mNative = new View(context.forViewConstruction());
    }
}
