package analytics.entry;

import android.app.Application;

/** A class named in the analytics asset lists that only needs the application to start. */
public interface ApiClient {
    void initWith(Application application);
}
