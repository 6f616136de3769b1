// Stand-in for the VirtualView library as the vivo ad SDK renamed it (com.vivo.advv; the served
// library is com.alibaba.android:virtualview, package com.tmall.wireless.vaf): only the members the
// project calls, doing their work on plain Android views.
package com.vivo.advv.vaf.virtualview.view.image;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.core.ViewCache;

/** An image element; its size follows the image when the template asks for auto size. */
public class NativeImage extends ImageBase {
    protected NativeImageImp mNative;
    protected int mAutoDimX;
    protected int mAutoDimY;
    protected String mSrc;

    public NativeImage(VafContext context, ViewCache viewCache) {
        super(context, viewCache);
        mNative = new NativeImageImp(context.forViewConstruction());
        __mNative = mNative;
    }

    /** The image's source as the template names it. */
    public String getSrc() {
        return mSrc;
    }

    public void setAutoDimX(int x) {
        mAutoDimX = x;
    }

    public void setAutoDimY(int y) {
        mAutoDimY = y;
    }

    public void setBitmap(Bitmap bitmap) {
        mNative.setImageBitmap(bitmap);
    }

    public void setImageDrawable(Drawable drawable, boolean refresh) {
        mNative.setImageDrawable(drawable);
        if (refresh) mNative.requestLayout();
    }
}
