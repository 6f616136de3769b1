package app.ad.popup;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ex.xxzmc.vivo.R;
import com.vivo.mobilead.util.ColorUtils;

import adsdk.core.ads.bean.AdContainer;
import app.banner.view.AdViewBinder;
import app.http.HttpApi;
import app.util.LogUtil;
import app.banner.view.BannerView;
import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A BannerView whose children are placed from JSON layout data fetched at run time. createViews
 * builds the views and registers their ids with a binder. applyJsonLayout sizes and places the
 * views, then adds them to childViews. The request address and all JSON keys come from
 * StringDecoder calls.
 */
public class JsonLayoutView extends BannerView {
    /**
     * Parent of contentFrame, backgroundView and labelView. They are added in that order, so the
     * label draws on top.
     */
    public FrameLayout rootFrame;
    public TextView labelView;
    public LinearLayout badgeLayout;
    /**
     * Holds the ad media added by addCenteredChild and addBitmapView, and also the badge row added
     * in applyJsonLayout.
     */
    public FrameLayout contentFrame;
    public View backgroundView;

    public JsonLayoutView(Context context, AdContainer adContainer) {
        super(context, adContainer);
        // Only logs the container after the base constructor has run; the views themselves are
        // built in createViews.
        LogUtil.debugInfo(StringDecoder.decode(new byte[]{}, 114), StringDecoder2.decode(new byte[]{}, 194) + adContainer);
    }

    @Override
    public String getLayoutType() {
        return StringDecoder2.decode(new byte[]{}, 95);
    }

    @Override
    public void addCenteredChild(View view) {
        // The child fills contentFrame and is centered in it. contentFrame is only assigned in
        // createViews, so that must run before this method is called.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        contentFrame.addView(view, layoutParams);
    }

    @Override
    public void createViews() {
        contentFrame = new FrameLayout(getContext());
        backgroundView = new View(getContext());
        labelView = new TextView(getContext());
        rootFrame = new FrameLayout(getContext());
        badgeLayout = new LinearLayout(getContext());
        badgeLayout.setOrientation(LinearLayout.HORIZONTAL);

        // The order of these addView calls sets the drawing order: content at the bottom, then the
        // background, then the label. badgeLayout is not attached here.
        rootFrame.addView(contentFrame);
        rootFrame.addView(backgroundView);
        rootFrame.addView(labelView);
        addView(rootFrame, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));

        contentFrame.setId(R.id.lc8);
        backgroundView.setId(R.id.ags);
        labelView.setId(R.id.v1a);
        // Both views start transparent, so they stay invisible unless the JSON supplies a color
        // for them.
        backgroundView.setBackgroundColor(Color.TRANSPARENT);
        labelView.setBackgroundColor(Color.TRANSPARENT);
        badgeLayout.setId(R.id.ld);

        // The binder looks up ids inside rootFrame. The badge id can only resolve once
        // applyJsonLayout has added badgeLayout to contentFrame. Assigning the binder to
        // viewBinder hands these lookups to the base class.
        AdViewBinder.ViewIdBinderHelper binder = new AdViewBinder.ViewIdBinderHelper(rootFrame);
        binder.bindLabel(R.id.v1a);
        binder.bindContent(R.id.lc8);
        binder.bindBadge(R.id.ld);
        viewBinder = binder;
    }

    @Override
    public boolean applyJsonLayout() {
        try {
            // The HTTP request is blocking and runs on the calling thread. A body that is not
            // valid JSON throws JSONException, which is caught below; in that case every view
            // keeps its default layout params.
            String response = new HttpApi().get(StringDecoder2.decode(new byte[]{}, 247)).getBody();
            JSONObject json = new JSONObject(response);
            LogUtil.debugInfo(StringDecoder2.decode(new byte[]{}, 235), StringDecoder.decode(new byte[]{}, 103) + response);
            // rootData gives the content rectangle, and placements gives the background and label
            // rectangles. optJSONObject and optJSONArray return null when a key is missing or has
            // the wrong type, and that skips the whole placement block.
            JSONObject rootData = json.optJSONObject(StringDecoder2.decode(new byte[]{}, 112));
            JSONArray placements = json.optJSONArray(StringDecoder2.decode(new byte[]{}, 227));
            // entry 0 places the background view, entry 1 (optional) the label
            if (placements != null && placements.length() > 0 && rootData != null) {
                JSONObject bannerEntry = placements.optJSONObject(0);
                JSONObject textEntry = null;

                if (placements.length() > 1) {
                    textEntry = placements.optJSONObject(1);
                    if (textEntry != null) {
                        String textBg = textEntry.optString(StringDecoder2.decode(new byte[]{}, 166));
                        // A color is applied only when the string is non-empty and contains the
                        // decoded marker. ColorUtils.parseColor then converts it.
                        if (!TextUtils.isEmpty(textBg) && textBg.contains(StringDecoder.decode(new byte[]{}, 250))) {
                            labelView.setBackgroundColor(ColorUtils.parseColor(textBg));
                        }
                    }
                }

                String bannerBg = bannerEntry.optString(StringDecoder.decode(new byte[]{}, 67));
                if (!TextUtils.isEmpty(bannerBg) && bannerBg.contains(StringDecoder.decode(new byte[]{}, 51))) {
                    backgroundView.setBackgroundColor(ColorUtils.parseColor(bannerBg));
                }

                // optInt returns 0 for a missing key. A missing field therefore puts the area at
                // the origin or gives it zero size.
                int bannerX = bannerEntry.optInt(StringDecoder2.decode(new byte[]{}, 172));
                int bannerY = bannerEntry.optInt(StringDecoder2.decode(new byte[]{}, 98));
                int bannerWidth = bannerEntry.optInt(StringDecoder2.decode(new byte[]{}, 113));
                int bannerHeight = bannerEntry.optInt(StringDecoder2.decode(new byte[]{}, 24));
                int bannerRight = bannerX + bannerWidth;
                int bannerBottom = bannerY + bannerHeight;

                // Without a label entry, the label copies the background rectangle, so it never
                // widens the bounding box.
                int textX = bannerX;
                int textY = bannerY;
                int textWidth = bannerWidth;
                int textHeight = bannerHeight;
                int textRight = bannerRight;
                int textBottom = bannerBottom;

                if (textEntry != null) {
                    textX = textEntry.optInt(StringDecoder.decode(new byte[]{}, 45));
                    textY = textEntry.optInt(StringDecoder2.decode(new byte[]{}, 175));
                    textWidth = textEntry.optInt(StringDecoder.decode(new byte[]{}, 117));
                    textHeight = textEntry.optInt(StringDecoder.decode(new byte[]{}, 40));
                    textRight = textX + textWidth;
                    textBottom = textY + textHeight;
                }

                int contentX = rootData.optInt(StringDecoder.decode(new byte[]{}, 130));
                int contentY = rootData.optInt(StringDecoder.decode(new byte[]{}, 128));
                int contentWidth = rootData.optInt(StringDecoder2.decode(new byte[]{}, 252));
                int contentHeight = rootData.optInt(StringDecoder.decode(new byte[]{}, 89));

                // bounding box of all three areas; children are placed relative to it
                int minX = Math.min(Math.min(bannerX, textX), contentX);
                // Example: the background is at (10,20) with size 100x50, so its right edge is 110
                // and its bottom is 70. The content is at (0,30) with size 80x80, so its right
                // edge is 80 and its bottom is 110. That gives minX 0, minY 20, maxRight 110 and
                // maxBottom 110.
                int minY = Math.min(Math.min(bannerY, textY), contentY);
                int maxRight = Math.max(Math.max(bannerRight, textRight), contentX + contentWidth);
                int maxBottom = Math.max(Math.max(bannerBottom, textBottom), contentY + contentHeight);

                int totalWidth = maxRight - minX;
                int totalHeight = maxBottom - minY;

                // Continuing the example, this view becomes 110x90, offset 20 from the top and 0
                // from the left within its parent.
                FrameLayout.LayoutParams rootParams = new FrameLayout.LayoutParams(totalWidth, totalHeight);
                rootParams.topMargin = minY;
                rootParams.leftMargin = minX;
                setLayoutParams(rootParams);

                FrameLayout.LayoutParams bgParams = new FrameLayout.LayoutParams(bannerWidth, bannerHeight);
                // Each child is offset from the box origin. In the example, the background gets
                // margins of left 10 and top 0, and the content gets left 0 and top 10.
                bgParams.topMargin = bannerY - minY;
                bgParams.leftMargin = bannerX - minX;
                backgroundView.setLayoutParams(bgParams);

                FrameLayout.LayoutParams textParams = new FrameLayout.LayoutParams(textWidth, textHeight);
                textParams.topMargin = textY - minY;
                textParams.leftMargin = textX - minX;
                labelView.setLayoutParams(textParams);

                FrameLayout.LayoutParams contentParams = new FrameLayout.LayoutParams(contentWidth, contentHeight);
                contentParams.topMargin = contentY - minY;
                contentParams.leftMargin = contentX - minX;
                contentFrame.setLayoutParams(contentParams);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // This runs whether or not the JSON was applied, so the badge and the childViews entries
        // are always set up. The badge sits in the bottom-right corner of the content area.
        FrameLayout.LayoutParams badgeParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        badgeParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;

        // badgeLayout can only have one parent. A second call without a fresh createViews would
        // make Android reject this addView.
        contentFrame.addView(badgeLayout, badgeParams);
        buildContent(badgeLayout);
        childViews.add(backgroundView);
        childViews.add(contentFrame);
        childViews.add(labelView);
        // Returns true even when the layout data was missing or malformed.
        return true;
    }

    @Override
    public void addBitmapView(Bitmap bitmap) {
        // FIT_CENTER scales the bitmap to fit while keeping its aspect ratio. A later child draws
        // above earlier children in contentFrame, including the badge if it is already there.
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setId(R.id.fyh);
        imageView.setImageBitmap(bitmap);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        contentFrame.addView(imageView, layoutParams);
    }
}
