package adsdk.core.ad.nativead;

import ads.adapter.AdSlot;

/** A native ad an adapter loaded for a slot. */
public interface NativeAd {
    AdSlot getAdSlot();
}
