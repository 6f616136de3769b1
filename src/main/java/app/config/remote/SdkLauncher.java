/*
 * Starts the remote config and promo services and serves as the ad-show listener implementation.
 * start refreshes the config and then loads the cached copy, initializes PromoController and runs
 * its daily-reset check. It calls reportInstall only when the value returned by az.HKGfgo()
 * contains either of two decoded strings. Click and show decisions are passed straight to
 * PromoController's static methods. reportInstall reads two manifest meta-data values and a status
 * from the settings client, then initializes ApiClient with them.
 */
package app.config.remote;

import android.text.TextUtils;
import android.view.View;

import com.razerdp.annotations.modules.ServiceImpl;
import com.reyun.tracking.utils.az;

import app.ad.service.AdShowListener;
import app.api.ApiClient;
import app.strings.StringDecoder;
import app.strings.StringDecoder2;
import app.core.ActivityHolder;
import app.util.AppUtils2;
import app.util.LogUtil;

@ServiceImpl
public class SdkLauncher implements AdShowListener {

    @Override
    public void start() {
        ConfigLoader loader = new ConfigLoader();
        // The refresh runs before the cached config is loaded, and PromoController is initialized
        // only after both.
        loader.refreshConfig();
        loader.loadCachedConfig();
        PromoController.initialize();
        prepareCache();
        // The same value is checked against two different decoded strings, and a match on either
        // is enough to trigger the install report.
        if (az.HKGfgo().contains(StringDecoder.decode(new byte[]{},42))|| az.HKGfgo().contains(StringDecoder.decode(new byte[]{},252))) {
            reportInstall();
        }
    }

    /**
     * Only delegates the daily-reset check, so calling it again outside start just repeats that
     * check.
     */
    public void prepareCache() {
        PromoController.checkDailyReset();
    }

    @Override
    public void clickWithDelay(View view, int code, String name, String extra) {
        PromoController.clickWithDelay(view, code, name, extra);
    }

    @Override
    public boolean shouldShow(String key, String extra, boolean first, boolean second, boolean third) {
        return PromoController.shouldShow(key, extra, first, second, third);
    }

    public final void reportInstall() {
        String channelId = AppUtils2.getMetaData(ActivityHolder.getAppContextHolder().getContext(), StringDecoder2.decode(new byte[]{},1));
        // The decoded substring is stripped only from a non-empty id longer than three characters,
        // so an id such as "ab" is passed on unchanged.
        if (!TextUtils.isEmpty(channelId) && channelId.length() > 3) {
            channelId = channelId.replace(StringDecoder2.decode(new byte[]{},45), "");
        }
        String version = AppUtils2.getMetaData(ActivityHolder.getAppContextHolder().getContext(), StringDecoder.decode(new byte[]{},177));

        // Only a status of exactly 1 becomes true in the ApiClient.init call; 0 or any other value
        // passes false.
        int forcehot = app.settings.config.ApiClient.getInstance().getStatus();
        LogUtil.debugTrace(ConfigLoader.logTag, StringDecoder.decode(new byte[]{},72) + forcehot);
        ApiClient.init(ActivityHolder.getAppContextHolder().getContext(), channelId, version, forcehot == 1);
    }
}
