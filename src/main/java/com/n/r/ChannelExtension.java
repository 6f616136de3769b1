package com.n.r;

import android.app.Application;
import android.content.Context;

/**
 * A pay-channel extension that PayManager2 loads by class name from its pay config: it takes the
 * application's start, and while enabled, keeps PayManager2 from initializing the channel of its type.
 */
public abstract class ChannelExtension {
    public abstract boolean isDisabled();

    public abstract int getType();

    public abstract void attachBaseContext(Application application, Context context);

    public abstract void onCreate(Application application);
}
