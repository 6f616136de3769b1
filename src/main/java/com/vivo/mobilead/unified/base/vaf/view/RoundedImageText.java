/*
 * A FrameLayout that stacks a full-size image under a centered TextView and can clip both to a
 * rectangle with four independent corner radii. Its IView methods let the virtual-view framework
 * measure and lay it out by forwarding straight to the platform View and ViewGroup
 * implementations. Text attributes go to the TextView, image attributes go to the NativeImageImp,
 * and the radii are read only when draw runs.
 */
package com.vivo.mobilead.unified.base.vaf.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.vivo.advv.vaf.virtualview.core.IView;
import com.vivo.advv.vaf.virtualview.view.image.NativeImageImp;
import com.vivo.mobilead.util.VOpenLog;

import app.strings.StringDecoder;

import java.io.File;

public class RoundedImageText extends FrameLayout implements IView {

    private TextView text;
    private NativeImageImp image;
    /**
     * Corner radii are in canvas units and are passed as-is to Path.addRoundRect. When all four
     * are zero, no clipping happens.
     */
    private int topLeftRadius  = 0;
    private int topRightRadius  = 0;
    private int bottomLeftRadius  = 0;
    private int bottomRightRadius  = 0;
    /**
     * The path and rect are reused across draws, so clipping does not allocate them each frame.
     */
    private Path clipPath = new Path();
    private RectF clipRect = new RectF();
    public RoundedImageText(Context context) {
        super(context);
        image = new NativeImageImp(context);
        LayoutParams imageLp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        imageLp.gravity = Gravity.CENTER;
        addView(image, imageLp);
        // FIT_XY stretches the image to fill the view regardless of aspect ratio, and setScaleType
        // can override it.
        image.setScaleType(ImageView.ScaleType.FIT_XY);

        text = new TextView(context);
        // The background is transparent so the image shows through behind the text, and setTvBg
        // replaces it.
        text.setBackgroundColor(Color.TRANSPARENT);
        LayoutParams textLp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        textLp.gravity = Gravity.CENTER;
        // The text is added after the image, so it is drawn on top.
        addView(text, textLp);
        // FrameLayout skips its own draw by default. Clearing that flag makes the framework call
        // the draw override below, so the clipping can apply.
        setWillNotDraw(false);
    }

    public void loadImageSource(byte[] data, File cacheFile) {
        image.decode2Src(data, cacheFile);
    }

    @Override
    public void comLayout(int left, int top, int right, int bottom) {
        super.layout(left, top, right, bottom);
    }

    @Override
    public void draw(Canvas canvas) {
        try {
            // With all radii zero, the view draws normally with no save and no clip.
            if (topLeftRadius == 0 && topRightRadius == 0 && bottomLeftRadius == 0 && bottomRightRadius == 0) {
                super.draw(canvas);
            } else {
                // The clip uses the measured size, so it follows the last measurement rather than
                // the current bounds if the two differ.
                clipRect.set(0, 0, getMeasuredWidth(), getMeasuredHeight());
                clipPath.reset();
                // Path.addRoundRect takes x/y radius pairs clockwise from top-left, which is why
                // bottom-right comes before bottom-left.
                clipPath.addRoundRect(clipRect, new float[]{topLeftRadius, topLeftRadius,
                        topRightRadius, topRightRadius, bottomRightRadius, bottomRightRadius,
                        bottomLeftRadius, bottomLeftRadius},
                        Path.Direction.CCW);
                canvas.save();
                // Clipping before super.draw confines the background, the image and the text alike
                // to the rounded shape.
                canvas.clipPath(clipPath);
                super.draw(canvas);
            }
        } catch (Exception e) {
            // A failure while drawing is logged as a warning and not rethrown.
            VOpenLog.w(StringDecoder.decode(new byte[]{}, 70), "" + e.getMessage());
        }
    }

    @Override
    public int getComMeasuredHeight() {
        return super.getMeasuredHeight();
    }

    @Override
    public int getComMeasuredWidth() {
        return super.getMeasuredWidth();
    }

    @Override
    public void measureComponent(int widthMeasureSpec, int heightMeasureSpec) {
        super.measure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onComLayout(boolean b, int i, int i1, int i2, int i3) {
        super.onLayout(b, i, i1, i2, i3);
    }

    @Override
    public void onComMeasure(int i, int i1) {
        super.onMeasure(i, i1);
    }

    /**
     * The radius setters only store the value and request no redraw, so a change appears on the
     * next draw.
     */
    public void setBorderBottomLeftRadius(int borderBottomLeftRadius) {
        this.bottomLeftRadius = borderBottomLeftRadius;
    }

    public void setBorderBottomRightRadius(int borderBottomRightRadius) {
        this.bottomRightRadius = borderBottomRightRadius;
    }

    public void setBorderTopLeftRadius(int borderTopLeftRadius) {
        this.topLeftRadius = borderTopLeftRadius;
    }

    public void setBorderTopRightRadius(int borderTopRightRadius) {
        this.topRightRadius = borderTopRightRadius;
    }

    public void setEllipsize(TextUtils.TruncateAt ellipsize) {
        text.setEllipsize(ellipsize);
    }

    /**
     * Sets the gravity of the text inside the TextView, not the placement of children in this
     * layout.
     */
    public void setGravity(int gravity) {
        text.setGravity(gravity );
    }

    public void setLines(int lines) {
        text.setLines(lines);
    }

    public void setMaxEms(int maxEms) {
        text.setMaxEms(maxEms);
    }

    /**
     * The size limits apply only to the TextView, and the image keeps filling the frame.
     */
    public void setMaxHeight(int maxHeight) {
        text.setMaxHeight(maxHeight);
    }

    public void setMaxLines(int maxLines) {
        text.setMaxLines(maxLines);
    }

    public void setMaxWidth(int maxWidth) {
        text.setMaxWidth(maxWidth);
    }

    public void setPaintFlags(int paintFlags) {
        text.setPaintFlags(paintFlags);
    }

    public void setPicBg(Bitmap bitmap) {
        image.setImageBitmap(bitmap);
    }

    public void setScaleType(ImageView.ScaleType scaleType) {
        image.setScaleType(scaleType);
    }

    public void setText(CharSequence text) {
        this.text.setText(text);
    }

    public void setTextColor(int color) {
        text.setTextColor(color);
    }

    public void setTvBg(int bg) {
        text.setBackgroundColor(bg);
    }

    public void setTextSize(int unit, float size) {
        text.setTextSize(unit, size);
    }

    public void setTypeface(Typeface tf, int style) {
        text.setTypeface(tf, style);
    }

    public void setLineSpacing(float add, float mult) {
        text.setLineSpacing(add, mult);
    }
}
