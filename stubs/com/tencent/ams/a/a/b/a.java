// Stand-in for the ad-monitoring SDK's config argument (the SDK is not part of this project): the device value a
// (its key in the parameter map), the name b it takes in the URL, whether it is URL-encoded (c) and sent (d).
package com.tencent.ams.a.a.b;

public class a {
    public String a;
    public String b;
    public boolean c;
    public boolean d;
}
