/*
 * Singleton that turns an input string into a parameterized output string built from a config
 * item. b(Context, String) runs one-time setup: it stores the application context in d, loads the
 * base parameter map b_3, and starts c.c(context, data) on a new thread. a(String) needs that map.
 * It normalizes the text and picks the first config item whose target suffix matches it. It merges
 * the item's parameters, appends one segment per enabled action, and may add a digest trailer. Any
 * miss or failure gives null.
 */
package com.tencent.ams.a.a.a;

import android.content.Context;
import android.text.TextUtils;

import com.qq.e.comm.plugin.stat.EventDispatcher;
import com.tencent.ams.a.a.b.d;
import com.tencent.ams.a.a.b.g;
import com.tencent.ams.a.a.b.h;
import com.tencent.ams.a.a.c.c;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class a {
    /**
     * Created eagerly and returned by a(). The private constructor keeps it the only instance.
     */
    private static a c_3 = new a();
    /**
     * Base parameters, loaded once during setup. While this is null, a(String) returns null.
     */
    private Map<String, String> b_3;
    /**
     * Application context set during setup and passed to the parameter and digest helpers.
     */
    public static Context d;
    /**
     * Set only after the map load and c.c(d) succeed. If either throws, it stays false, so a later
     * b call tries setup again.
     */
    private boolean a_5;

    private a() {
    }

    public static a a() {
        return c_3;
    }

    private void a(Context context, String data) {
        // Taking the lock and checking the flag inside it makes setup run at most once when b is
        // called from several threads. The check in b is only a shortcut.
        synchronized(this) {
            if (!this.a_5) {
                try {
                    Context appContext = a.d = context.getApplicationContext();
                    // Keeps a map from an earlier attempt that loaded it and then failed at
                    // c.c(d).
                    if (this.b_3 == null) {
                        this.b_3 = com.tencent.ams.a.a.c.b.a(appContext);
                    }

                    com.tencent.ams.a.a.c.c.c(a.d);
                    this.a_5 = true;
                    (new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                com.tencent.ams.a.a.c.c.c(context, data);
                            } catch (Exception ignored) {
                            }

                        }
                    })).start();
                } catch (Exception ignored) {
                }
            }

        }
    }

    public String a(String text) {
        com.tencent.ams.a.b.a.a(StringDecoder2.decode(new byte[]{}, 195) + text);

        try {
            // Empty text, or a call made before setup has loaded b_3, returns null.
            if (!TextUtils.isEmpty(text) && this.b_3 != null) {
                String normalized = com.tencent.ams.a.a.c.a.b(text);
                if (!TextUtils.isEmpty(normalized)) {
                    StringBuilder result = new StringBuilder();
                    g config = c.a();
                    if (config != null) {
                        List<com.tencent.ams.a.a.b.b> items = config.b;
                        if (items != null && items.size() != 0) {
                            // Copies b_3 so that item parameters merged below never change the
                            // shared base map.
                            Map params = new HashMap<>(this.b_3);
                            // Every time-type action in this call uses this one timestamp.
                            long now = System.currentTimeMillis();
                            Iterator<com.tencent.ams.a.a.b.b> itemIterator = config.b.iterator();

                            // pick the first item whose target suffix matches the normalized text
                            com.tencent.ams.a.a.b.b item;
                            d target;
                            // Scans the items in order and skips any with no target or an empty
                            // target.a. For example, target.a "abc" matches normalized text
                            // "xyzabc". If no item matches, the method returns null.
                            do {
                                if (!itemIterator.hasNext()) {
                                    return null;
                                }

                                item = itemIterator.next();
                                target = item.b;
                            } while (target == null || TextUtils.isEmpty(target.a) || !normalized.endsWith(item.b.a));

                            // Item parameters are put after the base ones, so they win on
                            // duplicate keys.
                            params.putAll(com.tencent.ams.a.a.c.b.d(d, item.a, item.i));
                            List<String> selected = new ArrayList<>();
                            com.tencent.ams.a.a.b.c actionSet = item.e;
                            String empty = "";
                            List<com.tencent.ams.a.a.b.a> actions;
                            String suffix;
                            String prefix;
                            // prefix and suffix take the item's f and g only when at least one
                            // enabled action exists. Otherwise both stay empty for the helper
                            // calls below.
                            if (actionSet != null && (actions = actionSet.a) != null) {
                                Iterator<com.tencent.ams.a.a.b.a> actionIterator = actions.iterator();
                                suffix = "";
                                prefix = "";
                                while (actionIterator.hasNext()) {
                                    com.tencent.ams.a.a.b.a action = actionIterator.next();
                                    if (action != null && action.d) {
                                        prefix = item.f;
                                        suffix = item.g;
                                        selected.add(action.b);
                                    }
                                }
                            } else {
                                suffix = "";
                                prefix = "";
                            }

                            // First pass: the helper gets the original text and the names of the
                            // enabled actions. Only the entry under one decoded key of its
                            // returned map is kept.
                            result.append(com.tencent.ams.a.a.c.a.a(text, selected, prefix, suffix, "")
                                    .get(StringDecoder2.decode(new byte[]{}, 118)));
                            com.tencent.ams.a.a.b.c itemActions = item.e;
                            if (itemActions != null) {
                                List<com.tencent.ams.a.a.b.a> actionList = itemActions.a;
                                if (actionList != null) {
                                    // Second pass: each enabled action appends f, then its name b,
                                    // then g (null becomes ""), then a value that depends on
                                    // action.a.
                                    for (com.tencent.ams.a.a.b.a action : actionList) {
                                        if (action != null && action.d) {
                                            String part;
                                            if (StringDecoder.decode(new byte[]{}, 222).equals(action.a)) {
                                                StringBuilder partBuilder = new StringBuilder().append(item.f).append(action.b);
                                                String tail = item.g;
                                                if (tail == null) {
                                                    tail = "";
                                                }
                                                // Time-type action. With f "&", b "ts", g "=" and
                                                // now 1700000000000, the segment is
                                                // "&ts=1700000000000".
                                                part = partBuilder.append(tail).append(now).toString();
                                            } else if (StringDecoder.decode(new byte[]{}, 87).equals(action.a)) {
                                                StringBuilder partBuilder = new StringBuilder().append(item.f).append(action.b);
                                                String tail = item.g;
                                                if (tail == null) {
                                                    tail = "";
                                                }
                                                // The value comes from the helper with an empty
                                                // input, the action and the item.
                                                part = partBuilder.append(tail)
                                                        .append(com.tencent.ams.a.a.c.a.a("", action, item)).toString();
                                            } else {
                                                StringBuilder partBuilder = new StringBuilder().append(item.f).append(action.b);
                                                String tail = item.g;
                                                if (tail == null) {
                                                    tail = "";
                                                }
                                                // Other types look up the merged params under
                                                // action.a. A missing key passes null to the helper.
                                                part = partBuilder.append(tail)
                                                        .append(com.tencent.ams.a.a.c.a.a((String) params.get(action.a), action,
                                                                item)).toString();
                                            }

                                            result.append(part);
                                        }
                                    }
                                }
                            }

                            ArrayList<String> noParams = new ArrayList<>();
                            // The accumulated result goes through the four-argument helper with an
                            // empty list and the same prefix and suffix.
                            StringBuilder output = new StringBuilder(com.tencent.ams.a.a.c.a.a(result.toString(),
                                    noParams, prefix, suffix));
                            output.append("");
                            h trailerConfig = item.c;
                            // A trailer is added only when item.c and its b are set. The digest is
                            // computed over the output built so far, so it covers every segment
                            // before the trailer.
                            if (trailerConfig != null && trailerConfig.b != null) {
                                String digest = com.tencent.ams.a.a.c.a.a(d, output.toString());
                                StringBuilder trailer = new StringBuilder().append(item.f).append(item.c.b);
                                String tail = item.g;
                                output.append(trailer.append(tail != null ? tail : empty)
                                        .append(com.tencent.ams.a.a.c.a.a(digest)).toString());
                            }

                            com.tencent.ams.a.b.a.a(StringDecoder.decode(new byte[]{}, 127) + output.toString());
                            return output.toString();
                        }
                    }
                }
            }
            return null;
        } catch (Throwable e) {
            com.tencent.ams.a.b.a.a(StringDecoder2.decode(new byte[]{}, 111), StringDecoder2.decode(new byte[]{}, 90), e);
            EventDispatcher.report(100182, null);
        }

        return null;
    }

    /**
     * Public setup entry point. A null context is ignored, and once setup has succeeded the
     * unsynchronized flag check skips the locked path.
     */
    public void b(Context context, String data) {
        if (!this.a_5 && context != null) {
            this.a(context, data);
        }

    }
}
