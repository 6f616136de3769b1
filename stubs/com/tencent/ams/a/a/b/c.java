// Stand-in for the ad-monitoring SDK's config argument list (the SDK is not part of this project).
package com.tencent.ams.a.a.b;

import java.util.List;

public class c {
    public List<a> a;
}
