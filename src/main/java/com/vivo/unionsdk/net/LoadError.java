/*
 * Wraps a DataLoadTask failure for its callback: only type 0 sets a message, other types leave it
 * null, and code stays at its initial -1.
 */
package com.vivo.unionsdk.net;

import app.strings.StringDecoder;

public class LoadError {
    private String message;
    private int code = -1;
    private boolean loaded = false;

    public LoadError(int type) {
        if (type == 0) {
            this.message = StringDecoder.decode(new byte[]{}, 195);
        }
    }

    public String getMessage() {
        return this.message;
    }

    public int getCode() {
        return this.code;
    }
}
