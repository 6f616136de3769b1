/*
 * Relays an Activity's lifecycle callbacks into a LifecycleRegistry, exposed through getLifecycle,
 * and into AdInfo for create, pause, resume, new intents and activity results. On each new intent
 * and each resume it gathers deeplink extras and URL query parameters and hands them to
 * GameSdkFacade. Gaining window focus triggers an interstitial check unless the hide-ad flag is 1.
 */
package analytics.bridge;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import ads.adapter.AdController;
import app.config.SplashConfig;
import app.core.AdInfo;
import app.core.StatsReporter;
import app.dialog.PayManager;
import app.util.LogUtil;
import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import java.util.HashMap;
import java.util.Set;

public class LifecycleDispatcher {

    public LifecycleRegistry lifecycleRegistry;

    /**
     * Observers on getLifecycle see only the events the hosting Activity forwards through these
     * methods.
     */
    public LifecycleDispatcher(LifecycleOwner provider) {
        lifecycleRegistry = new LifecycleRegistry(provider);
    }

    public void onPause(Activity activity) {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        AdInfo.pauseActivity(activity);
    }

    public void onCreate(Bundle savedInstanceState, Activity activity) {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        AdInfo.createActivity(activity);

        // Level 4 is reported on every create, not only the first.
        StatsReporter.reportLevel(4);

        SplashConfig.getInstance().applyFullscreen(activity);
    }

    public void onNewIntent(Activity activity, Intent intent) {

        AdInfo.onNewIntent(activity, intent);
        LogUtil.debugTrace(StringDecoder.decode(new byte[]{}, 81), StringDecoder.decode(new byte[]{}, 133) + intent);

        dispatchDeeplink(intent);
    }

    public void onStart() {

        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
        LogUtil.debugTrace(StringDecoder.decode(new byte[]{}, 192), StringDecoder.decode(new byte[]{}, 84));

    }

    /**
     * Only intents whose component class name contains SplashConfig's getImageUrl value are read.
     * Null intents, intents without a component and intents without extras are ignored, so their
     * URL parameters are never read.
     */
    public final void dispatchDeeplink(Intent intent) {
        //打印所有intent的extra
        if(intent == null) return;
        ComponentName componentName = intent.getComponent();
        if (componentName!=null && componentName.getClassName().contains(SplashConfig.getInstance().getImageUrl())) {
            Bundle extras = intent.getExtras();
            if (extras == null) {
                return;
            }

            // 设置参数
            HashMap<String, String> deeplinkParams = new HashMap<>();
            for (String key : extras.keySet()) {
                LogUtil.debugTrace(StringDecoder.decode(new byte[]{}, 118), StringDecoder2.decode(new byte[]{}, 186) + key + StringDecoder2.decode(new byte[]{}, 248) + extras.get(key));
                // getString gives null for extras that are not strings, even though the log shows
                // their real value. Such keys still enter the map with null.
                deeplinkParams.put(key, extras.getString(key));
            }
            //从intent里获取所有URL的参数
            Uri data = intent.getData();
            if (data != null) {
                Set<String> queryParameterNames = data.getQueryParameterNames();
                for (String key : queryParameterNames) {
                    String value = data.getQueryParameter(key);
                    // Query parameters are put after extras, so a key present in both ends with
                    // the URL value. For a repeated query key, getQueryParameter gives the first
                    // value.
                    deeplinkParams.put(key, value);
                    LogUtil.debugTrace(StringDecoder2.decode(new byte[]{}, 190), StringDecoder.decode(new byte[]{}, 201) + key + StringDecoder2.decode(new byte[]{}, 11) + value);
                }
            }

            // With no parameters at all, setDeeplinkParams is not called.
            if(deeplinkParams.size() > 0){
                GameSdkFacade.getInstance().setDeeplinkParams(deeplinkParams);
            }
        }
    }


    public void onResume(Activity activity) {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        AdInfo.resumeActivity(activity);
        
        LogUtil.debugTrace(StringDecoder2.decode(new byte[]{}, 73), StringDecoder2.decode(new byte[]{}, 86));

        // The Activity's current intent is read again on each resume, so the same parameters are
        // dispatched every time it resumes.
        dispatchDeeplink(activity.getIntent());
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        AdInfo.onActivityResult(activity,requestCode,resultCode,data);
    }

    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    public void onStop() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
    }

    /**
     * 展示插屏
     *
     * @param yes 是否展示
     */
    public void showInterstitialIfAllowed(boolean yes) {
        // A flag value of 1 suppresses the interstitial. Any other value, when focus is gained,
        // calls checkBackgroundTimeout.
        int hideAdFlag = GameSdkFacade.getInstance().getHideAdFlag();
        if(yes && hideAdFlag != 1){
            //展示插屏
            AdController.getAdManager().checkBackgroundTimeout();
        }

    }

    public void onDestroy() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
    }

    // 返回键: 交给渠道的退出游戏
    public void onBackPressed() {
        PayManager.getInstance().openExitGame();
    }

    // 回到前台时按需展示插屏
    public void onWindowFocusChanged(boolean hasFocus) {
        showInterstitialIfAllowed(hasFocus);
    }

    public void release() {

    }
}
