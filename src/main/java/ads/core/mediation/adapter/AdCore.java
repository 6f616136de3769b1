package ads.core.mediation.adapter;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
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
    public List<BaseAdAdapter> adapters;
    public Application application;
    public final static List<String> adapterClassNames = new ArrayList<String>();
    public boolean enabled;
    public int containerWidth;
    public int panelState;
    public int pendingWidth;
    public int layoutMode;
    public ConcurrentHashMap<Integer, AdSlot> slots;
    public ConcurrentHashMap<String, HashMap<String, FrameLayout>> viewContainers;

    public AdCore() {
        new Handler(Looper.getMainLooper());
        this.viewContainers = new ConcurrentHashMap<String, HashMap<String, FrameLayout>>();
        this.application = null;
        this.adapters = new ArrayList<BaseAdAdapter>();
        this.slots = new ConcurrentHashMap<Integer, AdSlot>();
        this.containerWidth =  -1;
        this.enabled = true;
        this.panelState = 1;
        this.layoutMode = 0;
        this.pendingWidth =  -3;
    }

    public static AdCore getInstance() {
        return (AdCore) getInstance(AdCore.class);
    }

    public final FrameLayout getOrCreateContainer(Activity activity, String str) {
        String str3 = "" + activity.hashCode();
        HashMap<String, FrameLayout> hashMap = this.viewContainers.get(str3);
        if (hashMap != null) {
            if (hashMap.containsKey(str)) {
                return hashMap.get(str);
            }
        } else {
            // First request for this activity: build the standard set of containers
            hashMap = new HashMap<String, FrameLayout>();
            FrameLayout frameLayout2 = new FrameLayout(activity);
            frameLayout2.setTag(StringDecoder2.decode(new byte[]{}, 95));
            activity.addContentView(frameLayout2, new FrameLayout.LayoutParams(-1, -1));
            hashMap.put(StringDecoder.decode(new byte[]{}, 167), frameLayout2);
            FrameLayout frameLayout3 = new FrameLayout(activity);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
            layoutParams.gravity = 81;
            frameLayout3.setTag(StringDecoder.decode(new byte[]{}, 231));
            activity.addContentView(frameLayout3, layoutParams);
            hashMap.put(StringDecoder2.decode(new byte[]{}, 106), frameLayout3);
            hashMap.put(StringDecoder2.decode(new byte[]{}, 98), frameLayout3);
            FrameLayout frameLayout4 = new FrameLayout(activity);
            frameLayout4.setTag(StringDecoder2.decode(new byte[]{}, 55));
            WindowManager windowManager = (WindowManager) activity.getSystemService(StringDecoder.decode(new byte[]{}, 67));
            DisplayMetrics displayMetrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(displayMetrics);
            int i = displayMetrics.widthPixels;
            int i2 = displayMetrics.heightPixels;
            // i becomes the shorter side, i2 the longer one
            if (i >= i2) {
                int temp = i2;
                i2 = i;
                i = temp;
            }
            if ((float) i / i2 > 0.8 || SplashConfig.getInstance().getLayoutMode() == 0) {
                this.containerWidth = i2 * 3 / 5;
            } else {
                this.containerWidth = -1;
            }
            String str4 = StringDecoder.decode(new byte[]{}, 94) + this.containerWidth + StringDecoder.decode(new byte[]{}, 236) + displayMetrics.heightPixels;
            LogUtil.debugInfo(StringDecoder2.decode(new byte[]{}, 143), str4);
            FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(this.containerWidth, -2);
            layoutParams2.gravity = 81;
            activity.addContentView(frameLayout4, layoutParams2);
            hashMap.put(StringDecoder2.decode(new byte[]{}, 115), frameLayout4);
            hashMap.put(StringDecoder.decode(new byte[]{}, 17), frameLayout4);
            FrameLayout frameLayout5 = new FrameLayout(activity);
            ViewGroup.LayoutParams layoutParams3 = new FrameLayout.LayoutParams(-1, -1);
            frameLayout5.setTag(StringDecoder.decode(new byte[]{}, 25));
            activity.addContentView(frameLayout5, layoutParams3);
            hashMap.put(StringDecoder2.decode(new byte[]{}, 16), frameLayout5);
            hashMap.put(StringDecoder2.decode(new byte[]{}, 146), frameLayout5);
            FrameLayout frameLayout6 = new FrameLayout(activity);
            ViewGroup.LayoutParams layoutParams4 = new FrameLayout.LayoutParams(-1, -1);
            frameLayout6.setTag(StringDecoder.decode(new byte[]{}, 147));
            activity.addContentView(frameLayout6, layoutParams4);
            hashMap.put(StringDecoder2.decode(new byte[]{}, 60), frameLayout6);
            hashMap.put(StringDecoder2.decode(new byte[]{}, 216), frameLayout6);
            this.viewContainers.put(str3, hashMap);
            FrameLayout frameLayout = hashMap.get(str);
            if (frameLayout != null) {
                return frameLayout;
            }
        }
        FrameLayout frameLayout7 = new FrameLayout(activity);
        ViewGroup.LayoutParams layoutParams5 = new FrameLayout.LayoutParams(-1, -1);
        frameLayout7.setTag(str);
        activity.addContentView(frameLayout7, layoutParams5);
        hashMap.put(str, frameLayout7);
        this.viewContainers.put(str3, hashMap);
        return frameLayout7;
    }

    public final void scheduleHide(final AdSlot adSlot) {
        if (adSlot != null && adSlot.getSlotName().equals(StringDecoder.decode(new byte[]{}, 44)) || adSlot.getSlotName().equals(StringDecoder2.decode(new byte[]{}, 106))) {
            HandlerUtils.postDelayed(new Runnable() {

                public void run() {
                    AdCore.this.probeSdk();
                }
            }, 2000L);
        }
    }

    public ViewHost createViewHost(final AdSlot adSlot) {
        return new ActivityHost() {

            @Override
            public Activity getActivity() {
                return AdCore.this.getCurrentActivity();
            }

            @Override
            public void executeScript(View view, String script) {
                AdSlot mSlot = adSlot;
                if (mSlot != null && (mSlot.getType().equals(StringDecoder2.decode(new byte[]{}, 177)) || adSlot.getType().equals(StringDecoder.decode(new byte[]{}, 38)) || adSlot.getSlotName().equals(StringDecoder2.decode(new byte[]{}, 210)))) {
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

    public final void loadAdapters()
    {
        List<String> iterator = adapterClassNames;
        String str;
        int i;
        int size;
        for(i = 0,size = iterator.size(); i<size; i++)
        {
            str = iterator.get(i);
            loadAdapter(str);
        }
    }

    public void activityOnCreate(Activity activity) {
    }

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

    public void applicationOnCreate(Application application) {
        this.application = application;
        if (this.adapters.size() > 0) {
            for (int i = 0; i < this.adapters.size(); i++) {
                this.adapters.get(i).applicationOnCreate(application);
            }
        }
    }

    public void readAdapterConfig() {
        adapterClassNames.clear();
        List<String> loadAssets = null;
        try {
            loadAssets = AssetLoader.loadAssets(this.application, StringConfigManager.getShared().getString(StringDecoder2.decode(new byte[]{}, 116)));
            String str = StringDecoder2.decode(new byte[]{}, 57);
                LogUtil.debugTrace(str, StringDecoder.decode(new byte[]{}, 40) + loadAssets.size());
                for (int i = 0; i < loadAssets.size(); i++) {
                    Element documentElement = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(loadAssets.get(i).getBytes())).getDocumentElement();
                    if (documentElement != null) {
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

    public void refreshSlot(String str) {
        final AdSlot createSlot = createSlot(SlotParams.parseJsonMap(str));
        if (createSlot != null) {
            synchronized (this) {
                MainThreadRunner.runOnMainThread(new Runnable() {

                    public void run() {
                        AdCore.this.updateSlot(createSlot);
                    }
                });
            }
        }
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public FrameLayout resolveContainer(String str, AdSlot adSlot) {
        Activity topActivity = ActivityHolder.getAppContextHolder().getActivity();
        if (topActivity == null) {
            return null;
        }
        String str2 = StringDecoder.decode(new byte[]{}, 115) + topActivity.getLocalClassName();
        LogUtil.debugInfo(StringDecoder.decode(new byte[]{}, 148), str2);
        if (adSlot.getProvider().equals(StringDecoder2.decode(new byte[]{}, 218)) || adSlot.getProvider().equals(StringDecoder.decode(new byte[]{}, 49))) {
            if (str.equals(StringDecoder2.decode(new byte[]{}, 81)) || str.equals(StringDecoder2.decode(new byte[]{}, 77))) {
                return null;
            }
            return getOrCreateContainer(topActivity, str);
        }
        return null;
    }

    public void refreshBannerLayout() {
        MainThreadRunner.runOnMainThread(new Runnable() {

            public void run() {
                FrameLayout findContainer = AdCore.this.findContainer(StringDecoder2.decode(new byte[]{}, 117));
                if (findContainer != null) {
                    if (AdCore.this.layoutMode != 1) {
                        findContainer.setVisibility(0);
                        findContainer.requestLayout();
                    } else {
                        ViewGroup.LayoutParams layoutParams = findContainer.getLayoutParams();
                        layoutParams.height = -1;
                        layoutParams.width = -1;
                        findContainer.setLayoutParams(layoutParams);
                    }
                    if (findContainer.getChildCount() > 0 && AdCore.this.getPanelState() == 1) {
                        AdCore.this.hideContainer();
                    }
                }
            }
        });
    }

    public List<AdSlot> parseSlotList(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        String[] split = str.split(StringDecoder2.decode(new byte[]{}, 207));
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < split.length; i++) {
            arrayList.add(createSlot(SlotParams.parseJsonMap(split[i])));
        }
        return arrayList;
    }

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

    public final AdSlot createSlot(HashMap<String, String> hashMap) {
        return findSlot(hashMap, true);
    }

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
                                if (AdCore.this.layoutMode == 2) {
                                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) findContainer3.getLayoutParams();
                                    layoutParams.height = -2;
                                    layoutParams.width = AdCore.this.pendingWidth != -3 ? AdCore.this.pendingWidth : AdCore.this.containerWidth;
                                    AdCore.this.pendingWidth = -3;
                                    findContainer3.setLayoutParams(layoutParams);
                                }
                                findContainer3.setVisibility(0);
                                return;
                            }
                            FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) findContainer3.getLayoutParams();
                            LogUtil.debugInfo(StringDecoder2.decode(new byte[]{}, 152), StringDecoder2.decode(new byte[]{}, 135) + AdCore.this.containerWidth + StringDecoder.decode(new byte[]{}, 171) + layoutParams2.width + StringDecoder.decode(new byte[]{}, 153) + AdCore.this.pendingWidth);
                            layoutParams2.height = -2;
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

    public FrameLayout findContainer(String str) {
        Activity currentActivity = getCurrentActivity();
        if (currentActivity == null) {
            return null;
        }
        if (str.equals(StringDecoder.decode(new byte[]{}, 55)) || str.equals(StringDecoder.decode(new byte[]{}, 170))) {
            if (!(currentActivity instanceof IInApp)) {
                return null;
            }
        }
        return getOrCreateContainer(currentActivity, str);
    }

    public final void applyViewToGroup(View view, String str, ViewGroup viewGroup) {
        if (viewGroup != null) {
            if (!StringDecoder.decode(new byte[]{}, 177).equals(str) && !StringDecoder2.decode(new byte[]{}, 0).equals(str)) {
                viewGroup.removeAllViews();
            }
            if (StringDecoder.decode(new byte[]{}, 237).equals(str) || StringDecoder2.decode(new byte[]{}, 176).equals(str)) {
                try {
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
                    if (layoutParams == null) {
                        layoutParams = new FrameLayout.LayoutParams(-1, -2);
                        layoutParams.gravity = 17;
                    }
                    view.setLayoutParams(layoutParams);
                } catch (Exception e) {
                    LogUtil.debugMessage(StringDecoder.decode(new byte[]{}, 253), e.getMessage());
                }
            } else if (StringDecoder2.decode(new byte[]{}, 151).equals(str) || StringDecoder2.decode(new byte[]{}, 94).equals(str)) {
                view.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View view) {
                    }
                });
            }
            viewGroup.addView(view.getParent() != null ? (View) view.getParent() : view);
        }
    }

    public void attachView(View view, String str) {
        applyViewToGroup(view, str, findContainer(str));
    }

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
            HashMap<String, String> params = slot.getParams();
            if (!adSlot.getSlotName().equals(StringDecoder2.decode(new byte[]{}, 180))) {
                QueryBuilder.buildReportQuery(params);
            }
            slot.update(adSlot);
            final String adapterName = slot.getAdapterName();
            if (this.slots.size() > 30) {
                removeFinishedSlots();
            }
            LogUtil.debugInfo(StringDecoder.decode(new byte[]{}, 3), StringDecoder2.decode(new byte[]{}, 42) + slot.getRequestId());
            scheduleHide(slot);
            final BaseAdAdapter findAdapter = findAdapter(adapterName);
            final String type = slot.getType();
            applyGravity(slot);
            if (findAdapter == null) {
                slot.setExtra("", StringDecoder.decode(new byte[]{}, 156) + adapterName);
                LogUtil.debugInfo(StringDecoder2.decode(new byte[]{}, 238), StringDecoder.decode(new byte[]{}, 92) + adapterName);
                TaskScheduler.getInstance().cancelSlot(slot.getId());
                return false;
            }
            slot.prepare();
            if (type.equalsIgnoreCase(StringDecoder2.decode(new byte[]{}, 9)) || type.equalsIgnoreCase(StringDecoder2.decode(new byte[]{}, 167))) {
                return TaskScheduler.getInstance().showSlot(slot, viewHost);
            }
            if (getAdView(adSlot) != null) {
                String type2 = slot.getType();
                if (TextUtils.equals(StringDecoder.decode(new byte[]{}, 237), type2)) {
                    return TaskScheduler.getInstance().showSlot(slot, viewHost);
                }
            }
            slot.markOpening();
            HandlerUtils.post(new Runnable() {

                public void run() {
                    if (viewHost != null) {
                        findAdapter.openAD(slot, viewHost);
                    } else {
                        findAdapter.openAD(slot, createViewHost(slot));
                    }
                }
            });
            return true;
        }
        return false;
    }

    public void reportEvent(String str) {
        logEvent(str);
    }

    public AdSlot getSlot(int i) {
        if (i < 0) {
            return null;
        }
        return this.slots.get(Integer.valueOf(i));
    }

    public void setEnabled(boolean z) {
        this.enabled = z;
    }

    public void loadSlot(String str) {
        final AdSlot slot = new AdSlot();
        if (slot.parseJson(str)) {
            synchronized (this) {
                this.slots.put(Integer.valueOf(slot.getId()), slot);
                MainThreadRunner.runOnMainThread(new Runnable() {

                    public void run() {
                        String adapterName = slot.getAdapterName();
                        BaseAdAdapter findAdapter = findAdapter(adapterName);
                        if (findAdapter != null) {
                            if (slot.getType().equals(StringDecoder.decode(new byte[]{}, 32)) || slot.getType().equals(StringDecoder2.decode(new byte[]{}, 23)) || slot.getType().contains(StringDecoder2.decode(new byte[]{}, 189)) || slot.getType().equals(StringDecoder.decode(new byte[]{}, 211))) {
                                slot.setListener(new AdSlot.Listener() {

                                    @Override
                                    public void onSuccess(LoadedAd loadedAd) {
                                        TaskScheduler.getInstance().notifyShown(slot.getId(), loadedAd);
                                        LogUtil.debugInfo(StringDecoder2.decode(new byte[]{}, 92), StringDecoder2.decode(new byte[]{}, 91) + slot.getId());
                                    }

                                    @Override
                                    public void onFailure(String str, String str1) {
                                        LogUtil.debugInfo(StringDecoder2.decode(new byte[]{}, 135), StringDecoder.decode(new byte[]{}, 177) + slot.getId());
                                    }
                                });
                            }
                            slot.markLoading();
                            findAdapter.loadAD(slot);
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

    public void updateSlot(AdSlot slot) {
        LogUtil.debugInfo(StringDecoder.decode(new byte[]{}, 130), StringDecoder.decode(new byte[]{}, 179) + slot);
        AdSlot slot2 = getSlot(slot.getId());
        if (slot2 != null) {
            slot2.update(slot);
            String adapterName = slot2.getAdapterName();
            BaseAdAdapter findAdapter = findAdapter(adapterName);
            LogUtil.debugInfo(StringDecoder.decode(new byte[]{}, 120), StringDecoder2.decode(new byte[]{}, 158) + adapterName + StringDecoder.decode(new byte[]{}, 215) + slot.getProvider() + StringDecoder.decode(new byte[]{}, 169) + slot.getType() + StringDecoder.decode(new byte[]{}, 114) + slot.getSlotName());
            if (slot2.getType().equalsIgnoreCase(StringDecoder2.decode(new byte[]{}, 39)) || TextUtils.equals(slot2.getType(), StringDecoder2.decode(new byte[]{}, 154)) || (TextUtils.equals(slot2.getType(), StringDecoder.decode(new byte[]{}, 64)) && getAdView(slot) != null)) {
                TaskScheduler.getInstance().dropSlot(slot2.getId());
            } else if (findAdapter != null) {
                findAdapter.closeAD(slot2);
            } else {
                LogUtil.debugInfo(StringDecoder2.decode(new byte[]{}, 60), StringDecoder.decode(new byte[]{}, 184) + adapterName);
            }
        }
    }

    public int getSlotValue(int i) {
        AdSlot slot = getSlot(i);
        if (slot != null) {
            return slot.getPriority();
        }
        return 0;
    }

    public int getPanelState() {
        return this.panelState;
    }

    public AdSlot getSlotById(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        return createSlot(SlotParams.parseJsonMap(str));
    }

    public boolean loadSource(final AdSource adSource) {
        if (AdManager.clickListener != null) {
            AdManager.clickListener.reset();
        }
        if (AdManager.showListener != null) {
            AdManager.showListener.reset();
        }
        final BaseAdAdapter findAdapter = findAdapter(adSource.getName());
        if (findAdapter == null) {
            return false;
        }
        MainThreadRunner.runOnMainThread(new Runnable() {

            public void run() {
                findAdapter.loadAdSource(adSource);
            }
        });
        return true;
    }

    public void hideContainer() {
        LogUtil.debugInfo(StringDecoder2.decode(new byte[]{}, 82), StringDecoder2.decode(new byte[]{}, 128));
        if (this.panelState != 0) {
            LogUtil.debugInfo(StringDecoder.decode(new byte[]{}, 179), StringDecoder2.decode(new byte[]{}, 75));
            this.panelState = 0;
            MainThreadRunner.runOnMainThread(new Runnable() {

                public void run() {
                    FrameLayout findContainer = AdCore.this.findContainer(StringDecoder2.decode(new byte[]{}, 2));
                    if (findContainer != null) {
                        if (AdCore.this.layoutMode != 1) {
                            if (AdCore.this.layoutMode == 2) {
                                ViewGroup.LayoutParams layoutParams = findContainer.getLayoutParams();
                                if (AdCore.this.pendingWidth == -3) {
                                    AdCore.this.pendingWidth = layoutParams.width;
                                }
                                layoutParams.height = 1;
                                layoutParams.width = 1;
                                findContainer.setLayoutParams(layoutParams);
                            }
                            findContainer.setVisibility(8);
                            return;
                        }
                        ViewGroup.LayoutParams layoutParams2 = findContainer.getLayoutParams();
                        if (AdCore.this.pendingWidth == -3) {
                            AdCore.this.pendingWidth = layoutParams2.width;
                        }
                        layoutParams2.height = 1;
                        layoutParams2.width = 1;
                        findContainer.setLayoutParams(layoutParams2);
                    }
                }
            });
        }
    }

    public void loadAndShow(String str) {
        List<AdSlot> parseSlotList = getInstance().parseSlotList(str);
        AdSlot adSlot = parseSlotList != null ? parseSlotList.get(0) : null;
        if (parseSlotList != null && parseSlotList.size() > 1) {
            adSlot.putParam(StringDecoder2.decode(new byte[]{}, 25), str);
        }
        HashMap<String, String> parseJsonMap = SlotParams.parseJsonMap(str);
        if (adSlot != null) {
            adSlot.applyParams(parseJsonMap);
            synchronized (this) {
                final AdSlot adSlot2 = adSlot;
                MainThreadRunner.runOnMainThread(new Runnable() {

                    public void run() {
                        dispatchSlot(adSlot2, createViewHost(adSlot2));
                    }
                });
            }
        }
    }

    public boolean canShow(AdSlot adSlot) {
        return TaskScheduler.getInstance().isReady(adSlot);
    }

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

    public final void applyGravity(AdSlot adSlot) {
        String type = adSlot.getType();
        String slotName = adSlot.getSlotName();
        LogUtil.debugInfo(StringDecoder2.decode(new byte[]{}, 113), StringDecoder2.decode(new byte[]{}, 188) + type + StringDecoder.decode(new byte[]{}, 182) + slotName + StringDecoder2.decode(new byte[]{}, 201) + adSlot.getPositionCode());
        if (TextUtils.equals(type, StringDecoder2.decode(new byte[]{}, 172)) || TextUtils.equals(type, StringDecoder2.decode(new byte[]{}, 7)) || TextUtils.equals(slotName, StringDecoder2.decode(new byte[]{}, 200)) || TextUtils.equals(slotName, StringDecoder2.decode(new byte[]{}, 66))) {
            try {
                int positionCode = adSlot.getPositionCode();
                FrameLayout findContainer = findContainer(StringDecoder.decode(new byte[]{}, 12));
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) findContainer.getLayoutParams();
                // Codes below 100 anchor at the bottom, from 100 on at the top with the offset kept as a param
                if (positionCode < 100) {
                    layoutParams.gravity = 81;
                } else {
                    int i = positionCode - 100;
                    adSlot.putParam(StringDecoder.decode(new byte[]{}, 156), "" + i);
                    layoutParams.gravity = 49;
                }
                findContainer.setLayoutParams(layoutParams);
            } catch (Exception e) {
                LogUtil.debugWithThrowable(StringDecoder.decode(new byte[]{}, 91), StringDecoder.decode(new byte[]{}, 10), e);
            }
        }
    }

    public void setLayoutMode(int i) {
        this.layoutMode = i;
    }

    public void logEvent(String str) {
        TaskScheduler.getInstance().reportEvent(str);
    }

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

    public final void loadAdapter(String str) {
        if (str != null) {
            ClassLoader classLoader = AdCore.class.getClassLoader();
            try {
                assert classLoader != null;
                Class<?> loadClass = classLoader.loadClass(str);
                if (BaseAdAdapter.class.isAssignableFrom(loadClass)) {
                    BaseAdAdapter baseAdAdapter = (BaseAdAdapter) loadClass.newInstance();
                    if (baseAdAdapter.init(getCurrentActivity())) {
                        this.adapters.add(baseAdAdapter);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public BaseAdAdapter findAdapter(String str) {
        for (BaseAdAdapter baseAdAdapter : this.adapters) {
            if (baseAdAdapter != null && baseAdAdapter.getName().equalsIgnoreCase(str)) {
                return baseAdAdapter;
            }
        }
        return null;
    }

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

    public void checkAd(String str) {
        final AdSlot createSlot = createSlot(SlotParams.parseJsonMap(str));
        if (createSlot != null) {
            synchronized (this) {
                MainThreadRunner.runOnMainThread(new Runnable() {

                    public void run() {
                        String adapterName = createSlot.getAdapterName();
                        BaseAdAdapter findAdapter = findAdapter(adapterName);
                        if (findAdapter != null) {
                            findAdapter.checkAD(createSlot);
                        } else {
                            LogUtil.debugInfo(StringDecoder.decode(new byte[]{}, 159), StringDecoder2.decode(new byte[]{}, 206) + adapterName);
                        }
                    }
                });
            }
        }
    }

    public void updateTimeout(String str, boolean z, int i) {
        AdSlot findSlot = findSlot(SlotParams.parseJsonMap(str), false);
        if (findSlot != null) {
            if (z) {
                findSlot.cancelTimeout();
            } else {
                findSlot.setTimeout(i);
            }
        }
    }

    public void attachToContainer(View view, String str, AdSlot adSlot) {
        applyViewToGroup(view, str, resolveContainer(str, adSlot));
    }

    public void hideContainerLater() {
        MainThreadRunner.runOnMainThread(new Runnable() {

            public void run() {
                FrameLayout findContainer = AdCore.this.findContainer(StringDecoder.decode(new byte[]{}, 55));
                Log.i(StringDecoder.decode(new byte[]{}, 218), StringDecoder2.decode(new byte[]{}, 80) + AdCore.this.layoutMode);
                if (findContainer != null) {
                    if (AdCore.this.layoutMode != 1) {
                        findContainer.setVisibility(4);
                        return;
                    }
                    ViewGroup.LayoutParams layoutParams = findContainer.getLayoutParams();
                    layoutParams.height = 1;
                    layoutParams.width = 1;
                    findContainer.setLayoutParams(layoutParams);
                }
            }
        });
    }

    public void clearTimeout(String str) {
        final AdSlot createSlot = createSlot(SlotParams.parseJsonMap(str));
        if (createSlot != null) {
            createSlot.markActive();
            AdRuntime.getInstance().dispatchEvent(createSlot);
        }
        final BaseAdAdapter findAdapter = createSlot != null ? findAdapter(createSlot.getAdapterName()) : null;
        if (findAdapter != null) {
            MainThreadRunner.runOnMainThread(new Runnable() {

                public void run() {
                    try {
                        String type = createSlot.getType();
                        if (type.equalsIgnoreCase(StringDecoder2.decode(new byte[]{}, 194)) || type.equalsIgnoreCase(StringDecoder2.decode(new byte[]{}, 100))) {
                            TaskScheduler.getInstance().cancelSlot(createSlot.getId());
                        }
                        findAdapter.clearTimeOutAd(createSlot);
                        removeFinishedSlots();
                    } catch (Throwable th) {
                        LogUtil.debugTrace(StringDecoder2.decode(new byte[]{}, 66), StringDecoder.decode(new byte[]{}, 63));
                    }
                }
            });
        }
    }

    public LoadedAd requestDefault(String str) {
        return requestAd(str, 0, 0, 0, 0);
    }

    public void onSdkNotify(String str) {
    }

    public LoadedAd requestAd(String str, int i, int i2, int i3, int i4) {
        HashMap<String, String> parseJsonMap = SlotParams.parseJsonMap(AdLoader.fetchAd(str, i, i2, i3, i4, 0));
        if (parseJsonMap.containsKey(StringDecoder2.decode(new byte[]{}, 123))) {
            return getAdView(new AdSlot(parseJsonMap));
        }
        LogUtil.debugInfo(StringDecoder2.decode(new byte[]{}, 227), StringDecoder2.decode(new byte[]{}, 184) + str);
        return null;
    }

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

    public Activity getCurrentActivity() {
        Activity activity = ActivityHolder.getAppContextHolder().getActivity();
        if (activity != null) {
            LogUtil.debugTrace(StringDecoder.decode(new byte[]{}, 17), StringDecoder.decode(new byte[]{}, 212) + activity.getLocalClassName());
        }
        return activity == null ? AdRuntime.getInstance().getActivity() : activity;
    }

    public final AdSlot findSlot(HashMap<String, String> hashMap, boolean z) {
        String str;
        if (hashMap != null && (str = hashMap.get(StringDecoder2.decode(new byte[]{}, 233))) != null) {
            AdSlot adSlot = this.slots.get(Integer.valueOf(Integer.parseInt(str)));
            if (z && adSlot != null && hashMap.size() > 5) {
                adSlot.applyParams(hashMap);
            }
            return adSlot;
        } else {
            return null;
        }
    }
}
