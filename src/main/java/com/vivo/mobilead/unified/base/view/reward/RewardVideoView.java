/*
 * Runs a rewarded-video ad screen built from a virtual-view template. bindAdData stores the ad,
 * picks the retention dialog and reads thresholds from the style config, then initViews binds
 * template nodes and starts the player while the end page starts loading. Player events arrive
 * through videoCallback, which drives the countdown, grants the reward once, detects stalls and
 * hands off to handleVideoEnd. Template events reach process and interaction views call
 * onSlideClick, onInteractionClick or onViewClick, all of which funnel into handleClick with
 * dispatchCallback. Shared flags such as rewardGranted, isCompleted, isPaused, isWindowHidden and
 * pendingResume decide whether close, back and resume continue the video, show the end page or
 * finish the Activity.
 */
package com.vivo.mobilead.unified.base.view.reward;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import com.vivo.ad.dialog.popup.PopupDialogBuilder;
import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdData;
import com.vivo.ad.model.AdInfo2;
import com.vivo.ad.model.AppInfo2;
import com.vivo.ad.model.LandingConfig;
import com.vivo.ad.model.RuleItem;
import com.vivo.ad.view.AdDetailDialog;
import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.core.IContainer;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.advv.vaf.virtualview.event.EventData;
import com.vivo.advv.vaf.virtualview.event.IEventProcessor;
import com.vivo.advv.vaf.virtualview.view.image.NativeImage;
import com.vivo.advv.vaf.virtualview.view.line.NativeLine;
import com.vivo.advv.vaf.virtualview.view.text.NativeText;
import com.vivo.ic.jsonparser.JsonParserUtil;
import com.vivo.mobilead.cache2.DiskCache;
import com.vivo.mobilead.manager.ConfigManager;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.model.RequestUrls;
import com.vivo.mobilead.model.VafViewModel;
import com.vivo.mobilead.report.core.ReportContext;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.base.codes.ErrorCodes;
import com.vivo.mobilead.unified.base.vaf.VafViewListener;
import com.vivo.mobilead.unified.base.vaf.parser.VafParseUtils;
import com.vivo.mobilead.unified.base.vaf.view.AdImageView;
import com.vivo.mobilead.unified.base.vaf.view.AdTextView;
import com.vivo.mobilead.unified.base.vaf.view.VafInteractionView;
import com.vivo.mobilead.unified.base.vaf.view.StarRatingView;
import com.vivo.mobilead.unified.base.vaf.view.VafVideoView;
import com.vivo.mobilead.unified.base.view.DownloadCloseDialog;
import com.vivo.mobilead.unified.base.view.RewardCloseDialog;
import com.vivo.mobilead.unified.base.view.TipsView;
import com.vivo.mobilead.unified.base.view.dialog.AdDialog;
import com.vivo.mobilead.unified.base.view.dialog.bean.ClickPoint;
import com.vivo.mobilead.unified.base.view.dialog.callback.DialogActionListener;
import com.vivo.mobilead.unified.base.view.ad.AdBackgroundView;
import com.vivo.mobilead.unified.base.view.ad.MediaCallback;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;
import com.vivo.mobilead.util.AdCheckUtil;
import com.vivo.mobilead.util.AdClickUtil;
import com.vivo.mobilead.util.AdJumpUtil;
import com.vivo.mobilead.util.AdTypeUtil;
import com.vivo.mobilead.util.AppInfoUtil;
import com.vivo.mobilead.util.BitmapUtils;
import com.vivo.mobilead.util.AutoDownloadUtil;
import com.vivo.mobilead.util.CommonUtils;
import com.vivo.mobilead.util.DrawableUtils;
import com.vivo.mobilead.util.LogUtil;
import com.vivo.mobilead.util.MonitorReporter;
import com.vivo.mobilead.util.ReportUtil;
import com.vivo.mobilead.util.StringUtil;
import com.vivo.mobilead.util.VOpenLog;
import com.vivo.mobilead.util.thread.SafeRunnable;
import com.vivo.mobilead.video.VideoCallback;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * Acts as both the template event processor, registered in initViews, and the listener of the
 * interaction view, so taps on template nodes and gestures on the interaction area both end up in
 * this class.
 */
public class RewardVideoView extends BaseRewardView implements IEventProcessor, VafViewListener {
    /**
     * Last position in milliseconds reported by updateProgress; it is read instead of the player
     * once releaseVideoView has cleared videoPlayer.
     */
    public long currentPosition;
    /**
     * Last duration reported by updateProgress, used by onVideoFinished when the player reference
     * is gone.
     */
    public long videoDuration;
    public MediaListener mediaListener;
    public UnifiedVivoRewardVideoAdListener rewardListener;
    public ViewBase closeView;
    public VafVideoView videoPlayer;
    public AdTextView adTextView;
    private NativeText titleText;
    private NativeImage coverImage;
    private NativeImage appIconImage;
    private NativeText adLabelText;
    private NativeText countdownText;
    private NativeLine divider;
    public VafInteractionView interactionView;
    public AdImageView flipView;
    public AdData adData;
    public BackUrlInfo backUrlInfo;
    public String sourceAppend;
    /**
     * Polls the play position until it first moves; each onVideoStart creates a new one and
     * stopPlayback shuts down the current one.
     */
    private ScheduledExecutorService scheduler;
    public int sourceType;
    /**
     * Guards onRenderStart so the render-start report goes out once per view.
     */
    private boolean progressReported;
    /**
     * Value returned by AdClickUtil.dispatch in handleClick, passed along with every later click
     * report.
     */
    public int downloadId;
    public String adId;
    /**
     * Last focus state; onBufferChanged re-prepares the player at once only with focus, otherwise
     * it defers through pendingResume.
     */
    private boolean hasWindowFocus;
    private String sourceKey;
    /**
     * Raw screen coordinates of the latest touch, saved in dispatchTouchEvent, so dialog button
     * clicks that have no coordinates of their own can be reported with a real position.
     */
    private int lastTouchX;
    private int lastTouchY;
    /**
     * Set once in onVideoFinished; besides guarding the completion report it selects the source
     * strings passed in jumpToLanding and closeAd.
     */
    public boolean completionReported;
    /**
     * Set only by onVideoError, together with isCompleted; resumePlayback refuses to run while it
     * is true.
     */
    private boolean isPaused;
    private AdDetailDialog dialog;
    /**
     * True while a popup, detail or retention dialog is on screen, so resumePlayback does nothing
     * until the dialog is dismissed.
     */
    public boolean isWindowHidden;
    private boolean isStopped;
    /**
     * Limits the monitor click report to one per view, together with a flag kept in ConfigManager.
     */
    private boolean clickReported;
    /**
     * Set when playback must be rebuilt later (buffer change without focus, or an error without
     * network); consumed by onWindowFocusChanged or resumePlayback.
     */
    private boolean pendingResume;
    /**
     * Position saved by onVideoError, used as the seek target when resumePlayback rebuilds the
     * player.
     */
    private long pausedPosition;
    /**
     * Result of AdCheckUtil.isDirectDownload for the bound ad; it makes clicks open the end page
     * instead of leaving the screen.
     */
    private boolean isDirectDownload = false;
    public boolean isMuted = false;
    /**
     * Set by handleVideoEnd; after that showCloseTip shows no more tips.
     */
    private boolean isAdEnded = false;
    /**
     * Both end-card flags come from the end page media callbacks; showEndPage shows the click area
     * at once only when loading succeeded and did not fail.
     */
    private boolean endCardLoadFailed = false;
    private boolean endCardLoaded = false;
    /**
     * Volatile because player callbacks and dialog actions both check and set it; every grant path
     * tests it first so onRewardVerify is sent once per view.
     */
    public volatile boolean rewardGranted = false;
    /**
     * Set when playback passes the progress threshold or when the video fails; with isPaused it
     * marks an unrecoverable error for handleCloseRequest.
     */
    private boolean isCompleted = false;
    public boolean isEndCardAvailable = false;
    /**
     * Percent of the duration after which updateProgress switches the title views; read from the
     * style config in bindAdData.
     */
    private int progressThresholdPercent = 80;
    /**
     * Number of updateProgress calls between stall checks; it is used as a modulus, so it must
     * stay positive.
     */
    private int checkIntervalSeconds = 5;
    /**
     * Seconds of playback needed for the reward; zero grants the reward as soon as the video
     * starts.
     */
    private int rewardSeconds = 30;
    private int progressTickCount = 0;
    /**
     * Position seen at the previous stall check, starting at zero.
     */
    private long lastProgressMillis = 0L;
    /**
     * Countdown start value, the smaller of the video length in whole seconds and rewardSeconds.
     */
    private int countdownSeconds = 0;
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Seconds the end page waits before showing its click area when it is opened.
     */
    private long endCardDelay = 0L;
    /**
     * Until the player is prepared or fails, process swallows every template event.
     */
    private boolean isTouchEnabled = false;
    /**
     * The mute action only toggles sound while this is true.
     */
    private boolean isInteractive = true;
    private boolean isPlayedOnce = false;
    private boolean isStatsSent = false;  // 只发一次
    /**
     * True only when showEndPage was called from handleVideoEnd; a false value with direct
     * download lets back return to the video.
     */
    private boolean isEndCardShowing = false;
    private Context context;
    private VafViewModel adViewModel;
    private int adStyle;
    private boolean isFullScreenStyle;
    private TipsView toastView;
    private AdDialog<AdData> dialogView;
    public AdBackgroundView endPageView;

    public RewardVideoView(Context context, VafViewModel adViewModel, int adStyle) {
        super(context);
        this.context = context;
        this.adViewModel = adViewModel;
        this.adStyle = adStyle;
        // Style 45 changes end-page behaviour: load errors only clear isEndCardAvailable, and
        // end-page clicks are reported and forwarded to the reward listener.
        this.isFullScreenStyle = adStyle == 45;
        toastView = new TipsView(context);
        // Default retention dialog; bindAdData may replace it with a download variant before it is
        // ever shown.
        dialogView = new RewardCloseDialog(context);
        endPageView = new AdBackgroundView(context);
    }

    /**
     * Handed to AdClickUtil.dispatch; returning true takes over the click, false lets the default
     * handling run. Non-interaction clicks on direct-download ads open the end page, and on other
     * download ads go to the landing page. Interaction clicks do the same only when the landing
     * config has download mode 1, and for download ads only if the package is not installed.
     */
    private AdClickUtil.ClickInterceptor dispatchCallback = new AdClickUtil.ClickInterceptor() {
        @Override
        public boolean intercept(AdData adData, boolean isInteraction) {
            if (!isInteraction) {
                if (isDirectDownload) {
                    // Passing false keeps isEndCardShowing false, so the back key later returns to
                    // the paused video instead of closing.
                    showEndPage(false);
                    return true;
                }

                if (adData.isDownloadType()) {
                    isStopped = true;
                    jumpToLanding(false);
                    return true;
                }
            }

            LandingConfig landingConfig = adData.getLandingConfig();
            if (isInteraction && isDirectDownload && landingConfig != null && landingConfig.getDownloadMode() == 1) {
                showEndPage(false);
                return true;
            }
            if (isInteraction && landingConfig != null && landingConfig.getDownloadMode() == 1
                    && adData.isDownloadType() && !AdJumpUtil.isAppInstalled(context, landingConfig.getPackageName())) {
                isStopped = true;
                jumpToLanding(false);
                return true;
            }

            return false;
        }
    };

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Coordinates are stored after the event has been dispatched, so a click handled during
        // this dispatch still sees the previous touch position in lastTouchX and lastTouchY.
        boolean result = super.dispatchTouchEvent(ev);
        lastTouchX = (int) ev.getRawX();
        lastTouchY = (int) ev.getRawY();
        return result;
    }

    @Override
    public void setMediaListener(MediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    @Override
    public void setRewardVideoAdListener(UnifiedVivoRewardVideoAdListener rewardVideoAdListener) {
        this.rewardListener = rewardVideoAdListener;
    }

    /**
     * Must run before any event or player callback, since it fills adData and builds the views.
     * Touch stays disabled until the player is prepared or fails, and the end page starts loading
     * last, after its listener is set, so that no load result is missed.
     */
    @Override
    public void bindAdData(AdData adData, BackUrlInfo backUrlInfo, String sourceAppend, int sourceType, int stackType) {
        this.adData = adData;
        this.backUrlInfo = backUrlInfo;
        this.sourceAppend = sourceAppend;
        this.adId = adData.getAdId();
        this.sourceType = sourceType;
        this.isDirectDownload = AdCheckUtil.isDirectDownload(adData);
        if (adData != null) {
            if (adData.getStyleConfig() != null && context != null) {
                // Layout type 1 without jump flag 1 gets the download-style retention dialog;
                // every other config keeps the reward-style one.
                if (adData.getStyleConfig().getLayoutType() == 1 && adData.getStyleConfig().getJumpFlag() != 1) {
                    dialogView = new DownloadCloseDialog(context);
                } else {
                    dialogView = new RewardCloseDialog(context);
                }
            }
            if (dialogView != null) {
                dialogView.setData(adData);
            }
        }
        disableTouch();
        AdConfig adConfig = adData.getStyleConfig();
        if (adConfig != null) {
            // These style values overwrite the defaults above; without a style config the defaults
            // 80, 5, 30 and 0 stay in force.
            progressThresholdPercent = adConfig.getImageQuality();
            checkIntervalSeconds = adConfig.getRetryCount();
            int endcardCloseDelay = adConfig.getCloseDelay();
            rewardSeconds = adConfig.getCloseWaitTime();
            endCardDelay = adConfig.getDelayTime();
        }

        // The end page gets the ad before initViews, which binds its views, fills its info and
        // passes it the title and icon.
        endPageView.bindAd(adData, sourceAppend, backUrlInfo, sourceType, stackType);
        initViews(adData, null, context);
        endPageView.setMediaListener(new MediaCallback() {
            // Scoped to this callback instance, so the load-error event is reported once per
            // bindAdData call.
            private boolean sentStats = false;

            @Override
            public void onLoadSuccess() {
                isEndCardAvailable = true;
                endCardLoaded = true;
            }

            @Override
            public void onLoadError(String message) {
                if (isFullScreenStyle) {
                    isEndCardAvailable = false;
                } else {
                    endCardLoadFailed = true;
                    if (!sentStats) {
                        ReportUtil.reportEvent(RewardVideoView.this.adData, StringDecoder.decode(new byte[]{}, 237), sourceAppend, "");
                        sentStats = true;
                    }
                }
            }

            @Override
            public void onClose() {
            }

            @Override
            public void onClick(int clickType, boolean isAutoDL) {
                if (isFullScreenStyle) {
                    // End-page clicks have no coordinates here, so -999 placeholders are reported,
                    // with web type 6 and stack type 1.
                    reportButtonClick(-999, -999, -999, -999, 0.0, 0.0, 6, 1, false, "", isAutoDL, -1);
                    if (rewardListener != null) {
                        rewardListener.onAdClick();
                    }
                }
            }
        });

        endPageView.startMedia();
    }

    /**
     * 处理容器的事件
     */
    @Override
    public boolean process(EventData eventData) {
        if (eventData == null || eventData.mVB == null || eventData.mContainer == null) {
            return false;
        }

        if (!isTouchEnabled) {
            return true;
        }

        String action = eventData.mVB.getAction();
        int clickX = eventData.rawX;
        int clickY = eventData.rawY;
        int realX = eventData.x;
        int realY = eventData.y;
        // Debug line with the action and the view's own and final visibility.
        String content = StringDecoder2.decode(new byte[]{}, 95) + action + StringDecoder.decode(new byte[]{}, 233)
                + eventData.mView.getVisibility() + StringDecoder2.decode(new byte[]{}, 170)
                + eventData.mVB.decideFinalVisibility();
        VOpenLog.d(StringDecoder2.decode(new byte[]{}, 120), content);
        if (StringDecoder.decode(new byte[]{}, 211).equals(action)) {
            boolean isAutoDL = eventData.mVB.isAutoDL();
            String clickUrl = "";
            // The click URL comes from one key of the action parameter JSON; a parse failure is
            // logged and leaves the URL empty, and the click is still handled.
            if (!TextUtils.isEmpty(eventData.mVB.getActionParam())) {
                String actionParam = eventData.mVB.getActionParam();
                if (!com.vivo.advv.TextUtils.isEmpty(actionParam)) {
                    JSONObject json;
                    try {
                        json = new JSONObject(actionParam);
                        byte[] keyBytes = new byte[]{-5, -105, -2, -99, -10, -73, -59, -96, -63};
                        clickUrl = JsonParserUtil.getString(StringDecoder.decode(keyBytes, 152), json);
                    } catch (Exception e) {
                        String message = "" + e.getMessage();
                        LogUtil.e(StringDecoder2.decode(new byte[]{}, 229), message);
                        clickUrl = "";
                    }
                }
            }
            handleClick(isAutoDL, null, clickX, clickY, realX, realY, clickUrl, sourceKey, dispatchCallback);
        } else if (!com.vivo.advv.TextUtils.isEmpty(action)) {
            String actionContent = "";
            boolean isAutoDL = eventData.mVB.isAutoDL();
            // The reported content is read from the action parameter JSON; bad JSON is logged and
            // an empty string is reported.
            if (!TextUtils.isEmpty(eventData.mVB.getActionParam())) {
                JSONObject json;
                try {
                    json = new JSONObject(eventData.mVB.getActionParam());
                    byte[] keyBytes = new byte[]{109, 47, 101, 101, 47, 90, 98, 88, 112, 99, 67, 104, 10};
                    actionContent = JsonParserUtil.getString(StringDecoder2.decode(keyBytes, 248), json);
                } catch (Exception e) {
                    String message = StringDecoder.decode(new byte[]{}, 59) + e.getMessage();
                    LogUtil.e(StringDecoder.decode(new byte[]{}, 96), message);
                    actionContent = "";
                }
            }
            ReportUtil.reportAdClick(adData, actionContent, clickX, clickY, realX, realY,
                    downloadId, sourceAppend, adId, "" + ReportContext.scene, 1, "", isAutoDL, -1, sourceKey);
        }
        if (StringDecoder2.decode(new byte[]{}, 186).equals(action)) {
            ViewBase iconView = appIconImage;
            // The popup opens only when the app icon node exists and is visible (1); either way
            // the event is consumed here.
            if (iconView != null && iconView.getVisibility() == 1) {
                int gravity = Gravity.CENTER;
                float offset = 0.0F;
                if (!TextUtils.isEmpty(eventData.mVB.getActionParam())) {
                    JSONObject json;
                    try {
                        json = new JSONObject(eventData.mVB.getActionParam());
                        int vafGravity = JsonParserUtil.getInt(StringDecoder2.decode(new byte[]{}, 156), json);
                        // Template gravity 1 means centre, 2 bottom and 3 top; any other value
                        // keeps centre.
                        switch (vafGravity) {
                            case 1:
                                gravity = Gravity.CENTER;
                                break;
                            case 2:
                                gravity = Gravity.BOTTOM;
                                break;
                            case 3:
                                gravity = Gravity.TOP;
                                break;
                        }
                        // If parsing fails part way, the gravity already read is kept and the
                        // offset stays 0.
                        offset = JsonParserUtil.getFloat(StringDecoder.decode(new byte[]{}, 95), json);
                    } catch (Exception e) {
                        String message = StringDecoder.decode(new byte[]{}, 24) + e.getMessage();
                        LogUtil.e(StringDecoder2.decode(new byte[]{}, 164), message);
                    }
                }
                // The show and dismiss listeners pause the video while the popup is up and resume
                // it afterwards.
                new PopupDialogBuilder(context).setAdData(adData).setSourceAppend(sourceAppend)
                        .setOnShowListener(showListener).setOnDismissListener(dismissListener).show(gravity, offset);
                return true;
            }
            return true;
        }
        if (StringDecoder.decode(new byte[]{}, 156).equals(action)) {
            // Play and pause find the video node by name in the container's virtual tree and act
            // only when it really is a VafVideoView.
            ViewBase rootView = eventData.mContainer.getVirtualView();
            if (rootView != null) {
                ViewBase rowView = rootView.findViewBaseByName(StringDecoder.decode(new byte[]{}, 112));
                if (rowView instanceof VafVideoView) {
                    VafVideoView videoView = (VafVideoView) rowView;
                    videoView.startPlay();
                }
            }
        } else if (StringDecoder2.decode(new byte[]{}, 206).equals(action)) {
            ViewBase rootView = eventData.mContainer.getVirtualView();
            if (rootView != null) {
                ViewBase rowView = rootView.findViewBaseByName(StringDecoder2.decode(new byte[]{}, 230));
                if (rowView instanceof VafVideoView) {
                    VafVideoView videoView = (VafVideoView) rowView;
                    videoView.pausePlay();
                }
            }
        }

        if (StringDecoder.decode(new byte[]{}, 40).equals(action)) {
            if (!isInteractive) {
                return true;
            }
            ViewBase rootView = eventData.mContainer.getVirtualView();
            if (rootView != null) {
                ViewBase rowView = rootView.findViewBaseByName(StringDecoder2.decode(new byte[]{}, 47));
                if (rowView instanceof VafVideoView) {
                    VafVideoView videoView = (VafVideoView) rowView;
                    // The flag flips only when the video node is found, so the icon and the sound
                    // stay in step; the first image means muted and the second unmuted.
                    isMuted = !isMuted;
                    videoView.setMute(isMuted);
                    ViewBase imageRowView = rootView.findViewBaseByName(StringDecoder2.decode(new byte[]{}, 2));
                    if (imageRowView instanceof AdImageView) {
                        AdImageView imageView = (AdImageView) imageRowView;
                        if (isMuted) {
                            imageView.showFirstImage();
                        } else {
                            imageView.showSecondImage();
                        }
                    }
                }
            }
        } else if (StringDecoder2.decode(new byte[]{}, 22).equals(action)) {
            // Both detail actions report the same detail click; the flag only tells the dialog
            // whether to open in download mode.
            ReportUtil.reportDetailClick(adData, sourceAppend);
            showDetailDialog(true);
        } else if (StringDecoder2.decode(new byte[]{}, 28).equals(action)) {
            ReportUtil.reportDetailClick(adData, sourceAppend);
            showDetailDialog(false);
        } else if (StringDecoder.decode(new byte[]{}, 153).equals(action)) {
            VOpenLog.w(StringDecoder.decode(new byte[]{}, 126), StringDecoder2.decode(new byte[]{}, 25));
            onCloseClick();
        } else if (StringDecoder2.decode(new byte[]{}, 3).equals(action)) {
            VOpenLog.w(StringDecoder2.decode(new byte[]{}, 231), StringDecoder2.decode(new byte[]{}, 6));
            handleBack();
        }

        return true;
    }

    private DialogInterface.OnShowListener showListener = new DialogInterface.OnShowListener() {
        @Override
        public void onShow(DialogInterface dialog) {
            onDialogShow();
        }
    };

    private DialogInterface.OnDismissListener dismissListener = new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface dialog) {
            onDialogDismiss();
        }
    };

    /**
     * Shared by the popup, detail and retention dialogs: showing pauses video and end page,
     * dismissing clears isWindowHidden first so resumePlayback is not blocked.
     */
    public void onDialogDismiss() {
        isWindowHidden = false;
        resumePlayback();
    }

    public void onDialogShow() {
        isWindowHidden = true;
        onPause();
    }

    private void enableTouch() {
        isTouchEnabled = true;
    }

    private void disableTouch() {
        isTouchEnabled = false;
    }

    public void onCloseClick() {
        handleCloseRequest();
    }

    /**
     * 处理close容器的回调
     */
    private void handleCloseRequest() {
        if (rewardGranted) {
            stopPlayback();
            handleVideoEnd(adData);
            return;
        }

        // onVideoError sets both flags together, so this case means playback broke and cannot go
        // on.
        if (isCompleted && isPaused) {  // 播放出错，无法继续观看
            stopPlayback();
            handleVideoEnd(adData);
            return;
        }

        if (videoPlayer != null) {
            videoPlayer.pausePlay();
        }
        showDialog();  // 弹出挽留弹窗
    }

    /**
     * 不发激励
     */
    private void closeWithoutReward() {
        // closeAd only notifies the close and finishes; it does not take back a reward already
        // granted.
        closeAd(false);
    }

    /**
     * Called from the polling thread; the flag keeps the start report and the monitor report to
     * one each.
     */
    private void reportFirstPlay() {
        if (!isStatsSent) {
            isStatsSent = true;
            ReportUtil.reportPlayStarted(adData, sourceAppend, adId, "" + ReportContext.scene, 1, sourceKey);
            MonitorReporter.report(adData, RequestUrls.AdModel.VIDEO_PLAYING, sourceAppend);
        }
    }

    @Override
    public void onInteractionStart() {

    }

    /**
     * 处理后退键、返回键的回调
     */
    public void handleBack() {
        try {
            if (!isEndCardShowing && isDirectDownload) {
                if (interactionView != null) {
                    interactionView.resumeInteraction();
                }

                if (videoPlayer != null) {
                    videoPlayer.resumePlay();
                }

                showCloseView();
                endPageView.hideLogo();
            } else {

                if (interactionView != null) {
                    interactionView.stopInteraction();
                }

                closeAd(true);
                ReportUtil.reportBackClose(adData, sourceAppend);
            }
        } catch (Exception e) {
            String message = StringDecoder2.decode(new byte[]{}, 32) + e.getMessage();
            LogUtil.e(StringDecoder.decode(new byte[]{}, 121), message);
        }
    }

    /**
     * Decides which close tip showCloseTip shows: ready when the ad label is visible
     * (hideTitleViews makes it so after the reward) or the end page shows its click area.
     */
    private boolean isCloseReady() {
        if (adLabelText != null && adLabelText.getVisibility() == 1) {
            return true;
        }

        return endPageView.isClickAreaShown();
    }

    /**
     * Example: a 15000 ms video with rewardSeconds 30 gives 15, a 60000 ms video gives 30; integer
     * division drops partial seconds.
     */
    private void updateCountdownSeconds() {
        if (videoPlayer != null) {
            int totalDuration = videoPlayer.getDuration();
            countdownSeconds = Math.min(totalDuration / 1000, rewardSeconds);
        }
    }

    /**
     * Every 100 ms from the start, on its own thread, checks whether playback has moved; the first
     * positive position sends the start report and stops the polling. The player is read when
     * present, else the last stored position.
     */
    private void startProgressPolling() {
        scheduler = new ScheduledThreadPoolExecutor(1);
        scheduler.scheduleAtFixedRate(new SafeRunnable() {
            @Override
            public void safelyRun() {
                int currentPosition = 0;
                if (videoPlayer != null) {
                    currentPosition = videoPlayer.getCurrentPosition();
                } else {
                    currentPosition = (int) RewardVideoView.this.currentPosition;
                }

                if (currentPosition > 0) {
                    reportFirstPlay();
                    scheduler.shutdown();
                }
            }
        }, 0L, 100L, TimeUnit.MILLISECONDS);
    }

    /**
     * A buffer change that happened without focus is retried here by preparing the player again
     * once focus returns.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        hasWindowFocus = hasFocus;
        if (hasWindowFocus) {
            VafVideoView videoView = videoPlayer;
            if (pendingResume && videoView != null) {
                videoView.preparePlay();
                pendingResume = false;
            }
        }
    }

    /**
     * Reports where the interaction gesture went down and up, then stops the video and shows the
     * end page.
     */
    @Override
    public void onAdDismiss() {
        double clickDownX = 0;
        double clickDownY = 0;
        double clickUpX = 0;
        if (interactionView != null) {
            clickDownX = interactionView.getClickDownX();
            clickDownY = interactionView.getClickDownY();
            clickUpX = interactionView.getClickUpX();
        }
        ReportUtil.reportInteractionResult(adData, sourceAppend, clickDownX, clickDownY, clickUpX);
        stopPlayback();
        endPageView.showMedia();
    }

    @Override
    public void onVisible() {
        showCloseTip();
    }

    @Override
    public void onPause() {
        if (videoPlayer != null) {
            videoPlayer.pausePlay();
        }

        endPageView.pauseMedia();
    }

    /**
     * Does nothing while a dialog is up or after an error. A deferred rebuild releases the player
     * and seeks back to the position saved at the error. Then it resumes whichever is in front:
     * the video, or the end page media when its logo is shown.
     */
    @Override
    public void resumePlayback() {
        if (isWindowHidden || isPaused) {
            return;
        }

        VafVideoView videoView = videoPlayer;

        if (pendingResume && videoView != null) {
            pendingResume = false;
            videoView.releasePlayer();
            videoView.seekTo(pausedPosition);
        }

        if (!endPageView.isLogoShown()) {
            if (videoView != null) {
                videoView.resumePlay();
            }
        } else {
            endPageView.playMedia();
        }
    }

    /**
     * Releases the player but keeps the reference, and stops position polling; shutdown errors are
     * ignored because the view is closing anyway.
     */
    public void stopPlayback() {
        isInteractive = true;
        hideLoadingTip();

        if (videoPlayer != null) {
            videoPlayer.releasePlayer();
        }

        try {
            if (scheduler != null) {
                scheduler.shutdown();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Clearing the reference makes later position reads fall back to currentPosition and
     * videoDuration.
     */
    public void releaseVideoView() {
        if (videoPlayer != null) {
            videoPlayer.releasePlayer();
            videoPlayer.setVisibility(2);
            videoPlayer = null;
        }
    }

    public void showCloseTip() {
        // After handleVideoEnd no tip is shown; before it, the tip depends on isCloseReady.
        if (!isAdEnded && getContext() != null) {
            showToast(isCloseReady() ? StringDecoder.decode(new byte[]{}, 115)
                    : StringDecoder2.decode(new byte[]{}, 65));
        }
    }

    public VideoCallback videoCallback = new VideoCallback() {

        // Ensures the near-end touch unlock is posted only once per playback callback object.
        private boolean delayedPosted = false;
        private Runnable delayedRunnable = new Runnable() {
            @Override
            public void run() {
                enableTouch();
            }
        };

        // Marks the ad as failed for good (isCompleted plus isPaused) and unlocks touch so the
        // user can still close. The pause position is saved, and without network a rebuild is
        // deferred to focus regain or resume.
        @Override
        public void onVideoError(int what, int extra, String msg) {
            isCompleted = true;
            isPaused = true;
            enableTouch();
            hideTitleViews();
            if (mediaListener != null) {
                mediaListener.onVideoError(
                        new VivoAdError(ErrorCodes.decodeCodeB(what), msg));
            }
            if (videoPlayer != null) {
                pausedPosition = videoPlayer.getPausePosition();
            }
            if (!CommonUtils.isNetworkAvailable(getContext())) {
                pendingResume = true;
            }

            ReportUtil.reportVideoError(adData, 1, sourceAppend, adId);
        }

        // The countdown starts at its full value because zero seconds have passed.
        @Override
        public void onVideoPrepared() {
            updateCountdownSeconds();
            updateCountdown(countdownSeconds, 0L);
            enableTouch();
        }

        @Override
        public void onVideoCompletion() {
            onVideoFinished();
        }

        @Override
        public void onVideoPause() {
            if (mediaListener != null) {
                mediaListener.onVideoPause();
            }
        }

        @Override
        public void onVideoResume() {
            if (mediaListener != null) {
                mediaListener.onVideoPlay();
            }
        }

        @Override
        public void onVideoStart() {
            if (videoPlayer != null) {
                videoPlayer.notifyPlayStarted();
            }
            if (mediaListener != null) {
                mediaListener.onVideoStart();
                mediaListener.onVideoPlay();
            }
            if (rewardListener != null) {
                rewardListener.onAdShow();
            }
            // A zero reward time grants the reward on start and hides the countdown.
            if (!rewardGranted && rewardSeconds == 0) {
                rewardGranted = true;
                if (rewardListener != null) {
                    rewardListener.onRewardVerify();
                }
                hideTitleViews();
            }
            ReportUtil.reportVideoStart(adData, sourceAppend, adId, "" + ReportContext.scene);
            // The start report goes out on each start; the monitor start report only on the first.
            if (!isPlayedOnce) {
                isPlayedOnce = true;
                MonitorReporter.report(adData, RequestUrls.AdModel.VIDEO_START, sourceAppend);
            }

            // The loading tip stays until stopPlayback hides it.
            showLoadingTip();
            startProgressPolling();
        }

        // Each call unlocks stall detection, reward and countdown; see the steps below for how one
        // position value is used by each.
        @Override
        public void updateProgress(long position, long duration) {
            currentPosition = position;
            videoDuration = duration;
            // In the last 500 ms touch is locked and unlocked again 500 ms later, once, so taps
            // are ignored just as the video ends.
            if (duration - position <= 500L) {
                disableTouch();
                if (!delayedPosted) {
                    delayedPosted = true;
                    RewardVideoView.this.postDelayed(delayedRunnable, 500L);
                }
            }
            progressTickCount = progressTickCount + 1;
            // Example with checkIntervalSeconds 5: on the fifth call the position is compared with
            // the one from the previous check; 12000 then 12400 moved less than 1000 ms and counts
            // as stuck. The first check compares with 0, so a position still under 1000 ms there
            // also counts as stuck.
            if (progressTickCount % checkIntervalSeconds == 0) {
                // 播放进度长时间未变化，视为卡顿
                if (Math.abs(lastProgressMillis - position) < 1000L) {
                    // A stall stops the player, reports error 40221 and goes straight to the end
                    // flow, so no reward is given on this path.
                    stopPlayback();
                    if (mediaListener != null) {
                        mediaListener.onVideoError(
                                new VivoAdError(40221, StringDecoder2.decode(new byte[]{}, 248)));
                    }
                    if (videoPlayer != null) {
                        videoPlayer.notifyPlayStuck();
                    }
                    handleVideoEnd(adData);
                    return;
                }

                lastProgressMillis = position;
            }
            // Example: with rewardSeconds 30 the reward is granted at the first position of 30000
            // ms or more.
            if (!rewardGranted && position / 1000L >= rewardSeconds) {
                rewardGranted = true;
                if (rewardListener != null) {
                    rewardListener.onRewardVerify();
                }
                hideTitleViews();
            }
            if (!rewardGranted) {
                // Example: countdown 15 and position 7400 show 15 - 7 = 8 seconds left.
                updateCountdown(countdownSeconds, position / 1000L);
            }
            // Example: duration 20000 and threshold 80 fire at position 15100, since 16100 / 20000
            // = 0.805 is above 0.8; the extra 1000 ms makes it trigger a second early.
            if (!isCompleted && (float) (position + 1000L) / duration > progressThresholdPercent / 100.0F) {
                isCompleted = true;
                if (rewardGranted) {
                    hideTitleViews();
                } else {
                    showTitleViews();
                }
            }
        }

        @Override
        public void onBufferChanged(int state) {
            // State 0 is ignored; any other state re-prepares the player now with focus, or later
            // through pendingResume.
            if (videoPlayer != null && state != 0) {
                if (hasWindowFocus) {
                    videoPlayer.preparePlay();
                } else {
                    pendingResume = true;
                }
            }
        }

        @Override
        public void onRenderStart() {
            // Reports how long loading took before the first frame, read from the player.
            if (progressReported) {  // 只发一次
                return;
            }

            progressReported = true;
            long position = 0L;
            if (videoPlayer != null) {
                position = videoPlayer.getLoadDuration();
            }
            ReportUtil.reportRenderStart(adData, sourceAppend, adId, "" + ReportContext.scene, position);
        }
    };

    public void hideLoadingTip() {
        if (toastView != null) {
            toastView.hide();
        }
    }

    public void showLoadingTip() {
        if (toastView == null) {
            return;
        }

        toastView.show(StringDecoder2.decode(new byte[]{}, 138));
    }

    /**
     * In these templates visibility 1 shows a node and 2 hides it; nodes already in the wanted
     * state are left alone.
     */
    public void showTitleViews() {
        if (countdownText != null && countdownText.getVisibility() != 1) {
            countdownText.setVisibility(1);
        }
        if (divider != null && divider.getVisibility() != 1) {
            divider.setVisibility(1);
        }
        if (adLabelText != null && adLabelText.getVisibility() != 1) {
            adLabelText.setVisibility(1);
        }
    }

    /**
     * Hides the countdown and divider but shows the ad label, which is what lets isCloseReady
     * report the ad as closable.
     */
    public void hideTitleViews() {
        if (countdownText != null && countdownText.getVisibility() != 2) {
            countdownText.setVisibility(2);
        }
        if (divider != null && divider.getVisibility() != 2) {
            divider.setVisibility(2);
        }
        if (adLabelText != null && adLabelText.getVisibility() != 1) {
            adLabelText.setVisibility(1);
        }
    }

    /**
     * isShowing false means opened mid-video by a click: the video is paused and back can return
     * to it. True means the video is over.
     */
    private void showEndPage(boolean isShowing) {
        try {
            isEndCardShowing = isShowing;
            if (!isShowing) {
                VafVideoView player = videoPlayer;
                if (player != null) {
                    player.pausePlay();
                }
            }

            if (interactionView != null) {
                interactionView.hideInteraction();
            }

            if (endPageView != null) {
                // Example: endCardDelay 3 keeps the click area hidden for 3000 ms unless the end
                // card already loaded without error; after the delay it is shown anyway. The close
                // button is hidden in both cases.
                if (endCardDelay > 0L) {
                    if (!endCardLoadFailed && endCardLoaded) {
                        endPageView.showClickArea();
                    } else {
                        endPageView.hideClickArea();
                    }

                    hideCloseView();
                    endPageView.showMedia();
                    mainHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            endPageView.showClickArea();
                        }
                    }, endCardDelay * 1000L);
                } else {
                    hideCloseView();
                    endPageView.showMedia();
                    endPageView.showClickArea();
                }
            }
        } catch (Exception e) {
            String message = StringDecoder.decode(new byte[]{}, 61) + e.getMessage();
            LogUtil.e(StringDecoder.decode(new byte[]{}, 20), message);
        }
    }

    public void hideCloseView() {
        if (closeView != null) {
            closeView.setVisibility(2);
        }
    }

    public void showCloseView() {
        if (closeView != null) {
            closeView.setVisibility(1);
        }
    }

    private void showDetailDialog(boolean isDownload) {
        if (adData == null) {
            return;
        }

        // A new dialog is built on every call and kept in the field; its listener pauses and
        // resumes playback like the other dialogs.
        AdDetailDialog detailDialog = dialog = new AdDetailDialog(getContext(), adData, sourceAppend);
        if (dialogListener != null) {
            detailDialog.setDialogListener(dialogListener);
        }
        Dialog shownDialog = dialog;
        if (shownDialog != null && !shownDialog.isShowing()) {
            dialog.showDialog(isDownload);
        }
    }

    private AdDetailDialog.DialogListener dialogListener = new AdDetailDialog.DialogListener() {
        @Override
        public void onShow() {
            onDialogShow();
        }

        @Override
        public void dismiss() {
            onDialogDismiss();
        }
    };

    /**
     * The action listener and the show and dismiss listeners are set again before each show, so
     * they always refer to this view. Branches 501 and 504 close without reward, 502 resumes, and
     * 503 and 505 dispatch a click and grant the reward.
     */
    public void showDialog() {
        dialogView.setActionListener(new DialogActionListener() {
            @Override
            public void onAction(int type, ClickPoint dialogData) {
                AdData data = adData;

                if (type == 501) {
                    closeWithoutReward();
                } else if (type == 502) {  // 继续观看
                    resumePlayback();
                } else if (type == 503) {
                    if (data != null && dialogData != null) {
                        handleDialogJumpClick(dialogData.getX(), dialogData.getY(), type, adData);
                    }
                } else if (type == 504) {
                    if (data != null) {
                        closeWithoutReward();
                    }
                } else if (type == 505) {
                    if (data != null) {
                        handleDialogPlayClick(dialogData.getX(), dialogData.getY(), type, data);
                    }
                }
            }
        });
        dialogView.setOnDismissListener(dismissListener);
        dialogView.setOnShowListener(showListener);
        dialogView.show();
    }

    /**
     * Grants the reward if it is not granted yet, reports completion with the player values or the
     * stored ones, then stops and runs the end flow. The completion report goes out on each call,
     * the monitor report once.
     */
    public void onVideoFinished() {
        if (!rewardGranted) {
            rewardGranted = true;
            if (rewardListener != null) {
                rewardListener.onRewardVerify();
            }
            hideTitleViews();
        }

        if (mediaListener != null) {
            mediaListener.onVideoCompletion();
        }

        VafVideoView player = videoPlayer;
        int position = player == null ? (int) currentPosition : player.getCurrentPosition();
        int duration = player == null ? (int) videoDuration : player.getDuration();

        ReportUtil.reportVideoComplete(adData, position, duration, 1, sourceAppend, adId);

        // 完播率上报
        if (!completionReported) {  // 只上报一次
            completionReported = true;
            MonitorReporter.report(adData, RequestUrls.AdModel.VIDEO_COMPLETE, sourceAppend);
        }
        stopPlayback();
        handleVideoEnd(adData);
    }

    private void jumpToLanding(boolean showVideoFinished) {
        String defaultSource = StringDecoder.decode(new byte[]{}, 200);
        // Marks the jump as a backup only when it happens before the video finished and the video
        // either failed or already completed; the source string differs only for completion
        // without error.
        boolean isBackup = !showVideoFinished && (isPaused || completionReported);
        String interactionSource = completionReported && !isPaused
                ? StringDecoder2.decode(new byte[]{}, 163) : defaultSource;
        int position = 0;
        if (videoPlayer != null) {
            position = videoPlayer.getCurrentPosition();
        } else {
            position = (int) currentPosition;
        }

        AdJumpUtil.jumpToLanding(context, adData, false, false, backUrlInfo, sourceAppend,
                -1, 1, sourceType, isBackup, interactionSource, position, showVideoFinished);
    }

    /**
     * Finds the title text and cover image inside a named container node, then builds the title
     * and passes it, with the cached icon, to the end page too.
     */
    private void bindTitleViews(ViewBase view, AdData adData, Context context) {
        ViewBase portraitView = view.findViewBaseByName(StringDecoder2.decode(new byte[]{}, 117));
        if (portraitView != null) {
            ViewBase titleTextView = portraitView.findViewBaseByName(StringDecoder.decode(new byte[]{}, 64));
            if (titleTextView instanceof NativeText) {
                titleText = (NativeText) titleTextView;
            }

            ViewBase coverImageView = portraitView.findViewBaseByName(StringDecoder2.decode(new byte[]{}, 77));
            if (coverImageView instanceof NativeImage) {
                coverImage = (NativeImage) coverImageView;
            }
        }

        String deepLink = adData.getDeepLink();
        String title = adData.getTitle();
        if (title == null) {
            title = "";
        }

        // The icon bitmap is looked up in the disk cache by the ad's report URL; when none is
        // cached the deep link text becomes a title prefix.
        Bitmap reportIconBmp = DiskCache.getInstance().getBitmap(adData.getReportUrl());
        if (reportIconBmp == null && !TextUtils.isEmpty(deepLink)) {  // 没有图标时把名称截短后拼到标题前
            // Text judged Chinese keeps 4 characters, other text 8; example: "abcdefghij" becomes
            // "abcdefgh" before the title.
            if (StringUtil.isChineseText(deepLink)) {
                if (deepLink.length() > 4) {
                    deepLink = deepLink.substring(0, 4);
                }
            } else {
                if (deepLink.length() > 8) {
                    deepLink = deepLink.substring(0, 8);
                }
            }
            title = deepLink + title;
        }
        setTitle(title, reportIconBmp);

        ViewBase landscapeView = null;
        if (portraitView != null) {
            landscapeView = portraitView.findViewBaseByName(StringDecoder2.decode(new byte[]{}, 139));
        }
        if (landscapeView instanceof NativeImage) {
            appIconImage = (NativeImage) landscapeView;
            // A template icon with no source gets a built-in drawable.
            if (com.vivo.advv.TextUtils.isEmpty(appIconImage.getSrc())) {
                appIconImage.setImageDrawable(DrawableUtils.loadDrawable(context, StringDecoder.decode(new byte[]{}, 241)), true);
            }
        }

        endPageView.setCoverImage(title, reportIconBmp);
    }

    /**
     * A null bitmap hides the cover node instead of leaving a blank image; an empty title keeps
     * the template's text.
     */
    public void setTitle(String title, Bitmap bitmap) {
        if (bitmap != null) {  // 有真实icon就用真实icon，没有就隐藏
            if (coverImage != null) {
                coverImage.setBitmap(bitmap);
            }
        } else {
            if (coverImage != null) {
                coverImage.setVisibility(2);
            }
        }

        if (titleText != null && !TextUtils.isEmpty(title)) {
            titleText.setText(title);
        }
    }

    /**
     * Works only when the model's view is a virtual-view container. It binds every named node, and
     * only when a VafContext exists does it register this view for type-0 events, add the template
     * view and start the video.
     */
    private void initViews(AdData adData, AdParams adParams, Context context) {
        View adItemView = adViewModel.getView();
        if (adItemView instanceof IContainer) {
            ViewBase rootView = ((IContainer) adItemView).getVirtualView();
            if (rootView != null) {
                closeView = rootView.findViewBaseByName(StringDecoder.decode(new byte[]{}, 131));
                if (closeView != null) {
                    // The close button is visible from the start; the end flow and end page hide
                    // it later.
                    closeView.setVisibility(1);
                }
                endPageView.bindViews(this, rootView);
                ViewBase videoRow = rootView.findViewBaseByName(StringDecoder2.decode(new byte[]{}, 230));
                if (videoRow instanceof VafVideoView) {
                    videoPlayer = (VafVideoView) videoRow;
                    VafVideoView videoView = videoPlayer;
                    // Ids and tokens are set here and again in startVideo, just before playback
                    // begins.
                    videoView.setRewardMode(true);
                    AppInfo2 appInfo2 = adData.getPlayerConfig();
                    if (appInfo2 != null) {
                        videoView.setVideoId(appInfo2.getVideoId());
                        videoView.setVideoToken(appInfo2.getVideoToken());
                    }
                    videoView.setMaterialId(adData.getAdId());
                    videoView.setRequestToken(adData.getRequestId());
                    videoView.setAutoPlay(true);
                    videoView.setMute(isMuted);
                }
                // The mute button is used only for material type 4; for any other type it is
                // hidden.
                boolean showFlip = AdTypeUtil.getMaterialType(adData) == 4;
                ViewBase muteView = rootView.findViewBaseByName(StringDecoder.decode(new byte[]{}, 120));
                if (muteView instanceof AdImageView) {
                    flipView = (AdImageView) muteView;
                    if (showFlip) {
                        String muteUri = flipView.getImageUrl1();
                        String unmuteUri = flipView.getImageUrl2();
                        // If either template URL is missing, both are replaced by built-in
                        // defaults, so the two images always come from the same source.
                        if (com.vivo.advv.TextUtils.isEmpty(muteUri) || com.vivo.advv.TextUtils.isEmpty(unmuteUri)) {
                            muteUri = StringDecoder2.decode(new byte[]{}, 58);
                            unmuteUri = StringDecoder2.decode(new byte[]{}, 94);
                        }
                        Bitmap muteBmp = BitmapUtils.getBitmap(context, muteUri);
                        Bitmap unmuteBmp = BitmapUtils.getBitmap(context, unmuteUri);
                        // Bitmaps are set only when both loaded; the initial image follows
                        // isMuted, first for muted.
                        if (muteBmp != null && unmuteBmp != null) {
                            Bitmap cacheBmps[] = new Bitmap[]{muteBmp, unmuteBmp};
                            flipView.setBitmaps(cacheBmps);
                        }
                        if (isMuted) {
                            flipView.showFirstImage();
                        } else {
                            flipView.showSecondImage();
                        }
                    } else {
                        muteView.setVisibility(2);
                    }
                }

                bindTitleViews(rootView, adData, context);
                bindCountdownViews(rootView);
                bindAppInfoViews(rootView, adData);
                bindRatingViews(rootView, adData, context);
                endPageView.bindAdInfo(context);
                ViewBase dialogRow = rootView.findViewBaseByName(StringDecoder.decode(new byte[]{}, 16));
                if (dialogRow instanceof AdTextView) {
                    adTextView = (AdTextView) dialogRow;
                    adTextView.bindModel(adData);
                }
                endPageView.triggerAction();
                ViewBase clickRow = rootView.findViewBaseByName(StringDecoder2.decode(new byte[]{}, 71));
                if (clickRow instanceof VafInteractionView) {
                    interactionView = (VafInteractionView) clickRow;
                    // The source key from the interaction view is passed along with every click
                    // report from this view.
                    sourceKey = interactionView.getSourceKey();
                    interactionView.setListener(this);
                    ViewBase bottomClick = rootView.findViewBaseByName(StringDecoder2.decode(new byte[]{}, 5));
                    interactionView.bind(this.adData, bottomClick);
                }
            }

            if (adViewModel != null) {
                VafContext vafContext = adViewModel.getVafContext();
                if (vafContext != null) {
                    vafContext.getEventManager().register(0, this);
                    addView(adItemView);
                    startVideo(adData);
                }
            }
        }
    }

    /**
     * Stops the interaction and marks the ad as ended. Without a landing URL the video is released
     * and the end depends on the ad: the end page for direct download, a landing jump and close
     * for download ads, otherwise a background page. With a landing URL it jumps there and closes.
     */
    private void handleVideoEnd(AdData adData) {
        if (interactionView != null) {
            interactionView.stopInteraction();
        }
        isAdEnded = true;
        if (TextUtils.isEmpty(adData.getLandingUrl())) {
            releaseVideoView();
            if (isDirectDownload) {
                showEndPage(true);
            } else if (adData.isDownloadType()) {
                jumpToLanding(true);
                // Closing as a back close sends the back variant of the close report.
                closeAd(true);
            } else {
                if (closeView != null) {
                    closeView.setVisibility(2);
                }
                endPageView.showBackground();
                ReportUtil.reportEvent(adData, StringDecoder2.decode(new byte[]{}, 220), sourceAppend, "");
            }
        } else {
            releaseVideoView();
            AdJumpUtil.jumpToLanding(getContext(), adData, false, false, backUrlInfo, sourceAppend,
                    -1, 1, sourceType, false, "", -1, false);
            closeWithoutReward();
        }
    }

    /**
     * The ad label, divider and countdown start hidden; the player callbacks and title helpers
     * show them as playback goes on. An empty ad label gets a default text.
     */
    private void bindCountdownViews(ViewBase view) {
        ViewBase logoRow = view.findViewBaseByName(StringDecoder.decode(new byte[]{}, 205));
        if (logoRow instanceof NativeText) {
            logoRow.setVisibility(2);
            adLabelText = (NativeText) logoRow;
            if (com.vivo.advv.TextUtils.isEmpty(adLabelText.getText())) {
                adLabelText.setText(StringDecoder.decode(new byte[]{}, 6));
            }
        }
        ViewBase line = view.findViewBaseByName(StringDecoder2.decode(new byte[]{}, 13));
        if (line instanceof NativeLine) {
            line.setVisibility(2);
            divider = (NativeLine) line;
        }
        ViewBase countdownRow = view.findViewBaseByName(StringDecoder.decode(new byte[]{}, 103));
        if (countdownRow instanceof NativeText) {
            countdownRow.setVisibility(2);
            countdownText = (NativeText) countdownRow;
        }
    }

    /**
     * Fills rating, score, download count and icon from the landing config, touching only nodes
     * whose text or source is empty; without a landing config all five nodes are hidden.
     */
    private void bindRatingViews(ViewBase view, AdData adData, Context context) {
        LandingConfig landingConfig = adData.getLandingConfig();
        ViewBase ratingRow = view.findViewBaseByName(StringDecoder.decode(new byte[]{}, 93));
        ViewBase scoreRow = view.findViewBaseByName(StringDecoder2.decode(new byte[]{}, 210));
        ViewBase extraRow = view.findViewBaseByName(StringDecoder.decode(new byte[]{}, 73));
        ViewBase countRow = view.findViewBaseByName(StringDecoder.decode(new byte[]{}, 40));
        ViewBase iconRow = view.findViewBaseByName(StringDecoder.decode(new byte[]{}, 104));
        if (landingConfig != null) {
            // 评分限制在 4 到 5 之间
            float score = 5.0F;
            float minScore = 4.0F;
            if (landingConfig != null) {
                float rawScore = landingConfig.getScore();
                // Clamps the score to 4..5: 3.2 becomes 4, 4.6 stays 4.6, 7 becomes 5.
                if (!(rawScore < 4.0F)) {
                    minScore = rawScore;
                }
                if (!(minScore > 5.0F)) {
                    score = minScore;
                }
            } else {
                score = 4.0F;
            }
            if (ratingRow instanceof StarRatingView) {
                ((StarRatingView) ratingRow).setRating(score);
            }
            if (scoreRow instanceof NativeText) {
                NativeText text = (NativeText) scoreRow;
                if (com.vivo.advv.TextUtils.isEmpty(text.getText())) {
                    text.setText("" + score);
                }
            }
            if (countRow instanceof NativeText) {
                NativeText text = (NativeText) countRow;
                if (com.vivo.advv.TextUtils.isEmpty(text.getText())) {
                    String countText = landingConfig.getDownloadCountText();
                    if (!com.vivo.advv.TextUtils.isEmpty(countText)) {
                        // The count text from the landing config gets a fixed suffix; an empty
                        // count leaves the node unchanged.
                        text.setText(countText + StringDecoder2.decode(new byte[]{}, 27));
                    }
                }
            }
            if (iconRow instanceof NativeImage) {
                NativeImage image = (NativeImage) iconRow;
                if (com.vivo.advv.TextUtils.isEmpty(image.getSrc())) {
                    image.setImageDrawable(DrawableUtils.loadDrawable(context, StringDecoder2.decode(new byte[]{}, 93)), true);
                }
            }
        } else {
            if (ratingRow != null) {
                ratingRow.setVisibility(2);
            }
            if (scoreRow != null) {
                scoreRow.setVisibility(2);
            }
            if (extraRow != null) {
                extraRow.setVisibility(2);
            }
            if (countRow != null) {
                countRow.setVisibility(2);
            }
            if (iconRow != null) {
                iconRow.setVisibility(2);
            }
        }
    }

    /**
     * Playback starts only with a video URL and a bound player; the callback is set before prepare
     * and start so that prepared, start and error events reach videoCallback.
     */
    private void startVideo(AdData adData) {
        AppInfo2 appInfo2 = adData.getPlayerConfig();
        if (appInfo2 != null) {
            String videoUrl = appInfo2.getVideoUrl();
            VafVideoView player = videoPlayer;
            if (!TextUtils.isEmpty(videoUrl) && player != null) {
                player.setVideoId(appInfo2.getVideoId());
                player.setVideoToken(appInfo2.getVideoToken());
                player.setMaterialId(adData.getAdId());
                player.setRequestToken(adData.getRequestId());
                player.setMute(isMuted);
                player.setVideoCallback(videoCallback);
                player.preparePlay();
                player.startPlay();
            }
        }
    }

    /**
     * Hides all six app info nodes when AppInfoUtil says not to show app info; otherwise fills
     * each empty text node from the landing config.
     */
    private void bindAppInfoViews(ViewBase view, AdData adData) {
        ViewBase nameRow = view.findViewBaseByName(StringDecoder2.decode(new byte[]{}, 167));
        ViewBase versionRow = view.findViewBaseByName(StringDecoder.decode(new byte[]{}, 120));
        ViewBase sizeRow = view.findViewBaseByName(StringDecoder2.decode(new byte[]{}, 203));
        ViewBase firstLabelRow = view.findViewBaseByName(StringDecoder2.decode(new byte[]{}, 198));
        ViewBase secondLabelRow = view.findViewBaseByName(StringDecoder2.decode(new byte[]{}, 187));
        ViewBase developerRow = view.findViewBaseByName(StringDecoder.decode(new byte[]{}, 188));
        if (!AppInfoUtil.shouldShowAppInfo(adData)) {
            if (nameRow != null) {
                nameRow.setVisibility(2);
            }
            if (versionRow != null) {
                versionRow.setVisibility(2);
            }
            if (sizeRow != null) {
                sizeRow.setVisibility(2);
            }
            if (firstLabelRow != null) {
                firstLabelRow.setVisibility(2);
            }
            if (secondLabelRow != null) {
                secondLabelRow.setVisibility(2);
            }
            if (developerRow != null) {
                developerRow.setVisibility(2);
            }
        } else {
            LandingConfig landingConfig = adData.getLandingConfig();
            if (nameRow instanceof NativeText) {
                NativeText text = (NativeText) nameRow;
                if (com.vivo.advv.TextUtils.isEmpty(text.getText())) {
                    text.setText(landingConfig.getAppName());
                }
            }
            if (versionRow instanceof NativeText) {
                NativeText text = (NativeText) versionRow;
                if (com.vivo.advv.TextUtils.isEmpty(text.getText())) {
                    text.setText(StringDecoder2.decode(new byte[]{}, 214) + landingConfig.getVersionName());
                }
            }
            if (sizeRow instanceof NativeText) {
                NativeText text = (NativeText) sizeRow;
                if (com.vivo.advv.TextUtils.isEmpty(text.getText())) {
                    // The size is divided by 1024 with integer division before the suffix;
                    // example: 20480 shows as 20.
                    text.setText(landingConfig.getSize() / 1024L + StringDecoder2.decode(new byte[]{}, 202));
                }
            }
            if (firstLabelRow instanceof NativeText) {
                NativeText text = (NativeText) firstLabelRow;
                if (com.vivo.advv.TextUtils.isEmpty(text.getText())) {
                    text.setText(StringDecoder.decode(new byte[]{}, 15));
                }
            }
            if (secondLabelRow instanceof NativeText) {
                NativeText text = (NativeText) secondLabelRow;
                if (com.vivo.advv.TextUtils.isEmpty(text.getText())) {
                    text.setText(StringDecoder2.decode(new byte[]{}, 176));
                }
            }
            if (developerRow instanceof NativeText) {
                NativeText text = (NativeText) developerRow;
                if (com.vivo.advv.TextUtils.isEmpty(text.getText())) {
                    text.setText(landingConfig.getDeveloper());
                }
            }
        }
    }

    /**
     * Notifies the close, reports it as a close-button close (false) or a back close (true) with
     * the current position, then stops playback and finishes the Activity when the context is one.
     */
    private void closeAd(boolean isBack) {
        if (rewardListener != null) {
            rewardListener.onAdClose();
        }
        int position = 0;
        if (videoPlayer != null) {
            position = videoPlayer.getCurrentPosition();
        }
        if (!isBack) {  // 点击X
            ReportUtil.reportAdClose(adData, sourceAppend, adId, 1, position, 7);
        } else {
            String defaultValue = StringDecoder.decode(new byte[]{}, 161);
            // The back report carries a different value only when the video completed without
            // error.
            String valueF = completionReported && !isPaused
                    ? StringDecoder.decode(new byte[]{}, 45) : defaultValue;
            ReportUtil.reportAdClose(adData, sourceAppend, adId, -1, position, 16, valueF, -1);
        }

        stopPlayback();
        Context context = getContext();
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    @Override
    public void onSlideClick(ViewBase itemView, boolean isAutoDl, String actionUrl, int sliderType, double offsetDistance,
                             int clickX, int clickY, int realX, int realY) {
        handleClick(isAutoDl, null, clickX, clickY, realX, realY, actionUrl, sourceKey, dispatchCallback);
    }

    @Override
    public void onInteractionClick(ViewBase itemView, AdInfo2 adInfo, boolean isAutoDl) {
        // Interaction gestures carry no screen position, so placeholder coordinates are reported
        // with the action parsed from the node.
        handleClick(isAutoDl, adInfo, -999, -999, -99, -999, VafParseUtils.parseActionString(itemView), sourceKey, dispatchCallback);
    }

    @Override
    public void onViewClick(ViewBase itemView, boolean isAutoDl, String actionUrl, int clickX, int clickY, int realX, int realY) {
        handleClick(isAutoDl, null, clickX, clickY, realX, realY, actionUrl, sourceKey, dispatchCallback);
    }

    /**
     * The x and y of the dialog button arrive in the offsetDistance and gradient parameters and
     * end up as the reported up position. Type 503 dispatches with the interceptor and grants the
     * reward; other types dispatch with stack type 2 and no interceptor.
     */
    public void handleDialogJumpClick(int offsetDistance, int gradient, int type, AdData adData) {
        boolean isAutoDl = AutoDownloadUtil.isClickAutoDownload(adData);
        if (type == 503) {
            dispatchClick(isAutoDl, 4, 1, offsetDistance, gradient, dispatchCallback, type);
            grantReward();
        } else {
            dispatchClick(isAutoDl, 4, 2, offsetDistance, gradient);
        }
        if (rewardListener != null) {
            rewardListener.onAdClick();
        }
    }

    /**
     * Type 505 goes through the interceptor and grants the reward; other types dispatch plainly
     * with stack type 1. Both notify onAdClick.
     */
    public void handleDialogPlayClick(int offsetDistance, int gradient, int type, AdData adData) {
        boolean isAutoDL = AutoDownloadUtil.isPlayAutoDownload(adData);
        if (type == 505) {
            dispatchClick(isAutoDL, 4, 1, offsetDistance, gradient, dispatchCallback, type);
            grantReward();
        } else {
            dispatchClick(isAutoDL, 4, 1, offsetDistance, gradient);
        }
        if (rewardListener != null) {
            rewardListener.onAdClick();
        }
    }

    private void dispatchClick(boolean isBlock, int webType, int stackType, int offsetDistance, int gradient,
                               AdClickUtil.ClickInterceptor callback, int clickType) {
        // Fills in zero minify values and no stack package.
        dispatchClick(isBlock, webType, stackType, offsetDistance, gradient, 0.0, 0.0, false, clickType, callback);
    }

    private void dispatchClick(boolean isBlock, int webType, int stackType, int offsetDistance, int gradient, double minifyDuration, double minifyPercentage,
                               boolean stackPackage, int clickType, AdClickUtil.ClickInterceptor callback) {
        Context context = getContext();
        // Does nothing once the Activity is gone or finishing, so no click is dispatched or
        // reported from a closing screen.
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }
        boolean ifClick = false;
        // Only stack type 2 sets the if-click flag for AdClickUtil.
        if (stackType == 2) {
            ifClick = true;
        }
        AdClickUtil.dispatch(context, adData, isBlock, ifClick, webType, stackType, sourceAppend, adId, backUrlInfo, 1, sourceType, callback);
        // The position comes from the last touch, not from the arguments, which are reported as
        // the up position.
        reportButtonClick(lastTouchX, lastTouchY, offsetDistance, gradient, minifyDuration, minifyPercentage, webType, stackType, stackPackage, "", isBlock, clickType);
    }

    private void dispatchClick(boolean isCurrent, int webType, int stackType, int offsetDistance, int gradient) {
        Context context = getContext();
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }
        boolean ifClick = false;
        if (stackType == 2) {
            ifClick = true;
        }
        // Same as above without an interceptor; the report uses click type -2 and a fixed action
        // code.
        AdClickUtil.dispatch(context, adData, isCurrent, ifClick, webType, stackType, sourceAppend, adId, backUrlInfo, 1, sourceType);
        reportButtonClick(lastTouchX, lastTouchY, offsetDistance, gradient, 0.0, 0.0, webType, stackType, false, StringDecoder2.decode(new byte[]{}, 26), isCurrent, -2);
    }

    public void showToast(String message) {
        if (toastView != null) {
            toastView.show(message);
        }
    }

    /**
     * Negative inputs are ignored. The shown value never goes below zero in normal use, since
     * elapsed seconds cannot pass the whole seconds of the duration and updates stop once the
     * reward is granted.
     */
    public void updateCountdown(long totalSeconds, long elapsedSeconds) {
        if (totalSeconds < 0L || elapsedSeconds < 0L) {
            return;
        }

        if (countdownText != null) {
            if (countdownText.getVisibility() != 1) {
                countdownText.setVisibility(1);
            }
            countdownText.setText(StringDecoder.decode(new byte[]{}, 201) + (totalSeconds - elapsedSeconds) + StringDecoder2.decode(new byte[]{}, 5));
        }
    }

    /**
     * Returns true only when this call actually sent onRewardVerify; an earlier grant or a missing
     * listener gives false.
     */
    private boolean grantReward() {
        boolean notified = false;
        if (!rewardGranted) {
            rewardGranted = true;
            if (rewardListener != null) {
                rewardListener.onRewardVerify();
                notified = true;
            }
            hideTitleViews();
        }

        return notified;
    }

    /**
     * onAdClick is sent even when the Activity is finishing; dispatch and reporting happen only
     * for a live Activity, and the returned download id is kept for later reports.
     */
    private void handleClick(boolean isAutoDl, AdInfo2 adInfo2, int offsetDistance, int gradient, int top, int left, String actionUrl, String sourceKey, AdClickUtil.ClickInterceptor callback) {
        if (rewardListener != null) {
            rewardListener.onAdClick();
        }
        Context context = getContext();
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            downloadId = AdClickUtil.dispatch(context, adData, isAutoDl, false, -1, -1, sourceAppend, adId, backUrlInfo, 1, sourceType, callback);
            reportClick(adInfo2, offsetDistance, gradient, top, left, actionUrl, "", isAutoDl, -1, sourceKey);
        }
    }

    public void reportClick(AdInfo2 adInfo2, int clickX, int clickY, int clickUpX, int clickUpY, String actionUrl, String topCode, boolean isAutoDl, int stackType, String sourceKey) {
        // The monitor click report goes out once per view and only while the flag in ConfigManager
        // is false; the ad click report goes out on every call.
        if (!clickReported && !ConfigManager.getInstance().getBoolean(StringDecoder2.decode(new byte[]{}, 46), false)) {
            clickReported = true;
            MonitorReporter.report(adData, RequestUrls.AdModel.CLICK, clickX, clickY, clickUpX, clickUpY, -999, -999, -999, -999, adInfo2, sourceAppend);
            ConfigManager.getInstance().putBoolean(StringDecoder2.decode(new byte[]{}, 66), clickReported);
        }
        ReportUtil.reportAdClick(adData, actionUrl, clickX, clickY, clickUpX, clickUpY, downloadId, sourceAppend, adId, "" + ReportContext.scene, 1, topCode, isAutoDl, stackType, sourceKey);
    }

    public void reportButtonClick(int clickX, int clickY, int clickUpX, int clickUpY, double minifyDuration, double minifyPercentage,
                                  int webType, int stackType, boolean stackPackage, String actionCode, boolean isAutoDl, int clickType) {
        // Same gate as reportClick; the monitor info is built from the slot id with the given
        // minify values, and the button click report is always sent.
        if (!clickReported && !ConfigManager.getInstance().getBoolean(StringDecoder2.decode(new byte[]{}, 154), false)) {
            clickReported = true;
            AdInfo2 adInfo = new AdInfo2(String.valueOf(this.adData.getSlotId()));
            adInfo.setMinifyDuration(minifyDuration);
            adInfo.setMinifyPercentage(minifyPercentage);
            MonitorReporter.report(this.adData, RequestUrls.AdModel.CLICK, clickX, clickY, clickUpX, clickUpY, -999, -999, -999, -999, adInfo, sourceAppend);
            ConfigManager.getInstance().putBoolean(StringDecoder.decode(new byte[]{}, 117), clickReported);
        }
        AdData data = this.adData;
        Map reportMap = new HashMap();
        if ((clickType == 3 || clickType == 4 || clickType == 505 || clickType == 503)
                && data != null && data.getStyleConfig() != null && data.getStyleConfig().getLayoutType() == 1) {
            List<RuleItem> ruleItems = data.getStyleConfig().getRules();
            if (ruleItems != null && ruleItems.size() > 0) {
                RuleItem ruleItem = ruleItems.get(0);
                if (ruleItem != null) {
                    int downloadDuration = ruleItem.getDuration();
                    if (clickType != 505 && clickType != 503) {
                        if (downloadDuration > 0) {
                            String validDuration = String.valueOf(downloadDuration);
                            reportMap.put(StringDecoder.decode(new byte[]{}, 245), validDuration);
                        }
                    } else if (downloadDuration >= 10) {
                        String validDuration = String.valueOf(10);
                        reportMap.put(StringDecoder2.decode(new byte[]{}, 132), validDuration);
                    }
                }
            }
        }

        if (clickType == 505) {
            String value = String.valueOf(0);
            reportMap.put(StringDecoder.decode(new byte[]{}, 26), value);
        } else if (clickType == 503) {
            String value = String.valueOf(1);
            reportMap.put(StringDecoder2.decode(new byte[]{}, 82), value);
        }

        ReportUtil.reportButtonClick(this.adData, -1, webType, stackType, clickX, clickY, clickUpX, clickUpY,
                downloadId, sourceAppend, adId, "" + ReportContext.scene,
                1, stackPackage, actionCode, -999, isAutoDl);
    }
}
