// Stand-in for the VirtualView library as the vivo ad SDK renamed it (com.vivo.advv; the served
// library is com.alibaba.android:virtualview, package com.tmall.wireless.vaf): only the members the
// project calls, doing their work on plain Android views.
package com.vivo.advv.vaf.virtualview.view.text;

import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.LineHeightSpan;
import android.widget.TextView;

import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.core.NativeViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewCache;

/** A text element shown by a TextView. */
public class NativeText extends NativeViewBase {
    protected TextView mNative;

    public NativeText(VafContext context, ViewCache viewCache) {
        super(context, viewCache);
        mNative = new TextView(context.forViewConstruction());
        __mNative = mNative;
    }

    public String getText() {
        return mNative.getText().toString();
    }

    public void setText(String text) {
        mNative.setText(text);
    }

    /** Text with a fixed line height. */
    public static class VVLineHeightSpannableStringBuilder extends SpannableStringBuilder {
        public void setContent(CharSequence text, final float lineHeight) {
            clear();
            clearSpans();
            append(text);
            setSpan(new LineHeightSpan() {
                @Override
                public void chooseHeight(CharSequence t, int start, int end, int spanstartv, int v, Paint.FontMetricsInt fm) {
                    int h = fm.descent - fm.ascent;
                    if (h <= 0 || Float.isNaN(lineHeight)) return;
                    int extra = Math.round(lineHeight) - h;
                    fm.descent += extra / 2;
                    fm.ascent -= extra - extra / 2;
                    fm.bottom = fm.descent;
                    fm.top = fm.ascent;
                }
            }, 0, length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
    }
}
