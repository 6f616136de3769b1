package app.ads.nativead.view.callback;

/** Told when a native ad view has left the screen. */
public interface AdEvent {
    void onClose();
}
