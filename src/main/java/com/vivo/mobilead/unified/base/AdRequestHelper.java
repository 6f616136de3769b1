package com.vivo.mobilead.unified.base;

import android.text.TextUtils;

import com.vivo.ad.model.AdData;
import com.vivo.mobilead.manager.AdSdkManager;
import com.vivo.mobilead.request.AdListLoader;
import com.vivo.mobilead.request.ListListener;
import com.vivo.mobilead.util.TaskExecutor;
import com.vivo.mobilead.util.ThreadUtil;

import java.util.List;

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

    private AdRequestHelper() {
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
        AdListLoader loader = new AdListLoader(params.getPositionId(), "", type, 1, 1, 0, 0,
                null, null, new ListListener() {
            @Override
            public void onSuccess(final List<AdData> ads) {
                if (ads == null || ads.isEmpty()) {
                    fail(callback, new VivoAdError(ERROR_NO_AD, "no ad"));
                    return;
                }
                ThreadUtil.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onLoaded(ads.get(0));
                    }
                });
            }

            @Override
            public void onError(int code, String msg) {
                fail(callback, new VivoAdError(code, msg));
            }
        }, adStyle, -1, "", "", 0, 0);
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
