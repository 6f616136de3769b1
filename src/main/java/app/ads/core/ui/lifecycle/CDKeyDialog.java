package app.ads.core.ui.lifecycle;

/** The app's screens whose dialogs the lifecycle callback reports. */
public enum CDKeyDialog {
    MAIN
}
