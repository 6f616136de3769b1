package app.ads.core.ui.lifecycle;

/** What happened to a reported screen's dialog. */
public enum DialogEvent {
    SHOWN
}
