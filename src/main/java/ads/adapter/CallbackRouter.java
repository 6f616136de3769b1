/*
 * Routes ad lifecycle callbacks for an AdSlot to listeners held in three public maps, which
 * callers fill directly. Ad events (ready, impression, reward, closed, error) go to an AdListener
 * found first by slot id, then by slot name. Load events go to a LoadListener found by name only.
 * Each notify method looks up its listener and does nothing when none is found. One shared
 * instance comes from InstanceProvider, so every caller sees the same maps.
 */
package ads.adapter;

import android.text.TextUtils;

import ads.view.AdViewRegistrar;

import app.util.LogUtil;

import app.util.instance.InstanceProvider;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import java.util.HashMap;

/**
 * 广告事件分发路由。
 *
 * <p>维护 名称/ID -> 监听器的映射，把回调统一转发给对应的监听器。
 */
public class CallbackRouter extends InstanceProvider {

    /**
     * Receives per-slot display events; after onImpression the slot's id mapping is dropped, so
     * later events for that slot may reach a name listener instead.
     */
    public interface AdListener {
        void onReady(AdSlot slot);
        void onImpression(AdSlot slot);
        void onReward(AdSlot slot, ReportPayload payload);
        void onClosed(AdSlot slot);
        void onError(AdSlot slot);
    }

    public interface LoadListener {
        void onLoadStart(AdSlot slot);
        void onLoad(AdSlot slot, ReportPayload payload);
        void onLoadEnd();
    }

    /**
     * Keyed by slot name; findLoadListener reads the name from the slot, while notifyLoadEnd uses
     * a raw name.
     */
    public final HashMap<String, LoadListener> loadListeners = new HashMap<>();
    public final HashMap<String, AdListener> listenersByName = new HashMap<>();
    /**
     * Entries here take priority over listenersByName in findListener.
     */
    public final HashMap<Integer, AdListener> listenersById = new HashMap<>();

    public static CallbackRouter shared() {
        return (CallbackRouter) InstanceProvider.getInstance(CallbackRouter.class);
    }

    /**
     * Dropping the id mapping makes this slot's later events resolve by name; a null slot is
     * ignored.
     */
    public final void removeById(AdSlot slot) {
        if (slot != null && listenersById.size() > 0) {
            listenersById.remove(slot.getId());
        }
    }

    /**
     * Delegates to the AdManager core registrar lookup; no listener map is touched.
     */
    public AdViewRegistrar findHandler(String name) {
        return AdManager.getCore().getRegistrar(name);
    }

    public void notifyReady(AdSlot slot) {
        AdListener listener = findListener(slot);
        if (listener != null) {
            listener.onReady(slot);
        }
    }

    public void notifyLoad(AdSlot slot, ReportPayload payload) {
        LoadListener listener = findLoadListener(slot);
        if (listener != null) {
            listener.onLoad(slot, payload);
        }
    }

    public void notifyClosed(AdSlot slot) {
        AdListener listener = findListener(slot);
        if (listener != null) {
            listener.onClosed(slot);
        }
    }

    /**
     * Looks up the name directly with no empty check, unlike findLoadListener.
     */
    public void notifyLoadEnd(String name) {
        LoadListener listener = loadListeners.get(name);
        if (listener != null) {
            listener.onLoadEnd();
        }
    }

    /**
     * Example: slot id 7, name "x", with 7 in listenersById returns that listener even if "x" has
     * one too; after removeById the same slot returns listenersByName.get("x"), which may be null.
     */
    public final AdListener findListener(AdSlot slot) {
        if (slot == null) return null;

        // 优先按 id 查找
        if (listenersById.size() > 0 && listenersById.containsKey(slot.getId())) {
            return listenersById.get(slot.getId());
        }
        // 再按 name 查找
        if (listenersByName.size() > 0 && !TextUtils.isEmpty(slot.getName())) {
            return listenersByName.get(slot.getName());
        }
        return null;
    }

    /**
     * A null slot or empty name yields null before the map is read.
     */
    public final LoadListener findLoadListener(AdSlot slot) {
        if (slot == null || TextUtils.isEmpty(slot.getName())) {
            return null;
        }
        return loadListeners.get(slot.getName());
    }

    public void notifyError(AdSlot slot) {
        AdListener listener = findListener(slot);
        LogUtil.debugInfo(StringDecoder2.decode(new byte[]{}, 240), StringDecoder.decode(new byte[]{}, 44));
        if (listener != null) {
            LogUtil.debugInfo(StringDecoder2.decode(new byte[]{}, 58), StringDecoder.decode(new byte[]{}, 254));
            listener.onError(slot);
        }
    }

    public void notifyLoadStart(AdSlot slot) {
        LoadListener listener = findLoadListener(slot);
        if (listener != null) {
            listener.onLoadStart(slot);
        }
    }

    public void notifyReward(AdSlot slot, ReportPayload payload) {
        AdListener listener = findListener(slot);
        if (listener != null) {
            listener.onReward(slot, payload);
        }
    }

    public void notifyImpression(AdSlot slot) {
        String msg = StringDecoder.decode(new byte[]{}, 241) + listenersByName.size();
        LogUtil.debugInfo(StringDecoder.decode(new byte[]{}, 117), msg);
        AdListener listener = findListener(slot);
        if (listener != null) {
            LogUtil.debugInfo(StringDecoder2.decode(new byte[]{}, 89), StringDecoder2.decode(new byte[]{}, 181));
            listener.onImpression(slot);
            // The impression ends the id binding, so a later close, reward or error for this slot
            // falls back to the name listener.
            removeById(slot);
        }
    }
}
