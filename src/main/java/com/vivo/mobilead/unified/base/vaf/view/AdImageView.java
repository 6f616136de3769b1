/*
 * Image node that can swap between two pictures and also records two image URLs from template
 * string attributes. The URL attribute ids are looked up once in the constructor through the
 * context's StringLoader. setAttribute matches keys against them after the base class declines a
 * key. showFirstImage and showSecondImage take index 0 or 1 from a bitmap pair set by setBitmaps,
 * or else from a pair of drawable resource ids, and size the node to that image before showing it.
 */
package com.vivo.mobilead.unified.base.vaf.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewCache;
import com.vivo.advv.vaf.virtualview.loader.StringLoader;
import com.vivo.advv.vaf.virtualview.view.image.NativeImage;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

public class AdImageView extends NativeImage {
    public static class Builder implements IBuilder {
        @Override
        public ViewBase build(VafContext context, ViewCache viewCache) {
            return new AdImageView(context, viewCache);
        }
    }

    private Bitmap[] bitmaps;
    private int[] drawableIds;
    private String imageUrl1;
    private String imageUrl2;


    private int imageUrl1Id;
    private int imageUrl2Id;

    public AdImageView(VafContext context, ViewCache cache) {
        super(context, cache);
        StringLoader stringLoader = context.getStringLoader();
        // These ids come from the StringLoader at run time, so setAttribute compares keys against
        // them with if statements instead of switch constants.
        imageUrl1Id = stringLoader.getStringId(StringDecoder2.decode(new byte[]{}, 5), false);
        imageUrl2Id = stringLoader.getStringId(StringDecoder.decode(new byte[]{}, 254), false);
    }

    public String getImageUrl1() {
        return this.imageUrl1;
    }

    public String getImageUrl2() {
        return this.imageUrl2;
    }

    public void showFirstImage() {
        // The bitmap pair takes priority; the drawable path is tried only when no two-element
        // bitmap array is held.
        if (this.bitmaps != null && this.bitmaps.length == 2) {
            setAutoDimX(this.bitmaps[0].getWidth());
            setAutoDimY(this.bitmaps[0].getHeight());
            setBitmap(this.bitmaps[0]);
        } else if (this.drawableIds != null && this.drawableIds.length == 2) {
            Context context = mContext.forViewConstruction();
            // Without a context or its resources nothing is shown and the current image stays.
            if (context == null) {
                return;
            }
            Resources resources = context.getResources();
            if (resources == null) {
                return;
            }

            Drawable imgDrawable = resources.getDrawable(this.drawableIds[0]);
            // Auto dimensions follow the drawable's intrinsic size, the same way the bitmap branch
            // uses bitmap width and height.
            if (imgDrawable != null) {
                this.setAutoDimX(imgDrawable.getIntrinsicWidth());
                this.setAutoDimY(imgDrawable.getIntrinsicHeight());
                this.setImageDrawable(imgDrawable, false);
            }
        }

    }

    public void showSecondImage() {
        if (this.bitmaps != null && this.bitmaps.length == 2) {
            this.setAutoDimX(this.bitmaps[1].getWidth());
            this.setAutoDimY(this.bitmaps[1].getHeight());
            this.setBitmap(this.bitmaps[1]);
        } else if (this.drawableIds != null && this.drawableIds.length == 2) {
            Context context = mContext.forViewConstruction();
            if (context == null) {
                return;
            }
            Resources resources = context.getResources();
            if (resources == null) {
                return;
            }

            Drawable imgDrawable = resources.getDrawable(this.drawableIds[1]);
            if (imgDrawable != null) {
                this.setAutoDimX(imgDrawable.getIntrinsicWidth());
                this.setAutoDimY(imgDrawable.getIntrinsicHeight());
                this.setImageDrawable(imgDrawable, false);
            }
        }
    }


    @Override
    public boolean setAttribute(int key, String value) {
        boolean result = super.setAttribute(key, value);

        if (!result) {
            if (this.imageUrl1Id == key) {
                this.imageUrl1 = value;
            } else if (this.imageUrl2Id == key) {
                this.imageUrl2 = value;
            } else {
                // Neither URL id matched, so the base class's false result is returned unchanged.
                return result;
            }

            result = true;
        }

        return result;
    }

    public void setBitmaps(Bitmap[] bitmaps) {
        // Any array that is null or not exactly two long is ignored and the previous pair is kept;
        // two is the length both show methods require.
        if (bitmaps != null && bitmaps.length == 2) {
            this.bitmaps = bitmaps;
        }

    }
}
