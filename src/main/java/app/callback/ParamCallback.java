/*
 * Callback taking one RequestParams2 answer as its only argument.
 */
package app.callback;

public interface ParamCallback {
    void handle(RequestParams2 param);
}
