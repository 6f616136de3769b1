package app.banner.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import ads.adapter.AdSlot;
import ads.adapter.ViewHost;
import adsdk.core.ads.bean.AdContainer;
import adsdk.core.ads.bean.AdViewHolder;
import app.ads.nativead.view.callback.AdCallback;
import app.ads.nativead.view.callback.AdEvent;
import app.image.loader.ImageLoader;
import app.util.LogUtil;

/**
 * Base of the self-rendered native ad views. A view is built when it is made (onCreateView), and
 * when bound to a host it lays itself out (setupLayout), fills in the ad's media (a network video
 * view, or its first image), registers its layout with the network and goes into the host's
 * overlay container named by its type. Closing takes it off the screen and closes the slot.
 * The subclasses name their hooks differently; each hook's default hands over to its next name.
 */
public abstract class BannerView extends FrameLayout implements AdCallback {
    private static final String TAG = "BannerView";
    /** The ad views on the screen now. */
    public static final List<BannerView> instances = new ArrayList<>();

    public final AdContainer data;
    public final AdContainer adMaterial;
    public final AdContainer adContainer;
    public final AdContainer adCore;
    public final AdSlot adSlot;
    public final AdSlot appInfo;
    /** The views the network tracks clicks on. */
    public final List<View> childViews = new ArrayList<>();
    public final List<View> clickViews = childViews;
    public final List<View> viewList = childViews;
    public AdViewBinder.ViewIdBinderHelper binderHelper;
    public AdViewBinder.ViewIdBinderHelper viewBinder;
    public AdViewBinder.ViewIdBinderHelper idBinder;
    public Animator currentAnimator;
    public AnimatorSet animatorSet;
    public Bitmap cachedBitmap;
    public Bitmap imageBitmap;
    public boolean showSplash = true;
    public boolean layoutValid = true;
    public boolean fallbackShown;
    private AdEvent eventListener;
    private boolean closed;

    public BannerView(Context context, AdContainer container) {
        super(context);
        data = adMaterial = adContainer = adCore = container;
        adSlot = appInfo = container == null ? null : container.getAdSlot();
        onCreateView();
    }

    // ---- the overlay container the view goes in ----
    public String getTypeName() {
        return getLayoutType();
    }

    public String getLayoutType() {
        return getStyleName();
    }

    public String getStyleName() {
        return getLogTag();
    }

    public String getLogTag() {
        return getAdType();
    }

    public String getAdType() {
        return adSlot == null ? "" : adSlot.getType();
    }

    // ---- building the views ----
    public void onCreateView() {
        createViews();
    }

    public void createViews() {
        initView();
    }

    public void initView() {
        setupView();
    }

    /** The last name of the build hook: a view that builds nothing shows only its media. */
    public void setupView() {
        LogUtil.debugTrace(TAG, "no layout built for " + getClass().getSimpleName());
    }

    // ---- laying out; false when the slot's layout values are unusable ----
    public boolean setupLayout() {
        return applyJsonLayout();
    }

    public boolean applyJsonLayout() {
        return showBanner();
    }

    public boolean showBanner() {
        return adjustLayoutForType();
    }

    public boolean adjustLayoutForType() {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        setLayoutParams(lp);
        return true;
    }

    // ---- the media: a network's own view, or the first image ----
    public void addContentView(View view) {
        addCenteredChild(view);
    }

    public void addCenteredChild(View view) {
        addCenteredView(view);
    }

    public void addCenteredView(View view) {
        addMediaView(view);
    }

    public void addMediaView(View view) {
        AdViewBinder.ViewIdBinderHelper binder = binder();
        ViewGroup media = binder == null ? null : binder.getMediaView();
        (media != null ? media : this).addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void onImageLoaded(Bitmap bitmap) {
        addBitmapView(bitmap);
    }

    public void addBitmapView(Bitmap bitmap) {
        addBitmapImage(bitmap);
    }

    public void addBitmapImage(Bitmap bitmap) {
        onBitmapLoaded(bitmap);
    }

    public void onBitmapLoaded(Bitmap bitmap) {
        addMediaView(createImageView(getContext(), bitmap));
    }

    // ---- showing ----
    @Override
    public void bind(ViewHost host) {
        onBind(host);
    }

    public void onBind(ViewHost host) {
        if (getParent() != null) {
            LogUtil.debugMessage(TAG, "already shown: " + this);
            return;
        }
        if (!layoutValid || !setupLayout()) {
            adSlot.notifyShowFailed("layout", "bad layout values", "", "");
            close();
            return;
        }
        fillContent(host);
        refresh(host);
    }

    /** Puts the ad's media in: the network's video view, else its first image once loaded. */
    public void fillContent(ViewHost host) {
        View video = data.getVideoView();
        if (video != null) {
            if (video.getParent() instanceof ViewGroup) {
                ((ViewGroup) video.getParent()).removeView(video);
            }
            addContentView(video);
            return;
        }
        String url = pickFirstText();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        loadImage(url, new ImageLoader.ImageCallback() {
            @Override
            public void onBitmapLoaded(String url, Bitmap bitmap) {
                if (closed) {
                    return;
                }
                data.setBitmap(bitmap);
                onImageLoaded(bitmap);
            }

            @Override
            public void onLoadFailed(String url, String error) {
                LogUtil.debugInfo(TAG, "image failed: " + error);
            }
        });
    }

    /** Registers the layout with the network and shows the view in the host. */
    public void refresh(ViewHost host) {
        if (closed || !showSplash) {
            return;
        }
        AdViewBinder.ViewIdBinderHelper binder = binder();
        if (binder != null) {
            View action = binder.getActionView();
            if (action != null && !clickViews.contains(action)) {
                clickViews.add(action);
            }
            applyLayoutParams(binder.build());
        }
        bindHost(host, getTypeName());
    }

    public void applyLayoutParams(AdViewHolder holder) {
        data.registerView(holder, clickViews, null);
    }

    public void bindHost(ViewHost host, String containerName) {
        onItemClicked(host, containerName);
    }

    /** The view goes into the host's container of that name and the slot is shown. */
    public void onItemClicked(ViewHost host, String containerName) {
        if (host == null) {
            adSlot.notifyShowFailed("show", "no host", "", "");
            return;
        }
        host.executeScript(this, containerName);
        if (!instances.contains(this)) {
            instances.add(this);
        }
        adSlot.notifyShow();
    }

    @Override
    public void onClick() {
        adSlot.notifyClick();
    }

    @Override
    public void setEventListener(AdEvent listener) {
        eventListener = listener;
    }

    // ---- closing ----
    @Override
    public void close() {
        dismiss();
    }

    public void closeWithReason(int reason) {
        LogUtil.debugInfo(TAG, "close reason " + reason);
        close();
    }

    public void dismiss() {
        onClose();
    }

    public void onClose() {
        recycle();
    }

    /** Takes the view off the screen once, closes the slot and tells the listener. */
    public void recycle() {
        if (closed) {
            return;
        }
        closed = true;
        if (currentAnimator != null) {
            currentAnimator.cancel();
        }
        if (animatorSet != null) {
            animatorSet.cancel();
        }
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        instances.remove(this);
        cachedBitmap = null;
        imageBitmap = null;
        if (adSlot != null) {
            adSlot.onClosed();
        }
        if (eventListener != null) {
            eventListener.onClose();
        }
    }

    public boolean isClosed() {
        return closed;
    }

    // ---- helpers of the subclasses ----
    /** Milliseconds before the close button shows, from the slot. */
    public int getOrderValue(AdSlot slot) {
        try {
            return Integer.parseInt(slot.getParam(AdSlot.AdSlotKeys.CLOSE_DELAY).trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /** The ad's first image url, or "". */
    public String pickFirstText() {
        List<String> urls = data == null ? null : data.getImageUrls();
        return urls == null || urls.isEmpty() || urls.get(0) == null ? "" : urls.get(0);
    }

    public ImageView createImageView(Context context, Bitmap bitmap) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
        return imageView;
    }

    public void loadImage(String url, ImageLoader.ImageCallback callback) {
        if (TextUtils.isEmpty(url)) {
            callback.onLoadFailed(url, "no url");
            return;
        }
        ImageLoader.getDefault().loadBitmap(getContext(), url, callback);
    }

    /** The action text: a view the network tracks clicks on. */
    public void bindTitle(TextView textView) {
        if (textView != null && !clickViews.contains(textView)) {
            clickViews.add(textView);
        }
    }

    /** Fills the bottom bar with the network's ad mark and its tag text. */
    public void buildContent(LinearLayout bar) {
        if (bar == null || data == null) {
            return;
        }
        bar.removeAllViews();
        Bitmap mark = data.getMarkBitmap();
        if (mark != null) {
            ImageView markView = new ImageView(getContext());
            markView.setImageBitmap(mark);
            bar.addView(markView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        if (!TextUtils.isEmpty(data.getTagText())) {
            TextView tag = new TextView(getContext());
            tag.setText(data.getTagText());
            tag.setTextSize(9);
            tag.setTextColor(Color.WHITE);
            tag.setBackgroundColor(0x66000000);
            bar.addView(tag, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
    }

    private AdViewBinder.ViewIdBinderHelper binder() {
        return binderHelper != null ? binderHelper : viewBinder != null ? viewBinder : idBinder;
    }
}
