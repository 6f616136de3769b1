/*
 * Makes sure the primary disk-cache entry for an ad id exists, downloading it when absent. call()
 * returns 0 on success and 1 on failure and tells the listener the same outcome. A null id fails
 * at once with error 402122, a cached entry succeeds with no network use, and otherwise a
 * UrlRequest runs through requestWithRetry(3).
 */
package com.vivo.mobilead.request;

import com.vivo.ad.model.AdError;
import com.vivo.mobilead.cache2.DiskCache;
import com.vivo.mobilead.util.LogUtil;

import app.strings.StringDecoder;

import java.util.concurrent.Callable;

public class PreloadTask implements Callable<Integer> {
    private LoadListener listener;
    private String adId;

    public PreloadTask(String adToken, String adId, LoadListener listener) {
        this.adId = adId;
        this.listener = listener;
    }

    @Override
    public Integer call() throws Exception {
        // Only null short-circuits here; an empty id goes on to the cache lookup.
        if (this.adId == null) {
            if (this.listener != null) {
                this.listener.onFailure(new AdError(402122, StringDecoder.decode(new byte[]{}, 135), null, null));
            }

            return Integer.valueOf(1);
        } else {
            // The cache is checked first so an entry already on disk costs no request.
            boolean isExists = DiskCache.getInstance().hasPrimary(this.adId);
            LogUtil.i(StringDecoder.decode(new byte[]{}, 172), StringDecoder.decode(new byte[]{}, 153) + isExists);
            if (isExists) {
                if (this.listener != null) {
                    this.listener.onSuccess();
                }

                return Integer.valueOf(0);
            } else {
                UrlRequest urlRequest = new UrlRequest(this.adId, null);
                HttpRequestTask downloadTask = new HttpRequestTask(urlRequest);

                try {
                    // The returned value is ignored; success means only that no RequestException
                    // was thrown, and other exceptions propagate out of call().
                    downloadTask.requestWithRetry(3);
                } catch (RequestException e) {
                    if (this.listener != null) {
                        this.listener.onFailure(new AdError(e.getErrorCode(), e.getErrorMsg(), null, null));
                    }

                    return Integer.valueOf(1);
                }

                if (this.listener != null) {
                    this.listener.onSuccess();
                }

                return Integer.valueOf(0);
            }
        }
    }
}
