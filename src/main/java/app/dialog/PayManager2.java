/*
 * Loads payment channel and extension classes by reflection from class names listed in asset XML
 * configs, forwards application and activity lifecycle events to them, and routes orders from
 * start to reported result. loadConfigFromAssets (called from applicationAttachBaseContext) fills
 * channelClassNames, extensionClassNames and codeToValue. loadExtensions and init then instantiate
 * from those lists, so they find nothing if the config has not been loaded first. Pay-type
 * selection maps a requested type to a channel type that initializes, keeps it in selectedPayType
 * and persists the last used id through MmkvStore. startPay hands each order to a channel or
 * rejects it, and finishOrder and submitOrder record analytics and notify payListener or
 * orderHandler, queuing orders until a handler attaches. Runnable hooks for exit, more-game,
 * certification and privilege actions sit beside a built-in exit dialog.
 */
package app.dialog;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ex.xxzmc.vivo.R;
import com.pay.channel.PayChannel;
import com.n.r.ChannelExtension;
import com.paysdk.PaySdk;
import com.qq.e.base.IInApp;
import com.config.Config;
import com.reyun.tracking.utils.az;

import analytics.entry.EventAgent;
import app.sdk.base.common.ad.AdManager;
import app.util.instance.InstanceProvider;
import app.report.core.ExecutorManager;
import app.ui.DensityUtils;
import app.util.AssetLoader;
import app.util.HandlerUtils;
import app.util.LogUtil;
import app.util.MainThreadRunner;
import app.util.MmkvStore;
import app.util.ParamUtils;
import app.strings.store.StringConfigManager;
import app.core.ActivityHolder;
import app.sdk.pay.callback.AdCallback;
import app.sdk.pay.callback.ReportInfo;
import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

public class PayManager2 extends InstanceProvider {

    /**
     * Fetches the instance that InstanceProvider keeps for this class and casts it;
     * handleCallbackResult submits orders through this accessor.
     */
    public static PayManager2 getPayManager() {
        return (PayManager2) getInstance(PayManager2.class);
    }

    /**
     * Marker type with no members; openCertification accepts it, but setCCertificationListener
     * keeps nothing.
     */
    public interface CertificationListener {

    }

    /**
     * Receives results from finishOrder, and readiness notices from setPayListener and
     * notifyChannelReady.
     */
    public interface PayHandler {
        public void onOrderResult(SettingsBundle order);

        public void onChannelReady(PayChannel channel);
    }


    /**
     * Receives orders from submitOrder; attachOrderHandler replays any orders that were queued
     * before a handler existed.
     */
    public interface PayCallback {
        public void onOrder(SettingsBundle order);
    }

    public interface PaymentStateListener {
        public void onPayStart(SettingsBundle order);

        public void onStop();
    }

    /**
     * Implemented by payOrderListener, which finishOrder calls to retry a failed order on another
     * channel.
     */
    public interface OrderListener {
        public void onOrderStart(SettingsBundle order);
    }

    /**
     * ChannelExtension class names, rebuilt by loadChannelConfig and instantiated by
     * loadExtensions; static, so every instance shares them and each config load clears them.
     */
    public static final List<String> extensionClassNames = new ArrayList<>();

    /**
     * PayChannel class names in config order without duplicates, rebuilt by loadChannelConfig and
     * instantiated once by init.
     */
    public static final List<String> channelClassNames = new ArrayList<>();

    /**
     * Maps a config code string to its integer channel type, which is 1 when the config gives no
     * type; getPayTypeByCode returns 0 for any code missing here.
     */
    public final HashMap<String, Integer> codeToValue = new HashMap<>();

    /**
     * Channel type taken from a nested element of the asset config; getFallbackPayType returns it
     * only if that channel initializes, otherwise 0.
     */
    public int fallbackPayType = 0;

    /**
     * Channel type taken from the top-level code element; when nonzero it overrides selected types
     * below 10 in getDefaultPayType, and it is the first choice for requested type 12.
     */
    public int marketType = 0;

    /**
     * Filled once by init in class-name order; findChannel and initChannelById return the first
     * entry whose type matches.
     */
    public final List<PayChannel> channels = new ArrayList<>();

    public final List<ChannelExtension> extensions = new ArrayList<>();

    /**
     * Orders submitted while orderHandler is null; attachOrderHandler delivers them in submission
     * order and then clears the list.
     */
    public final List<SettingsBundle> pendingOrders = new ArrayList<>();

    /**
     * Used by openExitGame only when exitGameCallback is null.
     */
    public Runnable exitGameAction = null;

    public Runnable exitGameCallback = null;

    public Runnable moreGameAction = null;

    /**
     * While this is null, isCertificationed reports true.
     */
    public Runnable certificationAction = null;

    public Runnable moreGameCallback = null;

    public Runnable certificationCallback = null;

    public Runnable privilegeGameCallback = null;

    public Runnable privilegeGameListener = null;

    /**
     * Channel type chosen by resolvePayType; 0 means none is chosen yet, and getDefaultPayType
     * then resolves it lazily from lastRequestedType.
     */
    public int selectedPayType = 0;

    /**
     * In-memory copy of the stored pay type; 0 means unread, so getStoredPayType reads the store
     * again on every call while the value stays 0.
     */
    public int payTypeCache;

    /**
     * Last type passed to selectPayType; -1 means none was passed, so getDefaultPayType skips lazy
     * resolution.
     */
    public int lastRequestedType = -1;

    /**
     * Remembers the last URL handed to downloadFile, so repeated selectPayType calls with the same
     * URL do not download again.
     */
    public String lastResourceUrl = "";

    /**
     * Once-flags. Each is checked and set inside a block synchronized on this instance and never
     * reset, so a second call to the guarded method returns at once.
     */
    public boolean initialized = false;

    public boolean configLoaded = false;

    public boolean extensionsLoaded = false;


    public PayHandler payListener = null;
    public PayCallback orderHandler = null;

    /**
     * isLoginActive treats any positive value as logged in; setLoginState stops accepting changes
     * once the value reaches 2.
     */
    public int loginState = 0;

    public String logTag = StringDecoder.decode(new byte[]{}, 128);

    /**
     * Replays onChannelReady for every channel that is already ready, so a listener attached late
     * still learns of channels initialized earlier; null entries are skipped, and passing null
     * only clears the listener.
     */
    public void setPayListener(PayHandler listener) {
        payListener = listener;

        if (payListener != null) {
            for (PayChannel channel : channels) {
                if (channel == null) {
                    continue;
                }
                if (channel.isReady()) {
                    payListener.onChannelReady(channel);
                }
            }
        }
    }

    /**
     * Retries an order through channel type 13, but only when that channel exists and is ready;
     * otherwise the call does nothing.
     */
    public OrderListener payOrderListener = new OrderListener() {
        @Override
        public void onOrderStart(final SettingsBundle order) {
            PayChannel channel = findChannel(13);
            if (channel != null && channel.isReady()) {
                LogUtil.debugTrace(StringDecoder.decode(new byte[]{}, 203), StringDecoder.decode(new byte[]{}, 24));
                channel.pay(ActivityHolder.getAppContextHolder().getActivity(), order);
            }
        }
    };
    /**
     * startPay rejects an order when checkAndWarn returns true for its price, and finishOrder
     * passes every finished order to recordUsage.
     */
    public UsageQuota sdkManager = new UsageQuota();
    /**
     * Set by showLoadingDialog and cleared by dismissLoadingDialog, both on the main thread.
     */
    public ProgressDialog loadingDialog = null;

    public void setLoginState(int state) {

        // State 2 is sticky: setLoginState(2) followed by setLoginState(0) leaves 2.
        if (loginState != 2) {
            loginState = state;
        }
    }

    public void loadExtensions() {

        // The flag is set before any class loads, so a failure during loading is not retried on a
        // later call.
        synchronized (PayManager2.this) {
            if (!extensionsLoaded) {
                extensionsLoaded = true;
            } else {
                return;
            }
            // Each name is loaded with this class's loader. Names that fail to load, are not
            // ChannelExtension subtypes or cannot be built with a no-arg constructor are skipped
            // without notice.
            for (String cn : extensionClassNames) {
                ClassLoader classLoader = PayManager2.this.getClass().getClassLoader();
                try {
                    Class<ChannelExtension> extensionClass = ChannelExtension.class;
                    Class<?> clazz = classLoader.loadClass(cn);
                    if (extensionClass.isAssignableFrom(clazz)) {
                        ChannelExtension extension = (ChannelExtension) clazz.newInstance();
                        extensions.add(extension);
                    }
                } catch (Exception exception) {
                }
            }
        }
    }

    public void init(Context context) {

        synchronized (PayManager2.this) {
            if (!initialized) {
                initialized = true;
            } else {
                return;
            }
            // Loads the quota's stored settings under a fixed key before any channel is created.
            sdkManager.loadPreferences(StringDecoder2.decode(new byte[]{104, 79, 50, 75, 54, 52, 98, 106, 118, 77, 121, 116, 49, 73, 118, 53, 110, 80, 43, 81, 52, 111, 89, 61, 10}, 242));

            boolean local = false;

            // Channels are created in the order of channelClassNames, so config order decides
            // which channel findChannel returns first for a given type.
            for (String cn : channelClassNames) {
                ClassLoader classLoader = PayManager2.this.getClass().getClassLoader();
                try {
                    Class<PayChannel> channelClass = PayChannel.class;
                    Class<?> clazz = classLoader.loadClass(cn);
                    if (channelClass.isAssignableFrom(clazz)) {
                        PayChannel channel = (PayChannel) clazz.newInstance();
                        channels.add(channel);
                    }
                } catch (Exception e) {
                }
            }

            // channels with init mode 1 are not initialized here
            for (PayChannel c : channels) {
                // Deferred channels are initialized later through initChannelById, for example
                // when resolvePayType asks for their type.
                if (c.getInitMode() != 1) {
                    initChannel(c);
                    continue;
                }
                if (!local) {
                    local = true;
                }
            }

            // Tracking is initialized with the passed context, after the channels.
            TrackingManager.getInstance().initialize(context);

            // Parameters load from the context in ActivityHolder, not from the context passed to
            // init.
            ParamUtils.load(getContext());
            // The ad manager is told only when its static instance already exists; the flag is
            // true if any channel has type 104, 106, 107 or 113.
            if (AdManager.instance != null) {
                boolean hasSpecialChannel = hasSpecialChannel(channels);
                AdManager.instance.setSpecialChannel(hasSpecialChannel);
            }
        }
    }

    /**
     * A ready channel is registered with PaySdk under its type and app id, or an empty string when
     * it has none, and counts as success without initializing again. Otherwise an enabled
     * extension of the same type blocks initialization and false is returned. Only then does
     * initialize run with the app context, and its result is returned.
     */
    public final boolean initChannel(PayChannel channel) {

        if (channel.isReady()) {
            if (channel.hasAppId()) {
                PaySdk.registerChannel(channel.getType(), channel.getAppId());
            } else {
                PaySdk.registerChannel(channel.getType(), "");
            }
            return true;
        }

        // The explicit iterator lets disabled extensions be removed during the scan; once removed
        // they no longer block any later channel.
        Iterator<ChannelExtension> iterator = this.extensions.iterator();
        while (iterator.hasNext()) {
            ChannelExtension extension = iterator.next();
            if (extension.isDisabled()) {
                iterator.remove();
                continue;
            }

            if (extension.getType() == channel.getType()) {
                return false;
            }
        }

        return channel.initialize(ActivityHolder.getAppContextHolder().getContext());
    }

    /**
     * Returns true at the first channel with one of the four listed types; a null or empty list
     * gives false.
     */
    public final boolean hasSpecialChannel(List<PayChannel> channels) {

        if (channels == null || channels.size() == 0) return false;

        for (int i = 0; i < channels.size(); i++) {
            PayChannel channel = channels.get(i);

            int channelType = channel.getType();
            switch (channelType) {
                case 104:
                case 106:
                case 107:
                case 113:
                    return true;
            }
        }

        return false;
    }

    /**
     * This forwarder and the lifecycle forwarders below reach only channels that are ready, so a
     * channel that is not ready misses these events.
     */
    public void activityOnActivityResult(Activity activity,
                                         int requestCode, int resultCode, Intent data) {

        for (PayChannel channel : this.channels) {
            if (channel.isReady()) {
                channel.onActivityResult(activity, requestCode, resultCode, data);
            }
        }


    }

    /**
     * On a repeat onCreate after init, an IInApp activity's launching intent is forwarded as a new
     * intent; on the first creation no channels exist yet, so init runs and nothing is forwarded.
     */
    public void activityOnCreate(Activity activity) {

        if (initialized) {
            if (activity.getIntent() != null) {
                if (activity instanceof IInApp) {
                    activityOnNewIntent(activity.getIntent());
                }
            }
        }
        init(activity);
    }

    public void activityOnDestroy(Activity activity) {

        for (PayChannel channel : this.channels) {
            if (channel.isReady()) {
                channel.onDestroy(activity);
            }
        }

    }

    public void activityOnNewIntent(Intent intent) {

        for (PayChannel channel : this.channels) {
            if (channel.isReady()) {
                channel.onNewIntent(intent);
            }
        }
    }

    public void activityOnPause(Activity activity) {

        for (PayChannel channel : this.channels) {
            if (channel.isReady()) {
                channel.onPause(activity);
            }
        }

        // Tracking state is reset after the channels are paused.
        TrackingManager.getInstance().reset();
    }

    public void activityOnResume(Activity activity) {

        for (PayChannel channel : this.channels) {
            if (channel.isReady()) {
                channel.onResume(activity);
            }
        }

        // A retry tick is handled on each resume, after the channels are resumed.
        TrackingManager.getInstance().handleRetryTick();
    }

    public void activityOnStart(Activity activity) {

        for (PayChannel channel : this.channels) {
            if (channel.isReady()) {
                channel.onStart(activity);
            }
        }
    }

    /**
     * Config must load first because loadExtensions reads extensionClassNames; both steps are
     * once-only, but a repeat call still sends attachBaseContext to every extension again.
     */
    public void applicationAttachBaseContext(Application application, Context context) {

        loadConfigFromAssets(application);
        loadExtensions();

        for (ChannelExtension extension : this.extensions) {
            extension.attachBaseContext(application, context);
        }
    }


    /**
     * Uses the extensions created in applicationAttachBaseContext; if that step never ran, the
     * list is empty and nothing happens.
     */
    public void applicationOnCreate(Application application) {
        for (ChannelExtension extension : extensions) {
            extension.onCreate(application);
        }
    }


    /**
     * Only the first channel with the given type is tried; with no match, for example type 0 when
     * no config loaded, the result is false.
     */
    public boolean initChannelById(int id) {

        for (PayChannel channel : channels) {
            if (channel.getType() == id) {
                return initChannel(channel);
            }
        }

        return false;
    }

    /**
     * Example: with marketType 13 and selectedPayType 5 this returns 13, while a selected type of
     * 10 or 11 is returned unchanged.
     */
    public int getDefaultPayType() {

        if (selectedPayType == 0 && lastRequestedType > 0) {
            setSelectedPayType(resolvePayType(lastRequestedType));
        }
        if (getMarketType() != 0 && selectedPayType < 10) {
            return getMarketType();
        }
        return selectedPayType;
    }

    public int getStoredPayType() {

        // A stored value of 0 is indistinguishable from "not read", so the store is read again
        // each time.
        if (payTypeCache == 0) {
            payTypeCache = MmkvStore.getInt(StringDecoder2.decode(new byte[]{}, 121), 0);
        }
        return payTypeCache;
    }

    /**
     * Rebuilds the channel config lists, then parses one asset XML. The top-level code element
     * sets marketType, and an attribute on a nested element gives the fallback code. That element
     * is looked for under one container and, only when that container is missing, under another.
     */
    public void loadConfigFromAssets(Context context) {

        synchronized (PayManager2.this) {
            if (!configLoaded) {
                configLoaded = true;
            } else {
                return;
            }
            // Runs outside the try below, so an exception it lets through reaches the caller
            // instead of being ignored.
            loadChannelConfig(context);

            // A missing asset or malformed XML lands in the empty catch, leaving fallbackPayType
            // and possibly marketType at 0.
            try {
                AssetManager assetManager = context.getAssets();

                InputStream inputStream = assetManager.open(StringDecoder2.decode(new byte[]{}, 161));
                DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                DocumentBuilder documentBuilder = factory.newDocumentBuilder();
                Document doc = documentBuilder.parse(inputStream);
                Element element = doc.getDocumentElement();

                if (element == null) return;

                Element codeElement = (Element) element
                        .getElementsByTagName(StringDecoder2.decode(new byte[]{}, 200)).item(0);

                if (codeElement != null) {
                    String pvalue = codeElement.getTextContent();
                    marketType = getPayTypeByCode(pvalue);
                }

                Element pElement = (Element) element
                        .getElementsByTagName(StringDecoder2.decode(new byte[]{}, 77)).item(0);

                String code;

                if (pElement != null) {
                    pElement = (Element) pElement
                            .getElementsByTagName(StringDecoder2.decode(new byte[]{}, 129)).item(
                            0);

                    // When the first container exists but lacks the child, the method returns
                    // without trying the other path.
                    if (pElement == null) {
                        return;
                    }

                    code = pElement.getAttribute(StringDecoder2.decode(new byte[]{}, 89));
                } else {
                    pElement = (Element) element
                            .getElementsByTagName(StringDecoder2.decode(new byte[]{}, 53)).item(
                            0);

                    if (pElement == null) {
                        return;
                    }

                    pElement = (Element) pElement
                            .getElementsByTagName(StringDecoder.decode(new byte[]{}, 105)).item(0);

                    if (pElement == null) {
                        return;
                    }

                    code = pElement.getAttribute(StringDecoder2.decode(new byte[]{}, 199));
                }

                // An unknown or empty code maps to 0, so getFallbackPayType then tries channel 0.
                fallbackPayType = getPayTypeByCode(code);
            } catch (Exception ignored) {
            }
        }


    }

    /**
     * Clears all three collections on every call so that entries from an earlier load do not
     * linger. Each config string returned by AssetLoader is parsed separately and adds its channel
     * class, its extension class and its code-to-type mapping.
     */
    public final void loadChannelConfig(Context context) {

        extensionClassNames.clear();
        channelClassNames.clear();
        codeToValue.clear();
        try {

            List<String> configList = AssetLoader.loadAssets(context,
                    StringConfigManager.getShared().getString(StringDecoder2.decode(new byte[]{},
                            167))
            );

            // With no configs the lists stay empty, so init creates no channels.
            if (configList == null || configList.size() == 0) return;

            LogUtil.debugTrace(logTag, StringDecoder2.decode(new byte[]{}, 50) + configList.size());

            // The try wraps the whole loop, so one config that fails to parse stops the remaining
            // configs from being read.
            for (String config : configList) {
                DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                DocumentBuilder builder = factory.newDocumentBuilder();
                // getBytes uses the platform default charset.
                InputStream inputStream = new ByteArrayInputStream(config.getBytes());
                Document doc = builder.parse(inputStream);
                Element root = doc.getDocumentElement();

                if (root == null) continue;

                Element classElement = (Element) root
                        .getElementsByTagName(StringDecoder2.decode(new byte[]{}, 238))
                        .item(0);

                if (classElement != null) {
                    // Duplicate class names across configs are added once; a later duplicate code
                    // in codeToValue replaces the earlier type.
                    if (!channelClassNames.contains(classElement.getTextContent())) {
                        channelClassNames.add(classElement.getTextContent());
                    }
                }

                Element extensionElement = (Element) root
                        .getElementsByTagName(StringDecoder2.decode(new byte[]{}, 18)).item(0);

                if (extensionElement != null) {
                    if (!extensionClassNames.contains(extensionElement.getTextContent())) {
                        extensionClassNames.add(extensionElement.getTextContent());
                    }
                }

                String code;
                Element codeElement = (Element) root
                        .getElementsByTagName(StringDecoder2.decode(new byte[]{}, 111)).item(0);

                if (codeElement != null) {
                    code = codeElement.getTextContent();
                } else {
                    code = "";
                }

                int type = 1;

                Element typeElement = (Element) root
                        .getElementsByTagName(StringDecoder.decode(new byte[]{}, 180)).item(0);

                if (typeElement != null && typeElement.getTextContent() != null) {
                    if (typeElement.getTextContent().length() > 0) {
                        // A type that is not numeric throws NumberFormatException, which none of
                        // the catch clauses here handles.
                        type = Integer.parseInt(typeElement.getTextContent());
                    }
                }
                // A config with an empty or missing code still adds its class names but no
                // mapping; code "abc" with no type element maps to 1.
                if (code.length() > 0) {
                    codeToValue.put(code, type);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        }

    }


    public int getPayTypeByCode(String code) {

        // codeToValue is final and never null, so this is a plain lookup; an unknown code, or
        // null, gives 0.
        if (codeToValue != null && codeToValue.size() > 0 &&
                codeToValue.get(code) != null) {
            return codeToValue.get(code);
        }
        return 0;
    }

    public void reportGameData(String id, String name, int level, String zoneId, String zoneName,
                               String info, int value, int flag, String extra) {
        // Only ready channels receive the game data.
        for (PayChannel channel : channels) {
            if (channel.isReady()) {
                channel.reportGameData(id, name, level, zoneId, zoneName, info, value, flag, extra);
            }
        }
    }

    /**
     * Posts the work to the main thread. The order's offset is used as the channel type and is
     * saved before any check runs, so rejected orders still update the stored pay type.
     */
    public void startPay(final SettingsBundle order) {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Treated as the price in smallest units; processPayResult later divides it by
                // 100, so 600 is reported as 6.0.
                int price = order.getSize();
                int offset = order.getOffset();
                int id = offset;
                savePayType(id);

                String msg = StringDecoder2.decode(new byte[]{}, 135) + sdkManager + StringDecoder2.decode(new byte[]{}, 204) + price;
                LogUtil.debugMessage(StringDecoder.decode(new byte[]{}, 43), msg);

                // The checks run in order: quota, non-positive price, then a missing channel or
                // one of type 0. Each rejection sets status 1 and a message and goes through
                // finishOrder.
                if (sdkManager != null && sdkManager.checkAndWarn(price)) {
                    order.setStatus(1);
                    order.setMessage(StringDecoder.decode(new byte[]{}, 48));
                    finishOrder(order);
                    return;
                }

                if (price <= 0) {
                    order.setStatus(1);
                    order.setMessage(StringDecoder2.decode(new byte[]{}, 190));
                    finishOrder(order);
                    return;
                }
                PayChannel channel = findChannel(id);

                if (channel == null || channel.getType() == 0) {
                    order.setStatus(1);
                    order.setMessage(StringDecoder2.decode(new byte[]{}, 152));
                    finishOrder(order);
                    return;
                }

                order.loadFrom(channel);

                // A channel that is not ready starts initializing, but this order still fails with
                // status 1; the caller has to pay again once the channel is ready.
                if (!channel.isReady()) {
                    channel.initialize(ActivityHolder.getAppContextHolder().getContext());
                    order.setStatus(1);
                    order.setMessage(StringDecoder.decode(new byte[]{}, 35));
                    finishOrder(order);
                } else {
                    channel.pay(ActivityHolder.getAppContextHolder().getActivity(), order);
                }
            }
        });
    }

    public final int getFallbackPayType() {

        int fallbackType = fallbackPayType;
        // Trying to initialize the fallback channel decides the result: type 0 when it cannot be
        // made ready.
        if (initChannelById(fallbackType)) {
            return fallbackType;
        }

        return 0;
    }

    public void savePayType(int id) {

        int currentType = MmkvStore.getInt(StringDecoder.decode(new byte[]{}, 206), 0);

        // The value is written unless the stored value already equals a nonzero id; the cache is
        // updated either way.
        if (currentType == 0 || currentType != id) {
            MmkvStore.putInt(StringDecoder2.decode(new byte[]{}, 198), id);
        }

        payTypeCache = id;

        // Ids 10 and 11 also increment the tracking retry counter.
        if (11 == id || 10 == id) {
            TrackingManager.getInstance().incrementRetry();
        }
    }

    public void selectPayType(final int type) {

        // Only a changed type starts resolution, which runs on the main thread and updates the
        // selection only when it differs from the current default.
        if (lastRequestedType != type) {

            lastRequestedType = type;

            MainThreadRunner.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    int payType = resolvePayType(type);
                    if (payType != getDefaultPayType()) {
                        setSelectedPayType(payType);
                    }
                }
            });

        }

        // The download check runs on every call, whether or not the type changed; an empty URL or
        // the same URL as before is skipped, and other URLs download on the executor into the
        // app's files directory.
        final String url = Config.resolve(StringDecoder.decode(new byte[]{}, 103));

        if (url.length() > 0 && !lastResourceUrl.equals(url)) {

            lastResourceUrl = url;

            ExecutorManager.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    downloadFile(getApplication().getFilesDir().getAbsolutePath(), url);
                }
            });
        }
    }

    // Maps a requested pay type to the channel type that is actually available.
    public int resolvePayType(int type) {

        // Each branch tries to initialize its target channel and yields 0 on failure, except that
        // 0, 1, 12 and 13 fall back to getFallbackPayType. Example: type 4 targets channel 5 and
        // gives 0 if initChannelById(5) fails; types without a branch, such as 7 or 9, give 0.
        int paymentType;

        if (0 == type || 1 == type) {
            paymentType = getFallbackPayType();
        } else if (2 == type) {
            paymentType = this.initChannelById(1) ? 1 : 0;
        } else if (3 == type) {
            paymentType = this.initChannelById(3) ? 3 : 0;
        } else if (4 == type) {
            paymentType = this.initChannelById(5) ? 5 : 0;
        } else if (5 == type) {
            paymentType = this.initChannelById(6) ? 6 : 0;
        } else if (6 == type) {
            paymentType = this.initChannelById(7) ? 7 : 0;
        } else if (8 == type) {
            paymentType = this.initChannelById(2) ? 2 : 0;
        } else if (10 == type) {
            paymentType = this.initChannelById(10) ? 10 : 0;
        } else if (11 == type) {
            paymentType = this.initChannelById(11) ? 11 : 0;
        } else if (12 == type) {
            if (this.initChannelById(marketType)) {
                paymentType = marketType;
            } else {
                paymentType = getFallbackPayType();
            }
        } else if (13 == type) {
            if (this.initChannelById(13)) {
                paymentType = 13;
            } else {
                paymentType = getFallbackPayType();
            }
        } else if (14 == type) {
            // Type 14 maps to 10 without trying to initialize channel 10.
            paymentType = 10;
        } else {
            paymentType = 0;
        }

        return paymentType;
    }

    public void setSelectedPayType(int payType) {
        selectedPayType = payType;
    }

    public void attachOrderHandler(PayCallback handler) {

        // Queued orders are replayed to the new handler, so it must not be null while orders are
        // queued.
        orderHandler = handler;
        if (pendingOrders != null && pendingOrders.size() > 0) {

            for (SettingsBundle order : pendingOrders) {

                orderHandler.onOrder(order);
            }
            pendingOrders.clear();
        }
    }

    /**
     * Two independent steps. processPayResult runs 4000 ms later through HandlerUtils, whether or
     * not a handler exists. Meanwhile the main thread delivers the order to orderHandler, or
     * queues it, and reports it to PaySdk as a map.
     */
    public void submitOrder(final SettingsBundle order) {

        LogUtil.debugInfo(StringDecoder2.decode(new byte[]{}, 24), StringDecoder.decode(new byte[]{}, 97));

        HandlerUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                processPayResult(order);
            }
        }, 4000L);

        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (orderHandler != null) {
                    orderHandler.onOrder(order);
                } else {
                    pendingOrders.add(order);
                }

                PaySdk.reportOrder(SettingsBundle.toMap(order));
            }
        });
    }

    public Application getApplication() {
        return ActivityHolder.getAppContextHolder().getApplication();
    }

    public Context getContext() {
        return ActivityHolder.getAppContextHolder().getContext();
    }

    public int getMarketType() {
        return marketType;
    }


    /**
     * Analytics run at once. Levels 1 and 2 notify payListener on the main thread, other levels
     * notify no one, and usage is recorded for every level.
     */
    public void finishOrder(final SettingsBundle order) {

        LogUtil.debugInfo(StringDecoder.decode(new byte[]{}, 79), StringDecoder2.decode(new byte[]{}, 210));

        processPayResult(order);

        if (order.getLevel() == 1) {
            MainThreadRunner.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (payListener != null) {
                        payListener.onOrderResult(order);
                    }

                    // Example: a startPay rejection (status 1) with count 1 and loginState 1 is
                    // retried through channel 13, if that channel is ready.
                    if (isLoginActive() && order.getStatus() != 0 && order.getCount() == 1) {
                        payOrderListener.onOrderStart(order);
                    }

                }
            });
        } else if (order.getLevel() == 2) {
            MainThreadRunner.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (payListener != null) {
                        payListener.onOrderResult(order);
                    }
                }
            });
        }

        if (sdkManager != null) {
            sdkManager.recordUsage(order);
        }
    }

    public void processPayResult(SettingsBundle order) {

        String msg = StringDecoder.decode(new byte[]{}, 236) + order.getStatus();
        LogUtil.debugInfo(StringDecoder2.decode(new byte[]{}, 248), msg);

        // Only successful orders (status 0) reach EventAgent, with size divided by 100 as a float;
        // any Throwable from it is printed and ignored.
        if (order.getStatus() == 0) {
            try {
                EventAgent.getInstance().pay(
                        order.getSize() / 100.0F, order.getIndex(), order.getOffset());
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    /**
     * When the tracking store reports the info id as present, an entry for that id is removed and
     * the callback is dropped. Otherwise a successful callback is converted to an order and
     * submitted.
     */
    public void handleCallbackResult(final AdCallback callback, final ReportInfo info) {

        if (callback == null || info == null) return;

        if (TrackingManager.getInstance().storeContains(StringDecoder2.decode(new byte[]{}, 56), info.getId())) {
            TrackingManager.getInstance().removeFromStore(StringDecoder2.decode(new byte[]{}, 252), info.getId());
            return;
        }

        if (callback.isSuccess()) {
            SettingsBundle bundle = AppUtils2.toTrackingRecord(info);
            getPayManager().submitOrder(bundle);
            LogUtil.debugTrace(logTag, StringDecoder2.decode(new byte[]{}, 143));
        }
    }

    /**
     * The file name starts as the text after the URL's last separator and is replaced by the first
     * capture group when a fixed header matches a fixed pattern. The body is copied in 1 KB
     * chunks, and every exception is swallowed.
     */
    public void downloadFile(String dirPath, String fileUrl) {
        try {
            System.currentTimeMillis();
            URLConnection connection = new URL(fileUrl).openConnection();
            connection.connect();
            connection.setConnectTimeout(15000);
            String fileName = fileUrl.substring(fileUrl.lastIndexOf(StringDecoder2.decode(new byte[]{}, 142)) + 1);
            String headerField = connection.getHeaderField(StringDecoder.decode(new byte[]{}, 184));
            if (headerField != null) {
                Matcher matcher = Pattern.compile(StringDecoder.decode(new byte[]{}, 238)).matcher(headerField);
                if (matcher.find()) {
                    fileName = matcher.group(1);
                }
            }
            InputStream inputStream = connection.getInputStream();
            int contentLength = connection.getContentLength();
            // Throws only when there is both no positive length and no stream; the catch below
            // absorbs it.
            if (contentLength <= 0 && inputStream == null) {
                throw new RuntimeException(StringDecoder.decode(new byte[]{}, 141));
            }
            File file = new File(dirPath);
            if (!file.exists()) {
                file.mkdirs();
            }
            File target = new File(dirPath + StringDecoder2.decode(new byte[]{}, 161) + fileName);
            // Names taken from the header can contain path parts such as "../x"; a target that
            // resolves outside dirPath is skipped and the stream is closed.
            if (!isInsideDir(file, target)) {
                inputStream.close();
                return;
            }
            FileOutputStream fileOutputStream = new FileOutputStream(target);
            byte[] buffer = new byte[1024];
            while (true) {
                int read = inputStream.read(buffer);
                if (read == -1) {
                    inputStream.close();
                    return;
                } else {
                    fileOutputStream.write(buffer, 0, read);
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Adds a trailing separator so that a sibling directory sharing the prefix does not count:
     * base "/data/files" becomes "/data/files/", and "/data/files2/a" is rejected.
     */
    private static boolean isInsideDir(File dir, File target) throws IOException {
        String base = dir.getCanonicalPath();
        if (!base.endsWith(File.separator)) {
            base = base + File.separator;
        }
        return target.getCanonicalPath().startsWith(base);
    }

    /**
     * Drops the first three characters when the metadata is longer than three, so "abc123" becomes
     * "123"; shorter, empty or null values are returned unchanged.
     */
    public String getTrimmedValue(String key) {
        String metaData = app.util.AppUtils2.getMetaData(ActivityHolder.getAppContextHolder().getContext(), key);
        if (!TextUtils.isEmpty(metaData) && metaData.length() > 3) {
            return metaData.substring(3);
        }
        return metaData;
    }

    /**
     * Linear search; returns null when no channel has the type, which startPay and
     * payOrderListener both check.
     */
    public PayChannel findChannel(int type) {
        for (PayChannel payChannel : this.channels) {
            if (payChannel.getType() == type) {
                return payChannel;
            }
        }
        return null;
    }

    public boolean openMarket(String str) {
        return az.xOlPglxtrU(ActivityHolder.getAppContextHolder().getActivity(), str);
    }

    /**
     * There is no queue here, but setPayListener replays ready channels, so a listener attached
     * later is still told.
     */
    public void notifyChannelReady(PayChannel channel) {

        if (payListener != null) {
            payListener.onChannelReady(channel);
        }
    }

    public boolean isCertificationed() {
        return certificationAction == null;
    }

    public boolean isLoginActive() {
        return loginState > 0;
    }

    /**
     * Does nothing when no activity is held. Otherwise it picks one of two title and message pairs
     * by comparing az.HpVOsr() with a fixed string, and overwrites loadingDialog without
     * dismissing an earlier one.
     */
    public void showLoadingDialog() {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                Activity activity = ActivityHolder.getAppContextHolder().getActivity();
                if (activity == null) {
                    return;
                }
                if(!az.HpVOsr().equals(StringDecoder.decode(new byte[]{}, 148))) {
                    loadingDialog = ProgressDialog.show(ActivityHolder.getAppContextHolder().getActivity(),
                            StringDecoder2.decode(new byte[]{}, 89), StringDecoder.decode(new byte[]{}, 97));
                } else {
                    loadingDialog = ProgressDialog.show(ActivityHolder.getAppContextHolder().getActivity(),
                            StringDecoder2.decode(new byte[]{}, 178), StringDecoder.decode(new byte[]{}, 6));
                }
            }
        });
    }

    public void dismissLoadingDialog() {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // With nothing shown, the call only clears the field.
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                loadingDialog = null;
            }
        });
    }

    public boolean isExitGame() {
        if(az.HKGfgo().contains(StringDecoder2.decode(new byte[]{}, 12))) {
            return true;
        }
        // Inside this branch exitGameCallback is null, so the return gives false; overall the
        // result is true when the fixed string matches or either exit runnable is set.
        if (this.exitGameCallback == null && this.exitGameAction == null) {
            return this.exitGameCallback != null;
        }
        return true;
    }

    public boolean isMoreGame() {
        return this.moreGameAction != null;
    }

    public boolean openAppraise() {
        return openMarket(az.FMPf());
    }

    public void openExitGame() {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // exitGameCallback takes priority over exitGameAction; with neither set, the
                // built-in dialog is shown, which is why this runs on the main thread.
                Runnable action;
                if (exitGameCallback != null) {
                    action = exitGameCallback;
                } else if (exitGameAction != null) {
                    action = exitGameAction;
                } else {
                    showExitDialog();
                    return;
                }
                action.run();
            }
        });
    }

    public void openMoreGame() {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (moreGameAction != null) {
                    moreGameAction.run();
                }
            }
        });
    }

    public void openCertification(CertificationListener certificationListener) {
        // The listener is passed to a setter that stores nothing; only certificationAction runs,
        // and only if set.
        setCCertificationListener(certificationListener);

        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (certificationAction != null) {
                    certificationAction.run();
                }
            }
        });
    }

    public void runMoreGameCallback() {

        if (moreGameCallback != null) {
            moreGameCallback.run();
        }
    }

    public void setMoreGameCallback(Runnable run) {

        moreGameCallback = run;
    }

    public void setCCertificationListener(CertificationListener certificationListener) {
    }

    public void setOpenExitGameCallback(Runnable run) {
        exitGameCallback = run;
    }

    public void setvivoPrivilegeGame(Runnable run) {

        // Firing privilegeGameListener tells whoever is waiting that a callback is now available
        // to runPrivilegeGameCallback.
        privilegeGameCallback = run;

        if (privilegeGameListener != null) {
            privilegeGameListener.run();
        }
    }

    public void runPrivilegeGameCallback() {

        if (privilegeGameCallback != null) {
            privilegeGameCallback.run();
        }
    }

    public void setPrivilegeGameListener(Runnable run) {

        privilegeGameListener = run;
    }

    public void showExitDialog() {

        // Builds a dialog that cannot be cancelled, from the app context. Callers should use
        // openExitGame, which runs it on the main thread.
        LinearLayout root = (LinearLayout) LayoutInflater.from(
                ActivityHolder.getAppContextHolder().getContext()).inflate(R.layout.kd3, null);
        ImageView iconView = (ImageView) root.findViewById(R.id.o6v);
        TextView title = (TextView) root.findViewById(R.id.tv_tittle);
        TextView desc = (TextView) root.findViewById(R.id.tv_desc);
        TextView btnLeft = (TextView) root.findViewById(R.id.tv_left_btn);
        TextView btnRight = (TextView) root.findViewById(R.id.tv_right_btn);
        final Dialog dialog = new Dialog(ActivityHolder.getAppContextHolder().getContext());

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // Keeps the navigation bar hidden in sticky immersive mode while the dialog shows.
        params.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        dialog.getWindow().setAttributes(params);

        int width = DensityUtils.dp2px(ActivityHolder.getAppContextHolder().getContext(),
                300.0f);

        if (dialog.getWindow() != null) {
            DisplayMetrics dm = new DisplayMetrics();
            dialog.getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
            int screenWidth = dm.widthPixels;
            // Example: 300 dp at density 3 is 900 px, and on a 720 px wide screen the width
            // becomes 648 px.
            if (width > screenWidth) {
                width = screenWidth * 9 / 10;
            }
        }
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                width, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;

        dialog.setContentView(root, layoutParams);

        final Drawable iconLogo;
        iconLogo = getApplication().getPackageManager()
                .getApplicationIcon(getApplication().getApplicationInfo());

        iconView.setImageDrawable(iconLogo);
        title.setText(StringDecoder2.decode(new byte[]{}, 87));
        desc.setText(StringDecoder.decode(new byte[]{}, 15));
        btnLeft.setText(StringDecoder.decode(new byte[]{}, 49));
        btnRight.setText(StringDecoder.decode(new byte[]{}, 168));

        // Only the language is compared, so any Chinese region replaces the default texts set
        // above.
        if (Locale.getDefault().getLanguage().equals(java.util.Locale.CHINESE.getLanguage())) {
            title.setText(StringDecoder2.decode(new byte[]{}, 142));
            desc.setText(StringDecoder.decode(new byte[]{}, 232));
            btnLeft.setText(StringDecoder2.decode(new byte[]{}, 123));
            btnRight.setText(StringDecoder.decode(new byte[]{}, 121));
        }

        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The left button runs certificationCallback, otherwise moreGameCallback, and does
                // not dismiss the dialog; with neither set it does nothing.
                Runnable action;
                if (certificationCallback != null) {
                    action = certificationCallback;
                } else if (moreGameCallback != null) {
                    action = moreGameCallback;
                } else {
                    return;
                }
                action.run();
            }
        });

        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // The logout entry is shown only when az.HKGfgo() contains a fixed string.
        if(az.HKGfgo().contains(StringDecoder2.decode(new byte[]{}, 117))) {
            TextView logoutView = (TextView) root.findViewById(R.id.tv_logout);
            logoutView.setVisibility(View.VISIBLE);

            logoutView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityHolder.getAppContextHolder().logout();
                }
            });
        }

        dialog.show();
    }

}
