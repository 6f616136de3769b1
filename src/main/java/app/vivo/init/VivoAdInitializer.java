/*
 * Lazily created singleton that initializes the vivo ad SDK with a media id, enables the shared
 * AdManager, and records whether and when initialization succeeded. Register an InitCallback
 * through setInitCallback before the SDK reports back, because onSuccess is called only from the
 * SDK callback and is not repeated for a callback set later.
 */
package app.vivo.init;

import android.app.Application;

import com.vivo.mobilead.manager.VInitCallback;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.model.VAdConfig;
import com.vivo.mobilead.model.VCustomController;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.util.VOpenLog;

import ads.adapter.AdManager;
import app.util.LogUtil;
import app.strings.StringDecoder;
import app.strings.StringDecoder2;

public class VivoAdInitializer {
    private static VivoAdInitializer instance;
    /**
     * Set before the SDK call, so a failed initialization is not retried by later init calls.
     */
    private boolean inited = false;
    private boolean initSuccess = false;
    private InitCallback initCallback;
    /**
     * Milliseconds since the epoch at successful initialization, 0 until then.
     */
    private long initTime = 0;

    public static VivoAdInitializer getInstance() {
        if (instance == null) instance = new VivoAdInitializer();
        return instance;
    }

    public long getInitTime() {
        return initTime;
    }

    public void init(Application application, String appId) {
        if (inited) return;
        if (application == null) return;
        // Rejects a null or one-character id; for example, "5" returns without setting inited, so
        // a later call with a valid id still runs.
        if (appId == null || appId.length() < 2) return;
        inited = true;
        AdManager.getInstance().setEnabled(true);
        AdManager.getInstance().setPolicy(1);
        VAdConfig vAdConfig = new VAdConfig.Builder()
                .setMediaId(appId)
                .setDebug(false)
                .setCustomController(new VCustomController() {
                })
                .build();
        VivoAdManager.getInstance().init(application, vAdConfig, new VInitCallback() {
            @Override
            public void suceess() {
                LogUtil.debugTrace(StringDecoder.decode(new byte[]{}, 119), StringDecoder.decode(new byte[]{}, 151));
                initSuccess = true;
                initTime = System.currentTimeMillis();
                if (initCallback != null) initCallback.onSuccess();
            }

            @Override
            public void failed(VivoAdError vivoAdError) {
                LogUtil.debugMessage(StringDecoder2.decode(new byte[]{}, 226), StringDecoder2.decode(new byte[]{}, 233) + vivoAdError.toString());
                // this error code is still treated as a successful initialization
                if (vivoAdError.getCode() == 402133) {
                    initSuccess = true;
                    initTime = System.currentTimeMillis();
                    if (initCallback != null) initCallback.onSuccess();

                }
            }

        });
        VOpenLog.setEnableLog(false);
    }

    public boolean isInitSuccess() {
        return initSuccess;
    }

    public void setInitCallback(InitCallback initCallback) {
        this.initCallback = initCallback;
    }

    public interface InitCallback {
        void onSuccess();
    }
}
