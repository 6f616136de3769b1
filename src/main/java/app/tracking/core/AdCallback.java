/*
 * Declares the hooks a tracking back end must supply. They cover Activity and Application
 * lifecycle, level progress, custom events, payments, virtual-currency bonuses, item use and
 * purchase, sign-in and sign-off, and the OpenGL context. Subclasses must implement every abstract
 * method. The last six methods have empty bodies, so a back end overrides only those it supports.
 */
package app.tracking.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;

public abstract class AdCallback {
    public abstract boolean init(Context context);
    public abstract void onCreate(Activity activity);
    public abstract void onResume(Activity activity);
    public abstract void onPause(Activity activity);
    public abstract void onDestroy(Activity activity);
    public abstract void applicationAttachBaseContext(Application application);
    public abstract void applicationOnCreate(Application application);
    public abstract void setPlayerLevel(int level);
    public abstract void startLevel(String levelId);
    public abstract void finishLevel(String levelId, String rewardId);
    public abstract void failLevel(String levelId, String rewardId);
    /**
     * Four event overloads: an id alone, an id with one label, an id with a parameter map, and, in
     * eventValue, a map plus an int value.
     */
    public abstract void event(Context context, String eventId);
    public abstract void event(Context context, String eventId, String label);
    public abstract void event(Context context, String eventId, HashMap<String, String> param);
    public abstract void eventValue(Context context, String eventId, HashMap<String, String> param, int value);
    /**
     * The two pay overloads and two bonus overloads take different argument sets, and a subclass
     * must implement all four.
     */
    public abstract void pay(double amount, String currencyType, int virtualCurrencyAmount, double amountStr, int platform);
    public abstract void pay(double price, double amount, int platform);
    public abstract void bonus(String currencyType, int virtualCurrencyAmount, double virtualCurrencyPrice, int channelType);
    public abstract void bonus(double coin, int channelType);
    public abstract void use(String itemName, int counts, double price);
    public abstract void buy(String item, int counts, double price);
    public abstract void setDebugMode(boolean isDebug);
    public abstract void profileSignIn(String id);
    public abstract void profileSignIn(String channel, String id);
    public abstract void profileSignOff();
    public abstract void setOpenGLContext(GL10 gl10);
    public abstract void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);
    /**
     * From here on the methods are concrete no-ops, so existing subclasses keep compiling when one
     * is added, and calls do nothing unless overridden.
     */
    public  void setAccountId(String id){
    }
    public  void onPageStart(String name){
    }
    public  void onPageEnd(String name){
    }
    public void trackCustomParameter(String arg) {
    }

    public void trackCommonParameter(Map<String, Object> args) {
    }

    public void setFirstLaunchEvent(Context context, List<String> list) {
    }

}
