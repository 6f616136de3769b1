/*
 * Text node drawn by a RoundedImageText that can hold one of four alternate texts chosen by ad
 * state, plus a solid or image background. Template values arrive through the setAttribute and
 * setRPAttribute overloads. Each overload first lets the base class handle the key, then either
 * stores the value in a field or, for some string values, hands the raw string to mViewCache with
 * a type code. Stored fields reach the native view only in onParseValueFinished, which scales
 * sizes by mScaleFactor and maps flag bits to Paint and Gravity values. bindModel later picks the
 * text for the ad's state, sets the background and shows the text.
 */
package com.vivo.mobilead.unified.base.vaf.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;

import com.vivo.ad.model.AdData;
import com.vivo.advv.Utils;
import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.Helper.RtlHelper;
import com.vivo.advv.vaf.virtualview.core.NativeViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewCache;
import com.vivo.advv.vaf.virtualview.loader.StringLoader;
import com.vivo.advv.vaf.virtualview.view.image.ImageBase;
import com.vivo.advv.vaf.virtualview.view.text.NativeText;
import com.vivo.mobilead.model.VivoAdError;
import com.vivo.mobilead.util.AdStateUtils;
import com.vivo.mobilead.util.ColorUtils;
import com.vivo.mobilead.util.imageloader.ImageLoader;
import com.vivo.mobilead.util.image.loader.listener.ImageLoadListener;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import java.io.File;

public class AdTextView extends NativeViewBase {
    public static class Builder implements IBuilder {
        @Override
        public ViewBase build(VafContext context, ViewCache viewCache) {
            return new AdTextView(context, viewCache);
        }
    }

    private String textState1;
    private String textState2;
    private String textState3;
    private String textState4;
    private int textColor = Color.BLACK;
    private int styleFlags;
    private int maxLines;
    private int ellipsizeIndex = -1;
    private boolean htmlEnabled = false;
    private float lineSpacingMultiplier = 1;
    private float lineSpacingExtra = 0;
    /**
     * NaN marks an unset line height; any number makes setRealText wrap the text in
     * lineHeightBuilder.
     */
    private float lineHeight = Float.NaN;
    private String realText;
    private int padding;
    /**
     * Integer.MAX_VALUE marks maxWidth and maxHeight as unset, and maxEms uses -1 the same way.
     */
    private int maxWidth = Integer.MAX_VALUE;
    private int maxHeight = Integer.MAX_VALUE;
    private int maxEms = -1;
    /**
     * bindModel treats zero as unset, so an explicit fully transparent color, which is also 0, is
     * replaced by the fallback color.
     */
    private int backgroundColor;
    private String backgroundUrl;

    public int scaleType = 1;

    /**
     * Created on first need and reused by later setRealText calls.
     */
    public NativeText.VVLineHeightSpannableStringBuilder lineHeightBuilder;

    private RoundedImageText nativeImpl;
    private int text1AttrId;
    private int text2AttrId;
    private int text3AttrId;
    private int text4AttrId;
    private int bgImageAttrId;
    private int bgColorAttrId;
    private int bgColorStateAttrId;
    private int bgUrlAttrId;

    public AdTextView(VafContext context, ViewCache cache) {
        super(context, cache);

        nativeImpl = new RoundedImageText(context.forViewConstruction());
        __mNative = nativeImpl;
        StringLoader stringLoader = context.getStringLoader();
        // The four state-text ids and the background ids are resolved at run time from the
        // StringLoader, so setAttribute matches them in its default branch instead of with case
        // labels.
        text1AttrId = stringLoader.getStringId(StringDecoder.decode(new byte[]{}, 138), false);
        text2AttrId = stringLoader.getStringId(StringDecoder.decode(new byte[]{}, 205), false);
        text3AttrId = stringLoader.getStringId(StringDecoder2.decode(new byte[]{}, 90), false);
        text4AttrId = stringLoader.getStringId(StringDecoder.decode(new byte[]{}, 131), false);
        bgUrlAttrId = stringLoader.getStringId(StringDecoder.decode(new byte[]{}, 29), false);
        bgImageAttrId = stringLoader.getStringId(StringDecoder.decode(new byte[]{}, 96), false);
        bgColorAttrId = stringLoader.getStringId(StringDecoder2.decode(new byte[]{}, 173), false);
        bgColorStateAttrId = stringLoader.getStringId(StringDecoder2.decode(new byte[]{}, 186), false);
    }

    @Override
    public void onParseValueFinished(float scaleFactor) {
        super.onParseValueFinished(scaleFactor);
        if (isRtl()) {
            // Gravity is resolved for right-to-left layout before the bit mapping below reads
            // mGravity.
            mGravity = RtlHelper.resolveRtlGravity(mGravity);
        }

        nativeImpl.setScaleType(ImageBase.IMAGE_SCALE_TYPE.get(scaleType));

        // maxEms takes precedence: when it is set, maxWidth and maxHeight are not applied at all.
        if (maxEms != -1) {
            nativeImpl.setMaxEms(maxEms);
        } else {
            if (maxWidth != Integer.MAX_VALUE) {
                // Widths are stored already converted to pixels and are scaled again by
                // mScaleFactor; for example, maxWidth 100 with a factor of 1.5 gives 150.
                nativeImpl.setMaxWidth((int) (maxWidth * mScaleFactor));
            }

            if (maxHeight != Integer.MAX_VALUE) {
                nativeImpl.setMaxHeight((int) (maxHeight * mScaleFactor));
            }
        }

        // The text size comes from the padding field times mScaleFactor, in raw pixels; padding is
        // 0 unless one of the padding keys set it.
        nativeImpl.setTextSize(TypedValue.COMPLEX_UNIT_PX, padding * mScaleFactor);
        nativeImpl.setBorderTopLeftRadius((int) (mBorderTopLeftRadius * mScaleFactor));
        nativeImpl.setBorderTopRightRadius((int) (mBorderTopRightRadius * mScaleFactor));
        nativeImpl.setBorderBottomLeftRadius((int) (mBorderBottomLeftRadius * mScaleFactor));
        nativeImpl.setBorderBottomRightRadius((int) (mBorderBottomRightRadius * mScaleFactor));
        nativeImpl.setTextColor(this.textColor);

        // Anti-aliasing is always on, and bits of styleFlags add effects: 0x5 gives fake bold plus
        // underline, and 0x8 adds strike-through.
        int flags = Paint.ANTI_ALIAS_FLAG;
        if ((styleFlags & 0x4) != 0) {
            flags |= Paint.UNDERLINE_TEXT_FLAG;
        }
        if ((styleFlags & 0x1) != 0) {
            flags |= Paint.FAKE_BOLD_TEXT_FLAG;
        }
        if ((styleFlags & 0x8) != 0) {
            flags |= Paint.STRIKE_THRU_TEXT_FLAG;
        }
        nativeImpl.setPaintFlags(flags);
        // Bit 0x2 switches the typeface to bold italic instead of adding a paint flag.
        if ((styleFlags & 0x2) != 0) {
            nativeImpl.setTypeface(null, Typeface.BOLD_ITALIC);
        }

        // A maxLines of 0 or less leaves the native view's line count as it was.
        if (maxLines > 0) {
            nativeImpl.setLines(maxLines);
        }
        // ellipsizeIndex is an ordinal into TextUtils.TruncateAt and must lie within its range; -1
        // means none.
        if (ellipsizeIndex >= 0) {
            TextUtils.TruncateAt[] values = TextUtils.TruncateAt.values();
            nativeImpl.setEllipsize(values[ellipsizeIndex]);
        }
//        0x1 水平居左
//        0x2 水平居右
//        0x4 水平居中

        int gravity = 0;
        // Only the first matching bit of each group counts, so mGravity 0x3 maps to LEFT and 0x28
        // maps to TOP.
        if ((mGravity & 0x1) != 0) {
            gravity |= Gravity.LEFT;
        } else if ((mGravity & 0x2) != 0) {
            gravity |= Gravity.RIGHT;
        } else if ((mGravity & 0x4) != 0) {
            gravity |= Gravity.CENTER_HORIZONTAL;
        }
//        0x8 居顶
//        0x10 居底
//        0x20 竖直居中
        if ((mGravity & 0x8) != 0) {
            gravity |= Gravity.TOP;
        } else if ((mGravity & 0x10) != 0) {
            gravity |= Gravity.BOTTOM;
        } else if ((mGravity & 0x20) != 0) {
            gravity |= Gravity.CENTER_VERTICAL;
        }
        nativeImpl.setGravity(gravity);

        nativeImpl.setLineSpacing(lineSpacingExtra, lineSpacingMultiplier);

        // An empty or null realText is shown as an empty string, which also replaces any earlier
        // text.
        if (!TextUtils.isEmpty(realText)) {
            setRealText(realText);
        } else {
            setRealText("");
        }
    }

    @Override
    public boolean setAttribute(int key, String value) {
        boolean result = super.setAttribute(key, value);
        // Keys the base class handled are not looked at here; each case below claims its key by
        // setting result.
        if (!result) {
            switch (key) {
                case 3556653: // text
                    // When Utils.isEL(value) is true, the raw string goes to mViewCache with type
                    // code 2 and realText keeps its previous value.
                    if (Utils.isEL(value)) {
                        mViewCache.put(this, key, value, 2);
                    } else {
                        this.realText = value;
                    }
                    result = true;
                    break;
                case -675792745:
                    result = true;
                    break;
                case -1003668786: // padding
                    // The padding, textColor, fontStyle and lineHeight strings are not parsed
                    // here; they go into mViewCache with type codes 1, 3, 8 and 1.
                    mViewCache.put(this, key, value, 1);
                    result = true;
                    break;
                case -1063571914: // textColor
                    mViewCache.put(this, key, value, 3);
                    result = true;
                    break;
                case -1048634236: // fontStyle
                    mViewCache.put(this, key, value, 8);
                    result = true;
                    break;
                case -515807685: // lineHeight
                    mViewCache.put(this, key, value, 1);
                    result = true;
                    break;
                default:
                    // Each matched id reaches result = true at the end of this branch, whether the
                    // value was stored or cached.
                    if (this.bgUrlAttrId == key) {
                        if (Utils.isEL(value)) {
                            mViewCache.put(this, key, value, 2);
                        } else {
                            this.backgroundUrl = value;
                        }
                    } else if (this.bgImageAttrId == key) {
                        if (Utils.isEL(value)) {
                            mViewCache.put(this, key, value, 2);
                        }
                    } else if (this.bgColorAttrId == key) {
                        mViewCache.put(this, key, value, 3);
                    } else if (this.bgColorStateAttrId == key) {
                        mViewCache.put(this, key, value, 3);
                    } else if (this.text1AttrId == key) {
                        if (Utils.isEL(value)) {
                            mViewCache.put(this, key, value, 2);
                        } else {
                            this.textState1 = value;
                        }
                    } else if (this.text2AttrId == key) {
                        if (Utils.isEL(value)) {
                            mViewCache.put(this, key, value, 2);
                        } else {
                            this.textState2 = value;
                        }
                    } else if (this.text3AttrId == key) {
                        if (Utils.isEL(value)) {
                            mViewCache.put(this, key, value, 2);
                        } else {
                            this.textState3 = value;
                        }
                    } else if (this.text4AttrId == key) {
                        if (Utils.isEL(value)) {
                            mViewCache.put(this, key, value, 2);
                        } else {
                            this.textState4 = value;
                        }
                    } else {
                        // Unknown key: this break skips the result = true below, so the base
                        // class's false is returned.
                        break;
                    }
                    result = true;
                    break;
            }
        }
        return result;
    }

    @Override
    public boolean setRPAttribute(int key, int pV) {
        boolean result = super.setRPAttribute(key, pV);
        if (!result) {
            result = true;
            switch (key) {
                case -1003668786: // padding
                    // rp2px converts from the template unit; both overloads store the same fields,
                    // but only the int overload handles maxWidth and maxHeight.
                    this.padding = rp2px(pV);
                    break;
                case 400381634: // maxWidth
                    this.maxWidth = rp2px(pV);
                    break;
                case -515807685: // lineHeight
                    // Here lineHeight is an int pixel value widened to float, which also makes it
                    // non-NaN.
                    this.lineHeight = rp2px(pV);
                    break;
                case -906066005: // maxHeight
                    this.maxHeight = rp2px(pV);
                    break;
                default:
                    result = false;
                    break;
            }
        }
        return result;
    }

    @Override
    public boolean setRPAttribute(int key, float pV) {
        boolean result = super.setRPAttribute(key, pV);
        if (!result) {
            result = true;
            switch (key) {
                case -1003668786: // padding
                    this.padding = rp2px(pV);
                    break;
                case -515807685: // lineHeight
                    this.lineHeight = rp2px(pV);
                    break;
                default:
                    result = false;
                    break;
            }
        }
        return result;
    }

    public void setRealText(String value) {
        CharSequence charSequence = value;
        // With html enabled, the value is parsed by Html.fromHtml before any line height span is
        // applied.
        if (htmlEnabled) {
            charSequence = Html.fromHtml(value);
        }

        if (!Float.isNaN(lineHeight)) {
            if (lineHeightBuilder == null) {
                lineHeightBuilder = new NativeText.VVLineHeightSpannableStringBuilder();
            }
            // Line height is scaled by mScaleFactor at call time, and the same builder instance is
            // passed to setText each time.
            lineHeightBuilder.setContent(charSequence, lineHeight * mScaleFactor);
            nativeImpl.setText(lineHeightBuilder);
        } else {
            nativeImpl.setText(charSequence);
        }
    }

    @Override
    public boolean setAttribute(int key, int value) {
        boolean result = super.setAttribute(key, value);

        if (!result) {
            // Integer values are only stored here; onParseValueFinished pushes them to the native
            // view, except for the one key below that goes straight to setMaxLines.
            switch (key) {
                case -1003668786: // padding
                    // Padding, lineHeight, maxWidth and maxHeight arrive in dp and are stored in
                    // pixels via Utils.dp2px.
                    this.padding = Utils.dp2px(value);
                    break;
                case -1063571914: // textColor
                    this.textColor = value;
                    break;
                case -1048634236: // fontStyle
                    this.styleFlags = value;
                    break;
                case 102977279: // maxLines
                    this.maxLines = value;
                    break;
                case 1554823821: // ellipsize
                    this.ellipsizeIndex = value;
                    break;
                case 506010071: // html
                    // Any positive value enables html; 0 or a negative value disables it.
                    this.htmlEnabled = value > 0;
                    break;
                case -667362093: // lineSpacingMultiplier
                    this.lineSpacingMultiplier = value;
                    break;
                case -1118334530: // lineSpacingExtra
                    this.lineSpacingExtra = value;
                    break;
                case 390232059:
                    // Applied to the native view at once; a later maxLines above 0 in
                    // onParseValueFinished also calls setLines.
                    nativeImpl.setMaxLines(value);
                    break;
                case -515807685: // lineHeight
                    lineHeight = Utils.dp2px(value);
                    break;
                case 400381634: // maxWidth
                    this.maxWidth = Utils.dp2px(value);
                    break;
                case -906066005: // maxHeight
                    this.maxHeight = Utils.dp2px(value);
                    break;
                case -1081163577: // maxEm
                    this.maxEms = value;
                    break;
                case -1877911644:
                    // Read by onParseValueFinished through ImageBase.IMAGE_SCALE_TYPE.get.
                    this.scaleType = value;
                    break;
                default:
                    // The background color id stores the value for bindModel, and the color-state
                    // id is accepted without storing. Any other key returns the base class's false
                    // at once.
                    if (this.bgColorAttrId == key) {
                        backgroundColor = value;
                    } else if (this.bgColorStateAttrId != key) {
                        return result;
                    }
                    break;
            }
            result = true;
        }
        return result;
    }

    @Override
    public boolean setAttribute(int key, float pV) {
        boolean result = super.setAttribute(key, pV);
        if (!result) {
            result = true;
            switch (key) {
                case -1003668786: // padding
                    // Padding is rounded first, so 2.6 becomes 3 before dp2px converts it.
                    this.padding = Utils.dp2px(Math.round(pV));
                    break;
                case -515807685: // lineHeight
                    lineHeight = Utils.dp2px(pV);
                    break;
                case 506010071: // html
                    // Any positive float, such as 0.5, enables html.
                    this.htmlEnabled = pV > 0f;
                    break;
                case -667362093: // lineSpacingMultiplier
                    this.lineSpacingMultiplier = pV;
                    break;
                case -1118334530: // lineSpacingExtra
                    this.lineSpacingExtra = pV;
                    break;
                default:
                    result = false;
            }
        }
        return result;
    }

    public void bindModel(AdData data) {
        // Returns without changing anything when data, mContext or the construction context is
        // null.
        if (data == null) {
            return;
        }
        if (mContext == null) {
            return;
        }
        Context context;
        context = mContext.forViewConstruction();
        if (context == null) {
            return;
        }
        int adStateTag = AdStateUtils.getAdState(context, data);
        String text = "";
        // getAdState selects which stored state text to show; a value outside 1 to 4 leaves the
        // text empty.
        if (adStateTag == 1) {
            text = textState1;
        } else if (adStateTag == 2) {
            text = textState2;
        } else if (adStateTag == 3) {
            text = textState3;
        } else if (adStateTag == 4) {
            text = textState4;
        }

        this.realText = text;
        String bgUrl = this.backgroundUrl;
        int bgco = this.backgroundColor;
        // A color of 0 means none was bound, so a fallback color is parsed through ColorUtils.
        if (bgco == 0) {
            bgco = ColorUtils.parseColor(StringDecoder2.decode(new byte[]{}, 173));
        }

        // Without a background URL only the solid color is used; otherwise the color is held back
        // until loading fails.
        if (com.vivo.advv.TextUtils.isEmpty(bgUrl)) {
            nativeImpl.setTvBg(bgco);
        } else {
            // Copied into an effectively final local so the anonymous listener can read it.
            int finalBgco = bgco;
            ImageLoader.getInstance().loadImage(bgUrl, new ImageLoadListener() {
                /**
                 *  bitmap 加载完成
                 *
                 * @param bitmap  bitmap
                 */
                @Override
                public void onBitmapLoaded(final String mImageUrl, final Bitmap bitmap) {
                    super.onBitmapLoaded(mImageUrl, bitmap);
                    // The solid background is cleared to transparent so only the loaded bitmap
                    // shows.
                    nativeImpl.setTvBg(Color.TRANSPARENT);
                    nativeImpl.setPicBg(bitmap);
                }

                /**
                 *  字节数据加载完成
                 *
                 * @param bytes 数据流
                 * @param file 文件
                 */
                @Override
                public void onDataLoaded(String mImageUrl, byte[] bytes, File file) {
                    super.onDataLoaded(mImageUrl, bytes, file);
                    nativeImpl.setTvBg(Color.TRANSPARENT);
                    // The raw bytes and file go to loadImageSource instead of a decoded bitmap,
                    // again over a transparent solid background.
                    nativeImpl.loadImageSource(bytes, file);
                }

                /**
                 *  加载失败
                 *
                 * @param error 加载失败错误信息
                 */
                @Override
                public void onFailed(final VivoAdError error) {
                    // On failure, the solid color chosen above is shown instead of an image.
                    nativeImpl.setTvBg(finalBgco);
                }
            });
        }

        // The text is set right after the load is started, so it does not depend on which listener
        // method later runs.
        setRealText(text);
    }
}
