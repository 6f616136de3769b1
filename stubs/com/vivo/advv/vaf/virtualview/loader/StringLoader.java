// Stand-in for the VirtualView library as the vivo ad SDK renamed it (com.vivo.advv; the served
// library is com.alibaba.android:virtualview, package com.tmall.wireless.vaf): only the members the
// project calls, doing their work on plain Android views.
package com.vivo.advv.vaf.virtualview.loader;

import android.util.SparseArray;

import java.util.HashMap;
import java.util.Map;

/** Attribute names by id: a name's id is its hash, as the template compiler writes them. */
public class StringLoader {
    private final Map<String, Integer> ids = new HashMap<>();
    private final SparseArray<String> names = new SparseArray<>();

    public synchronized int getStringId(String name, boolean create) {
        Integer id = ids.get(name);
        if (id == null) {
            id = name == null ? 0 : name.hashCode();
            ids.put(name, id);
            names.put(id, name);
        }
        return id;
    }

    public synchronized String getString(int id) {
        return names.get(id);
    }
}
