// Stand-in for the VirtualView library as the vivo ad SDK renamed it (com.vivo.advv; the served
// library is com.alibaba.android:virtualview, package com.tmall.wireless.vaf): only the members the
// project calls, doing their work on plain Android views.
package com.vivo.advv.vaf.virtualview.container;

import android.content.Context;
import android.widget.FrameLayout;

import com.vivo.advv.vaf.virtualview.core.IContainer;
import com.vivo.advv.vaf.virtualview.core.ViewBase;

/** Shows the native view of its template's root element. */
public class Container extends FrameLayout implements IContainer {
    private ViewBase root;

    public Container(Context context) {
        super(context);
    }

    public void setVirtualView(ViewBase view) {
        removeAllViews();
        root = view;
        if (view != null && view.getNativeView() != null) {
            addView(view.getNativeView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    public ViewBase getVirtualView() {
        return root;
    }
}
