package app.config.remote;

import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import app.util.MmkvStore;

/** Counts the promotions shown today, starting again each day, and clicks a promotion's view after a delay. */
public final class PromoController {
    private static final String DAY_KEY = "promo_day";
    private static final HashMap<String, Integer> shownToday = new HashMap<>();

    private PromoController() {
    }

    public static void initialize() {
        checkDailyReset();
    }

    public static void checkDailyReset() {
        String today = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        if (!today.equals(MmkvStore.getString(DAY_KEY, ""))) {
            MmkvStore.putString(DAY_KEY, today);
            shownToday.clear();
        }
    }

    /** Clicks the view after code milliseconds. */
    public static void clickWithDelay(View view, int code, String name, String extra) {
        if (view != null) {
            view.postDelayed(view::performClick, Math.max(0, code));
        }
    }

    /** A promotion shows once a day unless a flag asks for it again; counts it when it shows. */
    public static boolean shouldShow(String key, String extra, boolean first, boolean second, boolean third) {
        checkDailyReset();
        int count = shownToday.containsKey(key) ? shownToday.get(key) : 0;
        boolean show = count == 0 || first || second || third;
        if (show) {
            shownToday.put(key, count + 1);
        }
        return show;
    }
}
