package ads.adapter;

import android.view.View;

import java.util.concurrent.ConcurrentHashMap;

import ads.core.mediation.adapter.AdCore;
import ads.core.mediation.loaded.LoadedAd;
import ads.nativead.manager.NativeAdManager;
import ads.view.AdViewRegistrar;
import app.util.LogUtil;

/**
 * Keeps the ads that finished loading, by slot id, until the game asks to show them;
 * shows a loaded ad through the slot's host, or drops/cancels it.
 */
public class TaskScheduler {
    private static final String TAG = "TaskScheduler";
    private static final TaskScheduler instance = new TaskScheduler();
    private final ConcurrentHashMap<Integer, LoadedAd> loaded = new ConcurrentHashMap<>();
    /** Shows the self-rendered native ads in the app's own views. */
    private final NativeAdManager nativeAds = new NativeAdManager();

    public static TaskScheduler getInstance() {
        return instance;
    }

    /** A slot's ad finished loading. */
    public void notifyShown(int slotId, LoadedAd loadedAd) {
        if (loadedAd != null) {
            loaded.put(slotId, loadedAd);
        }
    }

    public boolean isReady(AdSlot slot) {
        return slot != null && loaded.containsKey(slot.getId());
    }

    /** The loaded ad of a slot (a LoadedAd), or null. */
    public Object getViewRegistrar(int slotId) {
        return loaded.get(slotId);
    }

    /** What the network returned for a slot's loaded ad, or null. */
    public Object get(int slotId) {
        LoadedAd ad = loaded.get(slotId);
        return ad == null ? null : ad.getData();
    }

    /** Shows a slot's loaded ad in the host; false when nothing is loaded for it. */
    public boolean showSlot(AdSlot slot, ViewHost host) {
        LoadedAd ad = loaded.get(slot.getId());
        if (ad == null) {
            slot.notifyShowFailed("show", "not loaded", "", "");
            return false;
        }
        if (ad.getData() instanceof AdViewRegistrar) {
            nativeAds.putNativeData(slot.getId(), ad.getData());
            return nativeAds.dispatchNativeAd(slot, host);
        }
        View view = ad.getView();
        if (view == null) {
            // an ad without a view (interstitial, reward) is shown by its adapter, as AdCore.dispatchSlot opens it
            BaseAdAdapter adapter = AdCore.getInstance().findAdapter(slot.getAdapterName());
            if (adapter == null) {
                slot.notifyShowFailed("show", "no adapter", "", "");
                return false;
            }
            adapter.openAD(slot, host != null ? host : AdCore.getInstance().createViewHost(slot));
            return true;
        }
        if (host != null) {
            host.executeScript(view, slot.getSlotName());
        }
        slot.notifyShow();
        return true;
    }

    public boolean handleUpdate(LoadedAd loadedAd, ViewHost host) {
        if (loadedAd == null || loadedAd.getSlot() == null) {
            return false;
        }
        loaded.put(loadedAd.getSlot().getId(), loadedAd);
        return showSlot(loadedAd.getSlot(), host);
    }

    /** Shows the first loaded ad of a type (a timed trigger). */
    public void showAd(String adType) {
        for (LoadedAd ad : loaded.values()) {
            AdSlot slot = ad.getSlot();
            if (slot != null && slot.getType().equalsIgnoreCase(adType)) {
                AdCore core = AdCore.getInstance();
                showSlot(slot, core.createViewHost(slot));
                return;
            }
        }
        LogUtil.debugInfo(TAG, "nothing loaded for " + adType);
    }

    /** Shows the loaded ad of a slot id (a timed trigger). */
    public void showAd(int slotId) {
        LoadedAd ad = loaded.get(slotId);
        if (ad == null || ad.getSlot() == null) {
            LogUtil.debugInfo(TAG, "nothing loaded for slot " + slotId);
            return;
        }
        showSlot(ad.getSlot(), AdCore.getInstance().createViewHost(ad.getSlot()));
    }

    /** The game cancelled a slot: its loaded ad is thrown away. */
    public void cancelSlot(int slotId) {
        loaded.remove(slotId);
    }

    /** A shown slot closed: its ad view leaves the screen and the ad is thrown away. */
    public void dropSlot(int slotId) {
        LoadedAd ad = loaded.remove(slotId);
        if (ad != null && nativeAds.getBaseNativeViewById(slotId) != null) {
            nativeAds.closeNativeAdById(slotId);
        } else if (ad != null) {
            View view = ad.getView();
            if (view != null && view.getParent() instanceof android.view.ViewGroup) {
                ((android.view.ViewGroup) view.getParent()).removeView(view);
            }
            ad.getSlot().onClosed();
        }
    }

    public void reportEvent(String event) {
        EventReporter.getInstance().onEvent(event);
    }
}
