// Stand-in for the ad-monitoring SDK's config company (the SDK is not part of this project): its name a, domain b,
// signature c, arguments e, separator f and equalizer g of URL parameters, and fixed values i.
package com.tencent.ams.a.a.b;

import java.util.Map;

public class b {
    public String a;
    public d b;
    public h c;
    public c e;
    public String f;
    public String g;
    public Map<String, String> i;
}
