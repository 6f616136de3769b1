package ad.splash.vivo;

import android.app.Activity;

import ads.adapter.AdSlot;
import ads.adapter.AdSource;
import ads.adapter.BaseAdAdapter;
import ads.adapter.TaskScheduler;
import ads.adapter.ViewHost;

/** The vivo ad network as an AdCore adapter: each call goes to the vivo {@link AdManager}. */
public class VivoAdAdapter extends BaseAdAdapter {
    public static final String NAME = "vivo";

    @Override
    public String getLogTag() {
        return VivoAdAdapter.class.getSimpleName();
    }

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    public boolean init(Activity context) {
        return AdManager.getInstance().init();
    }

    @Override
    public void loadAdSource(AdSource source) {
        AdManager.getInstance().initSDK(source);
    }

    @Override
    public void loadAD(AdSlot slot) {
        AdManager.getInstance().loadAD(slot);
    }

    @Override
    public void openAD(AdSlot slot, ViewHost host) {
        AdManager.getInstance().openAD(slot, host);
    }

    @Override
    public void closeAD(AdSlot slot) {
        AdManager.getInstance().closeAD(slot);
    }

    @Override
    public void clearTimeOutAd(AdSlot slot) {
        AdManager.getInstance().clearTimeOutAd(slot);
    }

    /** Tells the game whether the slot's ad is loaded. */
    @Override
    public void checkAD(AdSlot slot) {
        if (TaskScheduler.getInstance().isReady(slot)) {
            slot.notifyReady();
        } else {
            slot.onError("", "not ready");
        }
    }

    @Override
    public void openSplash(String source, String appId, String space, String orderId) {
        AdManager.getInstance().openSplash(source, appId, space, orderId);
    }

    @Override
    public void onPause() {
        AdManager.getInstance().onPause();
    }

    @Override
    public void onResume() {
        AdManager.getInstance().onResume();
    }

    @Override
    public void onDestroy() {
        AdManager.getInstance().onDestroy();
    }

    @Override
    public boolean onBackPressed() {
        return AdManager.getInstance().onBackPressed();
    }
}
