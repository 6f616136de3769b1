package ads.view;

import ads.adapter.AdSlot;

/** Native ad data that a loaded slot holds until a view is bound to it. */
public interface AdViewRegistrar {
    AdSlot getAdSlot();
}
