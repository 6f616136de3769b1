/*
 * Runs when the slot's ad is closed. It removes the slot's shown view and ad container from the
 * manager and releases any current video through closeMsg. Any exception from these steps is
 * swallowed, so closing never throws to the caller.
 */
package ad.splash.vivo;

import ads.adapter.AdSlot.AdCloseListener;

public class DismissCallback implements AdCloseListener {
    public final NativeAdListenerImpl listener;

    public DismissCallback(NativeAdListenerImpl listener) {
        this.listener = listener;
    }

    @Override
    public void onClose() {
        try {
            listener.manager.mNativeViews.remove(listener.slot.getSlotId());
            listener.manager.mNativeBeans.remove(listener.slot.getSlotId());
            listener.manager.closeMsg(listener.slot);
        } catch (Throwable ignore) {
        }
    }
}
