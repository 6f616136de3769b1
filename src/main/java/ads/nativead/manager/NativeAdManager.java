package ads.nativead.manager;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.SparseArray;

import com.daldavel.SplashActivity;

import app.ads.nativead.view.callback.AdCallback;
import app.ads.nativead.view.callback.AdEvent;
import app.ad.popup.JsonLayoutView;
import app.ad.popup.NativeVideoView2;
import app.ad.popup.NativeCardView;
import app.ad.popup.NativeFeedView;
import app.ad.popup.SplashAdView;
import app.ad.popup.AdPopupView;
import app.ad.popup.SplashAdView2;
import app.ad.popup.GifAdView;
import app.ad.popup.NativeAdCardView;
import app.ad.popup.NativeAdView;
import ads.view.AdViewRegistrar;
import adsdk.core.ads.bean.AdContainer;
import app.ad.core.view.popup.PayDialog;
import ads.adapter.AdSlot;
import ads.adapter.AdManager;
import ads.adapter.ViewHost;
import app.core.ActivityHolder;
import app.util.LogUtil;
import app.util.HandlerUtils;
import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import java.util.List;

public class NativeAdManager {
    private SparseArray<AdViewRegistrar> nativeDataArray;
    private SparseArray<AdCallback> nativeViewArray;
    private SplashAdView nativeSplashView;
    public String TAG = StringDecoder2.decode(new byte[]{}, 83);

    public NativeAdManager() {
        this.nativeDataArray = new SparseArray();
        this.nativeViewArray = new SparseArray();
    }

    public boolean closeEmbeddedAd(AdSlot adSlot) {
        AdSlot dataSlot = AdManager.getInstance().getSlotById(adSlot.getId());
        if (dataSlot == null) {
            return false;
        }
        dataSlot.update(adSlot);
        AdCallback view = this.nativeViewArray.get(adSlot.getId());
        if (view != null) {
            view.close();
        }
        return false;
    }

    public void closeNativeAD(String unitId) {
        AdViewRegistrar data;
        AdSlot adSlot;
        int i = 0;
        while (i < this.nativeDataArray.size()) {
            try {
                data = this.nativeDataArray.valueAt(i);
                adSlot = data.getAdSlot();
                LogUtil.debugTrace(StringDecoder.decode(new byte[]{}, 62), StringDecoder2.decode(new byte[]{}, 80) + adSlot.getUnitId());
                if (TextUtils.equals(adSlot.getUnitId(), unitId) && this.nativeViewArray.get(adSlot.getId()) != null) {
                    LogUtil.debugMessage(StringDecoder.decode(new byte[]{}, 55), StringDecoder.decode(new byte[]{}, 247) + adSlot.getId());
                    closeNativeAdById(adSlot.getId());
                    return;
                }
            } catch (Exception e) {
                LogUtil.debugWithThrowable(StringDecoder.decode(new byte[]{}, 4), StringDecoder2.decode(new byte[]{}, 41), e);
                return;
            }
            i++;
        }
    }

    public void closeNativeAdById(int id) {
        AdCallback view = getBaseNativeViewById(id);
        if (view != null) {
            view.close();
        }
    }

    public boolean dispatchNativeAd(AdSlot adSlot, ViewHost host) {
        LogUtil.debugInfo(this.TAG, StringDecoder.decode(new byte[]{}, 126) + adSlot.getId());
        String adType = adSlot.getType();
        AdViewRegistrar data = AdManager.getInstance().getRegistrar(adSlot);
        Application context = ActivityHolder.getAppContextHolder().getApplication();
        AdContainer adContainer = (AdContainer) data;
        String slotName = adSlot.getSlotName();
        if (data == null) {
            LogUtil.debugInfo(this.TAG, StringDecoder.decode(new byte[]{}, 75));
            return false;
        }
        AdCallback view;
        int i = -1;
        switch (adType.hashCode()) {
            case 115328330:
                if (adType.equals(StringDecoder2.decode(new byte[]{}, 106))) {
                    i = 0;
                }
                break;
            case -1643404568:
                if (adType.equals(StringDecoder.decode(new byte[]{}, 62))) {
                    i = 1;
                }
                break;
            case 108417:
                if (adType.equals(StringDecoder2.decode(new byte[]{}, 65))) {
                    i = 2;
                }
                break;
        }
        switch (i) {
            case 0:
                if (!adSlot.getOpenType().equals(StringDecoder.decode(new byte[]{}, 177))) {
                    view = new PayDialog(context, adContainer);
                    adSlot.putExtra(StringDecoder2.decode(new byte[]{}, 228), adSlot.getExtra(StringDecoder.decode(new byte[]{}, 85)));
                    adSlot.putExtra(StringDecoder.decode(new byte[]{}, 10), StringDecoder.decode(new byte[]{}, 97));
                } else {
                    view = getMsgViewByOpentype(context, adSlot, adContainer);
                }
                break;
            case 1:
                view = new SplashAdView(context, adContainer);
                break;
            case 2:
                view = getMsgViewByOpentype(context, adSlot, adContainer);
                if (view == null && StringDecoder.decode(new byte[]{}, 174).equals(adSlot.getOpenType())) {
                    return true;
                }
                break;
            default:
                adSlot.reportError(StringDecoder2.decode(new byte[]{}, 59), StringDecoder2.decode(new byte[]{}, 196) + slotName);
                LogUtil.debugInfo(this.TAG, StringDecoder.decode(new byte[]{}, 228) + slotName);
                removeNativeData(adSlot.getId());
                return false;
        }
        if (view == null) {
            adSlot.reportError(StringDecoder.decode(new byte[]{}, 48), StringDecoder2.decode(new byte[]{}, 87));
            LogUtil.debugInfo(this.TAG, StringDecoder2.decode(new byte[]{}, 219));
            removeNativeData(adSlot.getId());
            return false;
        }

        final AdCallback shownView = view;
        HandlerUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                show(adSlot, host, shownView);
            }
        }, 200L);
        return true;
    }

    public void eventCallBack(int nativeId, int state, Object data) {
        AdCallback vc = this.nativeViewArray.get(nativeId);
        if (state == 1) {
            vc.onClick();
        }
    }

    public AdCallback getBaseNativeViewById(int id) {
        if (id >= 0) {
            return this.nativeViewArray.get(id);
        }
        return null;
    }

    public Object getNativeDataById(int id) {
        return id >= 0 ? this.nativeDataArray.get(id) : null;
    }

    public boolean openEmbeddedAd(AdViewRegistrar data, ViewHost mViewHost) {
        try {
            show(data.getAdSlot(), mViewHost,
                    new JsonLayoutView(ActivityHolder.getAppContextHolder().getApplication(), (AdContainer) data));
            return true;
        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        }
    }

    public void putBaseNativeView(int id, AdCallback baseNativeView) {
        if (id >= 0) {
            this.nativeViewArray.put(id, baseNativeView);
        }
    }

    public void putNativeData(int id, Object data) {
        if (id >= 0 && this.nativeDataArray.get(id) == null) {
            this.nativeDataArray.put(id, (AdViewRegistrar) data);
        }
    }

    public void removeBaseNativeView(int id) {
        if (id >= 0) {
            this.nativeViewArray.remove(id);
        }
    }

    public void removeNativeData(int id) {
        LogUtil.debugTrace(this.TAG, StringDecoder2.decode(new byte[]{}, 22));
        if (this.nativeDataArray.get(id) != null) {
            LogUtil.debugTrace(this.TAG, StringDecoder2.decode(new byte[]{}, 117) + id + StringDecoder2.decode(new byte[]{}, 12) + this.nativeDataArray.size());
            this.nativeDataArray.remove(id);
            LogUtil.debugTrace(this.TAG, StringDecoder2.decode(new byte[]{}, 239) + this.nativeDataArray.size());
            return;
        }
        LogUtil.debugTrace(this.TAG, StringDecoder.decode(new byte[]{}, 187) + id);
    }

    public void showNatSplash(AdViewRegistrar data) {
        if (this.nativeSplashView != null) {
            this.nativeSplashView.close();
        }
        AdSlot adslot = data.getAdSlot();
        this.nativeSplashView = new SplashAdView(ActivityHolder.getAppContextHolder().getApplication(), (AdContainer) data);
        show(adslot, AdManager.getInstance().getViewHost(adslot), this.nativeSplashView);
    }

    private void show(final AdSlot adSlot, ViewHost host, final AdCallback view) {
        view.setEventListener(new AdEvent() {
            @Override
            public void onClose() {
                if (adSlot.getId() != -1) {
                    NativeAdManager.this.removeBaseNativeView(adSlot.getId());
                    NativeAdManager.this.removeNativeData(adSlot.getId());
                    return;
                }
                NativeAdManager.this.nativeSplashView = null;
            }
        });
        putBaseNativeView(adSlot.getId(), view);
        if (host != null) {
            view.bind(host);
        } else {
            view.bind(AdManager.getInstance().getViewHost(adSlot));
        }
    }

    private AdCallback getMsgViewByOpentype(Context context, List<AdSlot> slots, List<AdContainer> msgContainers) {
        for (int i = 0; i < slots.size(); i++) {
            if (!slots.get(i).getOpenType().equals(StringDecoder.decode(new byte[]{}, 119))) {
                return null;
            }
        }
        return null;
    }

    private AdCallback getMsgViewByOpentype(Context context, AdSlot slot, AdContainer mContainer) {
        AdCallback view = null;
        String openType = slot.getOpenType();
        int style = slot.getStyle();
        char c = '\uffff';
        switch (openType.hashCode()) {
            case 3226745:
                if (openType.equals(StringDecoder.decode(new byte[]{}, 157))) {
                    c = '\u0000';
                    break;
                }
                break;
            case 108417:
                if (openType.equals(StringDecoder.decode(new byte[]{}, 131))) {
                    c = '\u0001';
                    break;
                }
                break;
            case -1396342996:
                if (openType.equals(StringDecoder2.decode(new byte[]{}, 108))) {
                    c = '\u0002';
                    break;
                }
                break;
            case -985760068:
                if (openType.equals(StringDecoder.decode(new byte[]{}, 255))) {
                    c = '\u0003';
                    break;
                }
                break;
            case -895866265:
                if (openType.equals(StringDecoder2.decode(new byte[]{}, 99))) {
                    c = '\u0004';
                    break;
                }
                break;
            case 112202875:
                if (openType.equals(StringDecoder.decode(new byte[]{}, 23))) {
                    c = '\u0005';
                    break;
                }
                break;
        }
        switch (c) {
            case '\u0000':
                return new GifAdView(context, mContainer);
            case '\u0001':
                return new NativeAdCardView(context, mContainer);
            case '\u0002':
                if (style == 5) {
                    return new NativeVideoView2(context, mContainer);
                }
                if (style <= 5 || style >= 9) {
                    return new NativeAdView(context, mContainer);
                }
                return new NativeCardView(context, mContainer);
            case '\u0003':
                if (style == 27) {
                    String dataKey = slot.getExtra(StringDecoder2.decode(new byte[]{}, 26));
                    List<AdSlot> slots = AdManager.getInstance().getSlotsByType(dataKey);
                    if (!TextUtils.isEmpty(dataKey) && slots.size() == 2) {
                        return new SplashAdView2(context, dataKey);
                    }
                    if (slots != null && slots.size() < 2) {
                        return new AdPopupView(context, mContainer);
                    }
                    break;
                }
                if (style > 15 && style < 19) {
                    return new NativeFeedView(context, mContainer);
                }
                return new AdPopupView(context, mContainer);
            case '\u0004':
                return new SplashAdView(context, mContainer);
            case '\u0005':
                Intent intent = new Intent(context, SplashActivity.class);
                intent.putExtra(StringDecoder.decode(new byte[]{}, 229), slot.getId());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                break;
        }
        return view;
    }
}
