// Stand-in for the VirtualView library as the vivo ad SDK renamed it (com.vivo.advv; the served
// library is com.alibaba.android:virtualview, package com.tmall.wireless.vaf): only the members the
// project calls, doing their work on plain Android views.
package com.vivo.advv.vaf.virtualview.view.image;

import android.util.SparseArray;
import android.widget.ImageView;

import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.core.NativeViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewCache;

public abstract class ImageBase extends NativeViewBase {
    /** Template scale types: 0 matrix, 1 fitXY, 2 fitStart, 3 fitCenter, 4 fitEnd, 5 center, 6 centerCrop, 7 centerInside. */
    public static final SparseArray<ImageView.ScaleType> IMAGE_SCALE_TYPE = new SparseArray<>();

    static {
        ImageView.ScaleType[] types = {ImageView.ScaleType.MATRIX, ImageView.ScaleType.FIT_XY,
                ImageView.ScaleType.FIT_START, ImageView.ScaleType.FIT_CENTER, ImageView.ScaleType.FIT_END,
                ImageView.ScaleType.CENTER, ImageView.ScaleType.CENTER_CROP, ImageView.ScaleType.CENTER_INSIDE};
        for (int i = 0; i < types.length; i++) IMAGE_SCALE_TYPE.put(i, types[i]);
    }

    public ImageBase(VafContext context, ViewCache viewCache) {
        super(context, viewCache);
    }
}
