package app.sdk.pay.callback;

/** A pay callback's result, as PayManager2.handleCallbackResult reads it. */
public interface AdCallback {
    boolean isSuccess();
}
