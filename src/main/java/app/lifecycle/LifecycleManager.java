/*
 * Keeps a list of lifecycle listeners and a list of extension class names, and drives both from
 * the host's application and activity callbacks. applicationAttachBaseContext first rebuilds the
 * class list from JSON files in an asset folder, then runs reInit, which loads each class through
 * this class's ClassLoader and calls onReInit on ExtModule instances or a reflective Context
 * method on other classes. A later init call repeats the loading for onInit and reuses the
 * ExtModule instances cached by class name in extensions. init and reInit each run their body once
 * per manager, each guarded by its own flag.
 */
package app.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import app.util.LogUtil;
import app.util.AdSource;
import app.util.instance.InstanceProvider;
import app.core.ActivityHolder;
import app.strings.store.StringConfigManager;
import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public final class LifecycleManager extends InstanceProvider {
    /**
     * Dispatched in registration order, and null entries are skipped. Adding a listener from
     * inside a callback would make the ArrayList iterator throw ConcurrentModificationException.
     */
    private final ArrayList<LifecycleListener> listeners = new ArrayList<>();
    /**
     * Class names gathered by loadExtensions, in the order of the asset listing; duplicates are
     * not filtered.
     */
    private final ArrayList<String> extensionClasses = new ArrayList<>();

    /**
     * Both flags are set on the first init or reInit and never cleared, so later init calls only
     * log and later reInit calls do nothing.
     */
    private boolean initialized = false;
    private boolean reInitialized = false;
    /**
     * Single slot: setOnPayResult replaces the previous listener, and null stops forwarding.
     */
    private PayResultListener payResultListener = null;
    /**
     * Only ExtModule instances are cached here, keyed by class name; classes handled through the
     * reflective Context method are created again on each pass and are not kept.
     */
    private HashMap<String, ExtModule> extensions = new HashMap<>();

    public static LifecycleManager getInstance() {
        return (LifecycleManager) getInstance(LifecycleManager.class);
    }

    // Collects the extension class names declared by the JSON files in the configured asset folder
    public void loadExtensions(Context context) {
        // Clearing first means each call replaces the list instead of appending to it.
        extensionClasses.clear();
        try {
            String extensionPath = StringConfigManager.getShared().getString(StringDecoder.decode(new byte[]{}, 116));
            String[] extensions = context.getAssets().list(extensionPath);
            if (extensions != null && extensions.length > 0) {
                for (String dexFileName : extensions) {
                    // Only file names with the configured suffix are read; other files in the
                    // folder are ignored.
                    if (dexFileName.endsWith(StringDecoder2.decode(new byte[]{}, 185))) {
                        // list returns bare names, so the folder and a separator are prefixed to
                        // build the asset path.
                        String extensionInfoFilePath = (extensionPath + StringDecoder.decode(new byte[]{}, 254)) + dexFileName;
                        String extensionInfo = AdSource.readAssetString(extensionInfoFilePath, context);
                        // Null or empty asset content is skipped without parsing.
                        if (!TextUtils.isEmpty(extensionInfo)) {
                            JSONObject jsonObject = new JSONObject(extensionInfo);
                            if (jsonObject.has(StringDecoder2.decode(new byte[]{}, 31))) {
                                String dexFilePath = jsonObject.getString(StringDecoder2.decode(new byte[]{}, 221));
                                this.extensionClasses.add(dexFilePath);
                            }
                        }
                    }
                }
            }
        } catch (IOException e) {
            // Both catches sit outside the loop, so an unreadable folder or one malformed JSON
            // file stops the scan and keeps only the class names collected before it.
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards to every non-null listener in list order; activityOnPause, activityOnResume and
     * applicationOnCreate follow the same pattern.
     */
    public void activityOnCreate(Activity activity) {
        Iterator iterator = this.listeners.iterator();

        while (iterator.hasNext()) {
            LifecycleManager.LifecycleListener listener = (LifecycleManager.LifecycleListener) iterator.next();
            if (listener != null) {
                listener.onActivityCreate(activity);
            }
        }

    }

    public void activityOnPause(Activity activity) {
        Iterator iterator = this.listeners.iterator();

        while (iterator.hasNext()) {
            LifecycleManager.LifecycleListener listener = (LifecycleManager.LifecycleListener) iterator.next();
            if (listener != null) {
                listener.onActivityPause(activity);
            }
        }

    }

    public void activityOnResume(Activity activity) {
        Iterator iterator = this.listeners.iterator();

        while (iterator.hasNext()) {
            LifecycleManager.LifecycleListener listener = (LifecycleManager.LifecycleListener) iterator.next();
            if (listener != null) {
                listener.onActivityResume(activity);
            }
        }

    }

    /**
     * There is no null or duplicate check, so a listener added twice is called twice.
     */
    public void addLifeCycleListener(LifecycleListener listener) {
        this.listeners.add(listener);
    }

    /**
     * Order matters: the extension list must be rebuilt before reInit walks it, and both happen
     * before listeners see the attach callback. Because reInit runs only once, a second attach
     * reloads the list but does not rerun reInit.
     */
    public void applicationAttachBaseContext(Application application) {
        this.loadExtensions(application);
        this.reInit();
        Iterator iterator = this.listeners.iterator();

        while (iterator.hasNext()) {
            LifecycleManager.LifecycleListener listener = (LifecycleManager.LifecycleListener) iterator.next();
            if (listener != null) {
                listener.onApplicationAttachBaseContext(application);
            }
        }

    }

    public void applicationOnCreate(Application application) {
        Iterator iterator = this.listeners.iterator();

        while (iterator.hasNext()) {
            LifecycleListener listener = (LifecycleListener) iterator.next();
            if (listener != null) {
                listener.onApplicationCreate(application);
            }
        }

    }

    public void init() {
        // Logs the class list on every call, even when the flag below turns the call into a no-op.
        String message = StringDecoder2.decode(new byte[]{}, 230) + this.extensionClasses.toString();
        LogUtil.debugInfo(StringDecoder2.decode(new byte[]{}, 16), message);
        if (!this.initialized) {
            this.initialized = true;
            // loadExtensions must have run first: with an empty list init still sets the flag, and
            // later calls do not retry.
            Iterator iterator = this.extensionClasses.iterator();

            while (iterator.hasNext()) {
                String extension = (String) iterator.next();
                this.initExts(extension);
            }
        }

    }

    /**
     * Creates and initializes one extension by class name. A class not yet cached is loaded with
     * this class's ClassLoader and built with its no-argument constructor; any failure there is
     * printed and ends the call.
     */
    public void initExts(String dexPath) {
        String message = StringDecoder.decode(new byte[]{}, 180) + dexPath;
        LogUtil.debugInfo(StringDecoder2.decode(new byte[]{}, 234), message);

        ClassLoader parentClassLoader = LifecycleManager.class.getClassLoader();

        Class<?> extClazz;
        Object extObject;
        try {
            if (!this.extensions.containsKey(dexPath)) {
                extClazz = parentClassLoader.loadClass(dexPath);
                extObject = extClazz.newInstance();
                if (extObject != null) {
                    Method method;
                    // An ExtModule gets initialized set before onInit runs and is then cached, so
                    // a later call for the same name takes the cached branch below instead of
                    // creating a second instance.
                    if (extObject instanceof ExtModule) {
                        LogUtil.debugMessage(StringDecoder.decode(new byte[]{}, 91), StringDecoder.decode(new byte[]{}, 2));
                        ExtModule module = (ExtModule) extObject;
                        module.initialized = true;
                        Application application = ActivityHolder.getAppContextHolder().getApplication();
                        module.onInit(application);
                        this.extensions.put(dexPath, module);
                    } else {
                        // Classes that are not an ExtModule are initialized through a method taking a Context
                        String methodName = StringDecoder2.decode(new byte[]{}, 26);

                        try {
                            // getDeclaredMethod finds only a method declared on the class itself
                            // that takes exactly one Context; setAccessible is not called, so a
                            // non-public method makes invoke throw, which is printed and ignored.
                            method = extClazz.getDeclaredMethod(methodName, Context.class);
                            if (method != null) {
                                // This path passes getContext(), while ExtModule hooks receive the
                                // Application.
                                Object context = ActivityHolder.getAppContextHolder().getContext();
                                method.invoke(extObject, context);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                // Returning here keeps a class that was just created from also reaching the
                // cached-module branch.
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        String message2 = StringDecoder2.decode(new byte[]{}, 85);

        try {
            LogUtil.debugMessage(message2, StringDecoder.decode(new byte[]{}, 211) + dexPath);
            // Reached only for a cached module, normally one created by reInit during attach.
            // onInit is called only while initialized is false, and this branch does not set the
            // flag.
            ExtModule extModule = this.extensions.get(dexPath);
            if (extModule != null && !extModule.initialized) {
                LogUtil.debugMessage(StringDecoder2.decode(new byte[]{}, 87), StringDecoder2.decode(new byte[]{}, 209));
                Application application = ActivityHolder.getAppContextHolder().getApplication();
                extModule.onInit(application);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Forwards id and state unchanged; the call is dropped when no listener is set.
     */
    public void onPayResult(int id, long state) {
        if (this.payResultListener != null) {
            this.payResultListener.onPayResult2(id, state);
        }

    }

    /**
     * Uses the same loading steps as initExts for every listed class, but calls onReInit and sets
     * reInitialized instead. Because applicationAttachBaseContext calls it, ExtModule instances
     * normally enter the cache here, and init later reuses them.
     */
    public void reInit() {
        if (!this.reInitialized) {
            this.reInitialized = true;
            Iterator iterator = this.extensionClasses.iterator();

            while (iterator.hasNext()) {
                String extensionClass = (String) iterator.next();
                ClassLoader parentClassLoader = LifecycleManager.class.getClassLoader();

                Class extClazz;
                Object extObject;
                try {
                    if (!this.extensions.containsKey(extensionClass)) {
                        extClazz = parentClassLoader.loadClass(extensionClass);
                        // Loading, instantiation or hook errors skip to the next class without
                        // printing anything, unlike initExts, which prints them.
                        extObject = extClazz.newInstance();
                        if (extObject != null) {
                            String message2;
                            Method method;
                            if (extObject instanceof ExtModule) {
                                message2 = StringDecoder2.decode(new byte[]{}, 208);
                                LogUtil.debugMessage(message2, StringDecoder2.decode(new byte[]{}, 161));
                                ExtModule module = (ExtModule) extObject;
                                module.reInitialized = true;
                                Application application = ActivityHolder.getAppContextHolder().getApplication();
                                module.onReInit(application);
                                this.extensions.put(extensionClass, module);
                            } else {
                                message2 = StringDecoder2.decode(new byte[]{}, 98);

                                try {
                                    method = extClazz.getDeclaredMethod(message2, Context.class);
                                    if (method != null) {
                                        Object context = ActivityHolder.getAppContextHolder().getContext();
                                        method.invoke(extObject, context);
                                    }
                                } catch (Exception e) {
                                    // failures of a single extension are ignored
                                }
                            }
                        }

                        continue;
                    }
                } catch (Exception e) {
                    // failures of a single extension are ignored
                    continue;
                }

                String message = StringDecoder.decode(new byte[]{}, 246);

                try {
                    LogUtil.debugMessage(message, StringDecoder.decode(new byte[]{}, 125) + extensionClass);
                    // Reached only when init ran first and cached the module; onReInit is then
                    // called only if reInitialized is still false.
                    ExtModule extModule = this.extensions.get(extensionClass);
                    if (extModule != null && !extModule.reInitialized) {
                        LogUtil.debugMessage(StringDecoder.decode(new byte[]{}, 126), StringDecoder2.decode(new byte[]{}, 186));
                        Application application = ActivityHolder.getAppContextHolder().getApplication();
                        extModule.onReInit(application);
                    }
                    return;
                } catch (Exception e) {
                    // failures of a single extension are ignored
                }
            }
        }
    }

    public void setOnPayResult(PayResultListener listener) {
        this.payResultListener = listener;
    }

    /**
     * Callbacks fanned out by the matching manager methods; onApplicationAttachBaseContext runs
     * after the extensions are loaded and reInit has run.
     */
    public interface LifecycleListener {
        void onActivityResume(Activity activity);

        void onApplicationCreate(Application application);

        void onApplicationAttachBaseContext(Application application);

        void onActivityCreate(Activity activity);

        void onActivityPause(Activity activity);
    }

    /**
     * Receives the id and state passed to onPayResult.
     */
    public interface PayResultListener {
        void onPayResult2(int id, long state);
    }
}
