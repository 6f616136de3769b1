// Stand-in for the GDT ad SDK core's PrefetchTaskBuilder (the network's SDK core is not part of this project): the prefetch of ad
// material; with no ad server reachable here the task has nothing to fetch and ends at once.
package com.qq.e.comm.plugin.prefetch;

import android.content.Context;
import android.util.Log;

public class PrefetchTaskBuilder {
    private final Context context;

    public PrefetchTaskBuilder(Context context) {
        this.context = context;
    }

    public Task build() {
        return new Task();
    }

    public class Task {
        public void execute() {
            Log.i("GDTPrefetch", "prefetch for " + (context == null ? null : context.getPackageName()) + ": no ad server, nothing fetched");
        }
    }
}
