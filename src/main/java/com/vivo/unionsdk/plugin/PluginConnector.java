/*
 * Connects the host app to the plugin and tracks a numeric connection state. startConnection reads
 * the installed plugin version and picks a ServiceBinder or a LegacyConnection for it, and this
 * object receives that connection's results through onStatus. setState records each new state,
 * passes it to SdkManager, shows a toast for states 3 and 4 when the plugin is not installed, and
 * reports the state. connect uses state 2 as a guard against starting twice, which is why
 * reconnect resets the state to 1 first.
 */
package com.vivo.unionsdk.plugin;

import android.content.Context;
import android.content.res.Configuration;
import android.widget.Toast;

import com.vivo.unionsdk.AppConfig;
import com.vivo.unionsdk.callback.UnionSdkImpl;
import com.vivo.unionsdk.parser.PluginStarter;
import com.vivo.unionsdk.report.ReportUtils;
import com.vivo.unionsdk.session.ConfigManager;
import com.vivo.unionsdk.session.InitManager;
import com.vivo.unionsdk.session.SdkManager;
import com.vivo.unionsdk.utils.AppUtils;
import com.vivo.unionsdk.utils.Logger;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import java.util.HashMap;

public class PluginConnector implements BaseConnection.ConnectionCallback, PluginFileManager.Listener {
    private Context context;
    private BaseConnection connection;
    private PluginFileManager fileManager;
    private boolean autoConnect = false;
    private boolean useNewConnection = false;
    private String pluginPackage;
    private int connectType;
    /**
     * Starts at 1; connect sets 2, a non-main process gets 5, and other values come from the
     * connection through onStatus.
     */
    private int state = 1;

    public PluginConnector(Context context, String pluginPath, int type, boolean autoConnect) {
        this.context = context.getApplicationContext();
        this.pluginPackage = pluginPath;
        this.connectType = type;
        this.autoConnect = autoConnect;
        this.fileManager = new PluginFileManager(context, this);
    }

    @Override
    public void onStatus(int status) {
        // A nonzero status drops the current connection so the next startConnection builds a new
        // one, and restarts ConfigManager; status 0 keeps the connection.
        if (status != 0) {
            this.connection = null;
            ConfigManager.getInstance().start();
        }
        this.setState(status);
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    private void setState(int state) {
        this.state = state;
        SdkManager.getInstance().initAfterLogin(this.state);
        // States 3 and 4 only show the toast while the plugin is not installed; ServiceBinder
        // reports 3 after its bind attempts run out.
        if ((this.state == 3 || this.state == 4) && !AppUtils.isPluginInstalled()) {
            Toast.makeText(this.context, AppConfig.getString(StringDecoder.decode(new byte[]{}, 169)),
                    Toast.LENGTH_SHORT).show();
        }
        // The report holds two entries, a fixed value and the state as text, and goes out with the
        // connect type and the host package name.
        HashMap<String, String> map = new HashMap<>();
        map.put(StringDecoder.decode(new byte[]{}, 73), StringDecoder2.decode(new byte[]{}, 211));
        String string = String.valueOf(this.state);
        map.put(StringDecoder2.decode(new byte[]{}, 178), string);
        ReportUtils.reportWithParams(map, this.context, this.connectType, this.context.getPackageName(), null);
    }

    public BaseConnection getConnection() {
        return this.connection;
    }

    public String getPath() {
        return this.fileManager.getPath();
    }

    public int getState() {
        return this.state;
    }

    public void connect() {
        if (this.state == 2) {
            Logger.d(StringDecoder2.decode(new byte[]{}, 241), StringDecoder.decode(new byte[]{}, 253));
            return;
        }
        // The state is set before connecting, so a second connect call arriving meanwhile is
        // logged and ignored.
        this.state = 2;
        this.startConnection(true);
    }

    public void startConnection(boolean isMainProc) {
        Logger.i(StringDecoder.decode(new byte[]{}, 79), StringDecoder.decode(new byte[]{}, 194) + isMainProc);
        // A secondary process never binds; it only records state 5 and reports it.
        if (!isMainProc) {
            this.setState(5);
            return;
        }
        if (this.connection != null) {
            this.connection.connect();
        }

        int pluginVer = AppUtils.getPluginVersion(this.context, StringDecoder2.decode(new byte[]{}, 176));
        if (pluginVer >= 0) {
            // Type 0 needs version 9 or more and type 2 needs 600 or more; other types accept any
            // version. For example, type 0 with version 8 gives the legacy connection, and type 2
            // with version 500 also does. A negative version always gives the legacy connection.
            this.useNewConnection = (this.connectType != 0 || pluginVer >= 9) && (this.connectType != 2 || pluginVer >= 600);
        } else {
            this.useNewConnection = false;
        }
        // For one particular host package, a plugin below 600 is forced onto the legacy connection
        // whatever the type.
        if (this.context.getPackageName().equals(StringDecoder2.decode(new byte[]{}, 208)) && pluginVer < 600) {
            this.useNewConnection = false;
        }

        if (this.useNewConnection) {
            this.connection = new ServiceBinder(this.context, this.pluginPackage, this.connectType, pluginVer, this);
        } else {
            this.connection = new LegacyConnection(this.context, this.pluginPackage, this.connectType, this);
        }

        // The plugin starter runs before the new connection starts.
        PluginStarter.start(this.context);
        this.connection.start();
    }

    // Key of the account signed in for this app, if any.
    public String getAccountId() {
        // Looks the host package up in the plugin registry; when no entry matches, the result is
        // null.
        com.vivo.sdkplugin.core.PluginInfo info = com.vivo.sdkplugin.core.PluginRegistry.getInstance().findByPackage(this.context.getPackageName());
        return info == null ? null : info.getKey();
    }

    public int getLoginState() {
        return this.state;
    }

    // Once the SDK has fallen back to its web pages (onStatus), that provider and its handlers stay: no reconnect restarts it.
    public void reconnect() {
        if (InitManager.getInstance().getProvider() instanceof UnionSdkImpl) {
            return;
        }
        // Without resetting to 1 first, a state left at 2 would make connect return without doing
        // anything.
        this.state = 1;
        this.connect();
    }
}
