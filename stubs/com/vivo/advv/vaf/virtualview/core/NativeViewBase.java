// Stand-in for the VirtualView library as the vivo ad SDK renamed it (com.vivo.advv; the served
// library is com.alibaba.android:virtualview, package com.tmall.wireless.vaf): only the members the
// project calls, doing their work on plain Android views.
package com.vivo.advv.vaf.virtualview.core;

import android.view.View;

import com.vivo.advv.vaf.framework.VafContext;

/** A template element shown by one native view (__mNative). */
public class NativeViewBase extends ViewBase {
    protected View __mNative;

    public NativeViewBase(VafContext context, ViewCache viewCache) {
        super(context, viewCache);
    }

    @Override
    public View getNativeView() {
        return __mNative;
    }
}
