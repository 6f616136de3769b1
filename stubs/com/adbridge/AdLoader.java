// Stand-in for the ad bridge's native request (com.adbridge.AdLoader): there is no ad server here,
// so every request answers with an empty JSON object (no ad).
package com.adbridge;

public class AdLoader {
    public static String fetchAd(String request, int x, int y, int width, int height, int flags) {
        return "{}";
    }
}
