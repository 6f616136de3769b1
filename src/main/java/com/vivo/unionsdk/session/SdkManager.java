/*
 * Singleton that holds the SDK state for the host app and routes its requests and results. initSdk
 * stores the application context and creates the main-thread handler, the assist view manager, the
 * pay processor and the connector, then calls connect on the connector. checkServiceReady treats
 * connector state 0 as ready. Until then, sign-pay and miss-order registration store a
 * pendingAction code and their arguments, and initAfterLogin replays that action once state 0
 * arrives. Most public entry points post a task object to the main handler. Results come back
 * through the on/handle methods, which look up the stored callback by order number or key and
 * usually drop it after one call.
 */
package com.vivo.unionsdk.session;

import android.app.Activity;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.vivo.sdkplugin.core.PluginInfo;
import com.vivo.sdkplugin.core.PluginRegistry;
import com.vivo.sdkplugin.core.TextMasker;
import com.vivo.sdkplugin.callback.PayInfoListener;
import com.vivo.sdkplugin.callback.PayListener;
import com.vivo.sdkplugin.order.MissOrderManager;
import com.vivo.unionsdk.AppConfig;
import com.vivo.unionsdk.AssistViewManager;
import com.vivo.unionsdk.ClientStore;
import com.vivo.unionsdk.SdkPreferences;
import com.vivo.unionsdk.channel.ChannelInfoManager;
import com.vivo.unionsdk.cmd.BaseCommand;
import com.vivo.unionsdk.cmd.ClientLaunchCommand;
import com.vivo.unionsdk.cmd.ClientLoginCommand;
import com.vivo.unionsdk.cmd.ClientReconnectRemoteCommand;
import com.vivo.unionsdk.cmd.ClientRequestLogoutCommand;
import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.cmd.CommandServer;
import com.vivo.unionsdk.cmd.HideAssitViewCommand;
import com.vivo.unionsdk.cmd.JumpIndirectCommand;
import com.vivo.unionsdk.cmd.JumpUtils;
import com.vivo.unionsdk.cmd.MissOrderHandlerCommand;
import com.vivo.unionsdk.cmd.RegisterSecretaryCommand;
import com.vivo.unionsdk.cmd.RestoreLoginStateCommand;
import com.vivo.unionsdk.cmd.ShowAssitViewCommand;
import com.vivo.unionsdk.plugin.BaseConnection;
import com.vivo.unionsdk.plugin.PluginConnector;
import com.vivo.unionsdk.plugin.ServiceBinder;
import com.vivo.unionsdk.open.FillRealNameCallback;
import com.vivo.unionsdk.open.MissOrderEventHandler;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.SecretaryHandler;
import com.vivo.unionsdk.open.SignPayInfo;
import com.vivo.unionsdk.open.SignPayResultCallback;
import com.vivo.unionsdk.open.VibrateStatusCallback;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoCallback;
import com.vivo.unionsdk.open.VivoCommunityCallback;
import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.open.VivoConstants;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoRealNameInfoCallback;
import com.vivo.unionsdk.open.VivoRechargeInfo;
import com.vivo.unionsdk.open.VivoRoleInfo;
import com.vivo.unionsdk.pay.PayManager;
import com.vivo.unionsdk.report.ReportUtils;
import com.vivo.unionsdk.utils.AppUtils;
import com.vivo.unionsdk.utils.Logger;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SdkManager {

    /**
     * Created lazily by getInstance; never reset in this class.
     */
    private static SdkManager sInstance;
    /**
     * Shared counter handed out by nextSequence.
     */
    private static int sSequence;
    /**
     * Pay arguments kept while a pay request waits for the service; initAfterLogin reads them for
     * pending actions 1 and 2.
     */
    private VivoPayCallback pendingPayCallback;
    private String pendingSignNo;
    private MissOrderManager missOrderHelper;
    private String pendingSignExtra;
    /**
     * Counts assist-view retries in recheckPendingOrders, which stops at 5; nothing here resets
     * it.
     */
    private int retryCount;
    private VivoPayInfo pendingPayInfo;
    private SignPayInfo pendingSignPayInfo;
    /**
     * Set through setNeedRecheck; recheckPendingOrders reads it to decide whether to show the
     * assist view again.
     */
    private boolean needRecheck = false;
    private PluginConnector accountManager;
    /**
     * When false and the host package has no plugin entry, showAssistView does nothing;
     * initAfterLogin also checks it before the automatic show.
     */
    private boolean autoAssistEnabled = true;
    private VivoExitCallback exitCallback;
    private String packageName;

    private MissOrderEventHandler missOrderEventHandler;

    private SecretaryHandler secretaryHandler;
    private boolean debugMode;
    private AssistViewManager assistViewManager;
    private String pendingSignType;
    private String appKey;
    /**
     * Copied from the config in initSdk and returned by isSelfCheck.
     */
    private boolean selfCheckEnabled = true;
    /**
     * Host app type from the config; 0, 1 and 2 take different branches in pay, logout and
     * assist-view code, and any other value takes their fallback branches.
     */
    private int appType;
    /**
     * Activities currently tracked by addActivity/removeActivity, kept free of duplicates; an
     * empty list is what triggers hiding the assist view.
     */
    private ArrayList activeActivities = new ArrayList();
    private HashSet activeCallbackKeys = new HashSet();
    private VibrateStatusCallback vibrateCallback;
    private Activity currentActivity = null;
    private Handler mainHandler;
    private ProgressDialog progressDialog;
    private Activity pendingActivity;
    private VivoRechargeInfo pendingRechargeInfo;
    /**
     * Maps an order number (cp order number or trans no, chosen by each handler's flag) to the pay
     * callback waiting for its result.
     */
    private HashMap pendingPayCallbacks = new HashMap();
    /**
     * Maps the key passed as the third argument of handleSignPayResult to its sign-pay callback;
     * each entry is removed when it is used.
     */
    private HashMap signPayCallbacks = new HashMap();
    private PayProcessor secretaryManager;
    /**
     * Maps a callback key to the callback registered for it; dispatchCallbackResult removes the
     * key after at most one call.
     */
    private Map callbackRegistry = new HashMap();
    /**
     * Two-element {x, y} position of the assist view, loaded lazily from preferences or set by
     * saveAssistViewPosition.
     */
    private int[] cachedWindowPos;
    private VivoCommunityCallback communityCallback;
    /**
     * Code of the deferred action, replayed by initAfterLogin: 0 refresh, 1 pay, 2 pay with mode,
     * 3 recharge, 4 sign pay with params, 5 sign pay, 6 miss-order handler; -1 means none.
     */
    private int pendingAction = -1;
    private Context appContext;
    private SignPayResultCallback pendingSignPayCallback;
    /**
     * Becomes true only in registerSecretary; notifyMessageCountChanged refuses to forward counts
     * before that.
     */
    private boolean secretaryRegistered = false;
    /**
     * Key to a HashSet of account callbacks; dispatchAccountCallbacks tells every callback in
     * every set.
     */
    private HashMap accountCallbacks;
    /**
     * Built once and reused, so a second initAfterLogin registers the same hook object again.
     */
    private Thread shutdownThread = null;
    /**
     * Set by startMissOrderHandler and cleared when the wallet check fails; reportMissOrders and
     * fetchMissOrders require it.
     */
    private boolean missOrderRegistered;

    private BroadcastReceiver packageReceiver = new PackageChangeReceiver(this);
    private Runnable delayedInitTask = new DelayedInitTask(this);
    private PayInfoListener payListener;
    private PayListener payRequestListener;
    private VivoRealNameInfoCallback realNameInfoCallback;
    private int pendingPayMode;
    private FillRealNameCallback realNameCallback;
    private String pendingSignCpNo;

    private SdkManager() {
    }

    /**
     * These static pass-throughs take the manager as an explicit argument and read or write its
     * private fields and methods for code outside the instance; each setter returns the value it
     * stored.
     */
    public static Handler getMainHandler(SdkManager manager) {
        return manager.mainHandler;
    }

    public static VivoExitCallback getExitCallback(SdkManager manager) {
        return manager.exitCallback;
    }

    public static void dismissProgressDialog(SdkManager manager, Activity activity) {
        manager.dismissProgressDialog(activity);
    }

    public static int setPendingAction(SdkManager manager, int action) {
        manager.pendingAction = action;
        return action;
    }

    public static void showProgressDialog(SdkManager manager, Activity activity) {
        manager.showProgressDialog(activity);
    }

    public static void logPayInfo(SdkManager manager, VivoPayInfo vivoPayInfo) {
        manager.logPayInfo(vivoPayInfo);
    }

    public static boolean isDebugMode(SdkManager manager) {
        return manager.debugMode;
    }

    public static boolean checkServiceReady(SdkManager manager, boolean notify) {
        return manager.checkServiceReady(notify);
    }

    public static Activity getCurrentActivity(SdkManager manager) {
        return manager.currentActivity;
    }

    public static AssistViewManager getAssistViewManager(SdkManager manager) {
        return manager.assistViewManager;
    }

    public static int setPendingPayMode(SdkManager manager, int mode) {
        manager.pendingPayMode = mode;
        return mode;
    }

    public static Activity setCurrentActivity(SdkManager manager, Activity activity) {
        manager.currentActivity = activity;
        return activity;
    }

    public static Context getAppContext(SdkManager manager) {
        return manager.appContext;
    }

    public static VivoPayInfo setPendingPayInfo(SdkManager manager, VivoPayInfo vivoPayInfo) {
        manager.pendingPayInfo = vivoPayInfo;
        return vivoPayInfo;
    }

    public static PluginConnector getAccountManager(SdkManager manager) {
        return manager.accountManager;
    }

    public static void addActivity(SdkManager manager, Activity activity) {
        manager.addActivity(activity);
    }

    public static boolean checkServiceReadyNotify(SdkManager manager) {
        return manager.checkServiceReadyNotify();
    }

    public static int getAppType(SdkManager manager) {
        return manager.appType;
    }

    public static PayProcessor getSecretaryManager(SdkManager manager) {
        return manager.secretaryManager;
    }

    public static HashMap getAccountCallbacks(SdkManager manager) {
        return manager.accountCallbacks;
    }

    public static VivoCommunityCallback getCommunityCallback(SdkManager manager) {
        return manager.communityCallback;
    }

    public static void sendSdkBroadcast(SdkManager manager) {
        manager.sendSdkBroadcast();
    }

    public static HashMap getPendingPayCallbacks(SdkManager manager) {
        return manager.pendingPayCallbacks;
    }

    public static HashMap getSignPayCallbacks(SdkManager manager) {
        return manager.signPayCallbacks;
    }

    public static String getPackageName(SdkManager manager) {
        return manager.packageName;
    }

    public static Runnable getDelayedInitTask(SdkManager manager) {
        return manager.delayedInitTask;
    }

    /**
     * Returns the counter and then increments it, so the first call gives 0 and the second gives
     * 1.
     */
    public static int nextSequence() {
        return sSequence++;
    }

    public static HashSet getActiveCallbackKeys(SdkManager manager) {
        return manager.activeCallbackKeys;
    }

    public static VivoRealNameInfoCallback getRealNameInfoCallback(SdkManager manager) {
        return manager.realNameInfoCallback;
    }

    public static Map getCallbackRegistry(SdkManager manager) {
        return manager.callbackRegistry;
    }

    public static Activity setPendingActivity(SdkManager manager, Activity activity) {
        manager.pendingActivity = activity;
        return activity;
    }

    public static MissOrderManager getMissOrderHelper(SdkManager manager) {
        return manager.missOrderHelper;
    }

    public static FillRealNameCallback setRealNameCallback(SdkManager manager, FillRealNameCallback callback) {
        manager.realNameCallback = callback;
        return callback;
    }

    public static SignPayInfo setPendingSignPayInfo(SdkManager manager, SignPayInfo signPayInfo) {
        manager.pendingSignPayInfo = signPayInfo;
        return signPayInfo;
    }

    public static SignPayResultCallback setPendingSignPayCallback(SdkManager manager, SignPayResultCallback callback) {
        manager.pendingSignPayCallback = callback;
        return callback;
    }

    public static VibrateStatusCallback setVibrateCallback(SdkManager manager, VibrateStatusCallback callback) {
        manager.vibrateCallback = callback;
        return callback;
    }

    public static VivoCommunityCallback setCommunityCallback(SdkManager manager, VivoCommunityCallback callback) {
        manager.communityCallback = callback;
        return callback;
    }

    public static VivoExitCallback setExitCallback(SdkManager manager, VivoExitCallback callback) {
        manager.exitCallback = callback;
        return callback;
    }

    public static VivoPayCallback setPendingPayCallback(SdkManager manager, VivoPayCallback callback) {
        manager.pendingPayCallback = callback;
        return callback;
    }

    public static VivoRealNameInfoCallback setRealNameInfoCallback(SdkManager manager, VivoRealNameInfoCallback callback) {
        manager.realNameInfoCallback = callback;
        return callback;
    }

    public static VivoRechargeInfo setPendingRechargeInfo(SdkManager manager, VivoRechargeInfo rechargeInfo) {
        manager.pendingRechargeInfo = rechargeInfo;
        return rechargeInfo;
    }

    public static HashMap setAccountCallbacks(SdkManager manager, HashMap callbacks) {
        manager.accountCallbacks = callbacks;
        return callbacks;
    }

    public static Map buildPayParams(SdkManager manager, VivoPayInfo vivoPayInfo) {
        return manager.buildPayParams(vivoPayInfo);
    }

    public static void notifyRealNameStatus(SdkManager manager, int status) {
        manager.notifyRealNameStatus(status);
    }

    public static void removeActivity(SdkManager manager, Activity activity, long delay, String reason) {
        manager.removeActivity(activity, delay, reason);
    }

    public static void hideAssistView(SdkManager manager, String pkg, long delay, String reason) {
        manager.hideAssistView(pkg, delay, reason);
    }

    public static boolean setNeedRecheck(SdkManager manager, boolean needRecheck) {
        manager.needRecheck = needRecheck;
        return needRecheck;
    }

    /**
     * For the host's own package it answers from the cached appType without a call; for any other
     * package it asks CommandServer.
     */
    public static int queryAppType(Context context, String packageName) {
        if (isCurrentApp(context)) {
            return getInstance().getCachedAppType();
        }
        return CommandServer.getInstance(context).getAppType(packageName);
    }

    /**
     * False while packageName is empty, that is before initSdk, so every caller falls through to
     * its other branch until the SDK is set up.
     */
    private static boolean isCurrentApp(Context context) {
        String packageName = getInstance().getPackageName();
        return !TextUtils.isEmpty(packageName) && packageName.equals(context.getPackageName());
    }

    /**
     * The dialog is dismissed only if the activity is still alive; the field keeps its reference
     * afterwards.
     */
    private void dismissProgressDialog(Activity activity) {
        if (activity != null && !activity.isFinishing() && this.progressDialog != null) {
            this.progressDialog.dismiss();
        }
    }

    /**
     * The synchronized method and the inner block lock the same class monitor, so exactly one
     * instance is ever created.
     */
    public static synchronized SdkManager getInstance() {
        SdkManager sdkManager;
        synchronized (SdkManager.class) {
            if (sInstance == null) {
                sInstance = new SdkManager();
            }
            sdkManager = sInstance;
        }
        return sdkManager;
    }

    /**
     * Fills the pay info's identity fields according to appType, then adds the plugin key to the
     * param map. For type 1 with a registry entry, uid, extUid and token come from that entry and
     * the key is recorded. For type 2, uid is copied from extUid. Any other type only logs a
     * warning. The key stays null unless the type is 1 and an entry is found.
     */
    private Map buildPayParams(VivoPayInfo vivoPayInfo) {
        String key = null;
        PluginInfo findByPackage;
        if (this.appType == 1) {
            findByPackage = PluginRegistry.getInstance().findByPackage(getPackageName());
            if (findByPackage != null) {
                key = findByPackage.getKey();
                vivoPayInfo.setUid(findByPackage.getDisplayName());
                vivoPayInfo.setExtUid(findByPackage.getKey());
                vivoPayInfo.setToken(findByPackage.getDownloadUrl());
            }
        } else if (this.appType == 2) {
            vivoPayInfo.setUid(vivoPayInfo.getExtUid());
        } else {
            Logger.w(StringDecoder2.decode(new byte[]{}, 167), StringDecoder.decode(new byte[]{}, 109));
        }
        Map toMapParams = vivoPayInfo.toMapParams();
        toMapParams.put(StringDecoder.decode(new byte[]{}, 228), key);
        return toMapParams;
    }

    private String getPackageName() {
        return this.packageName;
    }

    /**
     * Only reports an event through ReportUtils with two fixed arguments; no broadcast is sent
     * here.
     */
    private void sendSdkBroadcast() {
        ReportUtils.reportEventWithArgs(this.appContext, StringDecoder2.decode(new byte[]{}, 106), StringDecoder.decode(new byte[]{}, 97));
    }

    /**
     * Sends the register command for the host package and sets the flag that
     * notifyMessageCountChanged checks.
     */
    private void registerSecretary() {
        RegisterSecretaryCommand registerSecretaryCommand = new RegisterSecretaryCommand();
        CommandClient.getInstance().sendCommandToServer(this.appContext.getPackageName(), registerSecretaryCommand);
        this.secretaryRegistered = true;
    }

    private void logPayInfo(VivoPayInfo vivoPayInfo) {
        Logger.i(StringDecoder.decode(new byte[]{}, 178), StringDecoder2.decode(new byte[]{}, 208) + vivoPayInfo);
    }

    /**
     * Builds a new dialog on each call that neither touch nor back can cancel, overwriting the
     * stored reference, and posts a ProgressTimeoutTask to run 3000 ms later.
     */
    private void showProgressDialog(Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            this.progressDialog = new ProgressDialog(activity);
            this.progressDialog.setCanceledOnTouchOutside(false);
            this.progressDialog.setCancelable(false);
            this.progressDialog.setMessage(AppConfig.getString(StringDecoder2.decode(new byte[]{}, 78)));
            if (!this.progressDialog.isShowing()) {
                this.progressDialog.show();
            }
            this.mainHandler.postDelayed(new ProgressTimeoutTask(this, activity), 3000L);
        }
    }

    /**
     * Returns without showing when the host has no plugin entry and auto-assist is off. It also
     * shows nothing while no activity is tracked. The position comes from the cached array, loaded
     * from preferences on first use, and is read at indexes 0 and 1. If no current activity is
     * known, the view is treated as being in the foreground.
     */
    private void showAssistView(String action) {
        if (PluginRegistry.getInstance().findByPackage(this.appContext.getPackageName()) == null && !this.autoAssistEnabled) {
            Logger.d(StringDecoder2.decode(new byte[]{}, 22), StringDecoder2.decode(new byte[]{}, 199) + this.autoAssistEnabled);
        } else if (this.activeActivities.size() > 0) {
            if (this.cachedWindowPos == null) {
                this.cachedWindowPos = SdkPreferences.getInstance(this.appContext).getCachedWindowPos();
            }
            Activity activity = getCurrentActivity();
            boolean isActivityForeground = activity != null ? AppUtils.isActivityForeground(activity) : true;
            showAssistViewWithPos(this.appContext.getPackageName(), this.cachedWindowPos[0], this.cachedWindowPos[1], isActivityForeground, action);
        }
    }

    /**
     * Removing an unknown key is a no-op.
     */
    private void removePendingOrder(String str) {
        Logger.i(StringDecoder.decode(new byte[]{}, 230), StringDecoder2.decode(new byte[]{}, 116) + str);
        this.pendingPayCallbacks.remove(str);
    }

    /**
     * One-shot: the callback is cleared after use, so callers must check it is non-null first, as
     * handleRealNameResult does.
     */
    private void notifyRealNameStatus(int status) {
        ReportUtils.reportEventWithArgs(this.appContext, StringDecoder.decode(new byte[]{}, 228), String.valueOf(status));
        this.realNameCallback.onRealNameStatus(status);
        this.realNameCallback = null;
    }

    /**
     * A repeated add does not duplicate the entry but still asks for the assist view; type 0 apps
     * also show the local assist manager.
     */
    private void addActivity(Activity activity) {
        if (!this.activeActivities.contains(activity)) {
            this.activeActivities.add(activity);
        }
        showAssistView(StringDecoder.decode(new byte[]{}, 224));
        if (this.appType == 0 && this.activeActivities.size() > 0) {
            this.assistViewManager.show();
        }
    }

    /**
     * Removing an untracked activity changes nothing, but the hide checks still run against the
     * current list size.
     */
    private void removeActivity(Activity activity, long delay, String reason) {
        this.activeActivities.remove(activity);
        cancelAssistViewIfIdle(delay, reason);
        if (this.appType == 0 && this.activeActivities.size() <= 0) {
            this.assistViewManager.hide();
        }
    }

    /**
     * The hide command is sent only when no tracked activity remains, passing on the caller's
     * delay and reason.
     */
    private void cancelAssistViewIfIdle(long delay, String reason) {
        if (this.activeActivities.size() <= 0) {
            hideAssistView(this.appContext.getPackageName(), delay, reason);
        }
    }

    /**
     * Listens for two fixed package actions restricted to one data scheme, delivered to
     * PackageChangeReceiver.
     */
    private void registerPackageReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(StringDecoder2.decode(new byte[]{}, 219));
        intentFilter.addAction(StringDecoder.decode(new byte[]{}, 160));
        intentFilter.addDataScheme(StringDecoder.decode(new byte[]{}, 115));
        this.appContext.registerReceiver(this.packageReceiver, intentFilter);
    }

    /**
     * initSdk passes the application context cast to Application, so the context must be an
     * Application instance.
     */
    private void registerLifecycleCallbacks(Application application) {
        application.registerActivityLifecycleCallbacks(new ActivityWatcher(this));
        if (this.appContext != null) {
            this.appContext.registerComponentCallbacks(new ComponentCallbacksObserver(this));
        }
    }

    /**
     * Sent only when the service reports ready; checkServiceReady(false) skips the toast.
     */
    private void hideAssistView(String pkg, long delay, String reason) {
        if (checkServiceReady(false)) {
            HideAssitViewCommand hideAssitViewCommand = new HideAssitViewCommand();
            hideAssitViewCommand.setCommandParams(delay, reason);
            CommandClient.getInstance().sendCommandToServer(pkg, hideAssitViewCommand);
        }
    }

    /**
     * Must run after missOrderEventHandler is stored; it builds the helper with that handler and
     * sets the flag the report and fetch methods require.
     */
    private void startMissOrderHandler() {
        MissOrderHandlerCommand missOrderHandlerCommand = new MissOrderHandlerCommand();
        CommandClient.getInstance().sendCommandToServer(this.appContext.getPackageName(), missOrderHandlerCommand);
        this.missOrderHelper = new MissOrderManager(this.appContext, this.missOrderEventHandler);
        this.missOrderRegistered = true;
    }

    private boolean checkServiceReadyNotify() {
        return checkServiceReady(true);
    }

    /**
     * Like hideAssistView, this stays silent and sends nothing unless the service reports ready.
     */
    private void showAssistViewWithPos(String pkg, int x, int y, boolean foreground, String reason) {
        if (checkServiceReady(false)) {
            ShowAssitViewCommand showAssitViewCommand = new ShowAssitViewCommand();
            showAssitViewCommand.setCommandParams(x, y, foreground, reason);
            CommandClient.getInstance().sendCommandToServer(pkg, showAssitViewCommand);
        }
    }

    private int getCachedAppType() {
        return this.appType;
    }

    /**
     * Chooses how to open the forum from the version code of one package and whether the host has
     * a plugin entry. With an entry and version 1540 or higher it sends a jump command. With an
     * entry and a version from 600 to 1539 it opens a URL template with the host package filled
     * in. Without an entry and a version of 1500 or higher it uses jump type 2. Every other case
     * opens a client activity with the account id. For example, version 1520 takes the URL path
     * with an entry and type 2 without one.
     */
    private void launchForumPage() {
        int appVersionCode = AppUtils.getAppVersionCode(this.appContext, StringDecoder.decode(new byte[]{}, 86));
        boolean hasPluginInfo = PluginRegistry.getInstance().findByPackage(this.packageName) != null;
        if (hasPluginInfo && appVersionCode >= 600) {
            if (appVersionCode >= 1540) {
                JumpIndirectCommand jumpIndirectCommand = new JumpIndirectCommand();
                jumpIndirectCommand.setParams(VivoConstants.JumpType.FORUM);
                CommandClient.getInstance().sendCommandToServer(this.packageName, jumpIndirectCommand);
            } else {
                HashMap params = new HashMap();
                params.put(StringDecoder2.decode(new byte[]{}, 45), StringDecoder2.decode(new byte[]{}, 206));
                params.put(StringDecoder2.decode(new byte[]{}, 212), StringDecoder2.decode(new byte[]{}, 152));
                JumpUtils.jumpTo(getCurrentActivity(), StringDecoder2.decode(new byte[]{}, 239).replace(StringDecoder2.decode(new byte[]{}, 185), this.packageName), this.packageName, params);
            }
        } else if (!hasPluginInfo && appVersionCode >= 1500) {
            HashMap params = new HashMap();
            params.put(StringDecoder2.decode(new byte[]{}, 62), String.valueOf(true));
            JumpUtils.jumpTo(getCurrentActivity(), 2, this.packageName, params);
        } else {
            HashMap params = new HashMap();
            params.put(StringDecoder2.decode(new byte[]{}, 241), String.valueOf(26));
            params.put(StringDecoder2.decode(new byte[]{}, 63), getInstance().getAccountId());
            params.put(StringDecoder.decode(new byte[]{}, 43), String.valueOf(true));
            JumpUtils.jumpToClientActivity(getCurrentActivity(), StringDecoder.decode(new byte[]{}, 15), this.appContext.getPackageName(), params);
        }
    }

    /**
     * Sends five fixed parameters, two of them the caller activity's package name, to the game
     * center jump.
     */
    public void startGameCenter(Activity activity) {
        HashMap hashMap = new HashMap();
        hashMap.put(StringDecoder2.decode(new byte[]{}, 218), StringDecoder2.decode(new byte[]{}, 208));
        hashMap.put(StringDecoder.decode(new byte[]{}, 194), activity.getPackageName());
        hashMap.put(StringDecoder2.decode(new byte[]{}, 210), activity.getPackageName());
        hashMap.put(StringDecoder.decode(new byte[]{}, 244), StringDecoder.decode(new byte[]{}, 206));
        hashMap.put(StringDecoder2.decode(new byte[]{}, 99), StringDecoder.decode(new byte[]{}, 242));
        JumpUtils.jumpToGameCenter(activity, StringDecoder2.decode(new byte[]{}, 254), activity.getPackageName(), hashMap);
    }

    /**
     * Before initSdk there is no handler, so the runnable is dropped without notice; every posting
     * entry point inherits this.
     */
    private void postToMain(Runnable runnable) {
        if (this.mainHandler != null) {
            this.mainHandler.post(runnable);
        }
    }

    /**
     * A null pay info or activity returns without telling the callback. For type 2 apps the
     * current extUid is recorded before the PayTask is posted.
     */
    public void startPay(Activity activity, VivoPayInfo vivoPayInfo, VivoPayCallback vivoPayCallback) {
        if (vivoPayInfo == null) {
            return;
        }
        if (activity == null) {
            return;
        }
        if (this.appType == 2) {
            PluginRegistry.getInstance().setCurrentExtUid(vivoPayInfo.getExtUid());
        }
        postToMain(new PayTask(this, vivoPayInfo, activity, vivoPayCallback));
    }

    /**
     * A missing cp order number fails at once with -1 through dispatchPayResult; otherwise the
     * order is marked as pushed by the SDK and goes through startPay.
     */
    public void startPayWithOrder(Activity activity, VivoPayInfo vivoPayInfo, VivoPayCallback vivoPayCallback) {
        if (vivoPayInfo == null || TextUtils.isEmpty(vivoPayInfo.getCpOrderNo())) {
            dispatchPayResult(-1, OrderResultInfo.fromOrderResultInfo(vivoPayInfo), vivoPayCallback);
        } else {
            vivoPayInfo.setPushBySdk(true);
            startPay(activity, vivoPayInfo, vivoPayCallback);
        }
    }

    /**
     * Same check as startPayWithOrder, but it continues through startPayWithMode and passes the
     * mode along.
     */
    public void startPayWithOrderMode(Activity activity, VivoPayInfo vivoPayInfo, VivoPayCallback vivoPayCallback, int i) {
        if (vivoPayInfo == null || TextUtils.isEmpty(vivoPayInfo.getCpOrderNo())) {
            dispatchPayResult(-1, OrderResultInfo.fromOrderResultInfo(vivoPayInfo), vivoPayCallback);
            return;
        }
        vivoPayInfo.setPushBySdk(true);
        startPayWithMode(activity, vivoPayInfo, vivoPayCallback, i);
    }

    /**
     * Needs an agreement number first and then, through startPayWithOrder, a cp order number; if
     * either is missing the callback gets -1.
     */
    public void startWithHoldPay(Activity activity, VivoPayInfo vivoPayInfo, VivoPayCallback vivoPayCallback) {
        if (vivoPayInfo == null || TextUtils.isEmpty(vivoPayInfo.getCpAgreementNo())) {
            dispatchPayResult(-1, OrderResultInfo.fromOrderResultInfo(vivoPayInfo), vivoPayCallback);
            return;
        }
        vivoPayInfo.setWithHoldPay(true);
        startPayWithOrder(activity, vivoPayInfo, vivoPayCallback);
    }

    /**
     * Does nothing until startMissOrderHandler has created the helper.
     */
    public void queryMissOrder(String str) {
        if (this.missOrderHelper != null) {
            this.missOrderHelper.processMissOrders(str);
        }
    }

    public void queryRealNameInfo(Activity activity, VivoRealNameInfoCallback vivoRealNameInfoCallback) {
        if (activity != null) {
            postToMain(new RealNameTask2(this, vivoRealNameInfoCallback, activity));
        }
    }

    /**
     * An i of -1 reports failure and any other value reports success with the flag and value; the
     * callback is then cleared so it fires once.
     */
    public void handleRealNameInfo(boolean z, int i) {
        if (this.realNameInfoCallback != null) {
            if (i == -1) {
                this.realNameInfoCallback.onGetRealNameInfoFailed();
            } else {
                this.realNameInfoCallback.onGetRealNameInfoSucc(z, i);
            }
            this.realNameInfoCallback = null;
        }
    }

    /**
     * With a non-empty list and registration done, it posts the report task and logs the joined
     * order numbers. Registration without a helper throws. An empty or null list, or no
     * registration, only logs a warning. The separator goes only between items, so [a, b, c] joins
     * to a, sep, b, sep, c with no trailing separator. The flag z picks one of two labels for the
     * event.
     */
    public void reportMissOrders(List list, boolean z) {
        String tag;
        String message;
        if (list != null && !list.isEmpty()) {
            if (this.missOrderRegistered) {
                if (this.missOrderHelper == null) {
                    throw new RuntimeException(StringDecoder2.decode(new byte[]{}, 240));
                }
                postToMain(new MissOrderReportTask(this, list));
                // Joins the order numbers into one report value
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < list.size(); i++) {
                    builder.append((String) list.get(i));
                    if (i < list.size() - 1) {
                        builder.append(StringDecoder.decode(new byte[]{}, 223));
                    }
                }
                if (!TextUtils.isEmpty(builder.toString())) {
                    ReportUtils.reportEventWithArgs(this.appContext, StringDecoder2.decode(new byte[]{}, 136), z ? StringDecoder2.decode(new byte[]{}, 39) : StringDecoder2.decode(new byte[]{}, 172), builder.toString());
                }
                return;
            }
            tag = StringDecoder.decode(new byte[]{}, 144);
            message = StringDecoder2.decode(new byte[]{}, 7);
        } else {
            tag = StringDecoder.decode(new byte[]{}, 43);
            message = StringDecoder2.decode(new byte[]{}, 30);
        }
        Logger.w(tag, message);
    }

    /**
     * Like startPay, a null pay info or activity is dropped without calling back.
     */
    public void startPayWithMode(Activity activity, VivoPayInfo vivoPayInfo, VivoPayCallback vivoPayCallback, int i) {
        if (vivoPayInfo == null) {
            return;
        }
        if (activity != null) {
            postToMain(new PayLaunchTask(this, vivoPayInfo, activity, vivoPayCallback, i));
        }
    }

    /**
     * Does nothing before initSdk. When ready, the four strings become the plugin key, package
     * name, icon URL and version code for an AccountInfoTask. Otherwise it stores them with
     * pendingAction 4 and shows the progress dialog. initAfterLogin passes them back in the same
     * order.
     */
    public void startSignPayWithParams(Activity activity, String str, String str2, String str3, String str4) {
        if (this.appContext != null) {
            if (checkServiceReadyNotify()) {
                this.pendingAction = -1;
                PluginInfo pluginInfo = new PluginInfo();
                pluginInfo.setKey(str);
                pluginInfo.setPackageName(str2);
                pluginInfo.setIconUrl(str3);
                pluginInfo.setVersionCode(str4);
                this.mainHandler.post(new AccountInfoTask(this, pluginInfo, str, str2, str3, str4, activity));
            } else {
                this.pendingAction = 4;
                showProgressDialog(activity);
                this.pendingSignType = str2;
                this.pendingSignCpNo = str3;
                this.pendingSignExtra = str4;
                this.pendingSignNo = str;
                this.pendingActivity = activity;
            }
        }
    }

    /**
     * Must follow initSdk, because the wallet check uses the pay processor created there. Without
     * wallet support it reports, clears registration and returns, before the null checks below can
     * throw. When ready it registers at once. Otherwise it stores the handler and sets
     * pendingAction 6 for initAfterLogin.
     */
    public void registerMissOrderHandler(Context context, MissOrderEventHandler missOrderEventHandler2) {
        if (!this.secretaryManager.isWalletSupported(context)) {
            ReportUtils.reportEventWithArgs(this.appContext, StringDecoder2.decode(new byte[]{}, 247), new String[0]);
            this.missOrderRegistered = false;
            Logger.w(StringDecoder2.decode(new byte[]{}, 201), StringDecoder2.decode(new byte[]{}, 229));
            return;
        } else if (this.appContext == null) {
            throw new RuntimeException(StringDecoder2.decode(new byte[]{}, 43));
        } else if (missOrderEventHandler2 == null) {
            throw new RuntimeException(StringDecoder2.decode(new byte[]{}, 185));
        } else if (checkServiceReadyNotify()) {
            this.pendingAction = -1;
            this.missOrderEventHandler = missOrderEventHandler2;
            startMissOrderHandler();
        } else {
            this.pendingAction = 6;
            this.missOrderEventHandler = missOrderEventHandler2;
            Logger.d(StringDecoder.decode(new byte[]{}, 82), StringDecoder.decode(new byte[]{}, 157));
        }
    }

    /**
     * The handler is stored before any check so notifySecretaryEnable can reach it later. It is
     * told reason 1 when the service is not ready and reason 2 when there is no order ability;
     * otherwise the secretary is registered.
     */
    public void registerSecretaryHandler(Context context, SecretaryHandler secretaryHandler2) {
        if (secretaryHandler2 == null) {
            throw new RuntimeException(StringDecoder.decode(new byte[]{}, 89));
        }
        this.secretaryHandler = secretaryHandler2;
        if (checkServiceReady(false)) {
            if (!this.secretaryManager.hasOrderAbility()) {
                this.secretaryHandler.onSecretaryEnable(false, 2);
            } else {
                registerSecretary();
            }
        } else {
            this.secretaryHandler.onSecretaryEnable(false, 1);
        }
    }

    /**
     * The key is logged; a null context drops the request without calling back.
     */
    public void registerCallback(Context context, String key, String params, VivoCallback vivoCallback) {
        Logger.i(StringDecoder.decode(new byte[]{}, 15), StringDecoder.decode(new byte[]{}, 194) + key);
        if (context != null) {
            postToMain(new UnionCommandTask(this, context, vivoCallback, key, params));
        }
    }

    /**
     * Runs once: a non-null appContext makes later calls log and return, until release clears it.
     * The handler is created before anything that posts, and the cast in
     * registerLifecycleCallbacks needs an Application context. connect is called last, after every
     * field the other methods read has been set.
     */
    public void initSdk(Context context, String appKey, boolean debugMode, VivoConfigInfo vivoConfigInfo) {
        if (this.appContext != null) {
            Logger.e(StringDecoder2.decode(new byte[]{}, 195), StringDecoder2.decode(new byte[]{}, 27));
            return;
        }
        Context applicationContext = context.getApplicationContext();
        this.appContext = applicationContext;
        if (debugMode) {
            Toast.makeText(applicationContext, AppConfig.getString(StringDecoder.decode(new byte[]{}, 132)), Toast.LENGTH_LONG).show();
        }
        ConfigManager.getInstance().init(context, appKey, vivoConfigInfo);
        this.selfCheckEnabled = vivoConfigInfo.isSelfCheck();
        this.appType = vivoConfigInfo.getAppType();
        this.debugMode = debugMode;
        this.appKey = appKey;
        this.packageName = this.appContext.getPackageName();
        Logger.d(StringDecoder2.decode(new byte[]{}, 12), StringDecoder2.decode(new byte[]{}, 62) + this.packageName);
        this.mainHandler = new Handler(this.appContext.getMainLooper());
        this.assistViewManager = new AssistViewManager(this.appContext, this.appType);
        registerPackageReceiver();
        registerLifecycleCallbacks((Application) this.appContext);
        this.secretaryManager = new PayProcessor(this.appContext);
        this.accountManager = new PluginConnector(this.appContext, appKey, this.appType, debugMode);
        this.accountManager.connect();
    }

    /**
     * Throws if called before initSdk or if the stored package differs from the context's package.
     * Only state 0 returns true. Any other state except 2 logs an error with a stack trace, plus a
     * toast when asked. States outside 0, 1 and 2 also post a ServiceStateTask. For example, state
     * 1 logs and returns false without a task, state 3 logs, posts and returns false, and state 2
     * just returns false.
     */
    private boolean checkServiceReady(boolean showToast) {
        if (this.appContext == null) {
            throw new IllegalArgumentException(StringDecoder2.decode(new byte[]{}, 149));
        }
        int state = this.accountManager.getState();
        if (state != 2 && state != 0) {
            if (showToast) {
                Toast.makeText(this.appContext, AppConfig.getString(StringDecoder2.decode(new byte[]{}, 121)), Toast.LENGTH_SHORT).show();
            }
            Logger.e(StringDecoder2.decode(new byte[]{}, 162), StringDecoder2.decode(new byte[]{}, 255) + state, new Throwable());
        }
        if (!isCurrentApp(this.appContext)) {
            throw new IllegalArgumentException(StringDecoder2.decode(new byte[]{}, 151));
        } else if (!(state == 0 || state == 2 || state == 1)) {
            postToMain(new ServiceStateTask(this, state));
        }
        return state == 0;
    }

    public String getAppKey() {
        return this.appKey;
    }

    /**
     * Null before initSdk, since the connector does not exist yet.
     */
    public String getAccountId() {
        if (this.accountManager == null) {
            return null;
        }
        return this.accountManager.getAccountId();
    }

    public boolean isSelfCheck() {
        return this.selfCheckEnabled;
    }

    /**
     * Both state notifications are handed to the main thread as tasks, not handled on the calling
     * thread.
     */
    public void onAccountStateChanged(int state) {
        postToMain(new AccountStateTask(this, state));
    }

    public void postStateUpdate(int state) {
        postToMain(new StateUpdateTask(this, state));
    }

    public void onForeground() {
        showAssistView(StringDecoder2.decode(new byte[]{}, 187));
    }

    public void refreshAssistView() {
        showAssistView(StringDecoder.decode(new byte[]{}, 81));
    }

    /**
     * Logout with reason 20000 is requested before the exit callback fires, and the callback is
     * then cleared. Pending pay flags are cleared even when there was no exit callback.
     */
    public void onExitConfirmed(String str) {
        Logger.i(StringDecoder.decode(new byte[]{}, 30), StringDecoder2.decode(new byte[]{}, 110) + str);
        if (this.exitCallback != null) {
            requestLogout(20000);
            this.exitCallback.onExitConfirm();
            this.exitCallback = null;
        }
        if (this.secretaryManager != null) {
            this.secretaryManager.clearPendingFlags();
        }
    }

    /**
     * One-shot: the cancel goes to the stored exit callback, which is then cleared.
     */
    public void onExitCancelled(String str) {
        Logger.i(StringDecoder2.decode(new byte[]{}, 47), StringDecoder.decode(new byte[]{}, 146) + str);
        if (this.exitCallback != null) {
            this.exitCallback.onExitCancel();
            this.exitCallback = null;
        }
    }

    /**
     * Kind 1 reaches the cancel branch of dispatchAccountCallbacks, since that branch handles
     * every kind other than 0 and 2.
     */
    public void onLoginCancelled(String str) {
        Logger.d(StringDecoder2.decode(new byte[]{}, 229), StringDecoder2.decode(new byte[]{}, 156));
        dispatchAccountCallbacks(1, null, -1);
        ReportUtils.reportEventWithArgs(this.appContext, StringDecoder.decode(new byte[]{}, 156), new String[0]);
    }

    /**
     * Codes 0 and 1 reach the account callbacks as a logout; any other code only clears the
     * pending pay flags. The assist view is asked to hide with no delay in every case.
     */
    public void onLogoutResult(int code) {
        Logger.d(StringDecoder2.decode(new byte[]{}, 69), StringDecoder.decode(new byte[]{}, 128) + code);
        if (code == 0 || code == 1) {
            dispatchAccountCallbacks(2, null, code);
        } else if (this.secretaryManager != null) {
            this.secretaryManager.clearPendingFlags();
        }
        hideAssistView(this.appContext.getPackageName(), 0, StringDecoder2.decode(new byte[]{}, 6));
    }

    /**
     * Type 0 and type 2 apps only clear the pending pay flags locally. Other types send the logout
     * command when the checked package is at version 1500 or higher, or when the host has a plugin
     * entry. For example, version 1400 with no entry returns, while version 1400 with an entry
     * still sends.
     */
    public void requestLogout(int reason) {
        if (this.appType != 0 && this.appType != 2) {
            if (this.appContext == null) {
                return;
            }
            boolean hasPluginInfo = PluginRegistry.getInstance().findByPackage(this.appContext.getPackageName()) != null;
            Logger.d(StringDecoder.decode(new byte[]{}, 242), StringDecoder2.decode(new byte[]{}, 67) + reason + StringDecoder.decode(new byte[]{}, 207) + hasPluginInfo);
            if (1500 > AppUtils.getAppVersionCode(this.appContext, StringDecoder.decode(new byte[]{}, 106)) && !hasPluginInfo) {
                return;
            }
            ClientRequestLogoutCommand clientRequestLogoutCommand = new ClientRequestLogoutCommand();
            clientRequestLogoutCommand.setCommandParams(reason);
            CommandClient.getInstance().sendCommandToServer(this.appContext.getPackageName(), clientRequestLogoutCommand);
            return;
        }
        if (this.secretaryManager != null) {
            this.secretaryManager.clearPendingFlags();
        }
    }

    /**
     * Counts arrive only after registerSecretary has run; earlier counts are logged and dropped.
     */
    public void notifyMessageCountChanged(int count) {
        if (!this.secretaryRegistered) {
            Logger.w(StringDecoder2.decode(new byte[]{}, 156), StringDecoder.decode(new byte[]{}, 182));
            return;
        }
        this.secretaryHandler.onMessageCountChanged(count);
    }

    /**
     * One-shot: the callback is cleared after its first status.
     */
    public void handleVibrateStatus(int status) {
        if (this.vibrateCallback != null) {
            this.vibrateCallback.onReceivedVibrateStatus(status);
            this.vibrateCallback = null;
        }
    }

    /**
     * Both listeners persist after being called; only clearPayListener and clearPayInfoListener
     * remove them.
     */
    public void notifyPayListener(int i) {
        if (this.payRequestListener != null) {
            this.payRequestListener.onResult(i);
        }
    }

    public void notifyPayInfo(VivoPayInfo vivoPayInfo) {
        if (this.payListener != null) {
            this.payListener.onPayInfo(vivoPayInfo);
        }
    }

    public void clearPayListener() {
        this.payRequestListener = null;
    }

    public void clearPayInfoListener() {
        this.payListener = null;
    }

    public String getClientInfo() {
        return ClientStore.getInstance(this.appContext).getInfo();
    }

    /**
     * Only the context is cleared; all other state remains, and initSdk's guard will let a new
     * init through.
     */
    public void release() {
        this.appContext = null;
    }

    public void startAccountLogin(Activity activity, VivoAccountCallback vivoAccountCallback) {
        postToMain(new AccountLoginTask(this, activity, vivoAccountCallback));
    }

    /**
     * Both calls are dropped before initSdk.
     */
    public void openCommunity(VivoCommunityCallback vivoCommunityCallback) {
        if (this.appContext != null) {
            postToMain(new CommunityTask(this, vivoCommunityCallback));
        }
    }

    public void reportRoleInfo(VivoRoleInfo vivoRoleInfo) {
        if (this.appContext != null) {
            postToMain(new RoleInfoTask(this, vivoRoleInfo));
        }
    }

    public void openSecretaryPage() {
        postToMain(new SecretaryPageTask(this));
    }

    public void startExit(Activity activity, VivoExitCallback vivoExitCallback) {
        if (activity != null) {
            postToMain(new ExitTask(this, vivoExitCallback, activity));
        }
    }

    /**
     * The key is removed whether or not a callback was found, so each registration gets at most
     * one result.
     */
    public void dispatchCallbackResult(String key, String code, String data) {
        VivoCallback vivoCallback = (VivoCallback) this.callbackRegistry.get(key);
        if (vivoCallback != null) {
            vivoCallback.onCallbackResult(key, code, data);
        }
        this.callbackRegistry.remove(key);
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    /**
     * A str2 that Boolean.parseBoolean reads as true, ignoring case, gives status 1; anything
     * else, including null, gives 2. Nothing happens when no callback waits.
     */
    public void handleRealNameResult(String str, String str2) {
        Logger.i(StringDecoder2.decode(new byte[]{}, 183), StringDecoder.decode(new byte[]{}, 91) + str + StringDecoder.decode(new byte[]{}, 6) + str2);
        if (this.realNameCallback != null) {
            notifyRealNameStatus((str2 == null || !Boolean.parseBoolean(str2)) ? 2 : 1);
        }
    }

    /**
     * Only the secretary and forum types do anything; a null type or a missing context just logs a
     * warning.
     */
    public void openJumpPage(VivoConstants.JumpType jumpType) {
        if (jumpType == null) {
            Logger.w(StringDecoder2.decode(new byte[]{}, 153), StringDecoder2.decode(new byte[]{}, 128));
        } else if (this.appContext != null) {
            switch (jumpType) {
                case SECRETARY:
                    openSecretaryPage();
                    break;
                case FORUM:
                    launchForumPage();
                    break;
                default:
                    break;
            }
        } else {
            Logger.w(StringDecoder.decode(new byte[]{}, 137), StringDecoder.decode(new byte[]{}, 0));
        }
    }

    /**
     * A null callback makes the call do nothing; a null info answers -3 with null data; a null
     * activity is dropped.
     */
    public void startSignPay(final Activity activity, final SignPayInfo signPayInfo, final SignPayResultCallback signPayResultCallback) {
        if (signPayResultCallback == null) {
        } else if (signPayInfo == null) {
            signPayResultCallback.onSignPayResult(-3, null);
        } else if (activity != null) {
            postToMain(new SignPayTask(this, signPayInfo, signPayResultCallback, activity));
        }
    }

    /**
     * The callback is found by str3, so an empty str3 ignores the result. The code defaults to
     * -100 when str is empty or not numeric, so "abc" gives -100 and "0" gives 0. The entry is
     * removed, so a second result for the same key finds nothing.
     */
    public void handleSignPayResult(String str, String str2, String str3) {
        Logger.i(StringDecoder.decode(new byte[]{}, 28), StringDecoder.decode(new byte[]{}, 108) + str + StringDecoder.decode(new byte[]{}, 88) + str2 + StringDecoder2.decode(new byte[]{}, 154) + str3);
        if (!TextUtils.isEmpty(str3)) {
            int i = -100;
            try {
                if (!TextUtils.isEmpty(str)) {
                    i = Integer.valueOf(str);
                }
            } catch (NumberFormatException e) {
                Logger.d(StringDecoder.decode(new byte[]{}, 222), e.toString());
            }
            SignPayResultCallback signPayResultCallback = (SignPayResultCallback) this.signPayCallbacks.remove(str3);
            if (signPayResultCallback != null) {
                signPayResultCallback.onSignPayResult(i, str2);
            }
        }
    }

    /**
     * Kind 0 is login, 2 is logout and any other kind is cancel. A boolean is committed
     * synchronously to default preferences, true only for a login with plugin info. Every callback
     * in every set is then told. A login needs non-null plugin info. The package argument falls
     * back to the plugin URL when the package name is empty. The session info is set again for
     * each callback.
     */
    private void dispatchAccountCallbacks(int i, PluginInfo pluginInfo, int i2) {
        if (this.appContext != null) {
            PreferenceManager.getDefaultSharedPreferences(this.appContext).edit().putBoolean(StringDecoder.decode(new byte[]{}, 166), i == 0 && pluginInfo != null).commit();
        }
        if (this.accountCallbacks != null) {
            for (Map.Entry entry : (Set<Map.Entry>) this.accountCallbacks.entrySet()) {
                HashSet hashSet = (HashSet) entry.getValue();
                if (hashSet != null) {
                    if (!(entry.getKey() == null || !(entry.getKey() instanceof String))) {
                        Logger.i(StringDecoder.decode(new byte[]{}, 206), StringDecoder.decode(new byte[]{}, 222) + ((String) entry.getKey()));
                    }
                    Iterator it = hashSet.iterator();
                    while (it.hasNext()) {
                        VivoAccountCallback vivoAccountCallback = (VivoAccountCallback) it.next();
                        if (vivoAccountCallback != null) {
                            Logger.i(StringDecoder2.decode(new byte[]{}, 97), StringDecoder2.decode(new byte[]{}, 202) + vivoAccountCallback.toString());
                            if (i == 0) {
                                String packageName = pluginInfo.getPackageName();
                                if (TextUtils.isEmpty(packageName)) {
                                    Logger.d(StringDecoder.decode(new byte[]{}, 13), StringDecoder.decode(new byte[]{}, 93));
                                    packageName = pluginInfo.getPluginUrl();
                                }
                                vivoAccountCallback.onVivoAccountLogin(TextMasker.maskPhone(pluginInfo.getVersionName()), pluginInfo.getKey(), packageName);
                                PayManager.getInstance().setSessionInfo(pluginInfo);
                            } else if (i == 2) {
                                vivoAccountCallback.onVivoAccountLogout(i2);
                            } else {
                                vivoAccountCallback.onVivoAccountLoginCancel();
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * One-shot, like the vibrate and real-name callbacks.
     */
    public void handleCommunityResult(boolean success, String code, String message) {
        if (this.communityCallback != null) {
            this.communityCallback.onCommunityResult(success, code, message);
            this.communityCallback = null;
        }
    }

    /**
     * z picks the cp order number or the trans no as the lookup key. The code string defaults to
     * -100 when empty or not numeric. The pending entry is removed even when no callback was
     * found.
     */
    public void handleOrderResult(OrderResultInfo orderResultInfo, String str, boolean z) {
        Logger.i(StringDecoder.decode(new byte[]{}, 209), StringDecoder2.decode(new byte[]{}, 29) + orderResultInfo.toString() + StringDecoder2.decode(new byte[]{}, 127) + str);
        String cpOrderNumber = z ? orderResultInfo.getCpOrderNumber() : orderResultInfo.getTransNo();
        final VivoPayCallback vivoPayCallback = (VivoPayCallback) this.pendingPayCallbacks.get(cpOrderNumber);
        if (vivoPayCallback != null) {
            int i = -100;
            try {
                if (!TextUtils.isEmpty(str)) {
                    i = Integer.valueOf(str);
                }
            } catch (NumberFormatException e) {
                Logger.d(StringDecoder.decode(new byte[]{}, 235), e.toString());
            }
            dispatchPayResult(i, orderResultInfo, vivoPayCallback);
        }
        removePendingOrder(cpOrderNumber);
    }

    public BaseConnection getAccountInfo() {
        if (this.accountManager == null) {
            return null;
        }
        return this.accountManager.getConnection();
    }

    /**
     * Like reportMissOrders, it warns when registration is missing and throws when registered but
     * the helper is null.
     */
    public void fetchMissOrders(String str) {
        if (!this.missOrderRegistered) {
            Logger.w(StringDecoder2.decode(new byte[]{}, 196), StringDecoder.decode(new byte[]{}, 183));
        } else if (this.missOrderHelper == null) {
            throw new RuntimeException(StringDecoder.decode(new byte[]{}, 3));
        } else {
            postToMain(new MissOrderFetchTask(this));
            ReportUtils.reportEventWithArgs(this.appContext, StringDecoder.decode(new byte[]{}, 20), new String[0]);
        }
    }

    /**
     * The new listener replaces any earlier one before the command goes out, so only the latest
     * request's listener gets notifyPayInfo.
     */
    public void sendCommandWithListener(BaseCommand baseCommand, PayInfoListener payInfoListener, String str) {
        this.payListener = payInfoListener;
        AuthManager.getInstance().sendCommandToServer(str, baseCommand);
    }

    /**
     * Same pattern for the result listener used by notifyPayListener.
     */
    public void sendCommandWithPayListener(BaseCommand baseCommand, PayListener payListener2, String str) {
        this.payRequestListener = payListener2;
        AuthManager.getInstance().sendCommandToServer(str, baseCommand);
    }

    /**
     * Unlike the other entry points, a null activity is not filtered here.
     */
    public void startRealName(final Activity activity, FillRealNameCallback fillRealNameCallback) {
        postToMain(new RealNameTask(this, fillRealNameCallback, activity));
    }

    public void notifySecretaryEnable(boolean enabled, int reason) {
        if (this.secretaryHandler != null) {
            this.secretaryHandler.onSecretaryEnable(enabled, reason);
        }
    }

    public void checkRealNameStatus() {
        postToMain(new RealNameCheckTask(this));
    }

    public Activity getCurrentActivity() {
        return this.currentActivity;
    }

    /**
     * If ReportManager is not enabled, only the state is recorded as the report type. The full
     * start-up runs only for state 0 with a context, and it runs again on every such call. The
     * registry and CommandClient are prepared before any command is sent. Then come the launch and
     * reconnect commands, and a login restore with the parent entry attached when the host has a
     * plugin entry.
     */
    public void initAfterLogin(int state) {
        Logger.d(StringDecoder.decode(new byte[]{}, 75), StringDecoder.decode(new byte[]{}, 93) + state + StringDecoder2.decode(new byte[]{}, 209) + String.valueOf(this.accountManager.getConnection()) + StringDecoder.decode(new byte[]{}, 20) + queryAppType(this.appContext, this.appContext.getPackageName()) + StringDecoder.decode(new byte[]{}, 166) + "4741" + StringDecoder.decode(new byte[]{}, 40) + StringDecoder.decode(new byte[]{}, 3) + StringDecoder2.decode(new byte[]{}, 200) + this.appContext.getPackageName());
        if (!ReportManager.getInstance().isEnabled()) {
            ReportManager.getInstance().setReportType(state);
        } else if (state == 0 && this.appContext != null) {
            PluginRegistry.getInstance().setContext(this.appContext);
            CommandClient.getInstance().init(this.appContext);
            CommandClient.getInstance().onInvokerChanged(this.accountManager.getConnection());
            ClientLaunchCommand clientLaunchCommand = new ClientLaunchCommand();
            clientLaunchCommand.setParams(ChannelInfoManager.getInstance().getChannelInfo(), AppUtils.getAppVersionCode(this.appContext));
            CommandClient.getInstance().sendCommandToServer(this.appContext.getPackageName(), clientLaunchCommand);
            CommandClient.getInstance().sendCommandToServer(this.appContext.getPackageName(), new ClientReconnectRemoteCommand());
            PluginInfo pluginInfo = PluginRegistry.getInstance().findByPackage(this.appContext.getPackageName());
            if (pluginInfo != null) {
                Logger.i(StringDecoder2.decode(new byte[]{}, 138), StringDecoder.decode(new byte[]{}, 184) + pluginInfo.getKey());
                RestoreLoginStateCommand restoreLoginStateCommand = new RestoreLoginStateCommand();
                restoreLoginStateCommand.setCommandPrams(pluginInfo);
                if (pluginInfo.hasParentKey()) {
                    PluginInfo parentInfo = PluginRegistry.getInstance().findByKey(pluginInfo.getParentKey());
                    if (parentInfo != null) {
                        Logger.i(StringDecoder.decode(new byte[]{}, 58), StringDecoder2.decode(new byte[]{}, 54) + parentInfo.getKey());
                        restoreLoginStateCommand.addParentParam(parentInfo);
                    }
                }
                CommandClient.getInstance().sendCommandToServer(this.appContext.getPackageName(), restoreLoginStateCommand);
            }
            this.secretaryManager.onResume();
            ReportUtils.init(this.appContext);
            if (this.appType == 0 || this.appType == 1) {
                this.assistViewManager.start();
            }
            // The same thread object is reused, so a repeated registration makes
            // Runtime.addShutdownHook throw IllegalArgumentException, which the catch below logs.
            if (this.shutdownThread == null) {
                this.shutdownThread = new Thread(new ShutdownTask(this));
            }
            try {
                Runtime.getRuntime().addShutdownHook(this.shutdownThread);
            } catch (Exception e) {
                Logger.w(StringDecoder2.decode(new byte[]{}, 15), StringDecoder.decode(new byte[]{}, 4), e);
            }
            if (1500 <= AppUtils.getAppVersionCode(this.appContext, StringDecoder2.decode(new byte[]{}, 232)) && this.autoAssistEnabled) {
                showAssistView(StringDecoder2.decode(new byte[]{}, 91));
            }
            // Resume the action that was deferred while the service was not ready
            if (this.pendingAction == 0) {
                dismissProgressDialog(this.pendingActivity);
                if (this.pendingActivity != null) {
                    refreshActivity(this.pendingActivity);
                }
            } else if (this.pendingAction == 1) {
                dismissProgressDialog(this.pendingActivity);
                if (!(this.pendingActivity == null || this.pendingPayInfo == null || this.pendingPayCallback == null)) {
                    startPay(this.pendingActivity, this.pendingPayInfo, this.pendingPayCallback);
                    this.pendingActivity = null;
                    this.pendingPayInfo = null;
                    this.pendingPayCallback = null;
                }
            } else if (this.pendingAction == 2) {
                dismissProgressDialog(this.pendingActivity);
                if (!(this.pendingActivity == null || this.pendingPayInfo == null || this.pendingPayCallback == null)) {
                    startPayWithMode(this.pendingActivity, this.pendingPayInfo, this.pendingPayCallback, this.pendingPayMode);
                }
            } else if (this.pendingAction == 3) {
                dismissProgressDialog(this.pendingActivity);
                if (!(this.pendingActivity == null || this.pendingRechargeInfo == null || this.pendingPayCallback == null)) {
                    startRecharge(this.pendingActivity, this.pendingRechargeInfo, this.pendingPayCallback);
                }
            } else if (this.pendingAction == 4) {
                dismissProgressDialog(this.pendingActivity);
                if (!(this.pendingActivity == null || this.pendingSignNo == null)) {
                    startSignPayWithParams(this.pendingActivity, this.pendingSignNo, this.pendingSignType, this.pendingSignCpNo, this.pendingSignExtra);
                }
            } else if (this.pendingAction == 5) {
                dismissProgressDialog(this.pendingActivity);
                if (!(this.pendingActivity == null || this.pendingSignPayInfo == null || this.pendingSignPayCallback == null)) {
                    startSignPay(this.pendingActivity, this.pendingSignPayInfo, this.pendingSignPayCallback);
                    this.pendingActivity = null;
                    this.pendingSignPayInfo = null;
                    this.pendingSignPayCallback = null;
                }
            } else if (this.pendingAction == 6) {
                startMissOrderHandler();
            }
        }
    }

    /**
     * Updates memory and preferences together, so showAssistView uses this position without
     * reloading it.
     */
    public void saveAssistViewPosition(int x, int y) {
        if (this.cachedWindowPos == null) {
            this.cachedWindowPos = new int[2];
        }
        this.cachedWindowPos[0] = x;
        this.cachedWindowPos[1] = y;
        SdkPreferences.getInstance(this.appContext).saveWindowPos(x, y);
    }

    /**
     * Nothing is called or reported when the callback or result is null; otherwise the event
     * carries the code and the trans no.
     */
    public void dispatchPayResult(int resultCode, OrderResultInfo orderResultInfo, VivoPayCallback vivoPayCallback) {
        if (vivoPayCallback != null && orderResultInfo != null && orderResultInfo != null) {
            vivoPayCallback.onVivoPayResult(resultCode, orderResultInfo);
            ReportUtils.reportEventWithArgs(this.appContext, StringDecoder.decode(new byte[]{}, 230), (String) null, String.valueOf(resultCode), orderResultInfo.getTransNo());
        }
    }

    /**
     * Both secretary methods delegate to the pay processor, which exists only after initSdk.
     */
    public void dispatchSecretaryResult(int i, boolean z, String str) {
        this.secretaryManager.onResult(i, z, str);
    }

    public void refreshActivity(Activity activity) {
        if (activity != null) {
            postToMain(new RefreshActivityTask(this, activity));
        }
    }

    public void startRecharge(Activity activity, VivoRechargeInfo vivoRechargeInfo, VivoPayCallback vivoPayCallback) {
        if (activity != null) {
            postToMain(new RechargeTask(this, vivoRechargeInfo, vivoPayCallback, activity));
        }
    }

    /**
     * Uses reason 20002, while an exit confirmation uses 20000.
     */
    public void logout() {
        requestLogout(20002);
    }

    /**
     * Treats the login as fresh rather than restored.
     */
    public void onLoginSuccess(PluginInfo pluginInfo) {
        onLoginSuccess(pluginInfo, false, StringDecoder.decode(new byte[]{}, 30));
    }

    /**
     * The login command is sent in both cases, but a restored session skips the account callbacks
     * and the report so they are not repeated.
     */
    public void onLoginSuccess(PluginInfo pluginInfo, boolean restored, String str) {
        Logger.d(StringDecoder.decode(new byte[]{}, 76), StringDecoder2.decode(new byte[]{}, 87) + restored);
        if (this.appContext == null) {
            return;
        }
        showAssistView(StringDecoder2.decode(new byte[]{}, 31));
        ClientLoginCommand clientLoginCommand = new ClientLoginCommand();
        clientLoginCommand.setCommandParams(SdkPreferences.getInstance(this.appContext).getLoginInfo(), restored);
        CommandClient.getInstance().sendCommandToServer(this.appContext.getPackageName(), clientLoginCommand);
        if (!restored) {
            dispatchAccountCallbacks(0, pluginInfo, -1);
            ReportUtils.reportEventWithArgs(this.appContext, StringDecoder.decode(new byte[]{}, 58), new String[0]);
        }
    }

    /**
     * Always reports code 0; z picks which order number keys the lookup.
     */
    public void handlePayCompleted(OrderResultInfo orderResultInfo, boolean z) {
        Logger.i(StringDecoder2.decode(new byte[]{}, 134), StringDecoder.decode(new byte[]{}, 94) + orderResultInfo.toString());
        String cpOrderNumber = z ? orderResultInfo.getCpOrderNumber() : orderResultInfo.getTransNo();
        VivoPayCallback vivoPayCallback = (VivoPayCallback) this.pendingPayCallbacks.get(cpOrderNumber);
        dispatchPayResult(0, orderResultInfo, vivoPayCallback);
        removePendingOrder(cpOrderNumber);
    }

    public void requestVibrateStatus(VibrateStatusCallback vibrateStatusCallback) {
        postToMain(new VibrateStatusTask(this, vibrateStatusCallback));
    }

    /**
     * Always reports -1; z2 picks the key, while z is only logged.
     */
    public void handlePayFailed(OrderResultInfo orderResultInfo, boolean z, boolean z2) {
        Logger.i(StringDecoder2.decode(new byte[]{}, 197), StringDecoder2.decode(new byte[]{}, 96) + orderResultInfo.toString() + StringDecoder.decode(new byte[]{}, 87) + z);
        String cpOrderNumber = z2 ? orderResultInfo.getCpOrderNumber() : orderResultInfo.getTransNo();
        VivoPayCallback vivoPayCallback = (VivoPayCallback) this.pendingPayCallbacks.get(cpOrderNumber);
        dispatchPayResult(-1, orderResultInfo, vivoPayCallback);
        removePendingOrder(cpOrderNumber);
    }

    /**
     * Every waiting pay callback gets -100 with a result holding only its key as trans no, and the
     * map is then cleared. The assist view is shown again only when the connection is a
     * ServiceBinder not below 620, needRecheck is set and fewer than 5 retries have run. Any
     * exception is logged rather than thrown.
     */
    public void recheckPendingOrders() {
        Logger.d(StringDecoder.decode(new byte[]{}, 75), StringDecoder2.decode(new byte[]{}, 26) + this.needRecheck);
        try {
            for (Map.Entry entry : (Set<Map.Entry>) this.pendingPayCallbacks.entrySet()) {
                String str = (String) entry.getKey();
                dispatchPayResult(-100, new OrderResultInfo.Builder().transNo(str).build(), (VivoPayCallback) entry.getValue());
            }
            this.pendingPayCallbacks.clear();
            BaseConnection connection = this.accountManager.getConnection();
            if ((connection instanceof ServiceBinder) && this.needRecheck && !((ServiceBinder) connection).isBelow620() && this.retryCount < 5) {
                this.retryCount++;
                Logger.i(StringDecoder.decode(new byte[]{}, 97), StringDecoder.decode(new byte[]{}, 162));
                showAssistView(StringDecoder2.decode(new byte[]{}, 224));
            }
        } catch (Exception e) {
            Logger.w(StringDecoder2.decode(new byte[]{}, 199), StringDecoder.decode(new byte[]{}, 1) + e);
        }
    }

    public void setSecretaryState(boolean z, boolean z2, int i) {
        this.secretaryManager.onPayCallback(z, z2, i);
    }
}
