// Stand-in for the VirtualView library as the vivo ad SDK renamed it (com.vivo.advv; the served
// library is com.alibaba.android:virtualview, package com.tmall.wireless.vaf): only the members the
// project calls, doing their work on plain Android views.
package com.vivo.advv.vaf.virtualview.core;

import android.view.View;

import com.vivo.advv.vaf.framework.VafContext;

/** A template element: takes its attributes, then shows through a native view. */
public abstract class ViewBase {
    public interface IBuilder {
        ViewBase build(VafContext context, ViewCache viewCache);
    }

    protected VafContext mContext;
    protected ViewCache mViewCache;
    protected float mScaleFactor = 1f;
    /** Gravity bits of the template: 1 left, 2 right, 4 h-center, 8 top, 16 bottom, 32 v-center. */
    protected int mGravity = 1 | 8;
    protected int mBorderTopLeftRadius;
    protected int mBorderTopRightRadius;
    protected int mBorderBottomLeftRadius;
    protected int mBorderBottomRightRadius;
    protected String mActionParam;

    public ViewBase(VafContext context, ViewCache viewCache) {
        this.mContext = context;
        this.mViewCache = viewCache;
    }

    public boolean setAttribute(int key, int value) {
        return false;
    }

    public boolean setAttribute(int key, float value) {
        return false;
    }

    public boolean setAttribute(int key, String value) {
        return false;
    }

    public boolean setRPAttribute(int key, int value) {
        return false;
    }

    public boolean setRPAttribute(int key, float value) {
        return false;
    }

    /** Called when all attributes are set; the scale applies to pixel sizes. */
    public void onParseValueFinished(float scaleFactor) {
        mScaleFactor = scaleFactor;
    }

    public void reset() {
        mScaleFactor = 1f;
    }

    public int rp2px(int rp) {
        return mContext == null ? rp : mContext.getViewManager().rp2px(rp);
    }

    public int rp2px(float rp) {
        return mContext == null ? (int) rp : mContext.getViewManager().rp2px(rp);
    }

    public boolean isRtl() {
        View v = getNativeView();
        return v != null && v.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    public String getActionParam() {
        return mActionParam;
    }

    public void setActionParam(String param) {
        mActionParam = param;
    }

    public abstract View getNativeView();
}
