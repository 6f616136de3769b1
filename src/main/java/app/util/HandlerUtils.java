/*
 * Sends every post and delayed post through a single Handler from MessageDispatcher.getInstance().
 * The nested holder class creates that field when it is first accessed, not when HandlerUtils
 * loads.
 */
package app.util;

import android.os.Handler;

import app.util.common.MessageDispatcher;

public class HandlerUtils {
    public static void postDelayed(Runnable run, long delayMillis) {
        HandlerHolder.getHandler().postDelayed(run, delayMillis);
    }

    public static void post(Runnable run) {
        HandlerHolder.getHandler().post(run);
    }

    public static Handler getHandler() {
        return HandlerHolder.getHandler();
    }

    public static class HandlerHolder {
        public static final Handler sHandler = MessageDispatcher.getInstance();

        public static Handler getHandler() {
            return sHandler;
        }
    }
}
