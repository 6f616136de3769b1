package app.sdk.base.common.service;

import android.util.SparseArray;

import java.util.HashMap;

/** A registry of service implementations: for each service interface, its implementations by index. */
public interface PayDialog {
    HashMap<Class, SparseArray<Object>> getProviders();
}
