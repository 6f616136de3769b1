/*
 * Fans out Android lifecycle callbacks, events and payments to analytics providers whose classes
 * are named in XML asset entries and loaded by reflection. applicationOnCreate stores the
 * Application, reads the entries, fills two static class-name lists and loads the lazy list at
 * once; init later loads the other list, a single time. Loaded AnalyticsProvider classes whose
 * init returns true are kept in listeners and receive every forwarded call. ApiClient classes are
 * only initialized. Map-based events and active-flag values also go to AnalyticsManager and
 * AnalyticsStore. The Application must be stored before any class is loaded, because provider init
 * receives it.
 */
package analytics.entry;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.sdk.Analytics;

import app.config.SplashConfig;
import app.strings.StringDecoder;
import app.strings.StringDecoder2;
import app.strings.store.StringConfigManager;
import app.util.AssetLoader;
import app.util.LogUtil;
import app.util.MmkvStore;
import app.util.instance.InstanceProvider;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class EventAgent extends InstanceProvider {
    /**
     * Static, so they are shared by every instance. fetchConfig rebuilds both lists and keeps each
     * name only once.
     */
    private static final List<String> initClassNames = new ArrayList<>();
    private static final List<String> lazyClassNames = new ArrayList<>();
    /**
     * getActiveFlag returns this only when reading the config entry throws. setActiveFlag is the
     * only writer.
     */
    private int activeFlag = 0;
    /**
     * Holds only providers whose init returned true, kept in load order. Every forwarding method
     * walks this list in that order.
     */
    private final List<AnalyticsProvider> listeners = new ArrayList<>();
    /**
     * Stops a second init call from restarting Analytics or loading the init classes again.
     */
    private boolean initialized = false;
    private Application application = null;

    /**
     * Uses the names from the latest fetchConfig. If init runs before applicationOnCreate, the
     * static list is still empty and nothing is loaded.
     */
    private void loadInitClasses() {
        for (String className : initClassNames) {
            loadClass(className);
        }
    }

    /**
     * Returns true once a provider or ApiClient is instantiated, even if the provider's init
     * returned false. Returns false for a null name, any other type, or any exception, such as a
     * missing class or no public no-argument constructor. The provider check runs first, so a
     * class of both types is handled only as a provider.
     */
    private boolean loadClass(String className) {
        Class<?> cls;
        if (className == null) return false;
        LogUtil.debugMessage(StringDecoder.decode(new byte[]{}, 88), className);
        try {
            cls = Class.forName(className);

            Class<?> superClass = AnalyticsProvider.class;
            if (superClass.isAssignableFrom(cls)) {
                // Reflection needs an accessible no-argument constructor here. A failure lands in
                // the catch below.
                AnalyticsProvider tmpProvider = (AnalyticsProvider) cls.newInstance();
                if (tmpProvider.init(application)) {
                    listeners.add(tmpProvider);
                }
                return true;
            }
            if (ApiClient.class.isAssignableFrom(cls)) {
                ApiClient tmpProvider = (ApiClient) cls.newInstance();
                // An ApiClient is initialized with the stored Application but not added to
                // listeners, so it receives no forwarded calls.
                tmpProvider.initWith(application);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    // Reads the configured XML entries and collects the class names to load at init and at application start.
    private void fetchConfig() {
        // Clearing before any read means a failed read leaves both lists empty rather than stale.
        initClassNames.clear();
        lazyClassNames.clear();

        if (application == null) {
            return;
        }
        String fileName;
        try {
            fileName = StringConfigManager.getShared().getString(StringDecoder2.decode(new byte[]{}, 128));
        } catch (Throwable e) {
            e.printStackTrace();
            return;
        }
        List<String> enums;
        try {
            LogUtil.debugInfo(StringDecoder2.decode(new byte[]{}, 158), StringDecoder.decode(new byte[]{}, 178) + fileName);

            // Each returned string is parsed below as a separate XML document.
            enums = AssetLoader.loadAssets(application, fileName);
        } catch (Throwable ex) {
            ex.printStackTrace();
            return;
        }
        try {
            LogUtil.debugTrace(StringDecoder.decode(new byte[]{}, 199), StringDecoder2.decode(new byte[]{}, 162) + enums.size());
            for (int i = 0; i < enums.size(); i++) {
                String item = enums.get(i);
                DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                DocumentBuilder builder = factory.newDocumentBuilder();
                // getBytes uses the platform default charset to turn the entry into parser input.
                Document document = builder.parse(new ByteArrayInputStream(item.getBytes()));
                Element rootElement = document.getDocumentElement();
                if (rootElement == null) continue;
                NodeList classes = rootElement.getElementsByTagName(StringDecoder2.decode(new byte[]{}, 231));
                // Only the first matching element counts. item(0) is null when the tag is absent,
                // and the cast keeps it null, so the check below skips it.
                Node classNode = classes.item(0);
                Element classElement = (Element) classNode;
                if (classElement != null) {
                    // Skips a name already collected from an earlier entry. This is what keeps
                    // each class from being loaded twice.
                    if (!initClassNames.contains(classElement.getTextContent())) {
                        initClassNames.add(classElement.getTextContent());
                    }
                }
                NodeList lazys = rootElement.getElementsByTagName(StringDecoder.decode(new byte[]{}, 244));
                Node lazyNode = lazys.item(0);
                Element lazyElement = (Element) lazyNode;
                if (lazyElement != null) {
                    if (!lazyClassNames.contains(lazyElement.getTextContent())) {
                        lazyClassNames.add(lazyElement.getTextContent());
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static EventAgent getInstance() {
        return (EventAgent) InstanceProvider.getInstance(EventAgent.class);
    }

    /**
     * Passes the result to every provider unchanged. Nothing else is notified.
     */
    public void activityOnActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        for (AnalyticsProvider provider : listeners) {
            provider.onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    /**
     * Providers are notified before the manager resumes.
     */
    public void activityOnCreate(Activity activity) {
        for (AnalyticsProvider provider : listeners) {
            provider.onCreate(activity);
        }
        LogUtil.debugInfo(StringDecoder.decode(new byte[]{}, 184), StringDecoder.decode(new byte[]{}, 75));
        AnalyticsManager.getManager().resumeAll();
    }

    /**
     * Providers see the destroy first, then the manager handles the same activity.
     */
    public void activityOnDestroy(Activity activity) {
        for (AnalyticsProvider provider : listeners) {
            provider.onDestroy(activity);
        }
        AnalyticsManager.getManager().handleActivity(activity);
    }

    /**
     * Providers are paused before the manager's pauseAll.
     */
    public void activityOnPause(Activity activity) {
        for (AnalyticsProvider provider : listeners) {
            provider.onPause(activity);
        }
        LogUtil.debugInfo(StringDecoder2.decode(new byte[]{}, 181), StringDecoder2.decode(new byte[]{}, 224));
        AnalyticsManager.getManager().pauseAll();
    }

    /**
     * After the providers, the manager's stopAll is called.
     */
    public void activityOnResume(Activity activity) {
        for (AnalyticsProvider provider : listeners) {
            provider.onResume(activity);
        }
        LogUtil.debugInfo(StringDecoder2.decode(new byte[]{}, 57), StringDecoder.decode(new byte[]{}, 216));
        AnalyticsManager.getManager().stopAll();
    }

    /**
     * Only records the Application. No config is read and no class is loaded here.
     */
    public void applicationAttachBaseContext(Application application, Context base) {
        this.application = application;
        LogUtil.debugInfo(StringDecoder.decode(new byte[]{}, 31), StringDecoder2.decode(new byte[]{}, 239));
    }

    public void applicationOnCreate(Application application) {
        // Must come before fetchConfig, which returns early on a null application, and before
        // loadClass, which passes it to provider init.
        this.application = application;
        fetchConfig();
        for (String cls : lazyClassNames) {
            loadClass(cls);
        }
        // Reports how many names are in each list, not how many classes loaded successfully.
        String message = StringDecoder.decode(new byte[]{}, 69) + lazyClassNames.size() + StringDecoder.decode(new byte[]{}, 145) + initClassNames.size();
        LogUtil.debugInfo(StringDecoder2.decode(new byte[]{}, 33), message);
    }

    /**
     * This overload reaches only the providers, not the manager or the store.
     */
    public void event(String event, String parameters) {
        for (AnalyticsProvider provider : listeners) {
            provider.event(this.getApplication(), event, parameters);
        }
    }

    /**
     * A null map becomes empty. Each provider gets its own copy, so one provider's changes never
     * reach the others, the manager or the store. If a provider throws, the rest of the loop is
     * skipped, but the manager and store below still get the event.
     */
    public void event(String event, HashMap<String, String> parameters) {
        if (parameters == null) {
            parameters = new HashMap<>();
        }

        String message = StringDecoder.decode(new byte[]{}, 248) + event + StringDecoder.decode(new byte[]{}, 72) + parameters.toString();
        LogUtil.debugInfo(StringDecoder.decode(new byte[]{}, 157), message);

        HashMap<String, String> tmpHashMap = new HashMap<>();
        try {
            if (parameters.size() > 0) {
                tmpHashMap.putAll(parameters);
            }
            for (AnalyticsProvider provider : listeners) {
                provider.event(this.getApplication(), event, new HashMap<>(tmpHashMap));
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        keyBehaviorEvent(event, tmpHashMap);
        AnalyticsStore.getInstance().logEvent(event, tmpHashMap);
    }


    /**
     * For example, a config entry of "3" is saved through saveCounter(3) and 3 is returned. An
     * empty entry falls back to the stored int, defaulting to 0. An unparsable entry such as "x"
     * throws, and the activeFlag field is returned instead.
     */
    public int getActiveFlag() {
        try {
            String tmpActiveFlag = SplashConfig.getInstance().getConfigEntry(StringDecoder2.decode(new byte[]{}, 124));
            if (!TextUtils.isEmpty(tmpActiveFlag)) {
                int flag = Integer.parseInt(tmpActiveFlag);
                AnalyticsManager.getManager().saveCounter(flag);
                return flag;
            } else {
                return MmkvStore.getInt(StringDecoder2.decode(new byte[]{}, 30), 0);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            String msg = StringDecoder.decode(new byte[]{}, 138) + e;
            LogUtil.debugMessage(StringDecoder.decode(new byte[]{}, 63), msg);
        }
        return activeFlag;
    }

    public Application getApplication() {
        return this.application;
    }

    /**
     * Idempotent: only the first call starts Analytics, loads the init classes and initializes the
     * manager.
     */
    public void init() {
        LogUtil.debugInfo(StringDecoder2.decode(new byte[]{}, 72), StringDecoder.decode(new byte[]{}, 231));
        if (initialized)
            return;
        initialized = true;
        Analytics.start();
        loadInitClasses();
        AnalyticsManager.getManager().init();
    }

    /**
     * Delegates to AnalyticsStore, as do the query methods below.
     */
    public boolean isQueryEventTrigger(String event) {
        return AnalyticsStore.getInstance().getFlag(event);
    }

    /**
     * A null map becomes empty. Only the manager receives this call; providers do not.
     */
    public void keyBehaviorEvent(String key, HashMap<String, String> parameters) {
        if (parameters == null) {
            parameters = new HashMap<>();
        }
        String message = StringDecoder2.decode(new byte[]{}, 132) + key + StringDecoder.decode(new byte[]{}, 233) + parameters;
        LogUtil.debugInfo(StringDecoder2.decode(new byte[]{}, 65), message);
        AnalyticsManager.getManager().event(key, parameters);
    }

    /**
     * Arguments are passed to each provider unchanged. Their meaning is defined by
     * AnalyticsProvider.
     */
    public void pay(double d, double d2, int i) {
        for (AnalyticsProvider provider : listeners) {
            provider.pay(d, d2, i);
        }
    }

    public void pay(double d, String str, int i, double d2, int i2) {
        for (AnalyticsProvider provider : listeners) {
            provider.pay(d, str, i, d2, i2);
        }
    }

    /**
     * Reads the store's count for this event name.
     */
    public int queryAdTypeDisPlayCount(String event) {
        return AnalyticsStore.getInstance().getCount(event);
    }

    /**
     * Reads the store's failure count, a separate counter from getCount.
     */
    public int queryAdTypeDisPlayIgnoreAdOutsideCount(String event) {
        return AnalyticsStore.getInstance().getFailureCount(event);
    }

    /**
     * Returns the store's timestamp for the event.
     */
    public long queryEventTriggerNewTime(String event) {
        return AnalyticsStore.getInstance().getTimestamp(event);
    }

    /**
     * Hands the name list straight to the store's uploadEvents.
     */
    public void registerMonitorEvent(ArrayList<String> arrayList) {
        AnalyticsStore.getInstance().uploadEvents(arrayList);
    }

    /**
     * Stores the value and persists it through the manager. getActiveFlag still prefers the config
     * entry and the stored int.
     */
    public void setActiveFlag(int flag) {
        this.activeFlag = flag;
        AnalyticsManager.getManager().saveCounter(activeFlag);
    }

    /**
     * Adds the listener to the store; nothing is replaced or deduplicated here.
     */
    public void setAppointEventListener(AnalyticsStore.EventListener eventListener) {
        AnalyticsStore.getInstance().addEventListener(eventListener);
    }
}
