/*
 * Keeps process-wide account session state. A lazily created singleton is set up once by init,
 * which stores the application context, package name and app type and registers activity lifecycle
 * callbacks. Account callbacks are stored by activity class name, and notifyLoginResult sends each
 * one a login, logout or cancel outcome. Before that, it saves a logged-in flag to the default
 * shared preferences and reports login and cancel results through ReportUtils. Static accessors
 * give outside code the current activity, pending flag, callback map and login-state map. init
 * must run first, because until then context is null, the preference write is skipped and reports
 * get a null context.
 */
package com.vivo.unionsdk.session;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.vivo.sdkplugin.core.PluginInfo;
import com.vivo.unionsdk.cmd.JumpUtils;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.report.ReportUtils;
import com.vivo.unionsdk.utils.Logger;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 功能：账户管理类
 */
public class AccountManager {
    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static AccountManager instance;
    /**
     * Application context, set only by the first init call. While it is null, init accepts a
     * context and notifyLoginResult skips the preference write.
     */
    private Context context;
    /**
     * Set through setCurrentActivity. When it is non-null, openClientPage launches from this
     * activity instead of the one passed in.
     */
    private Activity activity = null;
    private boolean pending = false;
    private String packageName;
    private int appType;
    private PluginInfo loginResult;
    /**
     * Maps an activity's canonical class name to its callback, so each activity class has at most
     * one callback and a later registration replaces the earlier one. Stays null until the first
     * registerCallback call.
     */
    private HashMap callbacks;
    /**
     * Filled only by outside code through getLoginStates; isAnyLoggedIn looks for a Boolean true
     * value in it.
     */
    private HashMap loginStates = new HashMap();

    /**
     * Synchronized so that two threads calling at the same time before creation still share one
     * instance.
     */
    public static synchronized AccountManager getInstance() {
        if (instance == null) {
            instance = new AccountManager();
        }
        return instance;
    }

    /**
     * Maps resultCode 0 to one result string and 2 to null, and sends every other code to a third
     * string. The cancel path passes its own code, for example 1, which takes the third branch.
     * The report uses the app type and package name captured in init.
     */
    private void reportStat(int resultCode, String name, String token) {
        String result;
        if (resultCode == 0) {
            result = StringDecoder2.decode(new byte[]{}, 95);
        } else if (resultCode == 2) {
            result = null;
        } else {
            result = StringDecoder.decode(new byte[]{}, 126);
        }

        HashMap params = new HashMap();
        params.put(StringDecoder2.decode(new byte[]{}, 35), StringDecoder2.decode(new byte[]{}, 87));
        params.put(StringDecoder2.decode(new byte[]{}, 138), result);
        params.put(StringDecoder.decode(new byte[]{}, 122), StringDecoder2.decode(new byte[]{}, 32));
        ReportUtils.reportWithParams(params, this.context, this.appType, this.packageName, name, token);
    }

    private void registerLifecycle(Application application) {
        application.registerActivityLifecycleCallbacks(new AccountLifecycleCallbacks(this));
    }

    public PluginInfo getLoginResult() {
        return this.loginResult;
    }

    public boolean isAnyLoggedIn() {
        // The literal true is autoboxed to Boolean.TRUE, so only entries stored as true count. An
        // empty map gives false.
        return this.loginStates.containsValue(true);
    }

    /**
     * Success needs both resultCode 0 and non-null info. Code 2 is a logout that carries
     * logoutCode. Every other case, including 0 with null info, is treated as a cancel. Each
     * non-null callback receives the same outcome, in HashMap iteration order.
     */
    public void notifyLoginResult(int resultCode, PluginInfo info, int logoutCode) {
        if (this.context != null) {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this.context);
            SharedPreferences.Editor editor = preferences.edit();
            boolean loggedIn;
            if (resultCode == 0 && info != null) {
                loggedIn = true;
            } else {
                loggedIn = false;
            }

            // The flag is false for logout as well as cancel. commit writes to disk synchronously
            // before any callback runs.
            editor.putBoolean(StringDecoder.decode(new byte[]{}, 182), loggedIn).commit();
        }

        if (this.callbacks != null) {
            Iterator iterator = this.callbacks.entrySet().iterator();

            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                VivoAccountCallback callback = (VivoAccountCallback) entry.getValue();
                if (callback != null) {
                    // Only String keys are logged; the callback still runs for keys of other
                    // types.
                    if (entry.getKey() != null && entry.getKey() instanceof String) {
                        String key = (String) entry.getKey();
                        String keyMessage = StringDecoder.decode(new byte[]{}, 221) + key;
                        Logger.i(StringDecoder.decode(new byte[]{}, 227), keyMessage);
                    }

                    String message = StringDecoder.decode(new byte[]{}, 185) + callback.toString();
                    Logger.i(StringDecoder2.decode(new byte[]{}, 128), message);
                    if (resultCode == 0 && info != null) {
                        callback.onVivoAccountLogin(info.getOpenId(), info.getAuthToken(), info.getUserName());
                        // The report runs inside the loop, so two registered activities produce
                        // two login reports for one result.
                        this.reportStat(resultCode, info.getDisplayName(), info.getAuthToken());
                    } else if (resultCode == 2) {
                        callback.onVivoAccountLogout(logoutCode);
                    } else {
                        callback.onVivoAccountLoginCancel();
                        this.reportStat(resultCode, (String) null, (String) null);
                    }
                }
            }
        }

    }

    /**
     * A null activity is ignored. A null callback is stored but skipped by notifyLoginResult.
     */
    public void registerCallback(Activity activity, VivoAccountCallback callback) {
        if (activity != null) {
            if (this.callbacks == null) {
                this.callbacks = new HashMap();
            }

            this.callbacks.put(activity.getClass().getCanonicalName(), callback);
        }
    }

    /**
     * Only URLs that URLUtil.isNetworkUrl accepts (http or https) go ahead; any other value
     * returns without doing anything. The params carry the fixed code 1001, the URL and the
     * request code, all as strings. The caller's package name is used even when the stored
     * activity is the launch target.
     */
    public void openClientPage(Activity activity, String url, int requestCode) {
        if (URLUtil.isNetworkUrl(url)) {
            HashMap params = new HashMap();
            String value = String.valueOf(1001);
            params.put(StringDecoder2.decode(new byte[]{}, 245), value);
            params.put(StringDecoder.decode(new byte[]{}, 11), url);
            value = String.valueOf(requestCode);
            params.put(StringDecoder.decode(new byte[]{}, 52), value);
            Activity target = this.activity;
            if (target == null) {
                target = activity;
            }

            String callerPackage = activity.getPackageName();
            JumpUtils.jumpToClientActivity(target, StringDecoder.decode(new byte[]{}, 144), callerPackage, params);
        }
    }

    /**
     * Only the first call takes effect; later calls only log a warning. configInfo must be
     * non-null. The cast to Application depends on getApplicationContext returning the Application
     * object.
     */
    public void init(Context context, String appKey, boolean overseas, VivoConfigInfo configInfo) {
        if (this.context == null) {
            this.context = context.getApplicationContext();
            this.packageName = this.context.getPackageName();
            this.appType = configInfo.getAppType();
            String message = StringDecoder.decode(new byte[]{}, 9) + this.packageName + StringDecoder2.decode(new byte[]{}, 78) + this.appType;
            Logger.d(StringDecoder2.decode(new byte[]{}, 66), message);
            this.registerLifecycle((Application) this.context);
        } else {
            Logger.w(StringDecoder.decode(new byte[]{}, 36), StringDecoder2.decode(new byte[]{}, 189));
        }
    }

    public void setLoginResult(PluginInfo info) {
        this.loginResult = info;
    }

    /**
     * Sends one argument, chosen by whether the name is null or empty; the name itself is not
     * reported.
     */
    public void reportAccountName(String accountName) {
        String eventKey = StringDecoder2.decode(new byte[]{}, 75);
        String[] args = new String[1];
        String arg;
        if (TextUtils.isEmpty(accountName)) {
            arg = StringDecoder2.decode(new byte[]{}, 206);
        } else {
            arg = StringDecoder2.decode(new byte[]{}, 179);
        }

        args[0] = arg;
        ReportUtils.reportEventWithArgs(this.context, eventKey, args);
    }

    public static Activity getCurrentActivity(AccountManager manager) {
        return manager.activity;
    }

    public static HashMap getCallbacks(AccountManager manager) {
        return manager.callbacks;
    }

    /**
     * Like setPending below, returns the value it stored.
     */
    public static Activity setCurrentActivity(AccountManager manager, Activity activity) {
        manager.activity = activity;
        return activity;
    }

    public static boolean setPending(AccountManager manager, boolean pending) {
        manager.pending = pending;
        return pending;
    }

    /**
     * Returns the live map, so callers' changes show up directly in isAnyLoggedIn.
     */
    public static HashMap getLoginStates(AccountManager manager) {
        return manager.loginStates;
    }
}
