/*
 * Runs one authentication at a time and routes commands and ability checks to a remote service.
 * authenticate refuses to start while a run is active, schedules an AuthResetTask after one
 * second, and stores the run's callback, activity and appId. It then fills params from the
 * provider's session id and plugin info, reports the start and tries to connect. If isSdkReady, a
 * ServiceBinder binds and onConnectResult starts PayContext; otherwise client stays null and
 * PayContext starts at once. The verify result methods notify the callback and report the outcome,
 * then reset clears the per-run state and the SdkManager pay listeners.
 */
package com.vivo.unionsdk.session;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.RemoteException;

import com.vivo.plugin.aidl.ExecuteServiceAIDL;
import com.vivo.sdkplugin.PayContext;
import com.vivo.sdkplugin.core.PluginInfo;
import com.vivo.unionsdk.cmd.BaseCommand;
import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.open.AuthenticCallback;
import com.vivo.unionsdk.report.ReportUtils;
import com.vivo.unionsdk.plugin.ServiceBinder;
import com.vivo.unionsdk.service.callback.ConnectionCallback;
import com.vivo.unionsdk.utils.AppUtils;
import com.vivo.unionsdk.utils.Logger;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import java.util.HashMap;
import java.util.Map;

/**
 * 认证AIDL接口服务连接状态的监听器
 */
public class AuthManager implements ConnectionCallback {

    private AuthenticCallback callback;
    private Activity activity;
    private String token;
    private String appId;
    private String authCode;
    private String sessionId;
    private ServiceBinder client;
    /**
     * Set true by authenticate to block re-entry. reset leaves it alone; only setAuthenticating
     * changes it back.
     */
    private boolean authenticating = false;
    /**
     * new Handler() binds to the Looper of the thread that first loads AuthHolder, so that thread
     * needs a Looper.
     */
    private Handler handler = new Handler();
    /**
     * Keeps the last run's values, because reset does not clear it; getParams returns this live
     * map.
     */
    private HashMap params = new HashMap();

    private AuthManager() {
    }

    /**
     * The argument is ignored; AuthHolder passes null.
     */
    public AuthManager(AuthResetTask task) {
        this();
    }

    // 获取单例
    public static AuthManager getInstance() {
        // The holder class is initialised on first access, which creates the instance lazily and
        // thread-safely.
        return AuthHolder.instance;
    }
    /**
     * HashMap allows null values, so any of these may be null if loadAuthInfo found no plugin
     * info.
     */
    private void fillParams() {
        this.params.put(StringDecoder.decode(new byte[]{}, 94), this.sessionId);
        this.params.put(StringDecoder2.decode(new byte[]{}, 161), this.token);
        this.params.put(StringDecoder.decode(new byte[]{}, 117), this.authCode);
    }

    /**
     * Does nothing when no service is bound. A RemoteException is logged and not rethrown.
     */
    private void sendCommand(String packageName, BaseCommand command) {
        try {
            if (this.getRemoteService() != null) {
                this.getRemoteService().doCommand(command.getCommandKey(), command.getJsonArg(),
                        packageName, 4741);
            }
        } catch (RemoteException e) {
            Logger.e(StringDecoder.decode(new byte[]{}, 144),
                    StringDecoder2.decode(new byte[]{}, 190), e);
        }

    }

    /**
     * Returns false when no service is bound or when the remote call throws.
     */
    private boolean checkAbility(String ability) {
        ExecuteServiceAIDL service = this.getRemoteService();
        if (service != null) {
            try {
                return service.checkApkAbility(ability, null, null);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        return false;
    }

    /**
     * The token comes from the plugin info's display name and authCode from its download URL. If
     * there is no info, the values from the previous run stay.
     */
    private void loadAuthInfo(String packageName) {
        PluginInfo info = InitManager.getInstance().getProvider().getPluginInfo(packageName);
        if (info != null) {
            this.token = info.getDisplayName();
            this.authCode = info.getDownloadUrl();
        }

    }

    /**
     * Clears only the per-run objects; authenticating, appId, the session fields and params keep
     * their values.
     */
    private void reset() {
        this.activity = null;
        this.client = null;
        this.callback = null;
        SdkManager.getInstance().clearPayListener();
        SdkManager.getInstance().clearPayInfoListener();
    }

    private ExecuteServiceAIDL getRemoteService() {
        // Null either when nothing is bound or when the binder has no service yet.
        return this.client != null && this.client.getService() != null  ? this.client.getService() : null;
    }

    public static boolean setAuthenticating(AuthManager manager, boolean authenticating) {
        manager.authenticating = authenticating;
        return authenticating;
    }

    // 返回认证参数
    public Map getParams() {
        return this.params;
    }

    /**
     * 服务连接结果回调
     */
    @Override
    public void onConnectResult(int resultCode) {
        // On a non-zero result the client is dropped, so getRemoteService returns null afterwards.
        // PayContext starts either way, using the stored run state.
        if (resultCode != 0 && resultCode != 0) {
            this.client = null;
        }

        PayContext.create(this.callback, this.activity, this.appId, this.sessionId, this.token, this.authCode).start();
    }

    /**
     * The service version is an integer read from the manifest meta-data. If isSdkReady is false,
     * client is set to null, which authenticate takes as the signal to start PayContext directly.
     */
    private void connect(Context context) {
        if (this.isSdkReady()) {
            int version = AppUtils.getMetaInt(context, StringDecoder2.decode(new byte[]{}, 134));
            this.client = new ServiceBinder(context, StringDecoder2.decode(new byte[]{}, 2), -1,
                    version, this);
            this.client.start();
            CommandClient.getInstance().init(context);
        } else {
            this.client = null;
        }

    }



    public boolean checkApkAbility(String ability) {
        // With the bound path, a missing service gives false; otherwise CommandClient answers.
        return this.isSdkReady() ? this.checkAbility(ability) : CommandClient.getInstance().checkApkAbility(ability);
    }



    /**
     * The report reads activity before reset clears it, so this order must stay.
     */
    public void onVerifyFailed(int errorCode) {
        Logger.i(StringDecoder.decode(new byte[]{}, 16),
                StringDecoder.decode(new byte[]{}, 197) + errorCode);
        if (this.callback != null) {
            this.callback.verifyFailed(errorCode);
        }

        Activity  current = this.activity;
        String[] args = new String[]{String.valueOf(errorCode)};
        ReportUtils.reportEventWithArgs(current, StringDecoder.decode(new byte[]{}, 221), args);
        this.reset();
    }

    public void onVerifySuccess() {
        Logger.i(StringDecoder.decode(new byte[]{}, 76),
                StringDecoder2.decode(new byte[]{}, 250));
        if (this.callback != null) {
            this.callback.verifyOk();
        }

        // As in onVerifyFailed, activity is read for the report before reset nulls it.
        Activity current = this.activity;
        String[] args = new String[0];
        ReportUtils.reportEventWithArgs(current, StringDecoder.decode(new byte[]{}, 15), args);
        this.reset();
    }

    public boolean isSdkReady() {
        boolean ready = InitManager.getInstance().isUseAlternate();
        return ready;
    }

    /**
     * activity must be non-null. Calls made while authenticating is true are dropped silently. The
     * one-second reset task is posted before any run state is stored.
     */
    public void authenticate(AuthenticCallback callback, Activity activity, String appId) {
        if (!this.authenticating) {
            String message = StringDecoder.decode(new byte[]{}, 38) + activity.getPackageName();
            Logger.i(StringDecoder2.decode(new byte[]{}, 35), message);
            this.handler.postDelayed(new AuthResetTask(this), 1000L);
            this.authenticating = true;
            this.callback = callback;
            this.activity = activity;
            this.appId = appId;
            this.sessionId = InitManager.getInstance().getProvider().getSessionId();
            this.loadAuthInfo(activity.getPackageName());
            this.fillParams();
            Activity  current = this.activity;
            String[] args = new String[0];
            ReportUtils.reportEventWithArgs(current, StringDecoder.decode(new byte[]{}, 175), args);
            this.connect(activity);
            // When a binder was started, onConnectResult starts PayContext later instead, so each
            // run starts it once.
            if (this.client == null) {
                PayContext.create(callback, activity, appId, this.sessionId, this.token, this.authCode).start();
            }

        }
    }
    /**
     * Goes through the bound service when isSdkReady and through CommandClient otherwise.
     */
    public void sendCommandToServer(String packageName, BaseCommand command) {
        if (this.isSdkReady()) {
            this.sendCommand(packageName, command);
        } else {
            CommandClient.getInstance().sendCommandToServer(packageName, command);
        }

    }


    public static class AuthHolder {
        public static AuthManager instance = new AuthManager(null);
    }
}
