package app.ad.service;

import android.view.View;

/** Remote-config service: started with the app; decides on and delays promotion clicks. */
public interface AdShowListener {
    void start();

    void clickWithDelay(View view, int code, String name, String extra);

    boolean shouldShow(String key, String extra, boolean first, boolean second, boolean third);
}
