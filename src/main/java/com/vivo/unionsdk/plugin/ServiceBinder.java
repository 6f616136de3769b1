/*
 * Connects to the plugin through a bound AIDL service. start launches the plugin's activity when
 * the plugin is not installed, then posts a ReconnectTask to make the first bind attempt. The
 * ServiceConnection and callback objects each keep a reference to this binder and use the static
 * read and write accessors to reach its service, flags, pending command and handler. execute
 * stores a command and starts a bind cycle that tries up to three times before reporting status 3
 * to the callback.
 */
package com.vivo.unionsdk.plugin;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;

import com.vivo.plugin.aidl.ExecuteServiceAIDL;
import com.vivo.plugin.aidl.IAccountCallBack;
import com.vivo.plugin.aidl.IClient;
import com.vivo.plugin.aidl.IPayAndRechargeCallBack;
import com.vivo.plugin.aidl.ISinglePayCallBack;
import com.vivo.unionsdk.cmd.BaseCommand;
import com.vivo.unionsdk.utils.AppUtils;
import com.vivo.unionsdk.utils.Logger;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

public class ServiceBinder extends BaseConnection {
    /**
     * The installed plugin version; the isBelow checks compare it with fixed thresholds.
     */
    private int version = 0;
    private boolean activityStarted = false;
    private Handler handler;
    private ExecuteServiceAIDL service;
    private boolean registered = false;
    /**
     * The most recent command passed to execute; it stays available through readCommand.
     */
    private BaseCommand command = null;
    /**
     * Counts the bind attempts in the current retryBind cycle; it returns to 0 when that cycle
     * ends.
     */
    private int retryCount;

    private ServiceConnection connection = new PluginServiceConnection(this);

    private IClient client = new PluginClient(this);

    private IAccountCallBack accountCallback = new AccountCallBackImpl(this);

    private IPayAndRechargeCallBack payCallback = new PayAndRechargeCallBackImpl(this);

    private ISinglePayCallBack singlePayCallback = new SinglePayCallBackImpl(this);

    public ServiceBinder(Context context, String pluginPackage, int type, int version, ConnectionCallback callback) {
        super(context, pluginPackage, type, callback);
        this.version = version;
        this.handler = new Handler(context.getMainLooper());
    }

    // Accessors used by the connection and callback classes of this package.
    public static IAccountCallBack readAccountCallback(ServiceBinder binder) {
        return binder.accountCallback;
    }

    public static int readVersion(ServiceBinder binder) {
        return binder.version;
    }

    public static int getRetryCount(ServiceBinder binder) {
        return binder.retryCount;
    }

    public static void triggerRetry(ServiceBinder binder) {
        binder.retryBind();
    }

    public static IPayAndRechargeCallBack readPayCallback(ServiceBinder binder) {
        return binder.payCallback;
    }

    public static ISinglePayCallBack readSinglePayCallback(ServiceBinder binder) {
        return binder.singlePayCallback;
    }

    public static ExecuteServiceAIDL readService(ServiceBinder binder) {
        return binder.service;
    }

    public static IClient readClient(ServiceBinder binder) {
        return binder.client;
    }

    public static boolean readActivityStarted(ServiceBinder binder) {
        return binder.activityStarted;
    }

    public static boolean readRegistered(ServiceBinder binder) {
        return binder.registered;
    }

    public static BaseCommand readCommand(ServiceBinder binder) {
        return binder.command;
    }

    public static Handler readHandler(ServiceBinder binder) {
        return binder.handler;
    }

    public static ExecuteServiceAIDL writeService(ServiceBinder binder, ExecuteServiceAIDL aidl) {
        binder.service = aidl;
        return aidl;
    }

    public static boolean tryBind(ServiceBinder binder) {
        return binder.bindService();
    }

    public static boolean writeRegistered(ServiceBinder binder, boolean value) {
        binder.registered = value;
        return value;
    }

    @Override
    public void start() {
        // Each start sets the Logger level to INFO.
        Logger.setLevel(Logger.Level.INFO);
        if (!AppUtils.isPluginInstalled()) {
            launchPluginActivity();
        }
        // The delay is given as 100 milliseconds, posted on the main-looper handler.
        this.handler.postDelayed(new ReconnectTask(this), 100L);
    }

    public boolean isBelow600() {
        return this.version < 600;
    }

    public boolean isBelow5300() {
        return this.version < 5300;
    }

    public boolean isBelow620() {
        return this.version < 620;
    }

    public int getVersion() {
        return this.version;
    }

    public ExecuteServiceAIDL getService() {
        return this.service;
    }

    public void register(int mode) {
        try {
            this.registerMode = mode;
            // If no service has been connected yet, service is null and this call throws; the
            // catch only logs the failure, so registration is not retried here.
            this.service.registerClient(this.client, this.context.getPackageName(),
                    this.pluginType, this.registerMode, 4741);
        } catch (Exception e) {
            String message = StringDecoder2.decode(new byte[]{}, 101) + e;
            Logger.e(StringDecoder.decode(new byte[]{}, 41), message);
        }
    }

    public void execute(BaseCommand command) {
        String message = StringDecoder.decode(new byte[]{}, 152) + command;
        Logger.i(StringDecoder.decode(new byte[]{}, 39), message);
        this.command = command;
        this.retryBind();
    }

    /**
     * Attempts run back to back through recursion. With the count starting at 0, attempts one and
     * two fail and recurse, and attempt three fails with a count of 3. The counter and the
     * activity flag are then reset and status 3 goes to the callback, which PluginConnector
     * answers by dropping the connection.
     */
    private void retryBind() {
        // The plugin activity is launched only when this cycle has not launched it yet; a
        // successful launch sets the flag, so later attempts in the same cycle skip it.
        if (!this.activityStarted) {
            this.launchPluginActivity();
        }
        this.retryCount++;
        if (this.bindService()) {
            this.activityStarted = false;
            this.retryCount = 0;
        } else {
            if (this.retryCount < 3) {
                this.retryBind();
            } else {
                this.activityStarted = false;
                this.retryCount = 0;
                if (this.callback != null) {
                    this.callback.onStatus(3);
                }
            }
        }
    }

    private boolean bindService() {
        Intent intent = new Intent(StringDecoder2.decode(new byte[]{}, 202));
        intent.setPackage(StringDecoder.decode(new byte[]{}, 128));
        intent.setComponent(new ComponentName(
                StringDecoder2.decode(new byte[]{}, 220),
                StringDecoder.decode(new byte[]{}, 226)));
        // A true result only means the system accepted the bind request; the service interface
        // itself arrives later through the ServiceConnection.
        return this.context.bindService(intent, this.connection, Context.BIND_AUTO_CREATE);
    }

    private void launchPluginActivity() {
        try {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(
                    StringDecoder2.decode(new byte[]{}, 254),
                    StringDecoder.decode(new byte[]{}, 187)));
            // The context here is not an Activity, and starting an activity from such a context
            // requires NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.context.startActivity(intent);
            // The flag is set only after startActivity returns; a failed launch is logged, and the
            // flag keeps its earlier value.
            this.activityStarted = true;
        } catch (Exception e) {
            Logger.e(StringDecoder.decode(new byte[]{}, 211),
                    StringDecoder.decode(new byte[]{}, 163));
        }
    }

}
