package com.vivo.unionsdk.cache;

import java.util.ArrayList;
import java.util.List;

// Tells the waiting listeners that the cached settings are loaded.
public class CacheLoadTask implements Runnable {
    private final CacheManager cache;

    public CacheLoadTask(CacheManager cache) {
        this.cache = cache;
    }

    @Override
    public void run() {
        List callbacks = CacheManager.getCallbacks(cache);
        if (callbacks == null) {
            return;
        }
        List copy = new ArrayList(callbacks);
        callbacks.clear();
        for (Object o : copy) {
            ((CacheManager.LoadListener) o).onLoaded();
        }
    }
}
