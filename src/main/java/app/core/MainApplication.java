package app.core;

import android.app.Application;
import android.content.Context;

import androidx.work.Configuration;

/**
 * Application entry class.
 */
public class MainApplication extends Application implements Configuration.Provider {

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

    /** WorkManager starts on first use with this configuration (the downloads run on it). */
    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().build();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }
}
