package com.welnofen;

import android.util.SparseArray;

import app.lifecycle.LifecycleServiceImpl;
import app.sdk.base.common.service.event.AdEvent;
import app.sdk.base.common.service.PayDialog;

import java.util.HashMap;

public final class ProviderRegistry implements PayDialog {
    public static final HashMap<Class, SparseArray<Object>> providers = new HashMap<>();

    static {
        SparseArray<Object> iterators = new SparseArray<>();
        providers.put(AdEvent.class, iterators);
        iterators.put(0, new LifecycleServiceImpl());
    }

    @Override
    public HashMap<Class, SparseArray<Object>> getProviders() {
        return providers;
    }
}
