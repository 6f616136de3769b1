// Stands in for the login/pay service app behind ExecuteServiceAIDL: sign-in answers with a local account,
// every payment answers unpaid (-1), the exit dialog answers "exit", there are no missed orders and no extra abilities,
// a logout request logs the local account out, and it has no real-name record (not certified, age unknown).
// The purchase check of the verify chain always refuses: its order check answers a non-zero code, its order request no order.
package com.vivo.plugin.aidl;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;

import org.json.JSONObject;

import app.strings.StringDecoder;

import java.util.UUID;

public class LocalExecuteService extends ExecuteServiceAIDL.Stub {
    private static final String TAG = "LocalExecuteService";
    // Command keys of the SDK client (com.vivo.unionsdk.cmd): JumpCommand, QueryOrderCommand, logout, real-name query.
    private static final String JUMP = "10001";
    private static final String LOGOUT = "10005";
    private static final String QUERY_ORDER = "10012";
    private static final String REAL_NAME = "10018";
    // The verify chain's commands (com.vivo.sdkplugin): PayParams (order check) and PayInfoRequest (order to pay).
    private static final String VERIFY_ORDER = "50200";
    private static final String VERIFY_PAY_INFO = "50201";
    // Replies the client runs: login, pay result, exit result, check page result, missed orders, real-name, account state.
    private static final String LOGIN_REPLY = "20001";
    private static final String PAY_REPLY = "20002";
    private static final String EXIT_REPLY = "20003";
    private static final String CHECK_REPLY = "20004";
    private static final String MISS_ORDER_REPLY = "20005";
    private static final String REAL_NAME_REPLY = "20006";
    private static final String ACCOUNT_STATE_REPLY = "20007";
    // Their replies: ResultCallback (result code) and PayOrderCallback (the order, absent without its status).
    private static final String VERIFY_RESULT_REPLY = "50202";
    private static final String VERIFY_ORDER_REPLY = "50203";

    // Every payment answers unpaid; only tests set this, to see a paid order delivered.
    public static boolean paid;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private IClient client;
    private String openId;

    @Override
    public void registerClient(IClient client, String packageName, int appType, int registerMode, int sdkVersion) {
        this.client = client;
        this.openId = "local-" + UUID.nameUUIDFromBytes(String.valueOf(packageName).getBytes());
        Log.i(TAG, "client registered: " + packageName);
    }

    @Override
    public void doCommand(String commandKey, String jsonArg, String packageName, int sdkVersion) {
        Log.i(TAG, "command " + commandKey + " " + jsonArg);
        JSONObject in;
        try {
            in = new JSONObject(jsonArg == null ? "{}" : jsonArg);
        } catch (Exception e) {
            in = new JSONObject();
        }
        JSONObject out = new JSONObject();
        try {
            if (QUERY_ORDER.equals(commandKey)) {
                out.put("orders", "[]");
                reply(MISS_ORDER_REPLY, out);
            } else if (REAL_NAME.equals(commandKey)) {
                out.put("certified", "false").put("age", "0");
                reply(REAL_NAME_REPLY, out);
            } else if (LOGOUT.equals(commandKey)) {
                out.put("state", "0");
                reply(ACCOUNT_STATE_REPLY, out);
            } else if (VERIFY_ORDER.equals(commandKey)) {
                // under the result key that ResultCallback reads (a hidden string of the client)
                out.put(StringDecoder.decode(new byte[]{}, 173), "-1");
                reply(VERIFY_RESULT_REPLY, out);
            } else if (VERIFY_PAY_INFO.equals(commandKey)) {
                reply(VERIFY_ORDER_REPLY, out);
            } else if (JUMP.equals(commandKey)) {
                int jumpType = in.optInt("jumpType", -1);
                switch (jumpType) {
                    case 25:
                        out.put("canceled", "false").put("locked", "false").put("code", "0");
                        reply(CHECK_REPLY, out);
                        break;
                    case 2:
                        out.put("name", "local_player").put("openId", openId).put("authToken", UUID.randomUUID().toString());
                        reply(LOGIN_REPLY, out);
                        break;
                    case 3:
                    case 13:
                    case 27:
                    case 39:
                    case 40:
                    case 45:
                        out.put("code", paid ? "0" : "-1").put("cpOrderNumber", in.optString("cpOrderNumber", null))
                                .put("transNo", in.optString("transNo", null)).put("orderAmount", in.optString("orderAmount", null));
                        reply(PAY_REPLY, out);
                        break;
                    case 31:
                        out.put("confirm", "true");
                        reply(EXIT_REPLY, out);
                        break;
                    default:
                        break;
                }
            }
        } catch (Exception e) {
            Log.w(TAG, "cannot answer " + commandKey, e);
        }
    }

    @Override
    public boolean checkApkAbility(String ability, String arg1, String arg2) {
        return false;
    }

    private void reply(final String key, final JSONObject out) {
        final IClient target = client;
        if (target == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    target.onCommand(key, out.toString());
                } catch (RemoteException e) {
                    Log.w(TAG, "client gone", e);
                }
            }
        });
    }
}
