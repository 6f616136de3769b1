package app.core;

import android.app.Application;
import android.content.Context;

/**
 * Application entry class.
 */
public class MainApplication extends Application {

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        AppInitializer.attach(this, base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppInitializer.init(this);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }
}
