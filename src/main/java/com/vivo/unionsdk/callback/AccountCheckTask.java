package com.vivo.unionsdk.callback;

import android.app.Activity;

import com.vivo.unionsdk.session.CookieSync;

// Web-page login, off the main thread: syncs the account cookies, then AccountCheckCallback opens the login page.
public class AccountCheckTask implements Runnable {
    public final UnionSdkImpl owner;
    public final Activity activity;

    public AccountCheckTask(UnionSdkImpl owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void run() {
        CookieSync.getInstance(activity).syncCookies(new AccountCheckCallback(this));
    }
}
