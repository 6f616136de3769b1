/*
 * Holds splash-screen settings in one shared object, fills them once from an XML document, and
 * builds the splash view and a notice dialog from them. loadConfig reads the document from
 * AssetLoader content or from an asset, decoding it with PayloadDecoder when needed. It stores
 * each top-level element's text in configMap, then copies entries into typed fields through
 * readString and the readInt, readHexInt and readBool converters. createView reads those fields
 * back through getInstance, so loadConfig should run first or the declared defaults apply. The
 * icon in the built view opens showDialog with text from resolveButtonLabel, and applyFullscreen,
 * applyImmersive and hideSystemUi change an Activity's window.
 */
package app.config;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.ArrayMap;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ex.xxzmc.vivo.R;
import com.reyun.tracking.utils.az;
import com.config.Config;
import com.vi.db.DBUtil;

import app.core.ActivityHolder;
import app.ui.DensityUtils;
import app.remote.config2.RemoteConfig;
import app.strings.store.StringConfigManager;
import app.util.AppUtils2;
import app.util.AssetLoader;
import app.util.LogUtil;
import app.util.PayloadDecoder;
import app.ui.autosize.AutoSizeTextView;

import app.strings.StringDecoder;
import app.strings.TextDecoder;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Fields are public and mutable. Most are written by loadConfig through their setters and read by
 * createView and the window helpers through the shared instance.
 */
public class SplashConfig {

    public String version;
    public String headline;
    public String subtitle;
    public String title;
    public String imageUrl = "";
    public String bannerPath;
    public String clickUrl = "";
    public String assetImagePath = "";
    public String footerText = "";
    public int pageIndex;

    /**
     * loadConfig sets this to 1 or 0 from a single string entry.
     */
    public int layoutMode;
    public boolean enableAnimation = false;
    public boolean showClose = true;
    public boolean enableCache = true;
    public boolean immersiveMode = true;
    public boolean showSplash = false;
    public boolean autoRotate = false;
    public boolean closable = true;
    public boolean dismissible = false;
    public boolean autoPlay = false;
    /**
     * loadConfig uses 3000 when the entry is missing or empty, replacing the field's initial zero.
     */
    public int duration;
    public int closeDelay;
    /**
     * Stays 1000 unless the config supplies a number, because loadConfig passes the current value
     * as the fallback.
     */
    public int delayMs = 1000;
    /**
     * Despite its name, createView uses this as the ARGB text color of all six bottom text views.
     * loadConfig parses it as hexadecimal and falls back to Color.BLACK.
     */
    public int maxPages;
    /**
     * createView uses this as the bottom margin, in raw pixels, of the bottom layout. The value
     * -1, which is loadConfig's fallback, keeps the 30 dp default instead.
     */
    public int bannerWidth;
    public boolean showFooter;
    public boolean showLogo = false;
    public boolean showTitle = true;
    public boolean enabled = true;
    public boolean statusBarHidden = false;
    public boolean touchEnabled = false;
    public boolean fullscreen = false;
    public boolean showBanner = false;
    public boolean hideUpdateWin = false;
    public boolean forceUpdate = false;
    /**
     * When non-empty, createView opens this as an asset path and shows the decoded bitmap instead
     * of choosing a drawable by screen ratio.
     */
    public String linkUrl;

    /**
     * Null until loadConfig assigns it. It becomes an empty array when the marker entry is absent
     * from the config.
     */
    public String[] buttonLabels;
    public static SplashConfig instance;
    /**
     * Set to true at the start of loadConfig, before anything is read, so a load that fails part
     * way is not attempted again.
     */
    public boolean configLoaded = false;

    /**
     * Maps the tag name of each direct child element of the config root to that element's text. A
     * later duplicate tag replaces the earlier value.
     */
    public ArrayMap<String,String> configMap = new ArrayMap<>();

    /**
     * Creates the object on the first call, with no locking, and returns that same object on later
     * calls.
     */
    public static SplashConfig getInstance() {
        if (instance == null) {
            instance = new SplashConfig();
        }
        return instance;
    }

    public boolean isEnableCache() {
        return enableCache;
    }

    /**
     * Same as createView with showIcon set to true, so the icon may appear when the type id
     * selects one.
     */
    public View createSimpleView(Context context, boolean showDefault) {
        return createView(context, showDefault, true);
    }

    /**
     * Returns one of three results. showDefault gives a plain black full-screen ImageView,
     * showSplash gives null with no touch handler, and otherwise a splash layout is built. That
     * layout is either a resource found by name, used as inflated, or the built-in splash_view
     * filled from this config. Any non-null result gets the corner-tap touch listener at the end.
     */
    public View createView(final Context context, boolean showDefault, boolean showIcon) {
        LogUtil.debugInfo(StringDecoder.decode(new byte[]{}, 83), StringDecoder.decode(new byte[]{}, 120));
        View splashView = null;
        if (showDefault) {
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setLayoutParams(params);
            imageView.setBackgroundColor(Color.BLACK);
            splashView = imageView;
        } else {
            // The meta-data value picks the scale type for the built-in image. A value matching
            // none of the three compared strings keeps FIT_XY.
            if (!SplashConfig.getInstance().isShowSplash()) {
                String scaleType = AppUtils2.getMetaData(context,
                        StringDecoder.decode(new byte[]{}, 188));
                ImageView.ScaleType type = ImageView.ScaleType.FIT_XY;
                if (scaleType.equals(TextDecoder.decode(new byte[]{}, 252))) {
                    type = ImageView.ScaleType.FIT_CENTER;
                } else if (scaleType.equals(StringDecoder.decode(new byte[]{}, 139))) {
                    type = ImageView.ScaleType.FIT_XY;
                } else if (scaleType.equals(TextDecoder.decode(new byte[]{}, 5))) {
                    type = ImageView.ScaleType.CENTER_CROP;
                }
                String layoutName = TextDecoder.decode(new byte[]{}, 135);
                // getIdentifier returns 0 when no layout resource has that name, which sends
                // control to the built-in layout below.
                final int layoutId = context.getResources().getIdentifier(
                        layoutName, TextDecoder.decode(new byte[]{}, 245), context.getPackageName());

                if (layoutId > 0) {
                    // The named layout is used exactly as inflated, without the image, text or
                    // icon setup done for the built-in one.
                    splashView = View.inflate(context,layoutId,null);
                } else {
                    splashView = View.inflate(context,R.layout.splash_view,null);
                    final ImageView mImageView = splashView.findViewById(R.id.splash_image);

                    mImageView.setScaleType(type);

                    // Only FIT_XY gets explicit MATCH_PARENT params, so the stretched image fills
                    // the whole frame. Other scale types keep the params from the inflated layout.
                    if (type == ImageView.ScaleType.FIT_XY) {
                        FrameLayout.LayoutParams lp2 = new FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                        mImageView.setLayoutParams(lp2);
                    }

                    // A failed asset open is only printed and leaves the image view empty. A file
                    // BitmapFactory cannot decode gives a null bitmap, which also shows nothing.
                    if(!TextUtils.isEmpty(getInstance().getLinkUrl())){
                        AssetManager assetManager = context.getAssets();
                        try {
                            InputStream is = assetManager.open(getInstance().getLinkUrl());
                            Bitmap bitmap = BitmapFactory.decodeStream(is);
                            is.close();
                            mImageView.setImageBitmap(bitmap);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    }else{
                        // Picks a drawable by the short side divided by the long side, so
                        // orientation does not change the result. For example, 1080 x 2400 gives
                        // 0.45, which is under 0.8 and shows splash_narrow. 1600 x 1920 gives
                        // about 0.83 and shows splash_default.
                        int widthPx = context.getResources().getDisplayMetrics().widthPixels;
                        int heightPx = context.getResources().getDisplayMetrics().heightPixels;
                        String title_info = StringDecoder.decode(new byte[]{}, 185) + widthPx
                                + StringDecoder.decode(new byte[]{}, 172) + heightPx;
                        LogUtil.debugInfo(StringDecoder.decode(new byte[]{}, 118), title_info);
                        double bili = 0;
                        if(widthPx < heightPx){
                            bili = AppUtils2.divideDouble(widthPx,heightPx,1);
                        }else{
                            bili = AppUtils2.divideDouble(heightPx,widthPx,1);
                        }

                        String bili_info = TextDecoder.decode(new byte[]{}, 87) + bili;
                        LogUtil.debugInfo(TextDecoder.decode(new byte[]{}, 54), bili_info);
                        int res = 0;
                        if(bili < 0.8){
                            res = R.drawable.splash_narrow;
                        }else{
                            res = R.drawable.splash_default;
                        }

                        if (res > 0) {
                            mImageView.setImageResource(res);
                        }
                    }

                    // The margins, sizes and views set up from here on apply only when showLogo is
                    // on. Otherwise the bottom layout keeps its inflated content.
                    LinearLayout mBottomLayout = splashView.findViewById(R.id.splash_bottom);
                    int horizontalMargin = DensityUtils.dpToPx(context, 6);
                    int bannerHeight = DensityUtils.dpToPx(context, 30);
                    // Text size in sp for the five AutoSizeTextView lines: 14 in landscape and 12
                    // otherwise.
                    int widthDp = 12;

                    int orientation = context.getResources().getConfiguration().orientation;
                    if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        widthDp = 14;
                    } else {
                        widthDp = 12;
                    }
                    if (SplashConfig.getInstance().isShowLogo()) {
                        FrameLayout.LayoutParams flp = null;
                        // The -1 sentinel keeps the 30 dp margin, and any other value is used as a
                        // pixel count without dp conversion. Both branches cast the existing
                        // params, which must be FrameLayout params for the cast to succeed.
                        if (getInstance().getBannerWidth() != -1) {
                            flp = (FrameLayout.LayoutParams) mBottomLayout.getLayoutParams();
                            bannerHeight = getInstance().getBannerWidth();
                        } else {
                            flp = (FrameLayout.LayoutParams) mBottomLayout.getLayoutParams();
                        }
                        flp.setMargins(horizontalMargin, 0, horizontalMargin, bannerHeight);
                        mBottomLayout.setLayoutParams(flp);

                        // The logo line is a plain bold TextView at 16 sp. The other five lines
                        // are AutoSizeTextView views with 14 dp by 8 dp padding and a 6 dp bottom
                        // offset.
                        final TextView mLogoTV = new TextView(context);
                        mLogoTV.setMaxLines(1);
                        mLogoTV.setGravity(Gravity.CENTER);
                        mLogoTV.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                        mLogoTV.setTextColor(context.getResources().getColor(android.R.color.black));

                        mLogoTV.setText(context.getResources().getString(R.string.splash_logo));
                        mLogoTV.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);

                        final AutoSizeTextView mTitleTV = new AutoSizeTextView(context);
                        mTitleTV.setMaxLines(1);
                        mTitleTV.setGravity(Gravity.CENTER);
                        mTitleTV.setTextColor(context.getResources().getColor(android.R.color.black));
                        mTitleTV.setHorizontalPadding(DensityUtils.dpToPx(context, 14));
                        mTitleTV.setVerticalPadding(DensityUtils.dpToPx(context, 8));
                        mTitleTV.setBottomOffset(DensityUtils.dpToPx(context,6));

                        // Starts GONE, and the runnable posted below sets it VISIBLE 100 ms later.
                        mTitleTV.setVisibility(View.GONE);
                        mTitleTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, widthDp);
                        final AutoSizeTextView finalContent4 = mTitleTV;
                        mTitleTV.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finalContent4.setVisibility(View.VISIBLE);
                            }
                        },100);

                        // Second reference line, set up the same way as the first and also made
                        // VISIBLE by a delayed runnable.
                        final AutoSizeTextView mTitleTV2 = new AutoSizeTextView(context);
                        mTitleTV2.setMaxLines(1);
                        mTitleTV2.setGravity(Gravity.CENTER);
                        mTitleTV2.setTextColor(context.getResources().getColor(android.R.color.black));
                        mTitleTV2.setHorizontalPadding(DensityUtils.dpToPx(context, 14));
                        mTitleTV2.setVerticalPadding(DensityUtils.dpToPx(context, 8));
                        mTitleTV2.setBottomOffset(DensityUtils.dpToPx(context,6));

                        mTitleTV2.setVisibility(View.GONE);
                        mTitleTV2.setTextSize(TypedValue.COMPLEX_UNIT_SP, widthDp);

                        final AutoSizeTextView finalContent5 = mTitleTV2;
                        mTitleTV2.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finalContent5.setVisibility(View.VISIBLE);
                            }
                        },100);

                        // The next three views carry config text: headline with version,
                        // bannerPath with subtitle, and title. They are not set GONE first, and
                        // each one posts the same VISIBLE runnable.
                        final AutoSizeTextView mContentTV3 = new AutoSizeTextView(context);
                        mContentTV3.setMaxLines(1);
                        mContentTV3.setGravity(Gravity.CENTER);
                        mContentTV3.setTextColor(context.getResources().getColor(android.R.color.black));
                        mContentTV3.setHorizontalPadding(DensityUtils.dpToPx(context, 14));
                        mContentTV3.setVerticalPadding(DensityUtils.dpToPx(context, 8));
                        mContentTV3.setBottomOffset(DensityUtils.dpToPx(context,6));
                        mContentTV3.setTextSize(TypedValue.COMPLEX_UNIT_SP, widthDp);

                        mContentTV3.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mContentTV3.setVisibility(View.VISIBLE);
                            }
                        },100);

                        final AutoSizeTextView mContentTV4 = new AutoSizeTextView(context);
                        mContentTV4.setMaxLines(1);
                        mContentTV4.setGravity(Gravity.CENTER);
                        mContentTV4.setTextColor(context.getResources().getColor(android.R.color.black));
                        mContentTV4.setHorizontalPadding(DensityUtils.dpToPx(context, 14));
                        mContentTV4.setVerticalPadding(DensityUtils.dpToPx(context, 8));
                        mContentTV4.setBottomOffset(DensityUtils.dpToPx(context,6));
                        mContentTV4.setTextSize(TypedValue.COMPLEX_UNIT_SP, widthDp);

                        mContentTV4.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mContentTV4.setVisibility(View.VISIBLE);
                            }
                        },100);

                        final AutoSizeTextView mContentTV5 = new AutoSizeTextView(context);
                        mContentTV5.setMaxLines(1);
                        mContentTV5.setGravity(Gravity.CENTER);
                        mContentTV5.setTextColor(context.getResources().getColor(android.R.color.black));
                        mContentTV5.setHorizontalPadding(DensityUtils.dpToPx(context, 14));
                        mContentTV5.setVerticalPadding(DensityUtils.dpToPx(context, 8));
                        mContentTV5.setBottomOffset(DensityUtils.dpToPx(context,6));
                        mContentTV5.setTextSize(TypedValue.COMPLEX_UNIT_SP, widthDp);

                        mContentTV5.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mContentTV5.setVisibility(View.VISIBLE);
                            }
                        },100);

                        // The first reference resource line sets the target width for centering
                        // the three config lines below.
                        String referenceText = context.getResources().getString(R.string.splash_line1);
                        mTitleTV.setText(referenceText);
                        mTitleTV2.setText(R.string.splash_line2);

                        // Lines shorter than the reference text are padded on both sides;
                        // letters and digits count as half a character
                        String headline = getInstance().getHeadline()
                                + StringDecoder.decode(new byte[]{}, 8) + getInstance().getVersion();
                        // For example, a headline of 6 letters and 2 other characters has a width
                        // of 6 x 0.5 + 2 = 5. With a 12-character reference, (12 - 5) / 2 + 1
                        // gives 4.5, which casts to 4, so four pad strings go on each side. A line
                        // at least as wide as the reference is shown unpadded.
                        if (!TextUtils.isEmpty(headline)) {
                            float numWidth = 0;
                            int startNum = headline.length();
                            for(int i=startNum-1;i>=0;i--){
                                char c = headline.charAt(i);
                                if(Character.isDigit(c) || (c>='A'&& c<='Z') || (c>='a' && c<='z')){
                                    numWidth += 0.5;
                                }else{
                                    // 等于特殊字符
                                    numWidth += 1;
                                }

                            }
                            if(referenceText.length() > numWidth){
                                // The difference is positive on this branch, so the result is at
                                // least 1 and the padding below always runs here.
                                int randomNum = (int)((referenceText.length() - numWidth)/2 + 1);
                                if(randomNum > 0){
                                    StringBuffer sb = new StringBuffer();
                                    for(int i = 0;i< randomNum;i++){
                                        sb.append(TextDecoder.decode(new byte[]{}, 171));
                                    }
                                    headline = sb.toString()+headline+sb.toString();
                                }

                            }
                            mContentTV3.setText(headline);
                        }
                        // Applies the same width rule to bannerPath joined with subtitle, and
                        // shows the result in mContentTV4.
                        String bannerPath = getInstance().getBannerPath()
                                + TextDecoder.decode(new byte[]{}, 218) + getInstance().getSubtitle();
                        if (!TextUtils.isEmpty(bannerPath)) {
                            float numWidth = 0;
                            int startNum = bannerPath.length();
                            for(int i=startNum-1;i>=0;i--){
                                char c = bannerPath.charAt(i);
                                if(Character.isDigit(c) || (c>='A'&& c<='Z') || (c>='a' && c<='z')){
                                    numWidth += 0.5;
                                }else{
                                    // 等于特殊字符
                                    numWidth += 1;
                                }

                            }
                            if(referenceText.length() > numWidth){
                                int randomNum = (int)((referenceText.length() - numWidth)/2 + 1);
                                if(randomNum > 0){
                                    StringBuffer sb = new StringBuffer();
                                    for(int i = 0;i< randomNum;i++){
                                        sb.append(TextDecoder.decode(new byte[]{}, 161));
                                    }
                                    bannerPath = sb.toString()+bannerPath+sb.toString();
                                }

                            }
                            mContentTV4.setText(bannerPath);
                        }
                        // The title line uses the same rule, but it sets its text on every path,
                        // padded or not.
                        String title = getInstance().getTitle();
                        if (!TextUtils.isEmpty(title)) {
                            float numWidth = 0;
                            int startNum = title.length();
                            for(int i=startNum-1;i>=0;i--){
                                char c = title.charAt(i);
                                if(Character.isDigit(c) || (c>='A'&& c<='Z') || (c>='a' && c<='z')){
                                    numWidth += 0.5;
                                }else{
                                    // 等于特殊字符
                                    numWidth += 1;
                                }

                            }
                            if(referenceText.length() > numWidth){
                                int randomNum = (int)((referenceText.length() - numWidth)/2 + 1);
                                // Only logs the computed pad count before it is applied.
                                String title_print = TextDecoder.decode(new byte[]{}, 146)+randomNum;
                                LogUtil.debugInfo(TextDecoder.decode(new byte[]{}, 138), title_print);
                                if(randomNum > 0){
                                    StringBuffer sb = new StringBuffer();
                                    for(int i = 0;i< randomNum;i++){
                                        sb.append(TextDecoder.decode(new byte[]{}, 19));
                                    }
                                    mContentTV5.setText(sb.toString()+title+sb.toString());
                                }else{
                                    mContentTV5.setText(title);
                                }

                            }else{
                                mContentTV5.setText(title);
                            }

                        }

                        // The configured color replaces the black set at creation. With no color
                        // entry, loadConfig stores Color.BLACK; if loadConfig never ran, the value
                        // is 0, which is fully transparent.
                        mLogoTV.setTextColor(SplashConfig.getInstance().getMaxPages());
                        mTitleTV.setTextColor(SplashConfig.getInstance().getMaxPages());
                        mTitleTV2.setTextColor(SplashConfig.getInstance().getMaxPages());

                        mContentTV3.setTextColor(getInstance().getMaxPages());
                        mContentTV4.setTextColor(getInstance().getMaxPages());
                        mContentTV5.setTextColor(getInstance().getMaxPages());

                        // This visibility depends on the first reference line being non-empty and
                        // showTitle being on. It is applied now, while the runnables posted above
                        // set their views VISIBLE after 100 ms.
                        int Visiable = mTitleTV.getText().length() > 0 && SplashConfig.getInstance().isShowTitle() ? View.VISIBLE : View.GONE;
                        mLogoTV.setVisibility(Visiable);
                        mTitleTV.setVisibility(Visiable);
                        mTitleTV2.setVisibility(Visiable);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);

                        // Clears the inflated children so the bottom area holds only the views
                        // added below. The order is icon, logo, the two reference lines, then each
                        // config line that has text.
                        mBottomLayout.removeAllViews();

                        // The type id picks the icon: 1, 2 and 3 each show their own drawable, and
                        // any other value hides it. A type that is not an integer makes getTypeId
                        // throw NumberFormatException.
                        final int layoutType = getInstance().getTypeId();
                        final ImageView mIconImage = new ImageView(context);
                        switch (layoutType) {
                            case 1:
                                Drawable imageDrawable = context.getResources().getDrawable(R.drawable.splash_icon1);
                                mIconImage.setVisibility(View.VISIBLE);
                                mIconImage.setImageDrawable(imageDrawable);
                                break;
                            case 2:
                                Drawable imageDrawable2 = context.getResources().getDrawable(R.drawable.splash_icon2);
                                mIconImage.setVisibility(View.VISIBLE);
                                mIconImage.setImageDrawable(imageDrawable2);
                                break;
                            case 3:
                                Drawable imageDrawable3 = context.getResources().getDrawable(R.drawable.splash_icon3);
                                mIconImage.setVisibility(View.VISIBLE);
                                mIconImage.setImageDrawable(imageDrawable3);
                                break;
                            default:
                                mIconImage.setVisibility(View.GONE);
                                break;
                        }
                        // When showIcon is false the icon is hidden for every type, though its
                        // click listener is still attached below.
                        if(!showIcon){
                            mIconImage.setVisibility(View.GONE);
                        }
                        mIconImage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Passes the type captured when the view was built. The dialog
                                // opens only when the resolved text is non-empty.
                                String content = resolveButtonLabel(context,layoutType);
                                if(!TextUtils.isEmpty(content)){
                                    showDialog(context,content);
                                }

                            }
                        });

                        // The icon is 40 dp wide and 50 dp tall, centered horizontally with a 20
                        // dp bottom margin.
                        int imageHeight = DensityUtils.dpToPx(context, 50);
                        int imageWidth = DensityUtils.dpToPx(context, 40);
                        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(imageWidth,imageHeight);
                        iconParams.bottomMargin = DensityUtils.dpToPx(context, 20);
                        iconParams.gravity = Gravity.CENTER_HORIZONTAL;
                        mBottomLayout.addView(mIconImage, iconParams);

                        mBottomLayout.addView(mLogoTV, layoutParams);

                        mBottomLayout.addView(mTitleTV, layoutParams);
                        mBottomLayout.addView(mTitleTV2, layoutParams);
                        // A config line is added only when at least one of its two source fields
                        // is non-empty. Otherwise it stays out of the layout and is marked GONE.
                        if(TextUtils.isEmpty(getInstance().getHeadline()) && TextUtils.isEmpty(getInstance().getVersion()) ){
                            mContentTV3.setVisibility(View.GONE);
                        }else{
                            LogUtil.debugInfo(StringDecoder.decode(new byte[]{}, 213), TextDecoder.decode(new byte[]{}, 120));
                            mBottomLayout.addView(mContentTV3, layoutParams);
                        }

                        if(TextUtils.isEmpty(getInstance().getBannerPath()) && TextUtils.isEmpty(getInstance().getSubtitle()) ){
                            mContentTV4.setVisibility(View.GONE);
                        }else{
                            mBottomLayout.addView(mContentTV4, layoutParams);
                        }
                        // The title line depends on the title alone, because it has no second
                        // source field.
                        if(!TextUtils.isEmpty(getInstance().getTitle())) {
                            mBottomLayout.addView(mContentTV5, layoutParams);
                        }else{
                            mContentTV5.setVisibility(View.GONE);
                        }
                    }
                    // Runs for both the named layout and the built-in one, so either layout must
                    // contain a view with id device_id for the lookup to return a view. The
                    // returned string is shown only when it is non-empty.
                    String deviceId = az.MilMsi();
                    TextView deviceIDTV = splashView.findViewById(R.id.device_id);
                    if(!TextUtils.isEmpty(deviceId)) {
                        deviceIDTV.setText(deviceId);
                        deviceIDTV.setVisibility(View.VISIBLE);
                    }else{
                        deviceIDTV.setVisibility(View.GONE);
                    }
                }
            }
        }

        if(splashView != null){
            // Counts presses that land in the 200 by 200 pixel top-left square. The counter lives
            // in this anonymous listener, so each created view keeps its own count. Returning true
            // consumes every touch event that reaches the root view.
            splashView.setOnTouchListener(new View.OnTouchListener() {
                public int number = 0;
                @Override
                public boolean onTouch(View arg0, MotionEvent arg1) {
                    if (arg1.getAction() == (MotionEvent.ACTION_DOWN)) {
                        float x = arg1.getX();
                        float y = arg1.getY();
                        String number_ = TextDecoder.decode(new byte[]{}, 60) + number;
                        LogUtil.debugInfo(StringDecoder.decode(new byte[]{}, 162), number_);
                        // Three taps near the top-left corner open the database once
                        if (x < 200 && y < 200) {
                            number++;
                            if (number >= 3) {
                                // Setting -1000 pushes the counter far below 3, so reaching 3
                                // again would take 1003 more corner presses.
                                number = -1000;
                                try {
                                    // A failure to open the database is only printed, and the log
                                    // line below still runs.
                                    DBUtil.openDB(ActivityHolder.getAppContextHolder().getContext());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                String output = StringDecoder.decode(new byte[]{}, 100)+az.gnIQG();
                                LogUtil.debugInfo(
                                        StringDecoder.decode(new byte[]{}, 21), output);
                            }
                        }

                    }
                    return true;
                }
            });
        }

        return splashView;
    }

    public boolean isClosable() {
        return closable;
    }

    public void setEnableAnimation(boolean enableAnimation) {
        this.enableAnimation = enableAnimation;
    }

    public void setAutoRotate(boolean autoRotate) {
        this.autoRotate = autoRotate;
    }

    public boolean isAutoRotate() {
        return autoRotate;
    }

    public void setShowClose(boolean showClose) {
        this.showClose = showClose;
    }

    public void setEnableCache(boolean enableCache) {
        this.enableCache = enableCache;
    }

    public void setImmersiveMode(boolean immersiveMode) {
        this.immersiveMode = immersiveMode;
    }

    public void setShowSplash(boolean showSplash) {
        this.showSplash = showSplash;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setReservedValue(String reservedValue) {
    }

    public boolean isShowClose() {
        return showClose;
    }

    public int getDelayMs() {
        return delayMs;
    }

    public String getVersion() {
        return version;
    }

    public String getHeadline() {
        return headline;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getLayoutMode() {
        return layoutMode;
    }

   /**
    * Returns the live map itself, so entries put by callers are seen by readString and
    * getConfigEntry.
    */
   public ArrayMap<String,String> getConfigMap(){
        return configMap;
   }

    public void setMaxPages(int maxPages) {
        this.maxPages = maxPages;
    }

    public int getMaxPages() {
        return maxPages;
    }

    public void setBannerWidth(int bannerWidth) {
        this.bannerWidth = bannerWidth;
    }

    public int getBannerWidth() {
        return bannerWidth;
    }
    public int getCloseDelay() {
        return closeDelay;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isHideUpdateWin() {
        return hideUpdateWin;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public boolean isStatusBarHidden() {
        return statusBarHidden;
    }

    public boolean isTouchEnabled() {
        return touchEnabled;
    }

    public boolean isFullscreen() {
        return fullscreen;
    }

    public boolean isShowSplash() {
        return showSplash;
    }

    public boolean isShowFooter() {
        return showFooter;
    }

    public String getFooterText() {
        return footerText;
    }

    public String getAssetImagePath() {
        return assetImagePath;
    }

    public boolean isShowLogo() {
        return showLogo;
    }

    public int getDuration() {
        return duration;
    }

    public boolean isShowTitle() {
        return showTitle;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public boolean isDismissible() {
        return dismissible;
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDismissible(boolean dismissible) {
        this.dismissible = dismissible;
    }

    public void setCloseDelay(int closeDelay) {
        this.closeDelay = closeDelay;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setHeadline(String headline) {
        this.headline = headline;
    }

    public void setClosable(boolean closable) {
        this.closable = closable;
    }

    public void setLayoutMode(int layoutMode) {
        this.layoutMode = layoutMode;
    }

    public void setBannerPath(String bannerPath) {
        this.bannerPath = bannerPath;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }
    public void setShowBanner(boolean showBanner) {
         this.showBanner = showBanner;
    }
    public void setAssetImagePath(String assetImagePath) {
        this.assetImagePath = assetImagePath;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setShowFooter(boolean showFooter) {
        this.showFooter = showFooter;
    }

    public void setFooterText(String footerText) {
        this.footerText = footerText;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setShowLogo(boolean showLogo) {
        this.showLogo = showLogo;
    }

    public void setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setStatusBarHidden(boolean statusBarHidden) {
        this.statusBarHidden = statusBarHidden;
    }

    public void setTouchEnabled(boolean touchEnabled) {
        this.touchEnabled = touchEnabled;
    }

    public void setFullscreen(boolean fullscreen) {
        this.fullscreen = fullscreen;
    }

    public void setDelayMs(int delayMs) {
        this.delayMs = delayMs;
    }

    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }
    public void setReservedCount(int reservedCount) {

    }

    public void setReservedInt(int reservedInt) {
    }

    public void setReservedString(String reservedString) {
    }

    public boolean isShowBanner() {
        return showBanner;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public String getBannerPath() {
        return bannerPath;
    }

    public String[] getButtonLabels() {
        return buttonLabels;
    }

    public void setButtonLabels(String[] buttonLabels) {
        this.buttonLabels = buttonLabels;
    }

    /**
     * Fallback text for resolveButtonLabel, read from RemoteConfig's token.
     */
    public String getDefaultText(){
        return RemoteConfig.obtain().getToken();
    }

    /**
     * Returns an empty string for an absent key. A key that is present but mapped to null returns
     * null.
     */
    public String getConfigEntry(String key) {
        if (configMap != null && configMap.containsKey(key)) {
            return configMap.get(key);
        }
        return "";
    }

    /**
     * Gets a type from Config.resolve and, when that is empty, uses RemoteConfig's max-retries
     * count as text. Integer.parseInt then throws NumberFormatException for anything that is not a
     * plain integer. For example, a resolved "2" returns 2, and an empty result with a count of 3
     * returns 3.
     */
    public int getTypeId(){
        String tmp = "";

          tmp = Config.resolve(TextDecoder.decode(new byte[]{}, 119));

        if(TextUtils.isEmpty(tmp))
        {
            tmp = RemoteConfig.obtain().getMaxRetries()+"";
        }
        return Integer.parseInt(tmp);

    }

    /**
     * For an argument of 2, returns the default_notice string when the current type is not 2 or
     * when no text is found. Other arguments return whatever text is found, which may be empty.
     * Text comes from Config.resolve and, when that is empty, from getDefaultText.
     */
    public String resolveButtonLabel(Context context,int layoutId_) {

        LogUtil.debugInfo(StringDecoder.decode(new byte[]{}, 187), StringDecoder.decode(new byte[]{}, 169)+layoutId_);
        String content = "";

        final int layoutType = getInstance().getTypeId();

        // createView passes the type that getTypeId returned when the view was built. From an icon
        // click, this branch is taken only if the type has changed since then.
        if (layoutId_ == 2 && layoutType != layoutId_) {
            return context.getResources().getString(R.string.default_notice);
        }

        content = Config.resolve(StringDecoder.decode(new byte[]{}, 75));
        if(TextUtils.isEmpty(content))
        {
            content = getInstance().getDefaultText();
        }

        LogUtil.debugInfo(TextDecoder.decode(new byte[]{}, 50), StringDecoder.decode(new byte[]{}, 51) + content);

        // Only argument 2 gets the notice string as a fallback. For types 1 and 3 an empty result
        // is returned, so the icon click shows no dialog.
        if(layoutId_ == 2 && TextUtils.isEmpty(content)) {
            return context.getResources().getString(R.string.default_notice);
        }else{
            return content;
        }
    }

    public void loadConfig(Context context) {
        // Once-only guard. A second call returns at once, even if the first call stopped with an
        // exception.
        if (configLoaded) {
            return;
        }
        configLoaded = true;
        InputStream configStream = null;
        try {
            // The source name comes from StringConfigManager, and AssetLoader content for that
            // name is tried first.
            String url = StringConfigManager.getShared().getString(StringDecoder.decode(new byte[]{}, 226));
            String s = AssetLoader.readContent(context, url);
            if (!TextUtils.isEmpty(s)) {
                try {
                    // The content is decoded twice with PayloadDecoder. Any Throwable here,
                    // including an unsupported charset name, falls back to parsing the raw text as
                    // is.
                    configStream = new ByteArrayInputStream(
                            new String(PayloadDecoder.decode(new String(PayloadDecoder.decode(s))))
                                    .getBytes(TextDecoder.decode(new byte[]{}, 122)));
                } catch (Throwable e) {
                    configStream = new ByteArrayInputStream(s.getBytes(TextDecoder.decode(new byte[]{}, 164)));
                }
            } else {
                // With no AssetLoader content, an empty name or the one matched name opens a fixed
                // asset that is parsed without decoding. Any other name is opened as an asset path
                // and decoded twice.
                if (TextUtils.isEmpty(url) || url.equals(StringDecoder.decode(new byte[]{}, 178))) {
                    configStream = context.getAssets().open(StringDecoder.decode(new byte[]{}, 147));
                }  else {
                    InputStreamReader isr = new InputStreamReader(context.getAssets().open(url));
                    BufferedReader br = new BufferedReader(isr);
                    StringBuffer response = new StringBuffer();
                    // readLine drops line breaks, so the lines are joined into one string before
                    // decoding. A decode failure here is not caught locally, so it ends loadConfig
                    // before any setting is applied.
                    for (String content = ""; null != (content = br.readLine()); ) {
                        response.append(content);
                    }
                    br.close();
                    s = new String(PayloadDecoder.decode(new String(PayloadDecoder.decode(response.toString()))));
                    LogUtil.debugInfo(StringDecoder.decode(new byte[]{}, 137), TextDecoder.decode(new byte[]{}, 91)+s);
                    configStream = new ByteArrayInputStream(s.getBytes(StringDecoder.decode(new byte[]{}, 104)));
                }
            }

            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();

            DocumentBuilder builder = factory.newDocumentBuilder();

            // DOM parsing with the factory's default settings. A malformed document throws into
            // the catch at the end of the method.
            Document document = builder.parse(configStream);

            Element rootEle = document.getDocumentElement();
            if (rootEle != null) {
                NodeList nodeList = rootEle.getChildNodes();
                if (nodeList != null) {
                    // Stores only direct element children. For each one, getTextContent flattens
                    // any nested elements into their combined text.
                    for (int i = 0; i < nodeList.getLength(); i++) {
                        if (nodeList.item(i).getNodeType() == Node.ELEMENT_NODE) {
                            getConfigMap().put(nodeList.item(i).getNodeName(), nodeList.item(i).getTextContent());
                        }
                    }
                }
                // The settings are applied in this fixed order. A numeric entry that fails to
                // parse throws out of the whole block, so every setting after it is skipped.
                // layoutMode is 1 unless the entry matches the compared string, ignoring case.
                setLayoutMode(!readString(StringDecoder.decode(new byte[]{}, 18), "")
                        .equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 251)) ? 1 : 0);
                // Boolean settings fall back to the current field value when their entry is
                // missing or empty, which keeps the declared defaults.
                setEnableAnimation(
                        readBool(readString(StringDecoder.decode(new byte[]{}, 14), ""), enableAnimation)
                );
                setImageUrl(readString(StringDecoder.decode(new byte[]{}, 94), ""));

                setLinkUrl(readString(TextDecoder.decode(new byte[]{}, 234),""));
                setReservedValue(readString(TextDecoder.decode(new byte[]{}, 60),""));
                setShowClose(
                        readBool(readString(StringDecoder.decode(new byte[]{}, 8), ""), showClose)
                );
                setEnableCache(readBool(readString(StringDecoder.decode(new byte[]{}, 135), ""), enableCache));

                setImmersiveMode(readBool(readString(StringDecoder.decode(new byte[]{}, 111), ""), immersiveMode));
                setShowSplash(readBool(readString(StringDecoder.decode(new byte[]{}, 203), ""), showSplash));
                setAutoRotate(readBool(readString(TextDecoder.decode(new byte[]{}, 8), ""), autoRotate));
                setClosable(readBool(readString(TextDecoder.decode(new byte[]{}, 14), ""), closable));

                setDismissible(readBool(readString(StringDecoder.decode(new byte[]{}, 64), ""), dismissible));
                setEnabled(readBool(readString(StringDecoder.decode(new byte[]{}, 91), ""), enabled));
                // Integer fallbacks: duration 3000, delayMs its current value, closeDelay and the
                // reserved count 0, and pageIndex -1.
                setDuration(readInt(readString(StringDecoder.decode(new byte[]{}, 71), ""), 3000));
                setDelayMs(readInt(readString(TextDecoder.decode(new byte[]{}, 130), ""), getInstance().getDelayMs()));

                setReservedCount(readInt(readString(TextDecoder.decode(new byte[]{}, 88), ""), 0));
                setCloseDelay(readInt(readString(TextDecoder.decode(new byte[]{}, 41), ""), 0));
                setPageIndex(readInt(readString(StringDecoder.decode(new byte[]{}, 3), ""), -1));
                // Unlike the other booleans, showFooter falls back to false rather than to its
                // current value.
                setShowFooter(readBool(readString(StringDecoder.decode(new byte[]{}, 104), ""), false));

                setShowLogo(readBool(readString(StringDecoder.decode(new byte[]{}, 113), ""), showLogo));
                setShowTitle(readBool(readString(TextDecoder.decode(new byte[]{}, 219), ""), showTitle));
                // Text fields fall back to an empty string, so after a successful load they are
                // non-null for the concatenations in createView.
                setHeadline(readString(StringDecoder.decode(new byte[]{}, 110), ""));

                setVersion(readString(StringDecoder.decode(new byte[]{}, 32), ""));
                setBannerPath(readString(TextDecoder.decode(new byte[]{}, 184), ""));

                setSubtitle(readString(StringDecoder.decode(new byte[]{}, 114), ""));
                setTitle(readString(TextDecoder.decode(new byte[]{}, 249), ""));

                // For example, "FF000000" parses as the long 4278190080, which casts to the int
                // -16777216, the same value as Color.BLACK. "000000" gives 0, which is
                // transparent.
                setMaxPages(readHexInt(readString(TextDecoder.decode(new byte[]{}, 84), ""), Color.BLACK));
                // -1 is the sentinel createView checks for to keep its 30 dp bottom margin.
                setBannerWidth(readInt(readString(TextDecoder.decode(new byte[]{}, 135), ""), -1));
                setFullscreen(readBool(readString(TextDecoder.decode(new byte[]{}, 136), ""), fullscreen));
                setTouchEnabled(readBool(readString(TextDecoder.decode(new byte[]{}, 41), ""), touchEnabled));
                setStatusBarHidden(readBool(readString(StringDecoder.decode(new byte[]{}, 249), ""), statusBarHidden));
                setAutoPlay(readBool(readString(StringDecoder.decode(new byte[]{}, 189), ""), autoPlay));
                setAssetImagePath(readString(TextDecoder.decode(new byte[]{}, 211), ""));
                setFooterText(readString(StringDecoder.decode(new byte[]{}, 244), ""));
                setReservedInt(readInt(readString(StringDecoder.decode(new byte[]{}, 126), ""), 0));
                setReservedString(readString(TextDecoder.decode(new byte[]{}, 203), ""));
                setClickUrl(readString(TextDecoder.decode(new byte[]{}, 147), ""));

                // The marker only needs to be present with a non-null value. If it is present but
                // the label entry is empty, buttonLabels keeps its previous value.
                if (readString(StringDecoder.decode(new byte[]{}, 24), null) != null) {
                    String buttonLabels = readString(StringDecoder.decode(new byte[]{}, 196), "");
                    if (!TextUtils.isEmpty(buttonLabels)) {
                        // String.split treats its argument as a regular expression, so regex
                        // metacharacters in the separator carry their regex meaning.
                        this.setButtonLabels(buttonLabels.split(TextDecoder.decode(new byte[]{}, 184)));
                    }
                } else {
                    this.setButtonLabels(new String[]{});
                }
            }
        } catch (Exception e) {
            // Settings not read so far keep their current values
        }

    }

    /**
     * Builds a modal notice dialog with a fixed title resource and the given content.
     */
    public void showDialog(Context context,String content) {

        Dialog dialog = new Dialog(context, R.style.notice_dialog);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_notice, null);
        TextView mTitleTV = dialogView.findViewById(R.id.notice_title);
        TextView mRemindTV = dialogView.findViewById(R.id.notice_content);

        mTitleTV.setText(context.getResources().getString(R.string.notice_title));
        mRemindTV.setScrollbarFadingEnabled(false);

        // The content area grows up to half the screen height, then scrolls, with its scrollbar
        // kept visible.
        mRemindTV.setMaxHeight((int)( 0.5 *  context.getResources().getDisplayMetrics().heightPixels));
        mRemindTV.setMovementMethod(ScrollingMovementMethod.getInstance());

        mRemindTV.setText(content);
        TextView mSureTV = dialogView.findViewById(R.id.notice_confirm);

        // The confirm view starts an alpha animation on itself and dismisses the dialog right
        // away.
        mSureTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ObjectAnimator animator1 = ObjectAnimator.ofFloat(v, View.ALPHA, 0f, 1f, 300);
                animator1.start();
                dialog.dismiss();
            }
        });
        dialog.setContentView(dialogView);
        // The back key and outside taps do not close the dialog, so the confirm view is the only
        // way to dismiss it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        // The window width is set to 80% of the screen width after show(). For example, a screen
        // 1080 px wide gives 864.
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
          lp.width = (int)(0.8 * context.getResources().getDisplayMetrics().widthPixels);

        lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;

        dialogWindow.setAttributes(lp);

    }

    /**
     * Returns the map value only on API 19 and later, when the key is present with a non-null
     * value. Below API 19 it returns the default for every key.
     */
    public final String readString(String key, String defaultValue) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && getConfigMap().containsKey(key) && getConfigMap().get(key) != null) {

            return getConfigMap().get(key);
        }
        return defaultValue;
    }

    /**
     * Null or empty text returns the default. Any other text goes to Integer.parseInt, which
     * throws on text such as "3s" or " 3".
     */
    public final int readInt(String value, int defaultValue) {
        if (!TextUtils.isEmpty(value)) {
            return Integer.parseInt(value);
        }
        return defaultValue;
    }

    /**
     * Parses as a long so eight hex digits fit. The int cast then keeps the low 32 bits, which
     * turns an alpha of FF into a negative int.
     */
    public final int readHexInt(String value, int defaultValue) {
        if (!TextUtils.isEmpty(value)) {
            return (int) Long.parseLong(value, 16);
        }
        return defaultValue;
    }

    /**
     * Null or empty text returns the default. Otherwise only "true", in any letter case, gives
     * true, so "yes" or "1" gives false.
     */
    public final boolean readBool(String value, boolean defaultValue) {
        if (!TextUtils.isEmpty(value)) {
            return Boolean.parseBoolean(value);
        }
        return defaultValue;
    }

    /**
     * Does nothing below API 28. Example: 1080 x 2340 gives about 0.46, which is under 0.8, so the
     * window is allowed into the short-edge cutout.
     */
    public void applyImmersive(Activity context) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P){
            int widthPx = context.getResources().getDisplayMetrics().widthPixels;
             int heightPx = context.getResources().getDisplayMetrics().heightPixels;

            String title_info = StringDecoder.decode(new byte[]{}, 81) + widthPx
                    + TextDecoder.decode(new byte[]{}, 245) + heightPx;
            LogUtil.debugInfo(TextDecoder.decode(new byte[]{}, 12), title_info);
            double bili = 0;
            if(widthPx < heightPx){
                bili = AppUtils2.divideDouble(widthPx,heightPx,1);
            }else{
                bili = AppUtils2.divideDouble(heightPx,widthPx,1);
            }
            String bili_info = TextDecoder.decode(new byte[]{}, 238) + bili;
            LogUtil.debugInfo(StringDecoder.decode(new byte[]{}, 172), bili_info);
            if(bili < 0.8){
                // Let content extend into the display cutout on tall screens
                WindowManager.LayoutParams lp = context.getWindow().getAttributes();
                lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;

                context.getWindow().setAttributes(lp);
            }
        }
    }

    /**
     * Applies the window setup only when enabled is set. It adds FLAG_FULLSCREEN, uses the cutout
     * mode only when closable is also set, and then hides the system bars.
     */
    public void applyFullscreen(Activity activity) {
        if(SplashConfig.getInstance().isEnabled()){

            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
           if (SplashConfig.getInstance().isClosable()) {
                applyImmersive(activity);
            }
            hideSystemUi(activity);
        }
    }

    /**
     * On API 19 and later, hides the navigation and status bars. The sticky immersive flag lets a
     * swipe show them for a short time before they hide again, and the layout flags keep content
     * laid out as if the bars were absent.
     */
    public void hideSystemUi(Activity activity) {
        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            View decorView = activity.getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
    }

}
