package app.ads.scheduling;

import android.text.TextUtils;

import com.config.Config;

import org.json.JSONObject;

import app.config.model.AdConfig;
import app.util.LogUtil;

/** Reads the remote ad config (caps, weights, delays) that FeatureGate applies. */
public class AdScheduler {
    /** The remote config entry holding the timed-ad rules as JSON. */
    public static final String CONFIG_KEY = "ad_config";

    public void initConfig() {
        String json = Config.resolve(CONFIG_KEY);
        if (TextUtils.isEmpty(json)) {
            LogUtil.debugTrace(AdManager.logTag, "no ad config");
            return;
        }
        try {
            AdManager.config = new AdConfig(new JSONObject(json));
        } catch (Exception e) {
            LogUtil.debugTrace(AdManager.logTag, "bad ad config: " + e.getMessage());
        }
    }
}
