// Stand-in for the GDT plug-in's obfuscated ad-data helper d (not part of this project): the style flag it reads
// from an ad's JSON is not known here, so it answers false (the default floating-zone style).
package com.qq.e.comm.plugin.util;

import org.json.JSONObject;

public class d {
    public static boolean d(JSONObject ad) {
        return false;
    }
}
