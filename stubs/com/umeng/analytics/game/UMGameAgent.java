// Stand-in for umeng's game analytics UMGameAgent (an outside analytics service):
// records what it is given in `recorded` and logs it; sends nothing.
package com.umeng.analytics.game;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class UMGameAgent {
    public static final List<String> recorded = new ArrayList<>();

    private static void record(String entry) {
        synchronized (recorded) {
            recorded.add(entry);
        }
        Log.i("UMGameAgent", entry);
    }

    public static void init(Context context) {
        record("init");
    }

    public static void pay(double cash, double coin, int source) {
        record("pay " + cash + " " + coin + " " + source);
    }

    public static void pay(double cash, String item, int amount, double coin, int source) {
        record("pay " + cash + " " + item + " " + amount + " " + coin + " " + source);
    }
}
