/*
 * Holds a stage number and a text that BroadcastDispatcher uses as the dispatch key, built either
 * directly or from two intent extras.
 */
package com.vivo.mobilead.util.broadcast;

import android.content.Intent;

import app.strings.StringDecoder2;

public class BroadcastMessage {
    public int type;
    public String message;

    public int getType() {
        return type;
    }

    public String getMessage() {
        return message;
    }

    public BroadcastMessage(int type, String message) {
        this.type = type;
        this.message = message;
    }

    public BroadcastMessage(Intent intent) {
        if (intent != null) {
            // If the type extra is missing, type defaults to 0, which the replay switch in the
            // dispatcher does not handle.
            type = intent.getIntExtra(StringDecoder2.decode(new byte[]{}, 42), 0);
            message = intent.getStringExtra(StringDecoder2.decode(new byte[]{}, 93));
        }
    }
}
