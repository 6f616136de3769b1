package ads.view;

import android.graphics.Bitmap;

import java.util.List;

import ads.adapter.AdSlot;

/** Native ad data that a loaded slot holds until a view is bound to it. */
public interface AdViewRegistrar {
    AdSlot getAdSlot();

    AdSlot getSlot();

    List<String> getImageUrls();

    /** The main image once loaded (preloaded or by the view). */
    Bitmap getBitmap();

    void setBitmap(Bitmap bitmap);

    Bitmap getCachedBitmap();

    /** The image an imageless ad still shows (its icon), or null. */
    String getImageKey();

    /** The kind of ad (the slot's type): some kinds need no image. */
    String getStatus();
}
