// Stand-in for the VirtualView library as the vivo ad SDK renamed it (com.vivo.advv; the served
// library is com.alibaba.android:virtualview, package com.tmall.wireless.vaf): only the members the
// project calls, doing their work on plain Android views.
package com.vivo.advv.vaf.virtualview.core;

/** A native view that shows a tree of template elements. */
public interface IContainer {
    ViewBase getVirtualView();
}
