/*
 * Keeps one instance per InstanceProvider subclass in a static map and creates it on first request
 * through its no-argument constructor. The synchronized method makes the check-and-create step
 * atomic, so concurrent callers get the same object. If construction fails, the stack trace is
 * printed and null is returned; nothing is cached, so a later call tries again.
 */
package app.util.instance;

import java.util.HashMap;
import java.util.Map;

public abstract class InstanceProvider {
    public static synchronized <E extends InstanceProvider> InstanceProvider getInstance(Class<E> clazz) {
        InstanceProvider instance = null;

        if (InstanceMap.getInstances().containsKey(clazz)) {
            instance = (InstanceProvider) InstanceMap.getInstances().get(clazz);
        } else {
            try {
                // Needs an accessible no-argument constructor; an abstract class throws
                // InstantiationException here.
                instance = clazz.newInstance();
                InstanceMap.getInstances().put(clazz, instance);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            }
        }

        return instance;
    }

    public static final class InstanceMap {
        public static Map<Class<? extends InstanceProvider>, InstanceProvider> instances = new HashMap<Class<? extends InstanceProvider>, InstanceProvider>();

        public static Map getInstances() {
            return instances;
        }
    }
}
