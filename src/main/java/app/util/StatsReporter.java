package app.util;

import android.content.Context;

import java.util.HashMap;

import app.core.base.common.ad.AdManager;
import app.strings.StringDecoder;
import app.strings.StringDecoder2;

public class StatsReporter {

    public static void report(Context ctx, String name, HashMap<String, String> params) {
        if (AdManager.instance != null) {
            params.put(StringDecoder.decode(new byte[]{}, 29), name);
            AdManager.instance.reportEvent(ctx, StringDecoder2.decode(new byte[]{}, 49), params);
        }
    }
}
