/*
 * Registers a native express view into a bottom panel that the ad registrar supplies, through the
 * splash listener's owner. The owner's showAdId turns repeat callbacks for the same listener view
 * into no-ops.
 */
package ad.splash.vivo;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;

import java.util.List;

import adsdk.core.ads.bean.AdViewRegistrar;

public class NativeRegisterListener implements AdViewRegistrar.PanelRegisterCallback {

    public final VivoSplashAdListener listener;
    public final VivoNativeExpressView view;

    public NativeRegisterListener(VivoSplashAdListener listener, VivoNativeExpressView view) {
        this.listener = listener;
        this.view = view;
    }

    @Override
    public void registerView(ViewGroup bottomPanel, List<View> clicks, FrameLayout.LayoutParams itemParams) {
        // Unlike the bind callback, this one stores no holder and passes only the panel to the
        // owner.
        if (listener.owner.showAdId != listener.view.getId()) {
            listener.owner.showAdId = listener.view.getId();
            listener.owner.register(view, bottomPanel, listener.view);
        }
    }
}
