package app.tracking.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

import app.core.ActivityHolder;
import app.report.core.ReportManager;
import app.util.LogUtil;

/**
 * Tracking events kept on the device (the table that DatabaseHelper creates) until ReportScheduler's tick
 * uploads them: each one is reported through ReportManager and leaves the store.
 */
public class OfflineDataStore {
    private static final String TAG = "OfflineDataStore";
    private static final String TABLE = "offline_data";
    private static OfflineDataStore instance;

    public static synchronized OfflineDataStore getInstance() {
        if (instance == null) {
            instance = new OfflineDataStore();
        }
        return instance;
    }

    public synchronized void uploadPending() {
        DatabaseHelper helper = new DatabaseHelper(ActivityHolder.getAppContextHolder().getApplication(), "tracking_offline.db", null, 1);
        try {
            SQLiteDatabase db = helper.getWritableDatabase();
            try (Cursor cursor = db.query(TABLE, new String[]{"rowid", "event", "params"}, null, null, null, null, null)) {
                while (cursor.moveToNext()) {
                    HashMap<String, String> values = new HashMap<>();
                    JSONObject params = new JSONObject(cursor.getString(2));
                    for (Iterator<String> keys = params.keys(); keys.hasNext(); ) {
                        String key = keys.next();
                        values.put(key, params.getString(key));
                    }
                    ReportManager.getInstance().reportEvent(cursor.getString(1), values);
                    db.delete(TABLE, "rowid = ?", new String[]{cursor.getString(0)});
                }
            }
        } catch (Exception e) {
            LogUtil.debugMessage(TAG, "pending data not uploaded: " + e);
        } finally {
            helper.close();
        }
    }
}
