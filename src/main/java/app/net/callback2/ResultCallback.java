/*
 * Callback contract with one no-argument method each for failure and success.
 */
package app.net.callback2;

public interface ResultCallback {
    void onFailure();
    void onSuccess();

}
