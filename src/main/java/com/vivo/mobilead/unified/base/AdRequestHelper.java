package com.vivo.mobilead.unified.base;

import android.text.TextUtils;

import com.vivo.ad.model.AdData;
import com.vivo.mobilead.manager.AdSdkManager;
import com.vivo.mobilead.request.AdListLoader;
import com.vivo.mobilead.request.ListListener;
import com.vivo.mobilead.util.TaskExecutor;
import com.vivo.mobilead.util.ThreadUtil;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Loads ads for one position through the SDK's request chain (AdListLoader -> HttpRequestTask
 * -> AdListResponseParser) and answers on the main thread.
 */
public final class AdRequestHelper {
    /** Ad types sent to the server (AdConfig.applyPolicy: 5 interstitial, 9 reward video). */
    public static final int TYPE_SPLASH = 2;
    public static final int TYPE_BANNER = 3;
    public static final int TYPE_NATIVE = 4;
    public static final int TYPE_INTERSTITIAL = 5;
    public static final int TYPE_REWARD = 9;
    public static final int TYPE_FLOAT_ICON = 10;

    /** Errors raised before a request is sent. */
    public static final int ERROR_NOT_INIT = 402100;
    public static final int ERROR_NO_POSITION = 402101;
    public static final int ERROR_NO_AD = 402121;

    public interface Callback {
        void onLoaded(AdData ad);

        void onFailed(VivoAdError error);
    }

    /** The request in flight of each position: its parsed ad list (or its error) answers it once. */
    private static final Map<String, ListListener> REQUESTS = new ConcurrentHashMap<>();

    private AdRequestHelper() {
    }

    /** Where the parsed ad list of a position's request in flight arrives, or null. */
    public static ListListener getRequest(String positionId) {
        return REQUESTS.get(positionId);
    }

    public static void load(AdParams params, int type, int adStyle, final Callback callback) {
        if (AdSdkManager.getInstance().getContext() == null) {
            fail(callback, new VivoAdError(ERROR_NOT_INIT, "sdk not initialized"));
            return;
        }
        if (params == null || TextUtils.isEmpty(params.getPositionId())) {
            fail(callback, new VivoAdError(ERROR_NO_POSITION, "position id is empty"));
            return;
        }
        final String position = params.getPositionId();
        ListListener answer = new ListListener() {
            private boolean answered;

            @Override
            public void onSuccess(final List<AdData> ads) {
                final ListListener request = this;
                ThreadUtil.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        REQUESTS.remove(position, request);
                        if (answered) return;
                        answered = true;
                        if (ads == null || ads.isEmpty()) {
                            callback.onFailed(new VivoAdError(ERROR_NO_AD, "no ad"));
                        } else {
                            callback.onLoaded(ads.get(0));
                        }
                    }
                });
            }

            @Override
            public void onError(final int code, final String msg) {
                final ListListener request = this;
                ThreadUtil.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        REQUESTS.remove(position, request);
                        if (answered) return;
                        answered = true;
                        callback.onFailed(new VivoAdError(code, msg));
                    }
                });
            }
        };
        REQUESTS.put(position, answer);
        AdListLoader loader = new AdListLoader(position, "", type, 1, 1, 0, 0,
                null, null, answer, adStyle, -1, "", "", 0, 0);
        TaskExecutor.submit(loader);
    }

    static void fail(final Callback callback, final VivoAdError error) {
        ThreadUtil.getInstance().post(new Runnable() {
            @Override
            public void run() {
                callback.onFailed(error);
            }
        });
    }
}
