// Stand-in for the ad-monitoring SDK's config signature (the SDK is not part of this project): the URL parameter
// name b that carries the signature.
package com.tencent.ams.a.a.b;

public class h {
    public String b;
}
