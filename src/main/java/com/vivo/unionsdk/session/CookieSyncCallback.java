package com.vivo.unionsdk.session;

public interface CookieSyncCallback {
    void onSynced();
}
