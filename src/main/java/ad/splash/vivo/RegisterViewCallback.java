/*
 * Passes a container's view-registration request to NativeAdManager.registerView. The holder's
 * root view, the clickable views and the layout params go to the manager along with the listener's
 * slot and the AdContainer captured at construction.
 */
package ad.splash.vivo;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import adsdk.core.ads.bean.AdContainer;
import adsdk.core.ads.bean.AdViewHolder;
import adsdk.core.ads.bean.AdViewRegistrar.ViewRegisterCallback;

import java.util.List;

public class RegisterViewCallback implements ViewRegisterCallback {
    public final NativeAdListenerImpl listener;
    public final AdContainer container;

    public RegisterViewCallback(NativeAdListenerImpl listener, AdContainer container) {
        this.listener = listener;
        this.container = container;
    }

    @Override
    public void onRegister(AdViewHolder holder, List<View> views, FrameLayout.LayoutParams layoutParams) {
        // The holder's root view must be a ViewGroup, because the cast throws ClassCastException
        // otherwise.
        ViewGroup parent = (ViewGroup) holder.getView();
        listener.manager.registerView(parent, views, listener.slot, layoutParams, container);
    }
}
