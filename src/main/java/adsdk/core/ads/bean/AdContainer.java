package adsdk.core.ads.bean;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import ads.adapter.AdSlot;

/** A loaded self-rendered native ad: its texts, images, video view and the network's response. */
public class AdContainer implements AdViewRegistrar {
    /** Video events of a native video ad, for the view that shows it. */
    public interface VideoListener {
        void onVideoLoad();

        void onVideoAdStartPlay();

        void onVideoAdContinuePlay();

        void onVideoAdPaused();

        void onVideoAdComplete();

        void onVideoError(int code, String msg);
    }

    private final Context context;
    private final AdSlot slot;
    private String title;
    private String desc;
    private String iconUrl;
    private String buttonText;
    private String tagText;
    private Bitmap markBitmap;
    private Bitmap bitmap;
    private View logoView;
    private List<String> imageUrls = new ArrayList<>();
    private Object nativeResponse;
    private View videoView;
    private VideoListener videoListener;
    private ViewRegisterCallback registerViewCallback;

    public AdContainer(Context context, AdSlot slot) {
        this.context = context;
        this.slot = slot;
    }

    @Override
    public AdSlot getAdSlot() {
        return slot;
    }

    @Override
    public AdSlot getSlot() {
        return slot;
    }

    @Override
    public String getImageKey() {
        return iconUrl;
    }

    @Override
    public Bitmap getCachedBitmap() {
        return bitmap;
    }

    @Override
    public String getStatus() {
        return getAdType();
    }

    public Context getContext() {
        return context;
    }

    /** The slot's ad type; a container with a video view shows a video ad. */
    public String getAdType() {
        return slot.getType();
    }

    @Override
    public void registerView(AdViewHolder holder, List<View> clickViews, FrameLayout.LayoutParams layoutParams) {
        if (registerViewCallback != null) {
            registerViewCallback.onRegister(holder, clickViews, layoutParams);
        }
    }

    public void setRegisterViewCallback(ViewRegisterCallback callback) {
        this.registerViewCallback = callback;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getDescription() {
        return desc;
    }

    public String getSubtitle() {
        return desc;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public String getTagText() {
        return tagText;
    }

    public void setTagText(String tagText) {
        this.tagText = tagText;
    }

    public Bitmap getMarkBitmap() {
        return markBitmap;
    }

    public void setMarkBitmap(Bitmap markBitmap) {
        this.markBitmap = markBitmap;
    }

    /** The network's ad mark as a view, made once from the mark image; null without one. */
    public View getLogoView() {
        if (logoView == null && markBitmap != null) {
            android.widget.ImageView mark = new android.widget.ImageView(context);
            mark.setImageBitmap(markBitmap);
            logoView = mark;
        }
        return logoView;
    }

    /** The ad's main image once a view loaded it. */
    @Override
    public Bitmap getBitmap() {
        return bitmap;
    }

    @Override
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getImageBitmap() {
        return bitmap;
    }

    public Bitmap getBackgroundBitmap() {
        return bitmap;
    }

    public String getImageUrl() {
        return imageUrls.isEmpty() ? "" : imageUrls.get(0);
    }

    @Override
    public List<String> getImageUrls() {
        return imageUrls;
    }

    public void setImageUrls(List<String> urls) {
        this.imageUrls = urls == null ? new ArrayList<String>() : urls;
    }

    public Object getNativeResponse() {
        return nativeResponse;
    }

    public void setNativeResponse(Object response) {
        this.nativeResponse = response;
    }

    public View getVideoView() {
        return videoView;
    }

    public void setVideoView(View videoView) {
        this.videoView = videoView;
    }

    public VideoListener getVideoListener() {
        return videoListener;
    }

    public void setVideoListener(VideoListener listener) {
        this.videoListener = listener;
    }
}
