package ads.core.mediation.loaded;

import android.view.View;

import ads.adapter.AdSlot;

/** An ad that finished loading for a slot and waits to be shown: the slot and what the network returned. */
public class LoadedAd {
    private final AdSlot slot;
    private final Object data;

    public LoadedAd(AdSlot slot, Object data) {
        this.slot = slot;
        this.data = data;
    }

    public AdSlot getSlot() {
        return slot;
    }

    public Object getData() {
        return data;
    }

    /** The ad's view when the network handed one back, else null. */
    public View getView() {
        return data instanceof View ? (View) data : null;
    }

    /** The game closed the ad: it leaves the screen and the slot is closed. */
    public void close() {
        ads.adapter.TaskScheduler.getInstance().dropSlot(slot.getId());
    }
}
