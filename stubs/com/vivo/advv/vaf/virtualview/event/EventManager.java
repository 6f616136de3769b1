// Stand-in for the VirtualView library as the vivo ad SDK renamed it (com.vivo.advv; the served
// library is com.alibaba.android:virtualview, package com.tmall.wireless.vaf): only the members the
// project calls, doing their work on plain Android views.
package com.vivo.advv.vaf.virtualview.event;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

/** Hands each event to the processors registered for its type (0 is a click) until one consumes it. */
public class EventManager {
    private final SparseArray<List<IEventProcessor>> processors = new SparseArray<>();

    public void register(int type, IEventProcessor processor) {
        List<IEventProcessor> list = processors.get(type);
        if (list == null) {
            list = new ArrayList<>();
            processors.put(type, list);
        }
        if (!list.contains(processor)) list.add(processor);
    }

    public boolean emitEvent(int type, EventData data) {
        List<IEventProcessor> list = processors.get(type);
        if (list != null) {
            for (IEventProcessor p : list) {
                if (p.process(data)) return true;
            }
        }
        return false;
    }
}
