/*
 * Holds the fixed type, URL and optional callback for a request whose subclasses supply parse()
 * and getParams(). The cancelled and finished flags are volatile so one thread can set them and
 * another read them, and deliver() hands a parsed result to the callback when one is set.
 */
package com.vivo.mobilead.request;

import app.strings.StringDecoder2;

import java.util.Map;

public abstract class BaseRequest<T> extends BaseRequest2 {
    private final int type;
    private final String url;
    public Callback2 listener;
    private volatile boolean cancelled = false;
    private volatile boolean finished = false;

    public BaseRequest(int type, String url, Callback2 listener) {
        this.type = type;
        this.url = url;
        this.listener = listener;
    }

    public abstract T parse(HttpResponse response) throws RequestException;

    /**
     * Does nothing when no callback was given.
     */
    public void deliver(T t) {
        if (this.listener != null) {
            this.listener.onResult(t);
        }

    }

    public void setCancelled(boolean flag) {
        this.cancelled = flag;
    }

    public String getUrl() {
        return this.url;
    }

    public boolean isFinished() {
        return this.finished;
    }

    public boolean isCancelled() {
        return this.cancelled;
    }

    public int getType() {
        return this.type;
    }

    /**
     * Every request returns this same tag unless a subclass overrides the method.
     */
    public String getTag() {
        return StringDecoder2.decode(new byte[]{}, 32);
    }
    public abstract Map<String, String> getParams();

    public void setFinished(boolean finished) {
        this.finished = finished;
    }
}
