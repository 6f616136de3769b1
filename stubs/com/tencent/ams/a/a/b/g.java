// Stand-in for the ad-monitoring SDK's config (the SDK is not part of this project): the companies b.
package com.tencent.ams.a.a.b;

import java.util.List;

public class g {
    public List<b> b;
}
