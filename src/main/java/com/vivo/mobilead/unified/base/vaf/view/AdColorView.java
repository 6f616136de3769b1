/*
 * Backs a virtual-view node with a ColorViewRenderer that paints one solid color. The color starts
 * from a value parsed when the object is created. An integer attribute can replace it during
 * template parsing. The color is pushed to the renderer when the attribute arrives and again in
 * onParseValueFinished, so the renderer ends up with the last stored color. Alpha changes go
 * straight to the renderer.
 */
package com.vivo.mobilead.unified.base.vaf.view;

import android.graphics.Color;

import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.core.NativeViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewCache;

import app.strings.StringDecoder;

public class AdColorView extends NativeViewBase {
    public static class Builder implements IBuilder {
        @Override
        public ViewBase build(VafContext context, ViewCache viewCache) {
            return new AdColorView(context, viewCache);
        }
    }

    /**
     * Default color, used when no color attribute is supplied.
     */
    private int backgroundColor =  Color.parseColor(StringDecoder.decode(new byte[]{}, 44));

    private ColorViewRenderer nativeImpl;

    public AdColorView(VafContext context, ViewCache cache) {
        super(context, cache);
        nativeImpl = new ColorViewRenderer(context.forViewConstruction());
        __mNative = nativeImpl;
    }

    public void setAlpha(float alpha) {
        nativeImpl.applyAlpha(alpha);
    }

    @Override
    public void onParseValueFinished(float scaleFactor) {
        super.onParseValueFinished(scaleFactor);
        nativeImpl.applyColor(backgroundColor);
    }

    @Override
    public void reset() {
        super.reset();
    }

    @Override
    public boolean setAttribute(int key, int value) {
        // if all failed return false
        boolean result = super.setAttribute(key, value);
        // Only keys the base class declined are handled here; an unknown key leaves result false,
        // so the caller can tell it was not consumed.
        if (!result) {
            result = true;
            switch (key) {
                case 94842723: // backgroundColor
                    backgroundColor = value;
                    nativeImpl.applyColor(value);
                    break;
                default:
                    result = false;
                    break;
            }
        }
        return result;
    }
}
