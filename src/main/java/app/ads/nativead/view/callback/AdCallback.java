package app.ads.nativead.view.callback;

import ads.adapter.ViewHost;

/** A native ad view as the native ad manager drives it: shown in a host, clicked, closed. */
public interface AdCallback {
    void bind(ViewHost host);

    void setEventListener(AdEvent listener);

    void onClick();

    void close();
}
