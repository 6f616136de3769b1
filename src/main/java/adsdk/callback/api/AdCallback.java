package adsdk.callback.api;

/** A caller's ad callback, as the plug-in's util z is handed it. */
public interface AdCallback {
}
