// Stand-in for the VirtualView library as the vivo ad SDK renamed it (com.vivo.advv; the served
// library is com.alibaba.android:virtualview, package com.tmall.wireless.vaf): only the members the
// project calls, doing their work on plain Android views.
package com.vivo.advv.vaf.virtualview.core;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.text.TextUtils;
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
    /** Visibility as templates give it: 0 invisible, 1 visible, 2 gone. */
    protected int mVisibility = 1;
    protected String mName;
    protected String mAction;
    protected boolean mAutoDL;
    protected boolean mClickable;
    protected boolean mClick2;
    protected ViewBase mParent;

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

    /** Takes the element's name and action; other attributes are its subclasses'. */
    public boolean setAttribute(int key, String value) {
        if (mContext == null) return false;
        if (key == mContext.getStringLoader().getStringId("name", false)) {
            mName = value;
        } else if (key == mContext.getStringLoader().getStringId("action", false)) {
            mAction = value;
        } else {
            return false;
        }
        return true;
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

    public String getAction() {
        return mAction;
    }

    public boolean isAutoDL() {
        return mAutoDL;
    }

    public boolean isClickable() {
        return mClickable;
    }

    public boolean isClick2() {
        return mClick2;
    }

    /** This element when its name is the one asked for; layouts also look through their children. */
    public ViewBase findViewBaseByName(String name) {
        return TextUtils.equals(mName, name) ? this : null;
    }

    public int getVisibility() {
        return mVisibility;
    }

    public void setVisibility(int visibility) {
        mVisibility = visibility;
        View v = getNativeView();
        if (v != null) {
            v.setVisibility(visibility == 1 ? View.VISIBLE : visibility == 0 ? View.INVISIBLE : View.GONE);
        }
    }

    /** Visible only when this element and all its parents are. */
    public int decideFinalVisibility() {
        return mVisibility != 1 || mParent == null ? mVisibility : mParent.decideFinalVisibility();
    }

    public void setShaderPaint(Paint paint) {
        ShapeDrawable drawable = new ShapeDrawable();
        drawable.getPaint().set(paint);
        if (getNativeView() != null) getNativeView().setBackground(drawable);
    }

    public void setBackgroundImg(Bitmap bitmap) {
        View v = getNativeView();
        if (v != null) v.setBackground(new BitmapDrawable(v.getResources(), bitmap));
    }

    public abstract View getNativeView();
}
