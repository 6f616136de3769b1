/*
 * Sends a named event with its parameters through AdManager's event reporter, doing nothing when
 * no reporter is set.
 */
package app.util;

import android.content.Context;

import java.util.HashMap;

import app.sdk.core.base.manager.AdManager;
import app.strings.StringDecoder;
import app.strings.StringDecoder2;

public class StatsReporter {

    public static void report(Context ctx, String name, HashMap<String, String> params) {
        if (AdManager.eventReporter != null) {
            // Adds the event name into the caller's own map, so the caller sees the change; a null
            // map throws here.
            params.put(StringDecoder.decode(new byte[]{}, 29), name);
            AdManager.eventReporter.report((android.app.Application) ctx.getApplicationContext(), StringDecoder2.decode(new byte[]{}, 49), params);
        }
    }
}
