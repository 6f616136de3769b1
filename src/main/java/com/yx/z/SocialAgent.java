package com.yx.z;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import app.callback.ParamCallback;
import app.callback.RequestParams2;

import java.util.HashMap;

/**
 * A social login/share agent (WeChat and the like). SocialAgentManager loads the subclasses named in its asset list
 * by class name; each agent answers its results through the ParamCallback it is given.
 */
public abstract class SocialAgent {
    public abstract void init(Context context, Runnable onInited);
    public abstract int getType();
    public abstract boolean isSupported();
    public abstract boolean isInited();
    public abstract boolean isLogined();
    public abstract boolean isInviteEnabled();

    public abstract void login(ParamCallback callback);
    public abstract void loginWithType(int loginType, ParamCallback callback);
    public abstract void logout();
    public abstract void updateUserInfo(ParamCallback callback);
    public abstract void updateUserInfoWithCount(ParamCallback callback, int count);
    public abstract void setUserInfo(HashMap<String, String> info);
    public abstract RequestParams2 getUserInfo();
    public abstract RequestParams2 getLoginResult();
    public abstract void share(HashMap<String, String> params, ParamCallback callback);
    public abstract void invite(HashMap<String, String> params, ParamCallback callback);
    public abstract void launchMiniProgram(String miniProgramId, String extraData);
    public abstract void openApplication();
    public abstract void openWxCustomer(String corpId, String callbackCode, ParamCallback callback);
    public abstract void requestPermissions(int requestType, String[] permissions, String rationale, String retryTip, ParamCallback callback);

    public abstract void onCreate(Activity activity);
    public abstract void onStart(Activity activity);
    public abstract void onRestart(Activity activity);
    public abstract void onResume(Activity activity);
    public abstract void onPause(Activity activity);
    public abstract void onStop(Activity activity);
    public abstract void onDestroy(Activity activity);
    public abstract void onNewIntent(Activity activity, Intent intent);
    public abstract void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);
    public abstract void onConfigurationChanged(Activity activity, Configuration newConfig);
    public abstract void onSaveInstanceState(Activity activity, Bundle outState);
}
