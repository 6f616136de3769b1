/*
 * Keeps one shared AdManager, created on first use, and forwards ad display and state updates to
 * the provider in AdSdk.provider. The provider is read fresh on each call, so nothing is queued or
 * retried for calls made before it is set.
 */
package analytics.bridge;

import android.content.Context;

import app.util.LogUtil;
import app.strings.StringDecoder;

/**
 * 提供了广告管理的相关功能。
 */
public class AdManager {

    public static AdManager instance;
    /**
     * Set to 100 by the constructor and passed to the provider's loadAd after each shown ad.
     */
    public int requestCode;
    public String adUnitId;

    public AdManager() {
        StringDecoder.decode(new byte[]{}, 47);
        requestCode = 100;
        this.adUnitId = null;
    }

    public static AdManager getInstance(){
        if(instance == null){
            instance = new AdManager();
        }
        return instance;
    }

    public void showAd(Context activity, String adUnitId) {

        //判断广告sdk是否初始化
        app.ad.info.AdProvider adProvider = app.ad.manager.AdSdk.provider;
        if (adProvider != null) {
            adProvider.showAd(activity, adUnitId);
            // After an ad is shown, a new load is requested with requestCode and a callback that
            // overrides nothing.
            app.ad.manager.AdSdk.provider.loadAd(requestCode, new app.ad.callback.CDKeyDialog() {});
        } else {
            LogUtil.debugMessage(StringDecoder.decode(new byte[]{}, 185), StringDecoder.decode(new byte[]{}, 185));

        }

    }

    /**
     * Returns the field the constructor sets to null; the adUnitId passed to showAd is not stored
     * in it.
     */
    public String getAdUnitId() {

        return adUnitId;
    }


    /**
     * 更新状态
     * @param state 状态
     * @param options 选项参数
     */
    public void updateState(boolean state, String options) {
        app.ad.info.AdProvider adProvider = app.ad.manager.AdSdk.provider;
        // Without a provider the state update is dropped with no log, unlike showAd.
        if (adProvider != null) {
            adProvider.updateState(state,options);
        }

    }


    public void setListener(AdListener listener) {
    }

    public interface AdListener {

    }
}
