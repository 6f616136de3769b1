/*
 * Builds and manages a full-screen ad overlay made of four views: a white backdrop, an AdWebView
 * filling the parent, a tag view at the top left and a rounded button at the top right. All four
 * are created and styled once in the constructor, then attached to or detached from a
 * caller-supplied RelativeLayout by addToLayout and removeFromLayout. The web view's content is
 * bound with loadAd and starts loading when the view is first attached. Pause, resume and release
 * pass lifecycle calls on to the web view, while tag content, button clicks and the web callback
 * each have their own setter.
 */
package com.vivo.mobilead.unified.base.view.ad;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.ad.model.AdData;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.util.DensityUtils;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

/**
 * 广告覆盖层视图，负责管理背景、网页容器、标签和右上角按钮
 */
public class AdOverlayView {
    private View backgroundView;
    private AdWebView webContainer;
    private TextView cornerButton;
    private com.vivo.ad.view.AdTagView tagView;
    /**
     * Field initializers run before the constructor body, so this text is ready when initViews
     * puts it on the button.
     */
    private String buttonText = StringDecoder2.decode(new byte[]{}, 102);

    public AdOverlayView(Context context) {
        initViews(context);
    }

    private void initViews(Context context) {
        // 背景视图
        RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        backgroundView = new View(context);
        backgroundView.setBackgroundColor(Color.WHITE);
        backgroundView.setLayoutParams(backParams);

        // 网页容器
        RelativeLayout.LayoutParams webParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        webContainer = new AdWebView(context);
        webContainer.setLayoutParams(webParams);

        // 右上角按钮
        cornerButton = new TextView(context);
        GradientDrawable textShape = new GradientDrawable();
        textShape.setShape(GradientDrawable.RECTANGLE);
        textShape.setColor(Color.parseColor(StringDecoder2.decode(new byte[]{}, 242)));
        textShape.setStroke(1, Color.parseColor(StringDecoder.decode(new byte[]{}, 127)));
        textShape.setCornerRadius(DensityUtils.dpToPx(context, 12.67F));
        cornerButton.setText(buttonText);
        cornerButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0F);
        cornerButton.setGravity(Gravity.CENTER);
        cornerButton.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 63)));
        cornerButton.setBackground(textShape);
        // h is passed as the width and c as the height, making the button about 54.67 by 25.33 dp.
        int h = DensityUtils.dpToPx(context, 54.67F);
        int c = DensityUtils.dpToPx(context, 25.33F);
        RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(h, c);
        buttonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        buttonParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        // Orientation is read only once, at construction, so the right margin (20 dp in portrait,
        // 24.66 dp otherwise) does not change if the device rotates later.
        if (DensityUtils.getOrientation(context) == Configuration.ORIENTATION_PORTRAIT) {
            buttonParams.rightMargin = DensityUtils.dpToPx(context, 20.0F);
        } else {
            buttonParams.rightMargin = DensityUtils.dpToPx(context, 24.66F);
        }

        buttonParams.topMargin = DensityUtils.dipToPx(context, 19.33F);
        cornerButton.setLayoutParams(buttonParams);

        // 标签视图
        tagView = new com.vivo.ad.view.AdTagView(context);
        GradientDrawable tagShape = new GradientDrawable();
        tagShape.setShape(GradientDrawable.RECTANGLE);
        tagShape.setColor(Color.parseColor(StringDecoder2.decode(new byte[]{}, 217)));
        tagShape.setStroke(1, Color.parseColor(StringDecoder.decode(new byte[]{}, 41)));
        tagShape.setCornerRadius(DensityUtils.dpToPx(context, 3.0F));
        tagView.setTagBackground(tagShape);
        tagView.setTextStyle(10, Color.WHITE);
        // The tag wraps its content and is pinned 20 dp from the left and 25 dp from the top.
        RelativeLayout.LayoutParams tagParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        tagParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        tagParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        tagParams.leftMargin = DensityUtils.dipToPx(context, 20.0F);
        tagParams.topMargin = DensityUtils.dipToPx(context, 25.0F);
        tagView.setLayoutParams(tagParams);
    }

    /**
     * True only when the web container is a direct child of the given parent; a null parent gives
     * false.
     */
    public boolean containsWebContainer(RelativeLayout parent) {
        if (parent == null) return false;
        return webContainer != null && parent.indexOfChild(webContainer) >= 0;
    }

    public void pause() {
        if (webContainer != null) {
            webContainer.pause();
        }
    }

    public void resume() {
        if (webContainer != null) {
            webContainer.resume();
        }
    }

    /**
     * 加载广告视图
     */
    public void loadAd(AdData splashAdData, String url, BackUrlInfo clickUrl, int r, int h) {
        // Smart H5 mode is switched on before every bind.
        webContainer.setSmartH5(true);
        webContainer.bindAd(splashAdData, url, clickUrl, r, h);
    }

    /**
     * 将所有子视图添加到布局中
     */
    public void addToLayout(RelativeLayout parent, boolean showButton) {
        if (parent == null) return;

        // Each view is added only if it is not already a child, so repeated calls add no
        // duplicates. The add order of background, web, tag and button also sets the drawing order
        // from back to front.
        if (parent.indexOfChild(backgroundView) < 0) {
            parent.addView(backgroundView);
        }
        if (parent.indexOfChild(webContainer) < 0) {
            parent.addView(webContainer);
            // Loading starts only when the web container is newly attached, so calling again while
            // it is attached does not restart it, but a remove followed by an add does.
            webContainer.setPreloadFlag(0);
            webContainer.startLoad();
        }
        if (parent.indexOfChild(tagView) < 0) {
            parent.addView(tagView);
        }
        // The button's presence follows showButton on every call and is added or removed to match.
        if (showButton) {
            if (parent.indexOfChild(cornerButton) < 0) {
                parent.addView(cornerButton);
            }
        } else {
            if (parent.indexOfChild(cornerButton) >= 0) {
                parent.removeView(cornerButton);
            }
        }
    }

    /**
     * 移除所有子视图
     */
    public void removeFromLayout(RelativeLayout parent) {
        if (parent == null) return;
        // All four views are removed, whatever showButton value was used when they were added.
        parent.removeView(backgroundView);
        parent.removeView(webContainer);
        parent.removeView(tagView);
        parent.removeView(cornerButton);
    }

    /**
     * 设置网页容器的回调
     */
    public void setWebCallback(WebCallback javaCallback) {
        webContainer.setWebCallback(javaCallback);
    }

    /**
     * The logo is fetched from the shared ImageCache by its URL and passed on with the title and
     * source text.
     */
    public void setTagInfo(String logoUrl, String title, String sourceText) {
        if (tagView != null) {
            tagView.setContent(com.vivo.mobilead.cache.ImageCache.getInstance().get(logoUrl), title, sourceText, false);
        }
    }

    public void setButtonClickListener(View.OnClickListener listener) {
        if (cornerButton != null) {
            cornerButton.setOnClickListener(listener);
        }
    }

    /**
     * Only the web container is destroyed; all four views stay in any parent they were added to.
     */
    public void release() {
        if (webContainer != null) {
            webContainer.destroy();
        }
    }
}
