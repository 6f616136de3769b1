/*
 * Works out ad display settings. a(BaseAdInfo) picks a color from a JSON array held in the SM
 * settings. a(JSONObject) builds a DpaFloatingZone from ad JSON, rejecting zones that lack d or c.
 * b(BaseAdInfo) checks an ad's existing zone against that same d and c rule.
 */
package com.qq.e.comm.plugin.util;

import android.graphics.Color;
import android.text.TextUtils;

import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.plugin.model.BaseAdInfo;
import com.qq.e.comm.plugin.model.DpaFloatingZone;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import org.json.JSONArray;
import org.json.JSONObject;

public class x {
    public static int a(BaseAdInfo baseAdInfo) {
        // Default color, returned unchanged when baseAdInfo is null, when no array entry has the
        // key, or when parsing fails before any match.
        int parseColor = Color.parseColor(StringDecoder2.decode(new byte[]{}, 160));
        if (baseAdInfo != null) {
            String string = GDTADManager.getInstance().getSM().getString(StringDecoder.decode(new byte[]{}, 17));
            Z.a(StringDecoder.decode(new byte[]{}, 180), StringDecoder.decode(new byte[]{}, 252) + string);
            // A missing or empty setting falls back to a built-in JSON array string, so parsing
            // always has input.
            if (TextUtils.isEmpty(string)) {
                string = StringDecoder.decode(new byte[]{}, 184);
            }
            // The lookup key is c0() for most ads; ads whose g() is 25 use a fixed decoded key
            // instead.
            String decode = baseAdInfo.g() != 25 ? baseAdInfo.c0() : StringDecoder2.decode(new byte[]{}, 76);
            try {
                JSONArray jSONArray = new JSONArray(string);
                int length = jSONArray.length();
                // The loop never breaks, so the last entry with a non-empty value wins; if entries
                // 0 and 2 both have the key, entry 2's color is returned.
                for (int i = 0; i < length; i++) {
                    String optString = jSONArray.getJSONObject(i).optString(decode);
                    if (!TextUtils.isEmpty(optString)) {
                        parseColor = Color.parseColor(optString);
                    }
                }
            } catch (Exception e) {
                // Bad JSON or an unparseable color string ends the loop here, keeping whatever
                // color was set before the failure.
                e.printStackTrace();
            }
        }
        return parseColor;
    }

    public static DpaFloatingZone a(JSONObject jSONObject) {
        DpaFloatingZone dpaFloatingZone = new DpaFloatingZone();
        dpaFloatingZone.d = jSONObject.optString(StringDecoder.decode(new byte[]{}, 107));
        dpaFloatingZone.c = jSONObject.optString(StringDecoder.decode(new byte[]{}, 239));
        // A zone without both d and c is rejected as null, the same condition b() checks on an
        // ad's existing zone.
        if (TextUtils.isEmpty(dpaFloatingZone.d) || TextUtils.isEmpty(dpaFloatingZone.c)) {
            return null;
        }
        JSONArray optJSONArray = jSONObject.optJSONArray(StringDecoder2.decode(new byte[]{}, 177));
        // When the array is absent or empty, e is left as DpaFloatingZone initialises it.
        if (optJSONArray != null && optJSONArray.length() > 0) {
            dpaFloatingZone.e = new String[optJSONArray.length()];
            int length = optJSONArray.length();
            for (int i = 0; i < length; i++) {
                dpaFloatingZone.e[i] = optJSONArray.optString(i);
            }
        }
        dpaFloatingZone.f = jSONObject.optString(StringDecoder.decode(new byte[]{}, 229));
        dpaFloatingZone.g = jSONObject.optString(StringDecoder.decode(new byte[]{}, 59));
        dpaFloatingZone.h = jSONObject.optString(StringDecoder2.decode(new byte[]{}, 48));
        if (TextUtils.isEmpty(dpaFloatingZone.h)) {
            // An empty h is filled with one of two decoded defaults, chosen by d.d on the same
            // JSON.
            dpaFloatingZone.h = d.d(jSONObject) ? StringDecoder2.decode(new byte[]{}, 170) : StringDecoder2.decode(new byte[]{}, 155);
        }
        Z.a(StringDecoder.decode(new byte[]{}, 15), StringDecoder.decode(new byte[]{}, 63) + dpaFloatingZone.toString());
        return dpaFloatingZone;
    }

    public static boolean b(BaseAdInfo baseAdInfo) {
        // True only when D() is non-null and both its d and c are non-empty.
        return !(baseAdInfo == null || baseAdInfo.D() == null || TextUtils.isEmpty(baseAdInfo.D().d) || TextUtils.isEmpty(baseAdInfo.D().c));
    }
}
