// Stand-in for the GDT ad SDK core's device id provider (the network's SDK core is not part of this project): AAID is an app-scoped id
// made once and kept in SharedPreferences "gdt_ids"; IMEI is what the device gives; ALLID joins the others
// and is stored by load().
package com.qq.e.comm.plugin.deviceid.provider;

import android.content.Context;
import android.content.SharedPreferences;

import com.qq.e.comm.plugin.device.DeviceInfoField;
import com.qq.e.comm.plugin.deviceid.DeviceIdType;

import java.util.UUID;

public class AllIdProvider {
    private final DeviceIdType type;

    public AllIdProvider(DeviceIdType type) {
        this.type = type;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("gdt_ids", Context.MODE_PRIVATE);
    }

    public String getValue(Context context) {
        if (context == null) {
            return "";
        }
        switch (type) {
            case IMEI:
                return DeviceInfoField.IMEI.getValue(context);
            case AAID: {
                String id = prefs(context).getString("aaid", null);
                if (id == null) {
                    id = UUID.randomUUID().toString();
                    prefs(context).edit().putString("aaid", id).apply();
                }
                return id;
            }
            default:
                return prefs(context).getString("allid", "");
        }
    }

    /** Builds the joined id (refresh: even when one is stored). */
    public void load(Context context, boolean refresh) {
        if (context == null || (!refresh && prefs(context).contains("allid"))) {
            return;
        }
        String all = DeviceIdType.AAID.getProvider().getValue(context) + "," + DeviceIdType.IMEI.getProvider().getValue(context);
        prefs(context).edit().putString("allid", all).apply();
    }
}
