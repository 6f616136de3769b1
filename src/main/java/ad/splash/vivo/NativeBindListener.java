/*
 * Bridges the ad registrar's view-register callback to the splash listener's owner. It stores the
 * holder it receives, then registers the express view into that holder's view, at most once per
 * listener view id.
 */
package ad.splash.vivo;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;

import java.util.List;

import adsdk.core.ads.bean.AdViewHolder;
import adsdk.core.ads.bean.AdViewRegistrar;

public class NativeBindListener implements AdViewRegistrar.ViewRegisterCallback {

    public final VivoSplashAdListener listener;
    public final VivoNativeExpressView view;

    public NativeBindListener(VivoSplashAdListener listener, VivoNativeExpressView view) {
        this.listener = listener;
        this.view = view;
    }

    @Override
    public void onRegister(AdViewHolder activityHolder, List<View> clicks, FrameLayout.LayoutParams itemParams) {
        // This is stored even when the id already matches, so the owner always keeps the latest
        // holder.
        listener.owner.mViewBinder = activityHolder;
        // showAdId makes repeat callbacks for the same ad a no-op. The cast requires the holder's
        // view to be a ViewGroup.
        if (listener.owner.showAdId != listener.view.getId()) {
            listener.owner.showAdId = listener.view.getId();
            listener.owner.register(view, (ViewGroup) activityHolder.getView(), listener.view);
        }
    }
}
