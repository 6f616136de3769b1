// Stand-in for the ad-monitoring SDK's config store (the SDK is not part of this project): the config the host hands
// in (JSON: companies with name, domain, separator, equalizer, signature, arguments {key, name, encode, required},
// values), kept in SharedPreferences and read back at the next start.
package com.tencent.ams.a.a.c;

import android.content.Context;

import com.tencent.ams.a.a.b.d;
import com.tencent.ams.a.a.b.g;
import com.tencent.ams.a.a.b.h;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class c {
    private static volatile g config;

    public static g a() {
        return config;
    }

    public static void c(Context context) {
        parse(context.getSharedPreferences("ams_monitor", Context.MODE_PRIVATE).getString("config", null));
    }

    public static void c(Context context, String data) {
        if (parse(data)) {
            context.getSharedPreferences("ams_monitor", Context.MODE_PRIVATE).edit().putString("config", data).apply();
        }
    }

    private static boolean parse(String data) {
        if (data == null || data.isEmpty()) {
            return false;
        }
        try {
            JSONArray companies = new JSONObject(data).getJSONArray("companies");
            g parsed = new g();
            parsed.b = new ArrayList<>();
            for (int i = 0; i < companies.length(); i++) {
                JSONObject json = companies.getJSONObject(i);
                com.tencent.ams.a.a.b.b company = new com.tencent.ams.a.a.b.b();
                company.a = json.optString("name");
                company.b = new d();
                company.b.a = json.optString("domain");
                company.f = json.optString("separator", "&");
                company.g = json.optString("equalizer", "=");
                if (json.has("signature")) {
                    company.c = new h();
                    company.c.b = json.getString("signature");
                }
                company.e = new com.tencent.ams.a.a.b.c();
                company.e.a = new ArrayList<>();
                JSONArray arguments = json.optJSONArray("arguments");
                for (int j = 0; arguments != null && j < arguments.length(); j++) {
                    JSONObject arg = arguments.getJSONObject(j);
                    com.tencent.ams.a.a.b.a argument = new com.tencent.ams.a.a.b.a();
                    argument.a = arg.optString("key");
                    argument.b = arg.optString("name");
                    argument.c = arg.optBoolean("encode");
                    argument.d = arg.optBoolean("required");
                    company.e.a.add(argument);
                }
                company.i = new HashMap<>();
                JSONObject values = json.optJSONObject("values");
                for (Iterator<String> keys = values == null ? null : values.keys(); keys != null && keys.hasNext(); ) {
                    String key = keys.next();
                    company.i.put(key, values.getString(key));
                }
                parsed.b.add(company);
            }
            config = parsed;
            return true;
        } catch (Exception e) {
            com.tencent.ams.a.b.a.a("config", "unreadable", e);
            return false;
        }
    }
}
