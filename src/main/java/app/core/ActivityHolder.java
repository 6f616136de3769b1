/*
 * Keeps one shared holder, reached through InstanceProvider, for the application, the current and
 * base activities, and configuration parsed from an XML file in app storage, and forwards most
 * calls to NativeBridge. The host calls applicationAttachBaseContext first, which loads local
 * configs, then applicationOnCreate, then init once. Activity lifecycle hooks keep the activity
 * fields current and set the page state once initialized. Config changes reach StateListener,
 * IntCallback and PairCallback lists: new listeners get the current state replayed on
 * registration, and IntCallbacks queued before the strings load are cleared after a result of 1.
 */
package app.core;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.ads.AdLoader;
import com.alert.AlertCodes;
import com.telvirix.NativeBridge;
import com.config.Config;
import com.events.EventHub;
import com.logging.LogHub;
import com.qq.e.base.IBase;
import com.qq.e.base.IInApp;
import com.qq.e.base.IOutApp;
import com.qq.e.base.IStart;
import com.welnofen.StateRegistry;
import com.report.EventReporter;
import com.reyun.tracking.utils.az;
import com.telvirix.SdkBridge;

import app.config.ConfigLoader;
import app.config.SplashConfig;
import app.config.XmlConfigParser;
import app.config.XmlStringMap;
import app.deviceid.DeviceIdLoader;
import app.download.model.DownloadTaskManager;
import app.intent.DetailDialog;
import app.intent.IntentLauncher;
import app.remote.config2.RemoteConfig;
import app.remote.config2.UpdateDialog;
import app.settings.config.ApiClient;
import app.strings.store.StringConfigManager;
import app.util.ByteStringCodec;
import app.util.HandlerUtils;
import app.util.LogUtil;
import app.util.MainThreadRunner;
import app.util.MmkvStore;
import app.util.instance.InstanceProvider;

import common.sdk.SdkInitializer;
import sdk.privacy.PrivacyManager;
import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilderFactory;

import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Element;

/**
 * Boolean flags here are set once and not reset by any method shown: initialized and started guard
 * init and startOnce, ready is set only when the SDK block in init completes, and startPending
 * records an onStart that came before init.
 */
public class ActivityHolder extends InstanceProvider {
   public final XmlConfigParser xmlConfigParser = new XmlConfigParser();
   public Application application = null;
   public Activity baseActivity = null;
   public Activity currentActivity = null;
   public boolean initialized = false;
   public boolean started = false;
   public boolean policyAccepted = false;
   public boolean startPending = false;
   public boolean ready = false;
   /**
    * Listeners registered through addStateListener; each also gets the LOCAL events replayed at
    * registration time.
    */
   public ArrayList<StateListener> stateListeners = new ArrayList();
   public ConfigLoader configLoader = null;
   /**
    * Stays null until loadConfigs or a LOCAL XML dispatch parses strings; addIntCallback uses a
    * non-null value to answer at once instead of queueing.
    */
   public XmlStringMap xmlStrings = null;
   /**
    * Sent through NativeBridge.sendReport on each IBase resume and then emptied; the map object
    * itself stays referenced after clear.
    */
   public HashMap<String, String> pendingReport = null;
   public boolean debugEnabled = false;
   public Vector<PairCallback> pairCallbacks = new Vector();
   public Vector<IntCallback> intCallbacks = new Vector();
   public boolean logEnabled = true;

   /**
    * Static bridge so the delayed runnable in startTimeout can reach notifyIntCallbacks on this
    * instance.
    */
   public static void notifyState(ActivityHolder holder, int state) {
      holder.notifyIntCallbacks(state);
   }

   public static ActivityHolder getAppContextHolder() {
      return (ActivityHolder)InstanceProvider.getInstance(ActivityHolder.class);
   }

   public void setTextCallback(NativeBridge.TextCallback callback) {
      NativeBridge.setTextCallback(callback);
   }

   /**
    * True only when the value from az.HKGfgo equals the decoded constant exactly, unlike
    * isMobileNetwork, which does a substring check.
    */
   public final boolean isWifiNetwork() {
      String networkType = az.HKGfgo();
      if (TextUtils.equals(networkType, StringDecoder2.decode(new byte[0], 226))) {
         return true;
      }

      return false;
   }

   public void flushTracking() {
      NativeBridge.stopTracking();
   }

   /**
    * Reads three tags from the local XML file in order; each field is replaced only when its tag
    * gives non-empty text, so a missing tag keeps the earlier value. After parsing, every state
    * listener gets CONFIG and/or XML with LOCAL for whatever is non-null, and queued int callbacks
    * get 1 once the strings exist.
    */
   public void loadConfigs() {
      String value = this.readXmlValue(StringDecoder.decode(new byte[0], 178));
      if (value != null && value.length() > 0) {
         this.configLoader = ConfigLoader.parse(value);
      }

      value = this.readXmlValue(StringDecoder2.decode(new byte[0], 190));
      if (value != null && value.length() > 0) {
         this.xmlConfigParser.parse(value);
      }

      value = this.readXmlValue(StringDecoder2.decode(new byte[0], 124));
      if (value != null && value.length() > 0) {
         this.xmlStrings = XmlStringMap.fromXml(value);
      }

      // A listener hears about a loaded state even if an earlier call already reported it, because
      // this loop checks the fields and not what changed.
      Iterator iterator = this.stateListeners.iterator();

      while(iterator.hasNext()) {
         StateListener listener = (StateListener)iterator.next();
         if (this.configLoader != null) {
            listener.onState(AdEvent.CONFIG, ConfigType.LOCAL);
         }

         if (this.xmlStrings != null) {
            listener.onState(AdEvent.XML, ConfigType.LOCAL);
         }
      }

      // Result 1 also clears the queue inside notifyIntCallbacks, so these callbacks fire once for
      // this result.
      if (this.xmlStrings != null) {
         this.notifyIntCallbacks(1);
      }

   }

   /**
    * IStart activities trigger onStart before the privacy manager is shown; if init has not run
    * yet, that only sets startPending.
    */
   public void activityOnCreate(Activity activity) {
      if (activity instanceof IBase) {
         this.baseActivity = activity;
      }

      this.currentActivity = activity;
      if (activity instanceof IStart) {
         this.onStart();
         PrivacyManager.getManager(activity).show(activity);
      }

      LogUtil.debugInfo(StringDecoder2.decode(new byte[0], 141), StringDecoder.decode(new byte[0], 215));
   }

   /**
    * Page state is only pushed after init; pauses before that are ignored without being queued.
    */
   public void activityOnPause(Activity activity) {
      if (this.initialized) {
         NativeBridge.setPageState(0);
         LogUtil.debugInfo(StringDecoder.decode(new byte[0], 124), StringDecoder.decode(new byte[0], 129));
      }

   }

   /**
    * Every resumed activity becomes current, but only IBase activities become the base activity
    * and drive page state and the pending report.
    */
   public void activityOnResume(Activity activity) {
      String prefix = StringDecoder.decode(new byte[0], 141);
      StringBuilder message = new StringBuilder();
      message.append(prefix);
      message.append(activity.getLocalClassName());
      LogUtil.debugInfo(StringDecoder2.decode(new byte[0], 107), message.toString());
      this.currentActivity = activity;
      if (activity instanceof IBase) {
         this.baseActivity = activity;
         // Page state 1 is set when init has finished and the activity is not IOutApp, or is both
         // IOutApp and IInApp; an activity that is only IOutApp leaves the page state unchanged.
         if ((!(activity instanceof IOutApp) || activity instanceof IInApp) && this.initialized) {
            NativeBridge.setPageState(1);
            LogUtil.debugInfo(StringDecoder.decode(new byte[0], 46), StringDecoder.decode(new byte[0], 191));
         }

         // With a non-null report the send repeats on each IBase resume; after the first one the
         // cleared map is sent empty.
         if (this.pendingReport != null) {
            NativeBridge.sendReport(this.pendingReport);
            this.pendingReport.clear();
         }
      }

   }

   /**
    * Must run before loadConfigs and anything else that calls readXmlValue, since that method
    * reads getFilesDir from the application stored here.
    */
   public void applicationAttachBaseContext(Application app, Context context) {
      this.application = app;
      az.QgDrxdRMll(app);
      SplashConfig.getInstance().loadConfig(app);
      this.loadConfigs();
   }

   /**
    * Restores the accepted flag from MmkvStore with false as the default for a first launch.
    */
   public void applicationOnCreate(Application app) {
      this.policyAccepted = MmkvStore.getBoolean(StringDecoder2.decode(new byte[0], 155), false);
      SdkInitializer.getInstance().init(app);
      DeviceIdLoader.load();
   }

   /**
    * The started flag makes this run at most once per holder, whether it is reached from onStart
    * or from the end of init.
    */
   public final void startOnce() {
      if (!this.started) {
         this.started = true;
         NativeBridge.startSession();
         // The delayed callback from startTimeout is only scheduled when az.inUIpv gives a
         // non-empty value.
         if (!TextUtils.isEmpty(az.inUIpv())) {
            this.startTimeout();
         }

      }
   }

   /**
    * Prefers the last IBase activity over the most recent one; both can be null before any
    * activity is created.
    */
   public Activity getActivity() {
      if (this.baseActivity != null) {
         return this.baseActivity;
      }
      return getCurrentActivity();
   }

   public Application getApplication() {
      return this.application;
   }

   /**
    * Falls back to the application when the base activity is missing, finishing or destroyed; this
    * is null until applicationAttachBaseContext has run.
    */
   public Context getContext() {
      if (this.baseActivity != null && !this.baseActivity.isDestroyed() && !this.baseActivity.isFinishing()) {
         Activity activity = this.baseActivity;
         return activity;
      }

      return this.application;
   }

   public void setUserId(String userId) {
      NativeBridge.setUserId(userId);
   }

   /**
    * Builds a JSON object of fixed keys, encodes its string with ByteStringCodec, appends it to a
    * decoded prefix and opens the result as a detail page titled title. The flag is written as the
    * string "1" or "0"; a JSONException stops before anything is opened.
    */
   public void uploadReport(String title, String value, boolean enabled) {
      final String prefix = StringDecoder.decode(new byte[0], 181);
      final StringBuilder sb = new StringBuilder(prefix);

      JSONObject json = new JSONObject();

      try {
         json.put(StringDecoder2.decode(new byte[0], 199), az.RxAUfVfzgvpYYc());
         json.put(StringDecoder.decode(new byte[0], 245), value);
         json.put(StringDecoder2.decode(new byte[0], 132), az.rBDcxx());
         json.put(StringDecoder.decode(new byte[0], 130), az.HKGfgo());
         // This key is always sent with an empty string value.
         json.put(StringDecoder.decode(new byte[0], 78), "");
         json.put(StringDecoder.decode(new byte[0], 28), az.hAPnOgoHJNSw());
         json.put(StringDecoder.decode(new byte[0], 174), az.ARJVciWdAIV());
         json.put(StringDecoder2.decode(new byte[0], 23), az.sLvbzdQfSdRhxkmvMk());
         json.put(StringDecoder2.decode(new byte[0], 48), "" + (enabled ? 1 : 0));
         json.put(StringDecoder.decode(new byte[0], 82), az.DzQBlHYCsYhLUB());
         String payload = json.toString();
         LogUtil.debugMessage(StringDecoder.decode(new byte[0], 207), StringDecoder.decode(new byte[0], 159) + payload);
         sb.append(ByteStringCodec.encodeString(payload));
         LogUtil.debugMessage(StringDecoder.decode(new byte[0], 139), StringDecoder2.decode(new byte[0], 150) + sb.toString());
         this.openDetail(sb.toString(), title);
      } catch (JSONException e) {
         e.printStackTrace();
      }

   }

   public void setAlertListener(AlertCodes.AlertListener listener) {
      AlertCodes.register(listener);
   }

   public void setLogListener(LogHub.LogListener listener) {
      LogHub.register(listener);
   }

   public void setCodeCallback(NativeBridge.CodeCallback callback) {
      NativeBridge.setCodeCallback(callback);
   }

   public boolean isInitialized() {
      return this.initialized;
   }

   /**
    * Reads the stored value before primary is written, so an empty stored value marks the first
    * session: it starts the timeout and later picks the first-session event name.
    */
   public void handleSession(String primary, String secondary, int count) {
      StringBuilder sessionMessage = new StringBuilder();
      sessionMessage.append(StringDecoder.decode(new byte[0], 174));
      sessionMessage.append(primary);
      sessionMessage.append(StringDecoder.decode(new byte[0], 15));
      sessionMessage.append(count);
      LogUtil.debugInfo(StringDecoder.decode(new byte[0], 112), sessionMessage.toString());
      String stored = MmkvStore.getString(StringDecoder.decode(new byte[0], 143), "");
      // Example: stored "" and primary "x" starts the 4-second timeout; stored "x" or primary ""
      // does not.
      if (TextUtils.isEmpty(stored) && !TextUtils.isEmpty(primary)) {
         this.startTimeout();
      }

      // Empty arguments never overwrite earlier stored values, so a call with empty strings keeps
      // the last non-empty ones.
      if (!TextUtils.isEmpty(primary)) {
         MmkvStore.putString(StringDecoder2.decode(new byte[0], 190), primary);
      }

      if (!TextUtils.isEmpty(secondary)) {
         MmkvStore.putString(StringDecoder2.decode(new byte[0], 203), secondary);
      }

      StringBuilder message = new StringBuilder();
      message.append(StringDecoder2.decode(new byte[0], 152));
      message.append(primary);
      message.append(StringDecoder2.decode(new byte[0], 108));
      message.append(SplashConfig.getInstance().isFullscreen());
      LogUtil.debugInfo(StringDecoder.decode(new byte[0], 59), message.toString());
      // Only in fullscreen splash mode is an event sent, with three values from az and, when the
      // stored mode matches the decoded constant, count as a string.
      if (SplashConfig.getInstance().isFullscreen()) {
         HashMap<String, Object> params = new HashMap<>();
         String value = az.RxAUfVfzgvpYYc();
         params.put(StringDecoder.decode(new byte[0], 219), value);
         value = az.inUIpv();
         params.put(StringDecoder.decode(new byte[0], 93), value);
         value = az.sPlCrrQMEvO();
         params.put(StringDecoder.decode(new byte[0], 237), value);
         String mode = MmkvStore.getString(StringDecoder2.decode(new byte[0], 211), "");
         if (TextUtils.equals(mode, StringDecoder.decode(new byte[0], 114))) {
            // Appending "" turns count into a string, so a count of 5 is stored as "5".
            message = new StringBuilder();
            message.append(count);
            message.append("");
            mode = message.toString();
            params.put(StringDecoder.decode(new byte[0], 13), mode);
         }

         if (TextUtils.isEmpty(stored)) {
            EventReporter.logEvent(StringDecoder.decode(new byte[0], 86), params);
         } else {
            EventReporter.logEvent(StringDecoder2.decode(new byte[0], 234), params);
         }
      }

      // A non-empty stored state that differs from the decoded constant resets the native session
      // and reloads an ad.
      String state = MmkvStore.getString(StringDecoder2.decode(new byte[0], 216), "");
      if (!TextUtils.isEmpty(state) && !TextUtils.equals(state, StringDecoder2.decode(new byte[0], 136))) {
         NativeBridge.resetSession();
         AdLoader.loadAd();
      }

      // Each pair callback gets two stored values, with secondary as the default for both keys, so
      // a fresh install reports secondary twice.
      Iterator iterator = this.pairCallbacks.iterator();

      while(iterator.hasNext()) {
         PairCallback callback = (PairCallback)iterator.next();
         if (callback != null) {
            String first = MmkvStore.getString(StringDecoder.decode(new byte[0], 23), secondary);
            String second = MmkvStore.getString(StringDecoder2.decode(new byte[0], 120), secondary);
            callback.onPair(first, second);
         }
      }

   }

   /**
    * Clears the saved token by writing an empty string, then resets the native session.
    */
   public void logout() {
      this.saveToken("");
      NativeBridge.resetSession();
   }

   public String getPrimaryInfo() {
      return MmkvStore.getString(StringDecoder2.decode(new byte[0], 190), "");
   }

   public String getSecondaryInfo() {
      return MmkvStore.getString(StringDecoder2.decode(new byte[0], 203), "");
   }

   public void pauseTracking() {
      NativeBridge.pause();
   }

   /**
    * Sends the domain request with the splash close delay; requestHost is the same except for the
    * request method.
    */
   public void requestDomain() {
      RemoteConfig remoteConfig = RemoteConfig.obtain();
      Activity activity = this.getActivity();
      SplashConfig splashConfig = SplashConfig.getInstance();
      remoteConfig.sendDomainRequest(activity, splashConfig.getCloseDelay());
   }

   /**
    * Does nothing without an activity; with one, it builds an intent from the decoded action and
    * the parsed URI and starts it from that activity.
    */
   public void openUrl(String url) {
      if (this.getActivity() != null) {
         Intent intent = new Intent();
         intent.setAction(StringDecoder.decode(new byte[0], 242));
         intent.setData(Uri.parse(url));
         this.getActivity().startActivity(intent);
      }

   }

   /**
    * Before init the start is only recorded; init calls startOnce at its end when startPending is
    * true.
    */
   public void onStart() {
      if (this.initialized) {
         this.startOnce();
      } else {
         this.setStartPending(true);
      }

   }

   /**
    * Null callbacks are ignored; when the stored marker is non-empty, the new callback gets the
    * stored pair at once, with empty defaults.
    */
   public void addPairCallback(PairCallback callback) {
      if (callback != null) {
         this.pairCallbacks.add(callback);
         String marker = MmkvStore.getString(StringDecoder.decode(new byte[0], 247), "");
         if (!TextUtils.isEmpty(marker)) {
            String first = MmkvStore.getString(StringDecoder2.decode(new byte[0], 51), "");
            String second = MmkvStore.getString(StringDecoder.decode(new byte[0], 185), "");
            callback.onPair(first, second);
         }

      }
   }

   public void setStartPending(boolean pending) {
      this.startPending = pending;
   }

   /**
    * Null or empty values count as not mobile; otherwise the check is a substring match against a
    * decoded constant.
    */
   public boolean isMobileNetwork() {
      String networkType = az.HKGfgo();
      return TextUtils.isEmpty(networkType) ? false : networkType.contains(StringDecoder.decode(new byte[0], 118));
   }

   /**
    * Once strings are loaded the callback is answered with 1 and never stored; otherwise it waits
    * in the vector until notifyIntCallbacks runs.
    */
   public void addIntCallback(IntCallback callback) {
      if (this.xmlStrings != null) {
         callback.onResult(1);
      } else {
         this.intCallbacks.add(callback);
      }
   }

   public void stopWork() {
      NativeBridge.stopWork();
   }

   public void requestHost() {
      RemoteConfig remoteConfig = RemoteConfig.obtain();
      Activity activity = this.getActivity();
      SplashConfig splashConfig = SplashConfig.getInstance();
      remoteConfig.sendHostRequest(activity, splashConfig.getCloseDelay());
   }

   public void release() {
      NativeBridge.release();
   }

   public XmlStringMap getXmlStrings() {
      return this.xmlStrings;
   }

   /**
    * Same activity bookkeeping as activityOnCreate, without starting anything or logging.
    */
   public void setActivity(Activity activity) {
      if (activity instanceof IBase) {
         this.baseActivity = activity;
      }

      this.currentActivity = activity;
   }

   /**
    * Builds a query string from az values and value, logs it appended to one prefix, then encodes
    * the query with ByteStringCodec, appends that to another prefix and opens it. A blank title is
    * replaced by a decoded default; a null title throws at trim.
    */
   public void sendAppInfo(String value, String title) {
      StringBuilder builder = new StringBuilder();
      builder.append(StringDecoder.decode(new byte[0], 75));
      builder.append(az.ARJVciWdAIV());
      builder.append(StringDecoder.decode(new byte[0], 55));
      builder.append(az.RxAUfVfzgvpYYc());
      builder.append(StringDecoder2.decode(new byte[0], 14));
      builder.append(value);
      builder.append(StringDecoder.decode(new byte[0], 35));
      builder.append(az.rBDcxx());
      builder.append(StringDecoder.decode(new byte[0], 160));
      builder.append(az.HKGfgo());
      builder.append(StringDecoder.decode(new byte[0], 79));
      builder.append(az.DzQBlHYCsYhLUB());
      builder.append(StringDecoder.decode(new byte[0], 245));
      builder.append(StringDecoder2.decode(new byte[0], 169));
      builder.append(az.hAPnOgoHJNSw());
      String query = builder.toString();
      String url = StringDecoder2.decode(new byte[0], 93) + query;
      LogUtil.debugMessage(StringDecoder2.decode(new byte[0], 97), url);
      builder = new StringBuilder();
      builder.append(StringDecoder.decode(new byte[0], 67));
      builder.append(ByteStringCodec.encodeString(query));
      url = builder.toString();
      StringBuilder message = new StringBuilder();
      message.append(StringDecoder.decode(new byte[0], 99));
      message.append(url);
      LogUtil.debugMessage(StringDecoder.decode(new byte[0], 117), message.toString());
      if (title.trim().length() == 0) {
         title = StringDecoder.decode(new byte[0], 34);
      }

      this.openDetail(url, title);
   }

   public void setEventCallback(NativeBridge.EventCallback callback) {
      NativeBridge.setEventCallback(callback);
   }

   public ConfigLoader getConfigLoader() {
      return this.configLoader;
   }

   /**
    * Sets the in-memory flag and stores it in MmkvStore so applicationOnCreate restores it on the
    * next launch.
    */
   public void setPolicyAccepted() {
      this.policyAccepted = true;
      MmkvStore.putBoolean(StringDecoder.decode(new byte[0], 205), true);
   }

   /**
    * The activity is checked before posting and read again on the main thread, so the dialog uses
    * whichever activity is current when the runnable runs.
    */
   public void showDetailDialog(final String content, final String title) {
      if (this.getActivity() != null) {
         MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
               final DetailDialog dialog = new DetailDialog(ActivityHolder.this.getActivity(), title, content);
               dialog.setCallback(new DetailDialog.Callback() {
                  @Override
                  public void onResult(String key, String value) {
                     // Only two result keys are routed, to the primary and secondary native
                     // actions; any other key is ignored, and dismissal does nothing.
                     if (key.equals(StringDecoder2.decode(new byte[0], 92))) {
                        NativeBridge.handlePrimaryAction(value);
                     } else if (key.equals(StringDecoder.decode(new byte[0], 62))) {
                        NativeBridge.handleSecondaryAction(value);
                     }
                  }

                  @Override
                  public void onDismiss(DetailDialog shownDialog) {
                  }
               });
               dialog.show();
            }
         });
      }
   }

   public void setAppToken(String token) {
      NativeBridge.setAppToken(token);
   }

   public void setStatusCallback(NativeBridge.StatusCallback callback) {
      NativeBridge.setStatusCallback(callback);
   }

   public void launchApp(String target) {
      if (this.getActivity() != null) {
         IntentLauncher.shared().launch(this.getActivity(), target);
      }

   }

   /**
    * openConfigUrl and openFallbackUrl differ only in the Config key and title passed to
    * openDetail.
    */
   public void openConfigUrl() {
      String url = Config.resolve(StringDecoder.decode(new byte[0], 215));
      String title = StringDecoder.decode(new byte[0], 86);
      this.openDetail(url, title);
   }

   public void openFallbackUrl() {
      String url = Config.resolve(StringDecoder2.decode(new byte[0], 29));
      String title = StringDecoder2.decode(new byte[0], 39);
      this.openDetail(url, title);
   }

   public String decodeText(String text) {
      return NativeBridge.decodeText(text);
   }

   public void addRegistryListener(StateRegistry.Listener listener) {
      StateRegistry.register(listener);
   }

   public void setDeviceId(String deviceId) {
      NativeBridge.setDeviceId(deviceId);
   }

   /**
    * Forwards to handleSession with two fixed decoded values, only when az.PXCJSzIFLJBMRLPhoPWZ
    * gives an empty value.
    */
   public void handleAdCount(int count) {
      if (TextUtils.isEmpty(az.PXCJSzIFLJBMRLPhoPWZ())) {
         this.handleSession(StringDecoder2.decode(new byte[0], 191), StringDecoder2.decode(new byte[0], 6), count);
      }
   }

   public boolean isReady() {
      return this.ready;
   }

   public void trackPurchase(String first, String second, String third, String fourth, String fifth, int amount) {
      NativeBridge.trackPurchase(first, second, third, fourth, fifth, amount);
   }

   public void saveToken(String token) {
      MmkvStore.putString(StringDecoder.decode(new byte[0], 255), token);
   }

   public Activity getCurrentActivity() {
      return this.currentActivity;
   }

   public void setPendingReport(HashMap<String, String> report) {
      this.pendingReport = report;
   }

   /**
    * Uses getContext, so unlike openDetail it still runs with the application when there is no
    * live base activity.
    */
   public void openDetailPage() {
      IntentLauncher.shared().openDetail(this.getContext(), Config.resolve(StringDecoder.decode(new byte[0], 52)), StringDecoder2.decode(new byte[0], 247), StringDecoder.decode(new byte[0], 63));
   }

   /**
    * Event and type are ordinals of AdEvent and ConfigType. For LOCAL, CONFIG re-parses the config
    * from NativeBridge.getSourceUrl when that is non-empty, PARSE re-parses the XML config text,
    * and XML reloads strings and notifies 1. XML with REMOTE, CACHE or FALLBACK notifies 0. Every
    * listener then gets the enum values, so an ordinal out of range throws
    * ArrayIndexOutOfBoundsException at that step.
    */
   public void dispatchEvent(int event, int type) {
      StringBuilder message = new StringBuilder();
      message.append(StringDecoder2.decode(new byte[0], 131));
      message.append(event);
      message.append(StringDecoder2.decode(new byte[0], 53));
      message.append(type);
      LogUtil.debugInfo(StringDecoder.decode(new byte[0], 254), message.toString());
      if (type == ConfigType.LOCAL.ordinal()) {
         String source;
         if (event == AdEvent.CONFIG.ordinal()) {
            source = NativeBridge.getSourceUrl();
            if (!TextUtils.isEmpty(source)) {
               this.configLoader = ConfigLoader.parse(source);
            }
         } else if (event == AdEvent.PARSE.ordinal()) {
            this.xmlConfigParser.parse(NativeBridge.getConfigText());
         } else if (event == AdEvent.XML.ordinal()) {
            source = NativeBridge.getFallbackUrl();
            if (!TextUtils.isEmpty(source)) {
               this.xmlStrings = XmlStringMap.fromXml(source);
            }

            // The 1 is sent even when the fallback source was empty and xmlStrings kept its old
            // value, possibly null.
            this.notifyIntCallbacks(1);
         }
      } else if (event == AdEvent.XML.ordinal() && (type == ConfigType.REMOTE.ordinal() || type == ConfigType.CACHE.ordinal() || type == ConfigType.FALLBACK.ordinal())) {
         // Result 0 leaves the queue in place, so the same callbacks are called again when a later
         // 1 arrives.
         this.notifyIntCallbacks(0);
      }

      Iterator iterator = this.stateListeners.iterator();

      while(iterator.hasNext()) {
         StateListener listener = (StateListener)iterator.next();
         listener.onState(AdEvent.values()[event], ConfigType.values()[type]);
      }

   }

   public String encodeText(String text) {
      return NativeBridge.encodeText(text);
   }

   public boolean isDebugEnabled() {
      return this.debugEnabled;
   }

   /**
    * Each callback's exceptions are swallowed so one failure does not stop the rest. The queue is
    * cleared only for 1: a timeout -1 or a remote 0 keeps callbacks waiting. A callback that calls
    * addIntCallback while strings are still null changes the vector during the loop, and the
    * iterator then throws.
    */
   public final void notifyIntCallbacks(int result) {
      Iterator iterator = this.intCallbacks.iterator();

      while(iterator.hasNext()) {
         IntCallback callback = (IntCallback)iterator.next();
         if (callback != null) {
            try {
               callback.onResult(result);
            } catch (Throwable e) {
            }
         }
      }

      if (result == 1) {
         this.intCallbacks.clear();
      }

   }

   public void setDebugEnabled(boolean enabled) {
      this.debugEnabled = enabled;
   }

   /**
    * Parses the XML file under the app files directory and returns the text of the first element
    * with tagName. A missing file, a parse error or a missing tag gives null. The application must
    * already be set, since the files directory is read outside the try.
    */
   public final String readXmlValue(String tagName) {
      String filesDir = this.application.getFilesDir().getAbsolutePath();
      StringBuilder path = new StringBuilder();
      path.append(filesDir);
      path.append(File.separator);
      path.append(StringDecoder.decode(new byte[0], 185));
      File file = new File(path.toString());
      DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();

      String result;
      try {
         Element element = ((Element)factory.newDocumentBuilder().parse(new FileInputStream(file)).getDocumentElement().getElementsByTagName(tagName).item(0));
         if (element != null) {
            return element.getTextContent();
         }
         result = null;
      } catch (Exception e) {
         result = null;
      }

      return result;
   }

   public void setNativeListener(EventHub.Listener listener) {
      EventHub.register(listener);
   }

   public void clearCache() {
      NativeBridge.clearCache();
   }

   public String lookupValue(String key) {
      return NativeBridge.getValue(key);
   }

   public void recordFullEvent(int type, String first, String second, String third, String fourth, int value1, int value2, int value3, int value4, String fifth, String sixth, String seventh, String eighth) {
      NativeBridge.recordFullEvent(type, first, second, third, fourth, value1, value2, value3, value4, fifth, sixth, seventh, eighth);
   }

   /**
    * After 4000 ms the int callbacks get -1; since only 1 clears the queue, they are still
    * notified later when the strings arrive.
    */
   public final void startTimeout() {
      String tag = StringDecoder2.decode(new byte[0], 236);
      String message = StringDecoder.decode(new byte[0], 194);
      LogUtil.debugInfo(tag, message);
      HandlerUtils.postDelayed(new Runnable() {
         @Override
         public void run() {
            ActivityHolder.notifyState(ActivityHolder.this, -1);
         }
      }, 4000L);
   }

   /**
    * The task allows mobile data and resuming, and the manager is obtained with getActivity, which
    * may be null.
    */
   public void startDownload(String url) {
      DownloadTaskManager manager = DownloadTaskManager.getInstance(this.getActivity());
      DownloadTaskManager.TaskConfig task = new DownloadTaskManager.TaskConfig(url);
      task.setAllowMobile(true);
      task.setResumable(true);
      manager.enqueue(task);
   }

   /**
    * Without an activity the request is dropped with no fallback to the application context.
    */
   public void openDetail(String url, String title) {
      if (this.getActivity() != null) {
         IntentLauncher.shared().openDetail(this.getActivity(), url, title, "");
      }

   }

   public boolean isPolicyAccepted() {
      return this.policyAccepted;
   }

   public void setLogEnabled(boolean enabled) {
      this.logEnabled = enabled;
   }

   /**
    * Non-empty params are edited by a decoded replacement, parsed as a JSON object and flattened
    * into a string map for az.IfUMqTReyiXTo; when that returns false the URL opens instead. Empty
    * params, no activity, or any parse exception all end in openUrl.
    */
   public void openDeepLink(String url, String params) {
      if (!TextUtils.isEmpty(params)) {
         if (this.getActivity() != null) {
            try {
               params = params.replace(StringDecoder.decode(new byte[0], 203), StringDecoder.decode(new byte[0], 218));
               JSONObject json = new JSONObject(params);
               Iterator<String> keys = json.keys();
               HashMap<String, String> map = new HashMap<>();

               while(keys.hasNext()) {
                  String key = keys.next();
                  String value = json.getString(key);
                  map.put(key, value);
               }

               if (!az.IfUMqTReyiXTo(this.getActivity(), map)) {
                  this.openUrl(url);
               }

               // Returning here keeps a URL that was already handled, or already opened as the
               // fallback, from being opened a second time below.
               return;
            } catch (Exception e) {
               e.printStackTrace();
            }
         }
      }

      this.openUrl(url);
   }

   public void flush() {
      NativeBridge.flush();
   }

   public void showUpdateTip() {
      UpdateDialog.showUpdateTip(this.getActivity());
   }

   public void setExtra(String extra) {
      NativeBridge.setExtra(extra);
   }

   public void trackEvent(int type, String name, int value1, int value2, int value3, String first, String second, String third) {
      NativeBridge.trackEvent(type, name, value1, value2, value3, first, second, third);
   }

   public void setLevel(int level) {
      NativeBridge.setLevel(level);
   }

   /**
    * The listener is added first, then told about any config and strings that already exist, so
    * late registrants see the same LOCAL events as early ones.
    */
   public void addStateListener(StateListener listener) {
      this.stateListeners.add(listener);
      if (this.configLoader != null) {
         AdEvent configEvent = AdEvent.CONFIG;
         ConfigType configType = ConfigType.LOCAL;
         listener.onState(configEvent, configType);
      }

      if (this.xmlStrings != null) {
         AdEvent xmlEvent = AdEvent.XML;
         ConfigType xmlType = ConfigType.LOCAL;
         listener.onState(xmlEvent, xmlType);
      }

   }

   /**
    * Runs at most once, since initialized is set before the SDK block. An exception there skips
    * ready and the pending start, and a later call will not retry. az.vZhDzmpfoYdVEbd runs on both
    * the success and failure paths.
    */
   @SuppressLint({"WrongConstant"})
   public void init() {
      if (!this.initialized) {
         String tag = StringDecoder.decode(new byte[0], 211);
         String message = StringDecoder2.decode(new byte[0], 161);
         LogUtil.debugInfo(tag, message);
         // When isMobileNetwork is false, which includes an empty network value, the accepted flag
         // is set and stored before any SDK work.
         if (!this.isMobileNetwork()) {
            this.setPolicyAccepted();
         }

         // The token is chosen and saved only on the wifi path when az.ZYoCeeGzVTcwlHgjeRj returns
         // 0; otherwise the saved token is left as it was.
         if (this.isWifiNetwork() && az.ZYoCeeGzVTcwlHgjeRj() == 0) {
            String token = StringDecoder.decode(new byte[0], 249);

            // Reflectively obtains an instance, then calls a Context method on it; a result of 0 selects the other token.
            try {
               Class clazz = Class.forName(StringDecoder2.decode(new byte[0], 157));
               if (clazz != null) {
                  Object instance = clazz.getDeclaredMethod(StringDecoder2.decode(new byte[0], 105)).invoke(clazz);
                  Method method = clazz.getMethod(StringDecoder2.decode(new byte[0], 27), Context.class);
                  if (method != null) {
                     Object result = method.invoke(clazz.cast(instance), this.application);
                     if (result instanceof Integer && (Integer)result == 0) {
                        token = StringDecoder2.decode(new byte[0], 176);
                     }
                  }
               }
            } catch (Throwable e) {
               e.printStackTrace();
            }

            StringBuilder tokenMessage = new StringBuilder();
            tokenMessage.append(StringDecoder.decode(new byte[0], 83));
            tokenMessage.append(token);
            LogUtil.debugInfo(StringDecoder.decode(new byte[0], 137), tokenMessage.toString());
            this.saveToken(token);
         }

         this.initialized = true;

         try {
            az.hcqkiVvmZUITxAjGfpAL();
            ApiClient.getInstance();
            // Failures while reading, unwrapping or passing the key are swallowed at two levels,
            // so a bad key never stops NativeBridge.initSdk below.
            if (SplashConfig.getInstance().isShowClose()) {
               try {
                  String sdkKey = StringConfigManager.get().getString(StringDecoder.decode(new byte[0], 26));
                  // Strip a three-character wrapper from both ends.
                  if (sdkKey.startsWith(StringDecoder2.decode(new byte[0], 190)) && sdkKey.endsWith(StringDecoder.decode(new byte[0], 26))) {
                     // Example: a 10-character key matching both ends becomes 7 characters after
                     // the first cut and keeps its middle 4 after the second; a matching key
                     // shorter than 6 characters throws here and is swallowed.
                     sdkKey = sdkKey.substring(3);
                     sdkKey = sdkKey.substring(0, sdkKey.length() - 3);
                  }

                  try {
                     StringBuilder keyMessage = new StringBuilder();
                     keyMessage.append(StringDecoder.decode(new byte[0], 170));
                     keyMessage.append(sdkKey);
                     LogUtil.debugInfo(StringDecoder.decode(new byte[0], 137), keyMessage.toString());
                     SdkBridge.init(sdkKey);
                  } catch (Exception e) {
                  }
               } catch (Exception e) {
               }
            }

            NativeBridge.initSdk();
            int debugLevel;
            // Level 0 is used only when logging is disabled and the decoded tag is not loggable at
            // level 3 (Log.DEBUG); either one alone gives 1.
            if (!this.logEnabled && !Log.isLoggable(StringDecoder.decode(new byte[0], 199), 3)) {
               debugLevel = 0;
            } else {
               debugLevel = 1;
            }

            NativeBridge.setDebugLevel(debugLevel);
            StringBuilder pendingMessage = new StringBuilder();
            pendingMessage.append(StringDecoder.decode(new byte[0], 131));
            pendingMessage.append(this.startPending);
            LogUtil.debugInfo(StringDecoder2.decode(new byte[0], 39), pendingMessage.toString());
            // ready is set before the pending start, so code reached from startOnce already sees
            // the SDK as ready.
            this.ready = true;
            if (this.startPending) {
               this.startOnce();
            }
         } catch (Exception e) {
            az.vZhDzmpfoYdVEbd();
            return;
         }

         az.vZhDzmpfoYdVEbd();
      }
   }

   /**
    * Receives 1 when strings are loaded, 0 for a non-local XML event, and -1 from the startup
    * timeout.
    */
   public interface IntCallback {
      void onResult(int result);
   }

   /**
    * Receives two stored values, on registration when a marker is stored and on every
    * handleSession call.
    */
   public interface PairCallback {
      void onPair(String first, String second);
   }

   /**
    * Called with the enum forms of the event and type ordinals, and with LOCAL replays on
    * registration and in loadConfigs.
    */
   public interface StateListener {
      void onState(AdEvent event, ConfigType type);
   }
}
