package app.ad.info;

import android.content.Context;

import app.ad.callback.CDKeyDialog;

/** An ad network that the bridge's AdManager hands its show and state calls to (set in AdSdk.provider). */
public interface AdProvider {
    void showAd(Context context, String adUnitId);

    void loadAd(int requestCode, CDKeyDialog callback);

    void updateState(boolean state, String options);
}
