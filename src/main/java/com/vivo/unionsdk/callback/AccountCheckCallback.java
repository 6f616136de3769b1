package com.vivo.unionsdk.callback;

import android.os.Handler;
import android.os.Looper;

import com.vivo.unionsdk.session.CookieSyncCallback;

// Cookies are in place: opens the login page on the main thread.
public class AccountCheckCallback implements CookieSyncCallback {
    public final AccountCheckTask task;

    public AccountCheckCallback(AccountCheckTask task) {
        this.task = task;
    }

    @Override
    public void onSynced() {
        new Handler(Looper.getMainLooper()).post(new NoticeRunnable(this));
    }
}
