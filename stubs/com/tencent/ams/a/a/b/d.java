// Stand-in for the ad-monitoring SDK's config domain (the SDK is not part of this project): the host suffix a that
// a monitored URL ends with.
package com.tencent.ams.a.a.b;

public class d {
    public String a;
}
