// Stand-in for a social platform's login/share agent (the platforms' SDKs are not part of this project): type 1,
// sign-in with a local account of this device, share and invite through Android's own share sheet, lifecycle logged.
package com.yx.z;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import app.callback.ParamCallback;
import app.callback.RequestParams2;

import java.util.HashMap;
import java.util.UUID;

public class LocalSocialAgent extends SocialAgent {
    private static final String TAG = "LocalSocialAgent";
    private Context context;
    private String token;
    private final HashMap<String, String> account = new HashMap<>();

    @Override public void init(Context context, Runnable onInited) { this.context = context.getApplicationContext(); onInited.run(); }
    @Override public int getType() { return 1; }
    @Override public boolean isSupported() { return true; }
    @Override public boolean isInited() { return context != null; }
    @Override public boolean isLogined() { return token != null; }
    @Override public boolean isInviteEnabled() { return true; }

    @Override
    public void login(ParamCallback callback) {
        token = UUID.randomUUID().toString();
        account.put("openId", "local-" + UUID.nameUUIDFromBytes(context.getPackageName().getBytes()));
        account.put("nickname", "local_player");
        callback.handle(getLoginResult());
    }

    @Override public void loginWithType(int loginType, ParamCallback callback) { login(callback); }
    @Override public void logout() { token = null; account.clear(); }
    @Override public void updateUserInfo(ParamCallback callback) { callback.handle(isLogined() ? getLoginResult() : new RequestParams2(-1, "", new HashMap<String, String>())); }
    @Override public void updateUserInfoWithCount(ParamCallback callback, int count) { updateUserInfo(callback); }
    @Override public void setUserInfo(HashMap<String, String> info) { account.putAll(info); }
    @Override public RequestParams2 getUserInfo() { return getLoginResult(); }
    @Override public RequestParams2 getLoginResult() { return isLogined() ? new RequestParams2(0, token, account) : null; }
    @Override public void share(HashMap<String, String> params, ParamCallback callback) { send("share", params, callback); }
    @Override public void invite(HashMap<String, String> params, ParamCallback callback) { send("invite", params, callback); }
    @Override public void launchMiniProgram(String miniProgramId, String extraData) { Log.i(TAG, "no platform app for mini program " + miniProgramId); }
    @Override public void openApplication() { Log.i(TAG, "no platform app to open"); }

    @Override
    public void openWxCustomer(String corpId, String callbackCode, ParamCallback callback) {
        Log.i(TAG, "no platform app for customer service " + corpId);
        callback.handle(new RequestParams2(-1, "", new HashMap<String, String>()));
    }

    @Override
    public void requestPermissions(int requestType, String[] permissions, String rationale, String retryTip, ParamCallback callback) {
        HashMap<String, String> granted = new HashMap<>();
        for (String permission : permissions) {
            granted.put(permission, String.valueOf(context.checkSelfPermission(permission)));
        }
        callback.handle(new RequestParams2(granted.containsValue("-1") ? -1 : 0, "", granted));
    }

    // Shares the values as text through the device's share sheet; the answer's token names this share.
    private void send(String kind, HashMap<String, String> params, ParamCallback callback) {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, TextUtils.join("\n", params.values()));
        context.startActivity(Intent.createChooser(send, kind).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        Log.i(TAG, kind + " " + params);
        callback.handle(new RequestParams2(0, kind + "#" + UUID.randomUUID(), params));
    }

    @Override public void onCreate(Activity activity) { Log.i(TAG, "onCreate"); }
    @Override public void onStart(Activity activity) { Log.i(TAG, "onStart"); }
    @Override public void onRestart(Activity activity) { Log.i(TAG, "onRestart"); }
    @Override public void onResume(Activity activity) { Log.i(TAG, "onResume"); }
    @Override public void onPause(Activity activity) { Log.i(TAG, "onPause"); }
    @Override public void onStop(Activity activity) { Log.i(TAG, "onStop"); }
    @Override public void onDestroy(Activity activity) { Log.i(TAG, "onDestroy"); }
    @Override public void onNewIntent(Activity activity, Intent intent) { Log.i(TAG, "onNewIntent"); }
    @Override public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) { Log.i(TAG, "onActivityResult " + requestCode); }
    @Override public void onConfigurationChanged(Activity activity, Configuration newConfig) { Log.i(TAG, "onConfigurationChanged"); }
    @Override public void onSaveInstanceState(Activity activity, Bundle outState) { Log.i(TAG, "onSaveInstanceState"); }
}
