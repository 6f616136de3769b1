package ads.adapter;

import android.text.TextUtils;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import ads.core.mediation.loaded.LoadedAd;
import app.util.LogUtil;

/**
 * One ad slot as the game asks for it: a flat JSON map (id, type, provider, position id...),
 * its state through load/show/close, and the events it sends to the listeners and reporters.
 */
public class AdSlot {
    public static final int STATE_NEW = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_LOADED = 2;
    public static final int STATE_OPENING = 3;
    public static final int STATE_SHOWN = 4;
    public static final int STATE_CLOSED = 5;
    public static final int STATE_FINISHED = 6;
    public static final int STATE_FAILED = 7;

    /** Keys of the slot's map and of the events logged for a slot-less splash. */
    public interface AdSlotKeys {
        String ID = "id";
        String TYPE = "type";
        String NAME = "name";
        String PROVIDER = "provider";
        String ADAPTER = "adapter";
        String APP_ID = "appId";
        String POS_ID = "posId";
        String OPEN_TYPE = "openType";
        String STYLE = "style";
        String TEMPLATE = "template";
        String POSITION = "position";
        String PRIORITY = "priority";
        String REQUEST_ID = "requestId";
        String RETRY = "retry";
        String VALUE_KEY = "value";
        String CLOSE_DELAY = "closeDelay";
        String RESIZE = "resize";
        String XT_TYPES = "xtTypes";
        String splashKey = "splash";
        String failKey = "fail";
        String showKey = "show";
        String clickKey = "click";
        String skipKey = "skip";
        String closeKey = "close";
        String dismissKey = "dismiss";
    }

    public interface Listener {
        void onSuccess(LoadedAd loadedAd);

        void onFailure(String code, String msg);
    }

    /** Told when the slot's ad closes; a listener that only tears its view down overrides destroyView. */
    public interface AdCloseListener {
        default void onClose() {
            destroyView();
        }

        default void destroyView() {
        }
    }

    private final HashMap<String, String> params = new HashMap<>();
    private final HashMap<String, String> extras = new HashMap<>();
    private int state = STATE_NEW;
    private boolean prepared;
    private boolean rendered;
    private boolean skipped;
    private boolean active;
    private int timeout;
    private long loadTime;
    private Listener listener;
    private AdCloseListener dismissCallback;
    private Object readyData;

    public AdSlot() {
    }

    public AdSlot(Map<String, String> map) {
        if (map != null) {
            params.putAll(map);
        }
    }

    public boolean parseJson(String json) {
        if (TextUtils.isEmpty(json)) {
            return false;
        }
        try {
            JSONObject obj = new JSONObject(json);
            Iterator<String> keys = obj.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                params.put(key, obj.optString(key));
            }
            return params.containsKey(AdSlotKeys.ID);
        } catch (Exception e) {
            LogUtil.debugMessage("AdSlot", "bad slot json: " + e.getMessage());
            return false;
        }
    }

    // ---- map values ----
    public String getParam(String key) {
        String v = params.get(key);
        return v == null ? "" : v;
    }

    public String getValue(String key) {
        return getParam(key);
    }

    public String getConfig(String key) {
        return getParam(key);
    }

    public void putParam(String key, String value) {
        params.put(key, value);
    }

    public void setValue(String key, String value) {
        params.put(key, value);
    }

    public HashMap<String, String> getParams() {
        return params;
    }

    public void applyParams(Map<String, String> map) {
        if (map != null) {
            params.putAll(map);
        }
    }

    public String getExtra(String key) {
        String v = extras.get(key);
        return v == null ? "" : v;
    }

    public void setExtra(String key, String value) {
        extras.put(key, value);
    }

    public void putExtra(String key, String value) {
        extras.put(key, value);
    }

    public HashMap<String, String> getExtras() {
        return extras;
    }

    private int intParam(String key, int def) {
        try {
            return Integer.parseInt(params.get(key).trim());
        } catch (Exception e) {
            return def;
        }
    }

    public int getId() {
        return intParam(AdSlotKeys.ID, -1);
    }

    public int getSlotId() {
        return getId();
    }

    public int getAdId() {
        return getId();
    }

    public String getType() {
        return getParam(AdSlotKeys.TYPE);
    }

    public String getSlotType() {
        return getType();
    }

    public String getName() {
        return getParam(AdSlotKeys.NAME);
    }

    public String getSlotName() {
        return getName();
    }

    public String getAdName() {
        return getName();
    }

    public String getLabel() {
        return getName();
    }

    public String getPlacement() {
        return getName();
    }

    public String getProvider() {
        return getParam(AdSlotKeys.PROVIDER);
    }

    public String getSource() {
        return getProvider();
    }

    public String getAdapterName() {
        String adapter = getParam(AdSlotKeys.ADAPTER);
        return TextUtils.isEmpty(adapter) ? getProvider() : adapter;
    }

    public String getAppId() {
        return getParam(AdSlotKeys.APP_ID);
    }

    public String getKey() {
        return getParam(AdSlotKeys.POS_ID);
    }

    public String getPosId() {
        return getKey();
    }

    public String getCodeId() {
        return getKey();
    }

    public String getUnitId() {
        return getKey();
    }

    public String getAdKey() {
        return getKey();
    }

    public String getPositionId() {
        return getKey();
    }

    public String getOpenType() {
        return getParam(AdSlotKeys.OPEN_TYPE);
    }

    public int getStyle() {
        return intParam(AdSlotKeys.STYLE, 0);
    }

    public int getTemplateType() {
        return intParam(AdSlotKeys.TEMPLATE, 0);
    }

    /** The layout of a native banner strip (its style). */
    public int getLayoutType() {
        return getStyle();
    }

    /** The overlay container the slot's view goes in (named after the slot). */
    public String getHideType() {
        return getSlotName();
    }

    /** Whether the slot's container is resized around its ad (and so restored on close). */
    public boolean shouldResizeContainer() {
        String v = getParam(AdSlotKeys.RESIZE);
        return "1".equals(v) || "true".equalsIgnoreCase(v);
    }

    public String getXtTypes() {
        return getParam(AdSlotKeys.XT_TYPES);
    }

    public int getPositionCode() {
        return intParam(AdSlotKeys.POSITION, 0);
    }

    public int getPriority() {
        return intParam(AdSlotKeys.PRIORITY, 0);
    }

    public String getRequestId() {
        return getParam(AdSlotKeys.REQUEST_ID);
    }

    public int getRetryCount() {
        return intParam(AdSlotKeys.RETRY, 0);
    }

    public long getLoadTime() {
        return loadTime;
    }

    public boolean hasLoadTime() {
        return loadTime > 0;
    }

    // ---- state ----
    public int getState() {
        return state;
    }

    public boolean isPrepared() {
        return prepared;
    }

    public void prepare() {
        prepared = true;
    }

    public void onPrepare() {
        prepare();
        state = STATE_LOADING;
    }

    public void markLoading() {
        state = STATE_LOADING;
    }

    public void markOpening() {
        state = STATE_OPENING;
    }

    public void markRendered() {
        rendered = true;
    }

    public boolean isRendered() {
        return rendered;
    }

    public void markSkipped() {
        skipped = true;
        state = STATE_FINISHED;
    }

    public void markActive() {
        active = true;
    }

    public boolean isActive() {
        return active;
    }

    public void setTimeout(int seconds) {
        timeout = seconds;
    }

    public void cancelTimeout() {
        timeout = 0;
    }

    public int getTimeout() {
        return timeout;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setDismissCallback(AdCloseListener callback) {
        this.dismissCallback = callback;
    }

    /** Takes over the values of a newer request for the same slot. */
    public void update(AdSlot other) {
        if (other != null && other != this) {
            params.putAll(other.params);
            extras.putAll(other.extras);
        }
    }

    public void bind(AdSlot other) {
        update(other);
    }

    // ---- load events ----
    public void markLoaded() {
        state = STATE_LOADED;
        loadTime = System.currentTimeMillis();
    }

    public void markLoadFinished() {
        markLoaded();
    }

    public void notifyLoaded() {
        markLoaded();
        if (listener != null) {
            listener.onSuccess(new LoadedAd(this, readyData));
        }
        CallbackRouter.shared().notifyLoad(this, null);
    }

    public void onLoad() {
        notifyLoaded();
    }

    public void onLoaded() {
        notifyLoaded();
    }

    public void notifyLoadSuccess() {
        notifyLoaded();
    }

    public void notifyReady() {
        notifyReady(null);
    }

    public void notifyReady(Object data) {
        readyData = data;
        notifyLoaded();
        CallbackRouter.shared().notifyReady(this);
    }

    public void onReady() {
        notifyReady();
    }

    public void markReady() {
        notifyReady();
    }

    public Object getReadyData() {
        return readyData;
    }

    // ---- show events ----
    public void notifyShow() {
        state = STATE_SHOWN;
        report(AdSlotKeys.showKey, getType());
        CallbackRouter.shared().notifyImpression(this);
    }

    public void notifyShown() {
        if (state != STATE_SHOWN) {
            notifyShow();
        }
    }

    public void onShow() {
        notifyShow();
    }

    public void onShown() {
        notifyShown();
    }

    public void onExposed() {
        notifyShown();
    }

    public void reportShow() {
        notifyShow();
    }

    public void notifyClick() {
        report(AdSlotKeys.clickKey, getType());
    }

    public void onClick() {
        notifyClick();
    }

    public void onClicked() {
        notifyClick();
    }

    public void reportClick() {
        notifyClick();
    }

    public void notifyReward() {
        report("reward", getType());
        CallbackRouter.shared().notifyReward(this, new ReportPayload("", getRequestId(), getName(), getProvider()));
    }

    // ---- close events ----
    public void onClosed() {
        state = STATE_CLOSED;
        report(AdSlotKeys.closeKey, getType());
        CallbackRouter.shared().notifyClosed(this);
        if (dismissCallback != null) {
            dismissCallback.onClose();
        }
    }

    public void notifySkip() {
        report(AdSlotKeys.skipKey, getType());
        onClosed();
    }

    public void finish() {
        onClosed();
        state = STATE_FINISHED;
    }

    public void onDestroy() {
        if (state != STATE_CLOSED && state != STATE_FINISHED) {
            onClosed();
        } else if (dismissCallback != null) {
            dismissCallback.destroyView();
        }
        state = STATE_FINISHED;
    }

    public void release() {
        if (state != STATE_CLOSED && state != STATE_FINISHED) {
            state = STATE_FINISHED;
        }
        readyData = null;
        listener = null;
    }

    // ---- failures ----
    public void setError(String code, String msg) {
        state = STATE_FAILED;
        extras.put("errorCode", code);
        extras.put("errorMsg", msg);
        LogUtil.debugInfo("AdSlot", "slot " + getId() + " failed: " + code + " " + msg);
        if (listener != null) {
            listener.onFailure(code, msg);
        }
        CallbackRouter.shared().notifyError(this);
    }

    public void onError(String code, String msg) {
        setError(code, msg);
    }

    public void reportError(String code, String msg) {
        setError(code, msg);
    }

    public void reportError(String stage, String msg, String sdkCode, String sdkMsg) {
        setError(stage + sdkCode, msg + sdkMsg);
    }

    public void reportFailure(String stage, String msg, String sdkCode, String sdkMsg) {
        reportError(stage, msg, sdkCode, sdkMsg);
    }

    public void notifyError(String stage, String msg, String sdkCode, String sdkMsg) {
        reportError(stage, msg, sdkCode, sdkMsg);
    }

    public void notifyFailed(String stage, String msg, String sdkCode, String sdkMsg) {
        reportError(stage, msg, sdkCode, sdkMsg);
    }

    public void onFailed(String stage, String msg, String sdkCode, String sdkMsg) {
        reportError(stage, msg, sdkCode, sdkMsg);
    }

    public void notifyLoadFailed(String stage, String msg, String sdkCode, String sdkMsg) {
        reportError(stage, msg, sdkCode, sdkMsg);
    }

    public void notifyShowFailed(String stage, String msg, String sdkCode, String sdkMsg) {
        reportError(stage, msg, sdkCode, sdkMsg);
    }

    public void onShowFailed(String stage, String msg, String sdkCode, String sdkMsg) {
        reportError(stage, msg, sdkCode, sdkMsg);
    }

    public void onShowFailed(String code, String msg) {
        setError(code, msg);
    }

    public void onLoadFailed(String code, String msg) {
        setError(code, msg);
    }

    public void onVideoFailed(String code, String msg) {
        setError(code, msg);
    }

    public void notifyRenderFailed(String code, String msg) {
        setError(code, msg);
    }

    // ---- reporting ----
    public void report(String event, String value) {
        EventReporter.getInstance().onEvent(event);
        logEvent(event, value, getKey());
    }

    public void reportEvent(String event, String value, String sdkCode, String sdkMsg) {
        report(event, value + sdkCode + sdkMsg);
    }

    public boolean shouldReport() {
        return !skipped;
    }

    /** Records an ad event of a slot (or of a slot-less splash, by its position id). */
    public static void logEvent(String event, String key, String codeId) {
        LogUtil.debugInfo("AdSlot", "event " + event + " " + key + " " + codeId);
        EventReporter.getInstance().logEvent(key);
    }

    /** Keeps a value the game set on a slot type for later requests of that type. */
    public static void setSlotValue(String value, String key, String slotType) {
        app.util.MmkvStore.putString(key + "_" + slotType, value);
    }

    @Override
    public String toString() {
        return "AdSlot" + params;
    }
}
