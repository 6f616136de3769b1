/*
 * Reads Wi-Fi information. a(Context) returns the SSID of the current connection. a(Context, int)
 * returns nearby access points, strongest signal first, as "BSSID + separator + level" strings,
 * capped at i entries. The time spent fetching scan results is passed to a(int), which reports
 * slow fetches in coarse buckets.
 */
package com.qq.e.comm.plugin.util;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class y0 {

    /**
     * Orders scan results by descending level: for levels -40 and -70, compare gives -70 - (-40) =
     * -30, so -40 sorts first.
     */
    public static class b implements Comparator {
        private b() {
        }

        @Override
        public int compare(Object obj, Object obj2) {
            return ((ScanResult) obj2).level - ((ScanResult) obj).level;
        }
    }

    public static String a(Context context) {
        // Stays null when there is no WifiManager or connection info, or when any step throws.
        String ssid = null;
        try {
            WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(StringDecoder2.decode(new byte[]{}, 28));
            if (wifiManager != null) {
                WifiInfo connectionInfo = wifiManager.getConnectionInfo();
                if (connectionInfo != null) {
                    ssid = connectionInfo.getSSID();
                    Z.a(StringDecoder2.decode(new byte[]{}, 55) + ssid, new Object[0]);
                    // On API 17 and above, an SSID that starts and ends with the two decoded
                    // markers loses its first and last character.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && ssid != null
                            && ssid.startsWith(StringDecoder.decode(new byte[]{}, 81))
                            && ssid.endsWith(StringDecoder.decode(new byte[]{}, 134))) {
                        ssid = ssid.substring(1, ssid.length() - 1);
                    }
                }
            }
        } catch (Exception e) {
            Z.a(StringDecoder2.decode(new byte[]{}, 102) + e.getMessage(), new Object[0]);
        }
        return ssid;
    }

    public static List<String> a(Context context, int i) {
        List<String> arrayList = null;
        // Returns null without touching Wi-Fi unless L.a(context) holds.
        if (!L.a(context)) {
            return null;
        }
        try {
            long currentTimeMillis = System.currentTimeMillis();
            List scanResults = ((WifiManager) context.getSystemService(StringDecoder2.decode(new byte[]{}, 177))).getScanResults();
            // Only the getScanResults call is timed, and its duration in milliseconds is handed to
            // a(int).
            a((int) (System.currentTimeMillis() - currentTimeMillis));
            if (scanResults == null || scanResults.size() == 0) {
                return null;
            }
            arrayList = new ArrayList<>();
            // Sorts the returned list in place, strongest first, so the cap below keeps the
            // strongest networks.
            Collections.sort(scanResults, new b());
            int count = 0;
            Iterator it = scanResults.iterator();
            while (it.hasNext()) {
                ScanResult scanResult = (ScanResult) it.next();
                Z.a(scanResult.SSID + StringDecoder2.decode(new byte[]{}, 132) + scanResult.BSSID + StringDecoder.decode(new byte[]{}, 195) + scanResult.level, new Object[0]);
                // Each entry is the BSSID with the decoded substring removed and upper-cased, then
                // a decoded separator, then the signal level.
                arrayList.add(scanResult.BSSID.replace(StringDecoder.decode(new byte[]{}, 66), "").toUpperCase() + StringDecoder.decode(new byte[]{}, 159) + scanResult.level);
                count++;
                // count is already 1 when first compared, so an i of 0 or less never matches and
                // every result is kept.
                if (count == i) {
                    break;
                }
            }
            return arrayList;
        } catch (Exception e) {
            Z.a(StringDecoder.decode(new byte[]{}, 175) + e.getMessage(), new Object[0]);
            // Returns the entries built so far, or null if the failure came before the list was
            // created.
            return arrayList;
        }
    }

    // Reports slow scans, bucketed by elapsed milliseconds
    private static void a(int i) {
        // Durations of 100 ms or less are not reported.
        int bucket;
        if (i > 100) {
            if (i <= 100 || i > 1000) {
                // Above 1000 ms the bucket is 10 plus whole seconds, e.g. 2500 ms gives 12.
                bucket = 10 + (i / 1000);
            } else {
                // From 101 to 1000 ms the bucket counts whole hundreds, e.g. 450 ms gives 4 and
                // 1000 ms gives 10.
                bucket = i / 100;
            }
            com.qq.e.comm.plugin.stat.EventDispatcher.report(9120001, null, bucket);
        }
    }
}
