package ads.core.base.common.manager.listener;

import java.util.HashMap;
import java.util.Map;

import app.util.MmkvStore;

/** Ad values written while the app starts, kept in memory and written out to MMKV on flush. */
public class PrefStore {
    private final HashMap<String, String> pending = new HashMap<>();

    public synchronized void put(String key, String value) {
        pending.put(key, value);
    }

    public synchronized void flush() {
        for (Map.Entry<String, String> e : pending.entrySet()) {
            MmkvStore.putString(e.getKey(), e.getValue());
        }
        pending.clear();
    }
}
