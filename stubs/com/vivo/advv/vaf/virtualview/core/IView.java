// Stand-in for the VirtualView library as the vivo ad SDK renamed it (com.vivo.advv; the served
// library is com.alibaba.android:virtualview, package com.tmall.wireless.vaf): only the members the
// project calls, doing their work on plain Android views.
package com.vivo.advv.vaf.virtualview.core;

/** A native view that a virtual view measures and lays out. */
public interface IView {
    void measureComponent(int widthMeasureSpec, int heightMeasureSpec);

    void comLayout(int l, int t, int r, int b);

    void onComMeasure(int widthMeasureSpec, int heightMeasureSpec);

    void onComLayout(boolean changed, int l, int t, int r, int b);

    int getComMeasuredWidth();

    int getComMeasuredHeight();
}
