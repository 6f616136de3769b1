package com.vivo.unionsdk.session;

import android.app.Activity;

import com.vivo.unionsdk.open.VivoAccountCallback;

import java.util.HashMap;
import java.util.HashSet;

// Login: keeps the callback (if any) with the account callbacks, then asks the service to sign in.
public class AccountLoginTask implements Runnable {
    private final SdkManager manager;
    private final Activity activity;
    private final VivoAccountCallback callback;

    public AccountLoginTask(SdkManager manager, Activity activity, VivoAccountCallback callback) {
        this.manager = manager;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback != null && activity != null) {
            HashMap callbacks = SdkManager.getAccountCallbacks(manager);
            if (callbacks == null) {
                callbacks = SdkManager.setAccountCallbacks(manager, new HashMap());
            }
            String key = activity.getClass().getCanonicalName();
            HashSet set = (HashSet) callbacks.get(key);
            if (set == null) {
                set = new HashSet();
                callbacks.put(key, set);
            }
            set.add(callback);
        }
        new LoginTask2(manager, activity).run();
    }
}
