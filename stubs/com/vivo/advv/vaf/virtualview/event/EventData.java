// Stand-in for the VirtualView library as the vivo ad SDK renamed it (com.vivo.advv; the served
// library is com.alibaba.android:virtualview, package com.tmall.wireless.vaf): only the members the
// project calls, doing their work on plain Android views.
package com.vivo.advv.vaf.virtualview.event;

import android.view.View;

import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.core.IContainer;
import com.vivo.advv.vaf.virtualview.core.ViewBase;

/** An event of one template element: the element, its native view, its container and where it was touched. */
public class EventData {
    public VafContext mContext;
    public ViewBase mVB;
    public View mView;
    public IContainer mContainer;
    public int rawX;
    public int rawY;
    public int x;
    public int y;

    public static EventData obtainData(VafContext context, ViewBase vb) {
        EventData data = new EventData();
        data.mContext = context;
        data.mVB = vb;
        data.mView = vb == null ? null : vb.getNativeView();
        for (View v = data.mView; v != null && data.mContainer == null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v instanceof IContainer) data.mContainer = (IContainer) v;
        }
        return data;
    }
}
