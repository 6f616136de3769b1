// Stand-in for an outside analytics SDK's entry (com.sdk.Analytics): records that it was started.
package com.sdk;

public class Analytics {
    public static boolean started;

    public static void start() {
        started = true;
    }
}
