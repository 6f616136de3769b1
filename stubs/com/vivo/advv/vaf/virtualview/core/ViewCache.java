// Stand-in for the VirtualView library as the vivo ad SDK renamed it (com.vivo.advv; the served
// library is com.alibaba.android:virtualview, package com.tmall.wireless.vaf): only the members the
// project calls, doing their work on plain Android views.
package com.vivo.advv.vaf.virtualview.core;

import java.util.ArrayList;
import java.util.List;

/** Holds attribute values that are expressions, to be set when data is bound. */
public class ViewCache {
    public static class Item {
        public final ViewBase view;
        public final int key;
        public final String value;
        public final int type;

        Item(ViewBase view, int key, String value, int type) {
            this.view = view;
            this.key = key;
            this.value = value;
            this.type = type;
        }
    }

    private final List<Item> items = new ArrayList<>();

    public void put(ViewBase view, int key, String value, int type) {
        items.add(new Item(view, key, value, type));
    }

    public List<Item> getItems() {
        return items;
    }
}
