/*
 * Finishes a cache refresh started by CacheManager.loadData. On both success and failure it posts
 * a CacheLoadTask through the manager and clears the loading flag. On success it also persists the
 * parsed map and stamps the load time that CacheManager.loadCached compares against its refresh
 * interval.
 */
package com.vivo.unionsdk.cache;

import com.vivo.unionsdk.ConfigStore;
import com.vivo.unionsdk.net.DataCallback;
import com.vivo.unionsdk.net.DataResult;
import com.vivo.unionsdk.net.LoadError;
import com.vivo.unionsdk.utils.Logger;

import app.strings.StringDecoder2;

import java.util.Map;

public class CacheLoadCallback implements DataCallback {
    public final CacheManager cache;

    public CacheLoadCallback(CacheManager cacheManager) {
        this.cache = cacheManager;
    }

    @Override
    public void onDataLoadFailed(LoadError loadError) {
        String str = StringDecoder2.decode(new byte[]{},   183) + loadError.toString();
        Logger.d(StringDecoder2.decode(new byte[]{},   7), str);
        CacheManager.triggerLoad(cache);
        CacheManager.setLoading(cache, false);
    }

    @Override
    public void onDataLoadSucceeded(DataResult dataResult) {
        Map data = (Map) dataResult.getData();
        if (data != null) {
            // A null map is skipped, so previously stored values stay untouched.
            CacheManager.getPrefs(cache).save(data);
        }
        CacheManager.triggerLoad(cache);
        ConfigStore.getInstance(CacheManager.getContext(cache)).setLoadTime(System.currentTimeMillis());
        CacheManager.setLoading(cache, false);
    }
}
