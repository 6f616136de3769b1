package app.ad.callback;

/** Told when an AdProvider's load finishes (it declares nothing to be told). */
public interface CDKeyDialog {
}
