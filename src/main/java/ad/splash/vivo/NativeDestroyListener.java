/*
 * Tears down a shown native express ad when its slot closes. It destroys the view that the owner
 * cached under the listener view's id and clears the owner's showing state. It then restores the
 * layout of the shared ad container for that hide type.
 */
package ad.splash.vivo;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;
import ads.adapter.AdManager;
import ads.adapter.AdSlot;
import app.util.LogUtil;

public class NativeDestroyListener implements AdSlot.AdCloseListener {
    public final VivoSplashAdListener listener;

    public NativeDestroyListener(VivoSplashAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void destroyView() {
        // The lookup can return null if the view is already gone. The entry is removed anyway, so
        // a second close only resets state.
        VivoNativeExpressView vivoNativeExpressView = (VivoNativeExpressView) listener.owner.mNativeViews.get(listener.view.getId());
        if (null != vivoNativeExpressView) {
            vivoNativeExpressView.destroy();
        }
        listener.owner.mNativeViews.remove(listener.view.getId());
        listener.owner.showingView = null;
        LogUtil.debugTrace(StringDecoder.decode(new byte[]{}, 222), StringDecoder2.decode(new byte[]{}, 167));
        // The container is found by hide type and may be null, so each use below checks it first.
        FrameLayout adContainer = AdManager.getInstance().getAdContainer(listener.view.getHideType());
        if (null != adContainer) {
            LogUtil.debugTrace(StringDecoder.decode(new byte[]{}, 130), StringDecoder2.decode(new byte[]{}, 226) + listener.view.getHideType());
        }
        // Only views flagged to resize the container get their layout restored. Two hide types
        // shrink the height to wrap content, and every other type fills the parent in both
        // directions.
        if (listener.view.shouldResizeContainer() && null != adContainer) {
            FrameLayout.LayoutParams originAdLayoutParams = (FrameLayout.LayoutParams) adContainer.getLayoutParams();
            if (listener.view.getHideType().equals(StringDecoder.decode(new byte[]{}, 30)) || listener.view.getHideType().equals(StringDecoder2.decode(new byte[]{}, 167))) {
                originAdLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            } else {
                originAdLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                originAdLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            }
            // Setting the params again is what makes the container lay out with the new size.
            adContainer.setLayoutParams(originAdLayoutParams);
        }
    }
}
