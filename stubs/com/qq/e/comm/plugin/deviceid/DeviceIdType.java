// Stand-in for the GDT ad SDK core's DeviceIdType (the network's SDK core is not part of this project): the device ids the core knows,
// each read by its provider.
package com.qq.e.comm.plugin.deviceid;

import android.content.Context;

import com.qq.e.comm.plugin.deviceid.provider.AllIdProvider;

public enum DeviceIdType {
    AAID, IMEI, ALLID;

    private final AllIdProvider provider = new AllIdProvider(this);

    /** Reads the id once so that later calls answer from the cache. */
    public void prepare(Context context) {
        provider.getValue(context);
    }

    public AllIdProvider getProvider() {
        return provider;
    }
}
