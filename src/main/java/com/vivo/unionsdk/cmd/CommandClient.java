package com.vivo.unionsdk.cmd;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.vivo.plugin.aidl.ExecuteServiceAIDL;
import com.vivo.unionsdk.plugin.BaseConnection;
import com.vivo.unionsdk.plugin.ServiceBinder;
import com.vivo.unionsdk.utils.Logger;
import com.vivo.unionsdk.utils.SdkInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// Sends commands to the bound login/pay service and runs the commands it sends back.
public class CommandClient {
    private static final String TAG = "CommandClient";
    private static final CommandClient INSTANCE = new CommandClient();

    private final Map<String, Class<? extends Callback>> callbackTypes = new HashMap<>();
    private final List<Object[]> pending = new ArrayList<>();
    private Context context;
    private BaseConnection invoker;
    private Handler handler;

    private CommandClient() {
        registerCallback(AccountLoginReply.ID, AccountLoginReply.class);
        registerCallback(PayResultReply.ID, PayResultReply.class);
        registerCallback(ExitResultReply.ID, ExitResultReply.class);
        registerCallback(PayCheckReply.ID, PayCheckReply.class);
        registerCallback(MissOrderReply.ID, MissOrderReply.class);
        registerCallback(RealNameInfoReply.ID, RealNameInfoReply.class);
        registerCallback(AccountStateReply.ID, AccountStateReply.class);
        registerCallback(50202, com.vivo.sdkplugin.callback.ResultCallback.class);
        registerCallback(50203, com.vivo.sdkplugin.callback.PayOrderCallback.class);
    }

    public static CommandClient getInstance() {
        return INSTANCE;
    }

    public void registerCallback(int id, Class<? extends Callback> type) {
        callbackTypes.put(String.valueOf(id), type);
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
        this.handler = new Handler(Looper.getMainLooper());
    }

    public void onInvokerChanged(BaseConnection connection) {
        this.invoker = connection;
        flush();
    }

    private ExecuteServiceAIDL service() {
        return invoker instanceof ServiceBinder ? ((ServiceBinder) invoker).getService() : null;
    }

    public void sendCommandToServer(String packageName, BaseCommand command) {
        if (command == null) {
            return;
        }
        ExecuteServiceAIDL service = service();
        if (service == null) {
            Logger.d(TAG, "service not bound, queued " + command);
            synchronized (pending) {
                pending.add(new Object[]{packageName, command});
            }
            return;
        }
        try {
            Logger.d(TAG, "send " + command);
            service.doCommand(command.getCommandKey(), command.getJsonArg(), packageName, SdkInfo.VERSION_CODE);
        } catch (RemoteException e) {
            Logger.e(TAG, "send failed " + command, e);
        }
    }

    // Sends the commands queued while no service was bound.
    public void flush() {
        if (service() == null) {
            return;
        }
        List<Object[]> copy;
        synchronized (pending) {
            copy = new ArrayList<>(pending);
            pending.clear();
        }
        for (Object[] item : copy) {
            sendCommandToServer((String) item[0], (BaseCommand) item[1]);
        }
    }

    public boolean checkApkAbility(String ability) {
        ExecuteServiceAIDL service = service();
        if (service == null) {
            return false;
        }
        try {
            return service.checkApkAbility(ability, null, null);
        } catch (RemoteException e) {
            return false;
        }
    }

    // A command from the service: builds its Callback and runs it on the main thread.
    public void onServerCommand(String commandKey, String jsonArg) {
        Class<? extends Callback> type = callbackTypes.get(commandKey);
        if (type == null) {
            Logger.w(TAG, "unknown command from service " + commandKey);
            return;
        }
        final Callback callback;
        try {
            callback = type.newInstance();
        } catch (Exception e) {
            Logger.e(TAG, "cannot create " + type, e);
            return;
        }
        callback.readJsonArg(jsonArg);
        Runnable run = new Runnable() {
            @Override
            public void run() {
                callback.doExec(context, true);
            }
        };
        if (handler == null || Looper.myLooper() == Looper.getMainLooper()) {
            run.run();
        } else {
            handler.post(run);
        }
    }
}
