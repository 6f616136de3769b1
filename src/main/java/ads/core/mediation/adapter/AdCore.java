/*
 * Keeps the app's single registry of ad adapters and ad slots, and the overlay containers in which
 * ad views are shown. When the application attaches its base context, adapter class names are read
 * from XML assets, and each class is loaded, initialized and kept. Lifecycle callbacks then reach
 * every kept adapter. JSON requests become parameter maps that select slots already registered by
 * loadSlot. The slot is routed to its adapter by name, or to TaskScheduler for some types. UI work
 * is posted to the main thread. The fields panelState, layoutMode and pendingWidth decide how the
 * hide and refresh methods shrink, hide and restore one container.
 */
package ads.core.mediation.adapter;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.adbridge.AdLoader;
import com.qq.e.base.IInApp;

import app.util.instance.InstanceProvider;
import ads.adapter.*;
import ads.core.base.common.manager.listener.PrefStore;
import app.util.AssetLoader;
import app.util.HandlerUtils;
import app.util.LogUtil;
import app.util.MainThreadRunner;
import app.core.ActivityHolder;
import app.settings.config.QueryBuilder;
import app.config.SplashConfig;
import app.strings.store.StringConfigManager;
import ads.core.mediation.loaded.LoadedAd;
import ads.core.mediation.params.SlotParams;
import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;

public final class AdCore extends InstanceProvider {
    /**
     * Only loadAdapter adds to this list, and only for adapters whose init returned true.
     * Lifecycle forwarding walks it in load order, and findAdapter returns the first adapter whose
     * name matches.
     */
    public List<BaseAdAdapter> adapters;
    public Application application;
    /**
     * Static, so it is shared by every instance. readAdapterConfig clears it and refills it
     * without duplicates, and loadAdapters walks it in order.
     */
    public final static List<String> adapterClassNames = new ArrayList<String>();
    public boolean enabled;
    /**
     * Set when an activity's standard containers are first built. refreshContainers uses it as the
     * restore width when pendingWidth holds no saved value.
     */
    public int containerWidth;
    /**
     * refreshContainers sets this to 1 and hideContainer sets it to 0. Each method acts only when
     * the state actually changes, so repeating either call does nothing. refreshBannerLayout hides
     * again only while it is 1.
     */
    public int panelState;
    /**
     * -3 means no width is saved. hideContainer stores the real width here before shrinking the
     * container to 1x1, and refreshContainers puts it back and then resets it to -3.
     */
    public int pendingWidth;
    /**
     * Chooses how hiding works. In mode 1, containers are resized to 1x1 and their visibility is
     * left alone. In mode 2, they are resized and also made GONE or VISIBLE. In any other mode,
     * only visibility changes.
     */
    public int layoutMode;
    /**
     * Registered slots, keyed by slot id. Iteration and compound updates also run inside
     * synchronized(this) blocks.
     */
    public ConcurrentHashMap<Integer, AdSlot> slots;
    /**
     * Maps an activity's hashCode string to a table from container name to FrameLayout. Several
     * names can point to the same layout object.
     */
    public ConcurrentHashMap<String, HashMap<String, FrameLayout>> viewContainers;

    public AdCore() {
        new Handler(Looper.getMainLooper());
        this.viewContainers = new ConcurrentHashMap<String, HashMap<String, FrameLayout>>();
        this.application = null;
        this.adapters = new ArrayList<BaseAdAdapter>();
        this.slots = new ConcurrentHashMap<Integer, AdSlot>();
        this.containerWidth =  FrameLayout.LayoutParams.MATCH_PARENT;
        this.enabled = true;
        this.panelState = 1;
        this.layoutMode = 0;
        // -3 cannot be mistaken for a real layout width, because MATCH_PARENT is -1 and
        // WRAP_CONTENT is -2.
        this.pendingWidth =  -3;
    }

    /**
     * Returns the object InstanceProvider keeps for AdCore, cast back to this type.
     */
    public static AdCore getInstance() {
        return (AdCore) getInstance(AdCore.class);
    }

    /**
     * Returns the container registered under containerName for this activity. On the first call
     * for an activity, it first adds the standard overlay layouts to the content view and
     * registers them under their names. A name that is not registered yet gets a new full-screen
     * FrameLayout, tagged with that name. Layouts are added in call order, so later ones draw
     * above earlier ones.
     */
    public final FrameLayout getOrCreateContainer(Activity activity, String containerName) {
        String activityKey = "" + activity.hashCode();
        HashMap<String, FrameLayout> hashMap = this.viewContainers.get(activityKey);
        // The activity is known but this name is not. Control drops to the end, which creates a
        // new container just for this name.
        if (hashMap != null) {
            if (hashMap.containsKey(containerName)) {
                return hashMap.get(containerName);
            }
        } else {
            // First request for this activity: build the standard set of containers
            hashMap = new HashMap<String, FrameLayout>();
            FrameLayout frameLayout2 = new FrameLayout(activity);
            frameLayout2.setTag(StringDecoder2.decode(new byte[]{}, 95));
            activity.addContentView(frameLayout2, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            hashMap.put(StringDecoder.decode(new byte[]{}, 167), frameLayout2);
            FrameLayout frameLayout3 = new FrameLayout(activity);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            frameLayout3.setTag(StringDecoder.decode(new byte[]{}, 231));
            activity.addContentView(frameLayout3, layoutParams);
            // Two names map to the same layout, so a lookup by either name returns this same view.
            hashMap.put(StringDecoder2.decode(new byte[]{}, 106), frameLayout3);
            hashMap.put(StringDecoder2.decode(new byte[]{}, 98), frameLayout3);
            FrameLayout frameLayout4 = new FrameLayout(activity);
            frameLayout4.setTag(StringDecoder2.decode(new byte[]{}, 55));
            WindowManager windowManager = (WindowManager) activity.getSystemService(StringDecoder.decode(new byte[]{}, 67));
            DisplayMetrics displayMetrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(displayMetrics);
            // The sides are taken from the current orientation and then swapped below. This keeps
            // the ratio test and the width the same in portrait and landscape. For example,
            // 2340x1080 becomes shortSide 1080 and longSide 2340.
            int shortSide = displayMetrics.widthPixels;
            int longSide = displayMetrics.heightPixels;
            // swap so that shortSide is the shorter side and longSide the longer one
            if (shortSide >= longSide) {
                int temp = longSide;
                longSide = shortSide;
                shortSide = temp;
            }
            // A nearly square screen, or splash layout mode 0, gets a width of three fifths of the
            // long side. Multiplying before dividing keeps integer precision: 1600x1800 has ratio
            // 0.89, so the width is 1800*3/5 = 1080. A 1080x2340 screen has ratio 0.46, so it uses
            // MATCH_PARENT unless the splash mode is 0.
            if ((float) shortSide / longSide > 0.8 || SplashConfig.getInstance().getLayoutMode() == 0) {
                this.containerWidth = longSide * 3 / 5;
            } else {
                this.containerWidth = FrameLayout.LayoutParams.MATCH_PARENT;
            }
            LogUtil.debugInfo(StringDecoder2.decode(new byte[]{}, 143), StringDecoder.decode(new byte[]{}, 94) + this.containerWidth + StringDecoder.decode(new byte[]{}, 236) + displayMetrics.heightPixels);
            // This container is bottom-centered, with the computed width and a height that wraps
            // its content. refreshContainers and hideContainer later change its size.
            FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(this.containerWidth, FrameLayout.LayoutParams.WRAP_CONTENT);
            layoutParams2.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            activity.addContentView(frameLayout4, layoutParams2);
            hashMap.put(StringDecoder2.decode(new byte[]{}, 115), frameLayout4);
            hashMap.put(StringDecoder.decode(new byte[]{}, 17), frameLayout4);
            FrameLayout frameLayout5 = new FrameLayout(activity);
            ViewGroup.LayoutParams layoutParams3 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            frameLayout5.setTag(StringDecoder.decode(new byte[]{}, 25));
            activity.addContentView(frameLayout5, layoutParams3);
            hashMap.put(StringDecoder2.decode(new byte[]{}, 16), frameLayout5);
            hashMap.put(StringDecoder2.decode(new byte[]{}, 146), frameLayout5);
            FrameLayout frameLayout6 = new FrameLayout(activity);
            ViewGroup.LayoutParams layoutParams4 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            frameLayout6.setTag(StringDecoder.decode(new byte[]{}, 147));
            activity.addContentView(frameLayout6, layoutParams4);
            hashMap.put(StringDecoder2.decode(new byte[]{}, 60), frameLayout6);
            hashMap.put(StringDecoder2.decode(new byte[]{}, 216), frameLayout6);
            // The table is stored before the lookup, so later calls for this activity take the
            // fast path above.
            this.viewContainers.put(activityKey, hashMap);
            // If the requested name is not a standard one, no match is found here. Execution then
            // falls through and adds one more container to the same table.
            FrameLayout frameLayout = hashMap.get(containerName);
            if (frameLayout != null) {
                return frameLayout;
            }
        }
        // A generic full-screen container. It is added last, so it sits above every container
        // created before it.
        FrameLayout frameLayout7 = new FrameLayout(activity);
        ViewGroup.LayoutParams layoutParams5 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        frameLayout7.setTag(containerName);
        activity.addContentView(frameLayout7, layoutParams5);
        hashMap.put(containerName, frameLayout7);
        this.viewContainers.put(activityKey, hashMap);
        return frameLayout7;
    }

    /**
     * For two particular slot names, queues probeSdk to run 2000 ms later through HandlerUtils.
     * This method changes no views itself.
     */
    public final void scheduleHide(final AdSlot adSlot) {
        if (adSlot != null && adSlot.getSlotName().equals(StringDecoder.decode(new byte[]{}, 44)) || adSlot.getSlotName().equals(StringDecoder2.decode(new byte[]{}, 106))) {
            HandlerUtils.postDelayed(new Runnable() {

                public void run() {
                    AdCore.this.probeSdk();
                }
            }, 2000L);
        }
    }

    /**
     * The returned host looks up the activity at each call, not when the host is created.
     * executeScript treats its string argument as a container name. For two providers, the view
     * goes to attachToContainer, which only resolves a container for those providers. All others
     * go to attachView.
     */
    public ViewHost createViewHost(final AdSlot adSlot) {
        return new ActivityHost() {

            @Override
            public Activity getActivity() {
                return AdCore.this.getCurrentActivity();
            }

            @Override
            public void executeScript(View view, String script) {
                // Some slot types and one slot name are marked rendered before the view is
                // attached.
                if (adSlot != null && (adSlot.getType().equals(StringDecoder2.decode(new byte[]{}, 177)) || adSlot.getType().equals(StringDecoder.decode(new byte[]{}, 38)) || adSlot.getSlotName().equals(StringDecoder2.decode(new byte[]{}, 210)))) {
                    adSlot.markRendered();
                }
                if (adSlot.getProvider().equals(StringDecoder.decode(new byte[]{}, 73)) || adSlot.getProvider().equals(StringDecoder2.decode(new byte[]{}, 70))) {
                    AdCore.getInstance().attachToContainer(view, script, adSlot);
                } else {
                    AdCore.getInstance().attachView(view, script);
                }
            }
        };
    }

    /**
     * Loads each configured class name in order. The adapters list is not cleared first, so a
     * second call adds new instances next to the earlier ones.
     */
    public final void loadAdapters()
    {
        List<String> classNames = adapterClassNames;
        String className;
        int i;
        int size;
        for(i = 0,size = classNames.size(); i<size; i++)
        {
            className = classNames.get(i);
            loadAdapter(className);
        }
    }

    public void activityOnCreate(Activity activity) {
    }

    /**
     * Every adapter gets onDestroy, whatever activity it was used with. The activity's container
     * table is then dropped, so a new activity with the same hashCode gets a fresh set.
     */
    public void activityOnDestroy(Activity activity) {
        List<BaseAdAdapter> list = this.adapters;
        int i=0, m = list.size();
        for (; i<m; i++) {
            BaseAdAdapter baseAdAdapter = list.get(i);
            if (baseAdAdapter != null) {
                baseAdAdapter.onDestroy();
            }
        }
        String key = "" + activity.hashCode();
        if (this.viewContainers.containsKey(key)) {
            this.viewContainers.remove(key);
        }
    }

    public void activityOnPause(Activity activity) {
        List<BaseAdAdapter> list = this.adapters;
        int i=0, m = list.size();
        for (; i<m; i++) {
            BaseAdAdapter baseAdAdapter = list.get(i);
            if (baseAdAdapter != null) {
                baseAdAdapter.onPause();
            }
        }
    }

    public void activityOnResume(Activity activity) {
        LogUtil.debugInfo(StringDecoder.decode(new byte[]{}, 222), StringDecoder.decode(new byte[]{}, 92));
        List<BaseAdAdapter> list = this.adapters;
        int i=0, m = list.size();
        for (; i<m; i++) {
            BaseAdAdapter baseAdAdapter = list.get(i);
            if (baseAdAdapter != null) {
                baseAdAdapter.onResume();
            }
        }
    }

    /**
     * The application must be stored first, because readAdapterConfig loads its assets through it.
     * After that, the config is read and the adapters are loaded. Only then can each adapter
     * receive the attach call. SlotParams.getShared is called only for its effect, and its result
     * is discarded.
     */
    public void applicationAttachBaseContext(Application application, Context context) {
        this.application = application;
        readAdapterConfig();
        loadAdapters();
        if (this.adapters.size() > 0) {
            for (int i = 0; i < this.adapters.size(); i++) {
                this.adapters.get(i).applicationAttachBaseContext(application, context);
            }
        }
        PrefStore prefStore = AdManager.prefStore;
        if (prefStore != null) {
            prefStore.flush();
        }
        SlotParams.getShared();
    }

    /**
     * Forwards only to adapters that were loaded in applicationAttachBaseContext. If that has not
     * run, the list is empty and nothing is forwarded.
     */
    public void applicationOnCreate(Application application) {
        this.application = application;
        if (this.adapters.size() > 0) {
            for (int i = 0; i < this.adapters.size(); i++) {
                this.adapters.get(i).applicationOnCreate(application);
            }
        }
    }

    /**
     * Rebuilds adapterClassNames from asset files. The asset path comes from StringConfigManager.
     * Each asset string is parsed as an XML document, and the text of the first element with one
     * tag name becomes a class name. Any exception stops the loop and keeps the names found so
     * far. This includes a null asset list and a malformed document.
     */
    public void readAdapterConfig() {
        adapterClassNames.clear();
        List<String> loadAssets = null;
        try {
            loadAssets = AssetLoader.loadAssets(this.application, StringConfigManager.getShared().getString(StringDecoder2.decode(new byte[]{}, 116)));
            String str = StringDecoder2.decode(new byte[]{}, 57);
                LogUtil.debugTrace(str, StringDecoder.decode(new byte[]{}, 40) + loadAssets.size());
                for (int i = 0; i < loadAssets.size(); i++) {
                    // A new parser is built for each asset. getBytes uses the platform default
                    // charset, which is UTF-8 on Android.
                    Element documentElement = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(loadAssets.get(i).getBytes())).getDocumentElement();
                    if (documentElement != null) {
                        // item(0) is null when the document has no such element, and that asset is
                        // skipped.
                        Element element = (Element) documentElement.getElementsByTagName(StringDecoder.decode(new byte[]{}, 55)).item(0);
                        if (element != null) {
                            if (!adapterClassNames.contains(element.getTextContent())) {
                                adapterClassNames.add(element.getTextContent());
                            }
                        }
                    }
                }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Application getApplication() {
        return this.application;
    }

    /**
     * createSlot only finds a registered slot; it never creates one. An id that is not registered
     * does nothing. The lock covers only the posting of the task, not the update that later runs
     * on the main thread.
     */
    public void refreshSlot(String json) {
        final AdSlot slot = createSlot(SlotParams.parseJsonMap(json));
        if (slot != null) {
            synchronized (this) {
                MainThreadRunner.runOnMainThread(new Runnable() {

                    public void run() {
                        AdCore.this.updateSlot(slot);
                    }
                });
            }
        }
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    /**
     * Takes the top activity from ActivityHolder only, with no AdRuntime fallback. It returns a
     * container only for two providers, and never for two excluded names. A null result makes
     * applyViewToGroup skip the view.
     */
    public FrameLayout resolveContainer(String containerName, AdSlot adSlot) {
        Activity topActivity = ActivityHolder.getAppContextHolder().getActivity();
        if (topActivity == null) {
            return null;
        }
        LogUtil.debugInfo(StringDecoder.decode(new byte[]{}, 148), StringDecoder.decode(new byte[]{}, 115) + topActivity.getLocalClassName());
        if (adSlot.getProvider().equals(StringDecoder2.decode(new byte[]{}, 218)) || adSlot.getProvider().equals(StringDecoder.decode(new byte[]{}, 49))) {
            if (containerName.equals(StringDecoder2.decode(new byte[]{}, 81)) || containerName.equals(StringDecoder2.decode(new byte[]{}, 77))) {
                return null;
            }
            return getOrCreateContainer(topActivity, containerName);
        }
        return null;
    }

    /**
     * On the main thread, mode 1 stretches the container to MATCH_PARENT in both directions. Other
     * modes make it visible and ask for a new layout. If the container already holds views and the
     * panel is marked shown, it is then hidden again through hideContainer.
     */
    public void refreshBannerLayout() {
        MainThreadRunner.runOnMainThread(new Runnable() {

            public void run() {
                FrameLayout container = AdCore.this.findContainer(StringDecoder2.decode(new byte[]{}, 117));
                if (container != null) {
                    if (AdCore.this.layoutMode != 1) {
                        container.setVisibility(View.VISIBLE);
                        container.requestLayout();
                    } else {
                        ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
                        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        container.setLayoutParams(layoutParams);
                    }
                    if (container.getChildCount() > 0 && AdCore.this.getPanelState() == 1) {
                        AdCore.this.hideContainer();
                    }
                }
            }
        });
    }

    /**
     * Splits the input into pieces. String.split treats the separator as a regular expression.
     * Each piece selects a registered slot through findSlot, so pieces whose id is not registered
     * add null entries. Empty or null input returns null, not an empty list.
     */
    public List<AdSlot> parseSlotList(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        String[] split = json.split(StringDecoder2.decode(new byte[]{}, 207));
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < split.length; i++) {
            arrayList.add(createSlot(SlotParams.parseJsonMap(split[i])));
        }
        return arrayList;
    }

    /**
     * Releases and removes every slot that is closed or finished. Iterator.remove on the key set
     * also removes the entry from the map. ConcurrentHashMap iterators do not throw
     * ConcurrentModificationException, and the lock serializes this with the other synchronized
     * blocks.
     */
    public void removeFinishedSlots() {
        synchronized (this) {
            Iterator<Integer> it = this.slots.keySet().iterator();
            while (it.hasNext()) {
                Integer next = it.next();
                AdSlot adSlot = this.slots.get(next);
                if (adSlot != null && (adSlot.getState() == AdSlot.STATE_CLOSED || adSlot.getState() == AdSlot.STATE_FINISHED)) {
                    adSlot.release();
                    it.remove();
                }
            }
        }
    }

    public void onProgress(String str, int i) {
    }

    /**
     * Only a lookup. It returns null for an unknown id, and it applies the map's params when the
     * map has more than five entries.
     */
    public final AdSlot createSlot(HashMap<String, String> hashMap) {
        return findSlot(hashMap, true);
    }

    /**
     * Acts only when the panel is not already marked shown. It sets the state to 1 at once, before
     * the posted task runs. On the main thread, if either of two containers already holds views,
     * the task calls hideContainer instead, which sets the state back to 0. Otherwise it restores
     * a third container.
     */
    public void refreshContainers() {
        if (this.panelState != 1) {
            LogUtil.debugInfo(StringDecoder2.decode(new byte[]{}, 24), StringDecoder2.decode(new byte[]{}, 84));
            this.panelState = 1;
            MainThreadRunner.runOnMainThread(new Runnable() {

                public void run() {
                    FrameLayout findContainer = AdCore.this.findContainer(StringDecoder2.decode(new byte[]{}, 186));
                    FrameLayout findContainer2 = AdCore.this.findContainer(StringDecoder2.decode(new byte[]{}, 102));
                    LogUtil.debugInfo(StringDecoder2.decode(new byte[]{}, 23), StringDecoder2.decode(new byte[]{}, 64) + findContainer2 + StringDecoder.decode(new byte[]{}, 118) + (findContainer2 != null ? findContainer2.getChildCount() : 0));
                    LogUtil.debugInfo(StringDecoder2.decode(new byte[]{}, 39), StringDecoder2.decode(new byte[]{}, 67) + findContainer + StringDecoder.decode(new byte[]{}, 174) + (findContainer != null ? findContainer.getChildCount() : 0));
                    if ((findContainer == null || findContainer.getChildCount() <= 0) && (findContainer2 == null || findContainer2.getChildCount() <= 0)) {
                        FrameLayout findContainer3 = AdCore.this.findContainer(StringDecoder2.decode(new byte[]{}, 219));
                        if (findContainer3 != null) {
                            if (AdCore.this.layoutMode != 1) {
                                // In mode 2, the height goes back to wrap content and the width to
                                // the saved value. Then the container is made visible. For
                                // example, a width of 1404 saved by hideContainer is restored, and
                                // pendingWidth returns to -3.
                                if (AdCore.this.layoutMode == 2) {
                                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) findContainer3.getLayoutParams();
                                    layoutParams.height = FrameLayout.LayoutParams.WRAP_CONTENT;
                                    layoutParams.width = AdCore.this.pendingWidth != -3 ? AdCore.this.pendingWidth : AdCore.this.containerWidth;
                                    AdCore.this.pendingWidth = -3;
                                    findContainer3.setLayoutParams(layoutParams);
                                }
                                findContainer3.setVisibility(View.VISIBLE);
                                return;
                            }
                            // Mode 1 restores the size the same way but leaves the visibility
                            // unchanged, matching hideContainer, which only shrinks in this mode.
                            FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) findContainer3.getLayoutParams();
                            LogUtil.debugInfo(StringDecoder2.decode(new byte[]{}, 152), StringDecoder2.decode(new byte[]{}, 135) + AdCore.this.containerWidth + StringDecoder.decode(new byte[]{}, 171) + layoutParams2.width + StringDecoder.decode(new byte[]{}, 153) + AdCore.this.pendingWidth);
                            layoutParams2.height = FrameLayout.LayoutParams.WRAP_CONTENT;
                            layoutParams2.width = AdCore.this.pendingWidth != -3 ? AdCore.this.pendingWidth : AdCore.this.containerWidth;
                            AdCore.this.pendingWidth = -3;
                            findContainer3.setLayoutParams(layoutParams2);
                            return;
                        }
                        return;
                    }
                    AdCore.this.hideContainer();
                }
            });
        }
    }

    /**
     * Uses the current activity, falling back to AdRuntime. For two names, the activity must
     * implement IInApp, or null is returned. Any other name goes to getOrCreateContainer, so a new
     * name creates a new container on demand.
     */
    public FrameLayout findContainer(String containerName) {
        Activity currentActivity = getCurrentActivity();
        if (currentActivity == null) {
            return null;
        }
        if (containerName.equals(StringDecoder.decode(new byte[]{}, 55)) || containerName.equals(StringDecoder.decode(new byte[]{}, 170))) {
            if (!(currentActivity instanceof IInApp)) {
                return null;
            }
        }
        return getOrCreateContainer(currentActivity, containerName);
    }

    /**
     * A null group does nothing. Except for two names, the group is emptied first so it holds one
     * view at a time. Two names make sure the view has FrameLayout params: centered, full width,
     * wrapping height. Wrong params cause a ClassCastException, which is logged, and the view is
     * still added. Two other names get an empty click listener, which makes the view clickable so
     * it takes the taps.
     */
    public final void applyViewToGroup(View view, String containerName, ViewGroup viewGroup) {
        if (viewGroup != null) {
            if (!StringDecoder.decode(new byte[]{}, 177).equals(containerName) && !StringDecoder2.decode(new byte[]{}, 0).equals(containerName)) {
                viewGroup.removeAllViews();
            }
            if (StringDecoder.decode(new byte[]{}, 237).equals(containerName) || StringDecoder2.decode(new byte[]{}, 176).equals(containerName)) {
                try {
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
                    if (layoutParams == null) {
                        layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                        layoutParams.gravity = Gravity.CENTER;
                    }
                    view.setLayoutParams(layoutParams);
                } catch (Exception e) {
                    LogUtil.debugMessage(StringDecoder.decode(new byte[]{}, 253), e.getMessage());
                }
            } else if (StringDecoder2.decode(new byte[]{}, 151).equals(containerName) || StringDecoder2.decode(new byte[]{}, 94).equals(containerName)) {
                view.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View view) {
                    }
                });
            }
            // If the view already has a parent, that parent is added instead, so that parent must
            // not itself be attached anywhere else yet.
            viewGroup.addView(view.getParent() != null ? (View) view.getParent() : view);
        }
    }

    public void attachView(View view, String containerName) {
        applyViewToGroup(view, containerName, findContainer(containerName));
    }

    /**
     * Returns false when clicks are blocked for the provider and the slot is unprepared, when no
     * slot is registered under the id, or when no adapter matches. Otherwise the incoming values
     * are merged into the registered slot, and position and pruning are applied. Two types, or a
     * preloaded view of one type, go to TaskScheduler. All other slots are marked opening, and
     * openAD is posted. A true result then only means the request was queued.
     */
    public boolean dispatchSlot(final AdSlot adSlot, final ViewHost viewHost) {
        if (AdManager.clickListener != null && AdManager.clickListener.isActive() && AdManager.clickListener.isBlocked(adSlot.getProvider()) && !adSlot.isPrepared()) {
            adSlot.setExtra(StringDecoder2.decode(new byte[]{}, 109), "");
            LogUtil.debugTrace(StringDecoder.decode(new byte[]{}, 194), StringDecoder2.decode(new byte[]{}, 165));
            adSlot.markSkipped();
            return false;
        }
        final AdSlot slot = getSlot(adSlot.getId());
        if (slot == null) {
            LogUtil.debugTrace(StringDecoder2.decode(new byte[]{}, 44), StringDecoder.decode(new byte[]{}, 151));
        } else {
            // The report query is built from the registered slot's params as they were before
            // update merges in the incoming slot.
            HashMap<String, String> params = slot.getParams();
            if (!adSlot.getSlotName().equals(StringDecoder2.decode(new byte[]{}, 180))) {
                QueryBuilder.buildReportQuery(params);
            }
            slot.update(adSlot);
            final String adapterName = slot.getAdapterName();
            // Pruning removes only closed or finished slots, so the map can stay above 30 entries.
            if (this.slots.size() > 30) {
                removeFinishedSlots();
            }
            LogUtil.debugInfo(StringDecoder.decode(new byte[]{}, 3), StringDecoder2.decode(new byte[]{}, 42) + slot.getRequestId());
            scheduleHide(slot);
            final BaseAdAdapter adapter = findAdapter(adapterName);
            final String type = slot.getType();
            applyGravity(slot);
            if (adapter == null) {
                // Without an adapter, the slot records why, and the scheduler's copy is cancelled,
                // so nothing waits on a load that will not happen.
                slot.setExtra("", StringDecoder.decode(new byte[]{}, 156) + adapterName);
                LogUtil.debugInfo(StringDecoder2.decode(new byte[]{}, 238), StringDecoder.decode(new byte[]{}, 92) + adapterName);
                TaskScheduler.getInstance().cancelSlot(slot.getId());
                return false;
            }
            slot.prepare();
            if (type.equalsIgnoreCase(StringDecoder2.decode(new byte[]{}, 9)) || type.equalsIgnoreCase(StringDecoder2.decode(new byte[]{}, 167))) {
                return TaskScheduler.getInstance().showSlot(slot, viewHost);
            }
            // getAdView also binds the loaded ad's slot to adSlot, so this check changes state as
            // well.
            if (getAdView(adSlot) != null) {
                if (TextUtils.equals(StringDecoder.decode(new byte[]{}, 237), slot.getType())) {
                    return TaskScheduler.getInstance().showSlot(slot, viewHost);
                }
            }
            slot.markOpening();
            HandlerUtils.post(new Runnable() {

                public void run() {
                    if (viewHost != null) {
                        adapter.openAD(slot, viewHost);
                    } else {
                        // If no host was passed in, a new one is made on the posting thread's
                        // queue. It looks up the activity when the adapter uses it.
                        adapter.openAD(slot, createViewHost(slot));
                    }
                }
            });
            return true;
        }
        return false;
    }

    public void reportEvent(String event) {
        logEvent(event);
    }

    /**
     * Negative ids return null without a lookup.
     */
    public AdSlot getSlot(int id) {
        if (id < 0) {
            return null;
        }
        return this.slots.get(Integer.valueOf(id));
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Parses a new slot and registers it by id on the calling thread, replacing any slot with the
     * same id. Unparseable JSON is ignored. On the main thread, the slot's adapter then loads it.
     * Some types first get a listener that reports a successful load to TaskScheduler. If no
     * adapter matches, the slot gets an error but stays registered.
     */
    public void loadSlot(String json) {
        final AdSlot slot = new AdSlot();
        if (slot.parseJson(json)) {
            synchronized (this) {
                this.slots.put(Integer.valueOf(slot.getId()), slot);
                MainThreadRunner.runOnMainThread(new Runnable() {

                    public void run() {
                        String adapterName = slot.getAdapterName();
                        BaseAdAdapter adapter = findAdapter(adapterName);
                        if (adapter != null) {
                            if (slot.getType().equals(StringDecoder.decode(new byte[]{}, 32)) || slot.getType().equals(StringDecoder2.decode(new byte[]{}, 23)) || slot.getType().contains(StringDecoder2.decode(new byte[]{}, 189)) || slot.getType().equals(StringDecoder.decode(new byte[]{}, 211))) {
                                slot.setListener(new AdSlot.Listener() {

                                    @Override
                                    public void onSuccess(LoadedAd loadedAd) {
                                        TaskScheduler.getInstance().notifyShown(slot.getId(), loadedAd);
                                        LogUtil.debugInfo(StringDecoder2.decode(new byte[]{}, 92), StringDecoder2.decode(new byte[]{}, 91) + slot.getId());
                                    }

                                    @Override
                                    public void onFailure(String code, String msg) {
                                        LogUtil.debugInfo(StringDecoder2.decode(new byte[]{}, 135), StringDecoder.decode(new byte[]{}, 177) + slot.getId());
                                    }
                                });
                            }
                            slot.markLoading();
                            adapter.loadAD(slot);
                            EventReporter.getInstance().recordEvent(slot.getType());
                            return;
                        }
                        slot.setError("", StringDecoder2.decode(new byte[]{}, 44) + adapterName);
                        LogUtil.debugInfo(StringDecoder.decode(new byte[]{}, 163), StringDecoder.decode(new byte[]{}, 137) + adapterName);
                    }
                });
            }
        }
    }

    /**
     * Merges the incoming values into the registered slot. Two types, or a third type when a
     * loaded view exists, are dropped from TaskScheduler. Other types are closed through their
     * adapter, and a missing adapter is only logged. Unknown ids are ignored.
     */
    public void updateSlot(AdSlot slot) {
        LogUtil.debugInfo(StringDecoder.decode(new byte[]{}, 130), StringDecoder.decode(new byte[]{}, 179) + slot);
        AdSlot slot2 = getSlot(slot.getId());
        if (slot2 != null) {
            slot2.update(slot);
            String adapterName = slot2.getAdapterName();
            BaseAdAdapter adapter = findAdapter(adapterName);
            LogUtil.debugInfo(StringDecoder.decode(new byte[]{}, 120), StringDecoder2.decode(new byte[]{}, 158) + adapterName + StringDecoder.decode(new byte[]{}, 215) + slot.getProvider() + StringDecoder.decode(new byte[]{}, 169) + slot.getType() + StringDecoder.decode(new byte[]{}, 114) + slot.getSlotName());
            if (slot2.getType().equalsIgnoreCase(StringDecoder2.decode(new byte[]{}, 39)) || TextUtils.equals(slot2.getType(), StringDecoder2.decode(new byte[]{}, 154)) || (TextUtils.equals(slot2.getType(), StringDecoder.decode(new byte[]{}, 64)) && getAdView(slot) != null)) {
                TaskScheduler.getInstance().dropSlot(slot2.getId());
            } else if (adapter != null) {
                adapter.closeAD(slot2);
            } else {
                LogUtil.debugInfo(StringDecoder2.decode(new byte[]{}, 60), StringDecoder.decode(new byte[]{}, 184) + adapterName);
            }
        }
    }

    /**
     * Returns the registered slot's priority, or 0 when the id is unknown.
     */
    public int getSlotValue(int id) {
        AdSlot slot = getSlot(id);
        if (slot != null) {
            return slot.getPriority();
        }
        return 0;
    }

    public int getPanelState() {
        return this.panelState;
    }

    public AdSlot getSlotById(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return createSlot(SlotParams.parseJsonMap(json));
    }

    /**
     * Both listeners are reset even when no adapter matches. A true result means the load was
     * posted to the main thread, not that it finished.
     */
    public boolean loadSource(final AdSource adSource) {
        if (AdManager.clickListener != null) {
            AdManager.clickListener.reset();
        }
        if (AdManager.showListener != null) {
            AdManager.showListener.reset();
        }
        final BaseAdAdapter adapter = findAdapter(adSource.getName());
        if (adapter == null) {
            return false;
        }
        MainThreadRunner.runOnMainThread(new Runnable() {

            public void run() {
                adapter.loadAdSource(adSource);
            }
        });
        return true;
    }

    /**
     * Acts only when the panel is not already marked hidden. It sets the state to 0 at once. Mode
     * 1 shrinks the container to 1x1 and leaves it visible. Mode 2 shrinks it and sets it GONE.
     * Other modes only set it GONE.
     */
    public void hideContainer() {
        LogUtil.debugInfo(StringDecoder2.decode(new byte[]{}, 82), StringDecoder2.decode(new byte[]{}, 128));
        if (this.panelState != 0) {
            LogUtil.debugInfo(StringDecoder.decode(new byte[]{}, 179), StringDecoder2.decode(new byte[]{}, 75));
            this.panelState = 0;
            MainThreadRunner.runOnMainThread(new Runnable() {

                public void run() {
                    FrameLayout container = AdCore.this.findContainer(StringDecoder2.decode(new byte[]{}, 2));
                    if (container != null) {
                        if (AdCore.this.layoutMode != 1) {
                            if (AdCore.this.layoutMode == 2) {
                                ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
                                // The width is saved only while pendingWidth is -3. A second
                                // shrink therefore never overwrites the real width with 1. For
                                // example, 1404 is kept until refreshContainers uses it.
                                if (AdCore.this.pendingWidth == -3) {
                                    AdCore.this.pendingWidth = layoutParams.width;
                                }
                                layoutParams.height = 1;
                                layoutParams.width = 1;
                                container.setLayoutParams(layoutParams);
                            }
                            container.setVisibility(View.GONE);
                            return;
                        }
                        ViewGroup.LayoutParams layoutParams2 = container.getLayoutParams();
                        if (AdCore.this.pendingWidth == -3) {
                            AdCore.this.pendingWidth = layoutParams2.width;
                        }
                        layoutParams2.height = 1;
                        layoutParams2.width = 1;
                        container.setLayoutParams(layoutParams2);
                    }
                }
            });
        }
    }

    /**
     * Only the first parsed slot is dispatched. When the input holds several pieces, the whole
     * input is stored on that slot as a param. The params parsed from the whole input are then
     * applied. The dispatch runs on the main thread with a new view host.
     */
    public void loadAndShow(String json) {
        List<AdSlot> slotList = getInstance().parseSlotList(json);
        AdSlot adSlot = slotList != null ? slotList.get(0) : null;
        if (adSlot != null && slotList.size() > 1) {
            adSlot.putParam(StringDecoder2.decode(new byte[]{}, 25), json);
        }
        HashMap<String, String> params = SlotParams.parseJsonMap(json);
        if (adSlot != null) {
            adSlot.applyParams(params);
            synchronized (this) {
                MainThreadRunner.runOnMainThread(new Runnable() {

                    public void run() {
                        dispatchSlot(adSlot, createViewHost(adSlot));
                    }
                });
            }
        }
    }

    public boolean canShow(AdSlot adSlot) {
        return TaskScheduler.getInstance().isReady(adSlot);
    }

    /**
     * Looks up the scheduler's loaded ad for the slot id and binds the ad's own slot to the given
     * one. Every call therefore changes the stored ad as well as returning it. A null slot returns
     * null.
     */
    public LoadedAd getAdView(AdSlot adSlot) {
        if (adSlot == null) {
            LogUtil.debugInfo(StringDecoder.decode(new byte[]{}, 215), StringDecoder.decode(new byte[]{}, 73));
            return null;
        }
        LogUtil.debugMessage(StringDecoder2.decode(new byte[]{}, 252), StringDecoder.decode(new byte[]{}, 198) + adSlot.getId() + StringDecoder.decode(new byte[]{}, 28) + adSlot.getType());
        LoadedAd loadedAd = (LoadedAd) TaskScheduler.getInstance().getViewRegistrar(adSlot.getId());
        if (loadedAd != null) {
            loadedAd.getSlot().bind(adSlot);
        }
        return loadedAd;
    }

    /**
     * Positions one container, but only for two types and two slot names. A code below 100 anchors
     * it bottom-center. A code of 100 or more anchors it top-center and stores code minus 100 as a
     * slot param; for example, 215 stores 115. Any failure is logged and skipped, such as a null
     * container or params that are not FrameLayout params.
     */
    public final void applyGravity(AdSlot adSlot) {
        String type = adSlot.getType();
        String slotName = adSlot.getSlotName();
        LogUtil.debugInfo(StringDecoder2.decode(new byte[]{}, 113), StringDecoder2.decode(new byte[]{}, 188) + type + StringDecoder.decode(new byte[]{}, 182) + slotName + StringDecoder2.decode(new byte[]{}, 201) + adSlot.getPositionCode());
        if (TextUtils.equals(type, StringDecoder2.decode(new byte[]{}, 172)) || TextUtils.equals(type, StringDecoder2.decode(new byte[]{}, 7)) || TextUtils.equals(slotName, StringDecoder2.decode(new byte[]{}, 200)) || TextUtils.equals(slotName, StringDecoder2.decode(new byte[]{}, 66))) {
            try {
                int positionCode = adSlot.getPositionCode();
                FrameLayout container = findContainer(StringDecoder.decode(new byte[]{}, 12));
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) container.getLayoutParams();
                // Codes below 100 anchor at the bottom, from 100 on at the top with the offset kept as a param
                if (positionCode < 100) {
                    layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                } else {
                    int i = positionCode - 100;
                    adSlot.putParam(StringDecoder.decode(new byte[]{}, 156), "" + i);
                    layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                }
                container.setLayoutParams(layoutParams);
            } catch (Exception e) {
                LogUtil.debugWithThrowable(StringDecoder.decode(new byte[]{}, 91), StringDecoder.decode(new byte[]{}, 10), e);
            }
        }
    }

    public void setLayoutMode(int layoutMode) {
        this.layoutMode = layoutMode;
    }

    public void logEvent(String event) {
        TaskScheduler.getInstance().reportEvent(event);
    }

    /**
     * Needs a loaded ad that carries a slot. The merge assumes the slot is registered. An unknown
     * id throws a NullPointerException, and the catch turns it into false. Unlike dispatchSlot,
     * this path does no adapter lookup and applies no gravity, and TaskScheduler decides the
     * result.
     */
    public boolean updateAndShow(LoadedAd loadedAd, ViewHost viewHost) {
        if (loadedAd == null || loadedAd.getSlot() == null) {
            return false;
        }
        AdSlot slot = loadedAd.getSlot();
        try {
            AdSlot slot2 = getSlot(slot.getId());
            HashMap<String, String> params = slot.getParams();
            if (!slot.getSlotName().equals(StringDecoder.decode(new byte[]{}, 15))) {
                QueryBuilder.buildReportQuery(params);
            }
            slot2.update(slot);
            if (this.slots.size() > 30) {
                removeFinishedSlots();
            }
            LogUtil.debugInfo(StringDecoder.decode(new byte[]{}, 157), StringDecoder.decode(new byte[]{}, 58) + slot);
            scheduleHide(slot);
            return TaskScheduler.getInstance().handleUpdate(loadedAd, viewHost);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * The class must extend BaseAdAdapter and have a public no-argument constructor. The adapter
     * is kept only if init returns true for the current activity. The assert runs only when
     * assertions are enabled. Any failure is printed and that class is skipped.
     */
    public final void loadAdapter(String className) {
        if (className != null) {
            ClassLoader classLoader = AdCore.class.getClassLoader();
            try {
                assert classLoader != null;
                Class<?> adapterClass = classLoader.loadClass(className);
                if (BaseAdAdapter.class.isAssignableFrom(adapterClass)) {
                    BaseAdAdapter baseAdAdapter = (BaseAdAdapter) adapterClass.newInstance();
                    if (baseAdAdapter.init(getCurrentActivity())) {
                        this.adapters.add(baseAdAdapter);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The name match ignores case. A null name matches nothing, because equalsIgnoreCase(null) is
     * false.
     */
    public BaseAdAdapter findAdapter(String name) {
        for (BaseAdAdapter baseAdAdapter : this.adapters) {
            if (baseAdAdapter != null && baseAdAdapter.getName().equalsIgnoreCase(name)) {
                return baseAdAdapter;
            }
        }
        return null;
    }

    /**
     * Loads a class by name, creates an instance, and calls a no-argument method declared on that
     * class itself. Every failure is swallowed. The returned array is never written, so the result
     * is always {0, 0}.
     */
    public int[] probeSdk() {
        int[] iArr = {0, 0};
        try {
            Class<?> cls = Class.forName(StringDecoder.decode(new byte[]{}, 147));
            cls.getDeclaredMethod(StringDecoder.decode(new byte[]{}, 154)).invoke(cls.newInstance());
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e2) {
            e2.printStackTrace();
        } catch (Exception e3) {
            e3.printStackTrace();
        } catch (Throwable th) {
        }
        return iArr;
    }

    /**
     * Finds the registered slot and, on the main thread, asks its adapter to check it. Without a
     * matching adapter, the check is only logged.
     */
    public void checkAd(String json) {
        final AdSlot slot = createSlot(SlotParams.parseJsonMap(json));
        if (slot != null) {
            synchronized (this) {
                MainThreadRunner.runOnMainThread(new Runnable() {

                    public void run() {
                        String adapterName = slot.getAdapterName();
                        BaseAdAdapter adapter = findAdapter(adapterName);
                        if (adapter != null) {
                            adapter.checkAD(slot);
                        } else {
                            LogUtil.debugInfo(StringDecoder.decode(new byte[]{}, 159), StringDecoder2.decode(new byte[]{}, 206) + adapterName);
                        }
                    }
                });
            }
        }
    }

    /**
     * Passes false so the lookup never applies the map's params. It then cancels the slot's
     * timeout or sets a new one from seconds. An unknown id does nothing.
     */
    public void updateTimeout(String json, boolean cancel, int seconds) {
        AdSlot slot = findSlot(SlotParams.parseJsonMap(json), false);
        if (slot != null) {
            if (cancel) {
                slot.cancelTimeout();
            } else {
                slot.setTimeout(seconds);
            }
        }
    }

    public void attachToContainer(View view, String containerName, AdSlot adSlot) {
        applyViewToGroup(view, containerName, resolveContainer(containerName, adSlot));
    }

    /**
     * Runs without delay on the main thread. In mode 1 it shrinks the container to 1x1. In other
     * modes it sets the container INVISIBLE, which keeps its layout space, unlike GONE. It leaves
     * panelState and pendingWidth unchanged.
     */
    public void hideContainerLater() {
        MainThreadRunner.runOnMainThread(new Runnable() {

            public void run() {
                FrameLayout container = AdCore.this.findContainer(StringDecoder.decode(new byte[]{}, 55));
                Log.i(StringDecoder.decode(new byte[]{}, 218), StringDecoder2.decode(new byte[]{}, 80) + AdCore.this.layoutMode);
                if (container != null) {
                    if (AdCore.this.layoutMode != 1) {
                        container.setVisibility(View.INVISIBLE);
                        return;
                    }
                    ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
                    layoutParams.height = 1;
                    layoutParams.width = 1;
                    container.setLayoutParams(layoutParams);
                }
            }
        });
    }

    /**
     * Marks the registered slot active and passes it to AdRuntime. On the main thread, its adapter
     * clears the timed-out ad after the scheduler entry is cancelled for two types, and finished
     * slots are pruned. Any Throwable in that task is logged and swallowed.
     */
    public void clearTimeout(String json) {
        final AdSlot slot = createSlot(SlotParams.parseJsonMap(json));
        if (slot != null) {
            slot.markActive();
            AdRuntime.getInstance().dispatchEvent(slot);
        }
        final BaseAdAdapter adapter = slot != null ? findAdapter(slot.getAdapterName()) : null;
        if (adapter != null) {
            MainThreadRunner.runOnMainThread(new Runnable() {

                public void run() {
                    try {
                        String type = slot.getType();
                        if (type.equalsIgnoreCase(StringDecoder2.decode(new byte[]{}, 194)) || type.equalsIgnoreCase(StringDecoder2.decode(new byte[]{}, 100))) {
                            TaskScheduler.getInstance().cancelSlot(slot.getId());
                        }
                        adapter.clearTimeOutAd(slot);
                        removeFinishedSlots();
                    } catch (Throwable th) {
                        LogUtil.debugTrace(StringDecoder2.decode(new byte[]{}, 66), StringDecoder.decode(new byte[]{}, 63));
                    }
                }
            });
        }
    }

    /**
     * The same request with zero position and size.
     */
    public LoadedAd requestDefault(String request) {
        return requestAd(request, 0, 0, 0, 0);
    }

    public void onSdkNotify(String str) {
    }

    /**
     * The AdLoader response is parsed into a map. A new AdSlot is built only when one key is
     * present. That slot is not registered in slots; it is only used to look up and bind a loaded
     * view.
     */
    public LoadedAd requestAd(String request, int x, int y, int width, int height) {
        HashMap<String, String> params = SlotParams.parseJsonMap(AdLoader.fetchAd(request, x, y, width, height, 0));
        if (params.containsKey(StringDecoder2.decode(new byte[]{}, 123))) {
            return getAdView(new AdSlot(params));
        }
        LogUtil.debugInfo(StringDecoder2.decode(new byte[]{}, 227), StringDecoder2.decode(new byte[]{}, 184) + request);
        return null;
    }

    /**
     * Removes the slot from the registry if it is present, and cancels its scheduler entry for two
     * types. The slot is released either way. Null is ignored.
     */
    public void releaseSlot(AdSlot adSlot) {
        if (adSlot != null) {
            int id = adSlot.getId();
            if (this.slots.containsKey(Integer.valueOf(id))) {
                this.slots.remove(Integer.valueOf(id));
            }
            String type = adSlot.getType();
            if (type.equalsIgnoreCase(StringDecoder2.decode(new byte[]{}, 32)) || type.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 35))) {
                TaskScheduler.getInstance().cancelSlot(id);
            }
            adSlot.release();
        }
    }

    /**
     * Prefers ActivityHolder's activity and falls back to AdRuntime. The result can still be null.
     */
    public Activity getCurrentActivity() {
        Activity activity = ActivityHolder.getAppContextHolder().getActivity();
        if (activity != null) {
            LogUtil.debugTrace(StringDecoder.decode(new byte[]{}, 17), StringDecoder.decode(new byte[]{}, 212) + activity.getLocalClassName());
        }
        return activity == null ? AdRuntime.getInstance().getActivity() : activity;
    }

    /**
     * The map must contain an id key whose value parses as an integer. A non-numeric value throws
     * NumberFormatException to the caller. Params are applied only when asked and when the map has
     * more than five entries. So {id: "7"} alone returns slot 7 unchanged.
     */
    public final AdSlot findSlot(HashMap<String, String> params, boolean apply) {
        String id;
        if (params != null && (id = params.get(StringDecoder2.decode(new byte[]{}, 233))) != null) {
            AdSlot adSlot = this.slots.get(Integer.valueOf(Integer.parseInt(id)));
            if (apply && adSlot != null && params.size() > 5) {
                adSlot.applyParams(params);
            }
            return adSlot;
        } else {
            return null;
        }
    }
}
