package app.dialog;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import app.report.OrderRecord;
import app.report.ReportInfo;

/**
 * Local store of the orders that PaySdk.reportOrder hands in (by trade id), of id sets that mark
 * handled callbacks, and a count of payments handed to outside pay apps (channels 10 and 11).
 */
public class TrackingManager {
    private static final String PREFS = "pay_orders";
    private static final String KEY_RETRY = "retry_count";
    private static final String ORDER_PREFIX = "order_";
    private static final String STORE_PREFIX = "store_";
    private static final String TIME_PREFIX = "time_";

    private static TrackingManager instance;

    public SharedPreferences prefs;
    public int retryCount = 0;
    public boolean paused = false;

    public static synchronized TrackingManager getInstance() {
        if (instance == null) {
            instance = new TrackingManager();
        }
        return instance;
    }

    public void initialize(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        retryCount = prefs.getInt(KEY_RETRY, 0);
    }

    /** Stores an order map under its trade id (the bundle's name). */
    public void saveRecord(HashMap<String, String> orderMap) {
        if (prefs == null || orderMap == null) {
            return;
        }
        String tradeId = new SettingsBundle(orderMap).getName();
        JSONObject json = new JSONObject(orderMap);
        prefs.edit().putString(ORDER_PREFIX + tradeId, json.toString())
                .putLong(TIME_PREFIX + tradeId, System.currentTimeMillis()).apply();
    }

    /** The stored order with this trade id as a record, or null. */
    public OrderRecord queryRecord(String tradeId) {
        SettingsBundle order = loadLegacy(tradeId);
        if (order == null) {
            return null;
        }
        return new OrderRecord(tradeId, prefs.getLong(TIME_PREFIX + tradeId, 0L), order.getStatus(),
                order.getOffset(), order.getTag());
    }

    /** The stored orders that were paid (status 0), oldest first. */
    public List<ReportInfo> fetchRecordList() {
        List<ReportInfo> list = new ArrayList<>();
        if (prefs == null) {
            return list;
        }
        for (String key : prefs.getAll().keySet()) {
            if (!key.startsWith(ORDER_PREFIX)) {
                continue;
            }
            String tradeId = key.substring(ORDER_PREFIX.length());
            SettingsBundle order = loadLegacy(tradeId);
            if (order != null && order.getStatus() == 0) {
                list.add(new ReportInfo(tradeId, prefs.getLong(TIME_PREFIX + tradeId, 0L), order.getStatus(),
                        order.getOffset(), order.getTag(), order.getSize(), new JSONObject(order.getExtras()).toString()));
            }
        }
        java.util.Collections.sort(list, (a, b) -> Long.compare(a.getOrderTime(), b.getOrderTime()));
        return list;
    }

    /** The stored order with this trade id, or null. */
    public SettingsBundle loadLegacy(String tradeId) {
        if (prefs == null) {
            return null;
        }
        String stored = prefs.getString(ORDER_PREFIX + tradeId, null);
        if (stored == null) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(stored);
            HashMap<String, String> map = new HashMap<>();
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, json.optString(key));
            }
            SettingsBundle order = new SettingsBundle(map);
            order.setName(tradeId);
            return order;
        } catch (JSONException e) {
            return null;
        }
    }

    public boolean storeContains(String store, String id) {
        return prefs != null && prefs.getStringSet(STORE_PREFIX + store, new HashSet<String>()).contains(id);
    }

    public void removeFromStore(String store, String id) {
        if (prefs == null) {
            return;
        }
        Set<String> ids = new HashSet<>(prefs.getStringSet(STORE_PREFIX + store, new HashSet<String>()));
        ids.remove(id);
        prefs.edit().putStringSet(STORE_PREFIX + store, ids).apply();
    }

    /** A payment went to an outside pay app. */
    public void incrementRetry() {
        retryCount++;
        saveRetryCount();
    }

    /** The app left the foreground. */
    public void reset() {
        paused = true;
    }

    /** The app is back: one payment handed to an outside app has returned. */
    public void handleRetryTick() {
        if (paused && retryCount > 0) {
            retryCount--;
            saveRetryCount();
        }
        paused = false;
    }

    private void saveRetryCount() {
        if (prefs != null) {
            prefs.edit().putInt(KEY_RETRY, retryCount).apply();
        }
    }
}
