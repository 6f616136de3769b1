/*
 * Connects the Unity game to the GameSdkFacade singleton in both directions. Unity calls the
 * public methods, and each one forwards to the facade, some directly on the calling thread and
 * others through MainThreadRunner.runOnMainThread. Results travel back over EventBus as
 * EventPayload codes, ConnectionConfig ad events or marker strings, and the main-thread
 * subscribers below turn them into UnityPlayer.UnitySendMessage calls. Every Activity lifecycle
 * callback is also forwarded to a LifecycleDispatcher, which supplies the Lifecycle that the
 * facade observes. onCreate must run first, because it registers with EventBus and runs init(),
 * which sets the gameManager field that the resume, pause and key handlers use.
 */
package com.cyvenix;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.qq.e.base.IStart;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import analytics.bridge.ConnectionConfig;
import analytics.bridge.EventPayload;
import analytics.bridge.GameSdkFacade;
import analytics.bridge.LifecycleDispatcher;
import app.launch.ReflectInvoker;
import app.config.SplashConfig;
import app.strings.store.StringConfigManager;
import app.util.ByteStringCodec;
import app.util.LogUtil;
import app.util.MainThreadRunner;
import app.ui.DensityUtils;
import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity that hosts the Unity player and serves as the LifecycleOwner and IStart for the SDK
 * layer. It also keeps the payment records reported to Unity in its three list fields.
 */
public class GameBridgeActivity  extends UnityPlayerActivity implements LifecycleOwner, IStart
{
    /**
     * Set in init() to the same GameSdkFacade singleton that other methods reach through
     * getInstance(). It is null until onCreate has run init(), so onResume, onPause, onKeyDown,
     * onKeyUp and isExistModule depend on that order.
     */
    public GameSdkFacade gameManager; //代理管理类
    /**
     * Built with this activity at field initialization, before onCreate. It supplies the Lifecycle
     * returned by getLifecycle() and receives every lifecycle callback that this class forwards.
     */
    public LifecycleDispatcher gameLifecycle = new LifecycleDispatcher(this);

    /**
     * Log tag from StringDecoder2, shared by most of the log calls in this class.
     */
    private String TAG = StringDecoder2.decode(new byte[]{}, 142);

    /**
     * Slot indexes of successful payments, appended by PayResultCallUnity and removed one at a
     * time by ClearPayList. The class adds no synchronization around these lists.
     */
    public ArrayList<Integer> payList = new ArrayList<Integer>();
    /**
     * Each entry is orderId, a separator string and the slot index joined together.
     * ClearTradeIdList removes entries by substring match, and GetLostTradeIdList copies them out.
     */
    public ArrayList<String> tradeList = new ArrayList<String>();
    /**
     * Each entry is orderId, separator, index, separator and message. The three lists are cleared
     * independently, so they are not kept in step by position.
     */
    public ArrayList<String> tradeInfoList = new ArrayList<String>();

    /**
     * 监听广告
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adevent(ConnectionConfig config) {
        // EventBus delivers nothing null in normal use, but a null config is dropped here before
        // any getter runs.
        if (config == null) {
            return;
        }
        String name = config.getName();
        String scheme = config.getScheme();
        int kind = config.getKind();
        // Logs the port and name before dispatch, so every ad event is logged even when no branch
        // below handles it.
        LogUtil.debugMessage(StringDecoder2.decode(new byte[]{}, 35), StringDecoder2.decode(new byte[]{}, 119) + config.getPort() + StringDecoder.decode(new byte[]{}, 26) + name);
        // Port selects the kind of event. Port 0 is forwarded as a click with the name, and port 3
        // is forwarded as a result unless scheme equals one specific string. Any other port is
        // ignored.
        if (config.getPort() == 0) { // 广告点击
            AdClickedCall(name);
        } else if (config.getPort() == 3 && !scheme.equals(StringDecoder.decode(new byte[]{}, 113))) { //广告结果
            // For results, kind 0 is reported as success and every other kind as failure, so kinds
            // 1 and 2 both become false.
            LogUtil.debugMessage(StringDecoder.decode(new byte[]{}, 54), StringDecoder2.decode(new byte[]{}, 163) + kind);
            if (kind == 0) { //完成
                AdResultCall(true, config);
            } else {
                AdResultCall(false, config);
            }
        }
    }

    /**
     * 监听SDK事件回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventPayload data) {
        // A null payload is ignored. Otherwise getCode() picks a handler, and getArgs() must hold
        // values in exactly the order and types that case casts to.
        if (data == null) {
            return;
        }
        // The casts below unbox Boolean and Integer objects. A wrong type raises
        // ClassCastException inside this subscriber, and a short array raises
        // ArrayIndexOutOfBoundsException.
        Object[] args = data.getArgs();
        // Codes with no case here, such as 10, 19 or anything above 28, fall through the switch
        // and are dropped silently.
        switch (data.getCode()) {
            case 0:
               // Code 0 is posted by login() with only the success flag, so the SDK message is not
               // passed on.
               loginResultCallUnity((boolean) args[0]);
               break;
            case 1:
               // Code 1 comes from getUserInfo() and code 2 from loginAndGetUserInfo(). Both carry
               // (success, message) and end in the same Unity callback.
               getUserInfoResultCallUnity((boolean) args[0], (String) args[1]);
               break;
            case 2:
               getUserInfoResultCallUnity((boolean)args[0], (String) args[1]);
               break;
            case 3:
                requestPushInfoCallUnity((boolean) args[0]);
                break;
            case 4:
               requestGameParamCallUnity((String) args[0], (int)args[1]);
               break;
            case 5:
               // Code 5 expects (int, int, String). The callback reorders them so the string comes
               // first in the Unity message.
               requestCashInfoCallUnity((int) args[0], (int) args[1], (String) args[2]);
               break;
            case 6:
               requestIntegralDataCallUnity((String) args[0], (String) args[1]);
               break;
            case 7:
               requestNetCashInfoCallUnity((int) args[0], (String) args[1], (String) args[2]);
               break;
            case 8:
               requestInviteInfoCallUnity((int)args[0], (String) args[1], (String) args[2]);
               break;
            case 9:
               requestGetSceneNameCallUnity();
               break;
            case 11:
               // Code 11 carries (ack, index, message, orderId). PayResultCallUnity may record the
               // payment in the three lists before notifying Unity.
               PayResultCallUnity((String) args[0], (int) args[1], (String) args[2], (String) args[3]);
               break;
            case 12:
               requestHbGroupInfoCallUnity((int) args[0], (String) args[1], (String) args[2]);
               break;
            case 13:
               requestQuestionCallUnity((String) args[0], (String) args[1]);
                break;
            case 14:
               requestCDKeyCallUnity((String) args[0], (String) args[1], (String) args[2]);
               break;
            case 15:
               requestPvpInfoCallUnity((int) args[0], (String) args[1], (String) args[2]);
               break;
            case 16:
               requestSurveyCallUnity((String) args[0], (String) args[1]);
                break;
            case 17:
               requestApkUpdateCallUnity((String) args[0]);
                break;
            case 18:
               requestGetNodeInfoCallUnity();
                break;
            case 20:
                // Code 20 expects (boolean, String). The boolean is turned into text and joined
                // with the message before it goes to Unity.
                onAdStart((boolean) args[0], (String) args[1]);
                break;
            case 21:
               msgAdResultCall((String) args[0]);
               break;
            case 22:
                // Code 22 is posted by openWxCustomer() with the id and name it read from JSON.
                // They arrive here as ack and data.
                openWxCustomerResultCallUnity((String) args[0], (String) args[1]);
                break;
            case 23:
                reportUserDataCallUnity((String) args[0], (int) args[1], (String) args[2]);
                break;
            case 24:
                // Code 24 carries one JSON string, which authCertifyCallUnity parses to work out
                // the adult and real-name values.
                authCertifyCallUnity((String) args[0]);
                break;
            case 25:
                coolSplashCallUnity((String) args[0], (String) args[1]);
                break;
            case 26:
                unshippedCallUnity((String) args[0], (String) args[1]);
                break;
            case 27:
                questionnaireUnity((boolean) args[0]);
                break;
            case 28:
                accountLevelUnity((String) args[0]);
                break;
        }
    }

    // 按标记拆分事件字符串并回调Unity
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(String msg) {
        // The three branches are checked in order and the first marker found wins, so a message
        // that contains more than one marker takes only the first matching branch. An empty or
        // null message matches none.
        if (!TextUtils.isEmpty(msg) && msg.contains(StringDecoder.decode(new byte[]{}, 174))) {
            // String.split treats its argument as a regular expression and drops trailing empty
            // pieces. Element 1 is the text between the first and second separator match, so the
            // message must have text after the first separator.
            String value = msg.split(StringDecoder.decode(new byte[]{}, 50))[1];
            UnityPlayer.UnitySendMessage(StringDecoder.decode(new byte[]{}, 149), StringDecoder2.decode(new byte[]{}, 39), value);
        } else if (!TextUtils.isEmpty(msg) && msg.contains(StringDecoder.decode(new byte[]{}, 23))) {
            String value = msg.split(StringDecoder2.decode(new byte[]{}, 252))[1];
            // In this branch and the next, the extracted value gets a fixed prefix string before
            // it goes to Unity.
            UnityPlayer.UnitySendMessage(StringDecoder.decode(new byte[]{}, 107), StringDecoder.decode(new byte[]{}, 75), StringDecoder.decode(new byte[]{}, 228) + value);
        } else if (!TextUtils.isEmpty(msg) && msg.contains(StringDecoder2.decode(new byte[]{}, 71))) {
            String value = msg.split(StringDecoder.decode(new byte[]{}, 7))[1];
            UnityPlayer.UnitySendMessage(StringDecoder2.decode(new byte[]{}, 32), StringDecoder.decode(new byte[]{}, 136), StringDecoder2.decode(new byte[]{}, 18) + value);
        }
    }

    // 广告开始回调
    public void onAdStart(boolean isInit, String msg) {
        // Boolean.toString gives "true" or "false". With isInit true and msg "ok", info is "true",
        // then a separator string, then "ok".
        String info = Boolean.toString(isInit) + StringDecoder2.decode(new byte[]{}, 56) + msg;
        // Logged with Log.e rather than LogUtil, so this line is written whatever LogUtil's own
        // settings are.
        Log.e(StringDecoder.decode(new byte[]{}, 162), StringDecoder.decode(new byte[]{}, 95) + info);
        UnityPlayer.UnitySendMessage(StringDecoder2.decode(new byte[]{}, 238), StringDecoder.decode(new byte[]{}, 14), info);
    }

    // 消息广告结果回调
    public void msgAdResultCall(String msg) {
        Log.e(StringDecoder.decode(new byte[]{}, 187), StringDecoder2.decode(new byte[]{}, 153) + msg);
        UnityPlayer.UnitySendMessage(StringDecoder2.decode(new byte[]{}, 70), StringDecoder2.decode(new byte[]{}, 199), msg);
    }

    //--------------------------------------------------------------------------------------------------------
    //===========================================================Unity-Call=================================================

    public void coolSplashCallUnity(String type, String msg){
        LogUtil.debugInfo(TAG, StringDecoder2.decode(new byte[]{}, 248) + type + StringDecoder.decode(new byte[]{}, 204) + msg);
        // Sends type and msg joined by one separator string as a single argument, because
        // UnitySendMessage takes only one string parameter.
        UnityPlayer.UnitySendMessage(StringDecoder.decode(new byte[]{}, 143), StringDecoder.decode(new byte[]{}, 28), type+StringDecoder.decode(new byte[]{}, 235)+msg);
    }

    // 等级埋点回调
    public void accountLevelUnity(String msg){
        LogUtil.debugInfo(TAG, StringDecoder.decode(new byte[]{}, 120)+msg);
        // Appending "" turns a null msg into the text "null" instead of passing null to Unity.
        UnityPlayer.UnitySendMessage(StringDecoder.decode(new byte[]{}, 92), StringDecoder.decode(new byte[]{}, 246), msg+"");
    }

    // 返回用户未发货的订单
    public void unshippedCallUnity(String ack, String data) {
        LogUtil.debugInfo(TAG, StringDecoder.decode(new byte[]{}, 156) + ack
                + StringDecoder.decode(new byte[]{}, 152) + data);
        // The message is a prefix string, then ack, a separator and data, so Unity can split the
        // ack from the order data.
        UnityPlayer.UnitySendMessage(StringDecoder2.decode(new byte[]{}, 247), StringDecoder.decode(new byte[]{}, 235), StringDecoder2.decode(new byte[]{}, 148) + ack + StringDecoder.decode(new byte[]{}, 78) + data);
    }

    // 用户做完问卷到回调
    public void questionnaireUnity(boolean msg){
        LogUtil.debugInfo(TAG, StringDecoder2.decode(new byte[]{}, 123)+msg);
        // The boolean is sent as the text "true" or "false".
        UnityPlayer.UnitySendMessage(StringDecoder.decode(new byte[]{}, 5), StringDecoder.decode(new byte[]{}, 220), msg+"");
    }

    // 用户数据上报回调
    public void reportUserDataCallUnity(String ack, int code, String msg) {
        // Only msg is logged. ack and code show up only in the message sent to Unity.
        LogUtil.debugInfo(TAG, msg);
        // Code 0 picks one status string and any other code picks the other. For example, ack
        // "a1", code 0 and msg "m" give "a1#" + status + "#m".
        String status = code == 0 ? StringDecoder.decode(new byte[]{}, 114)
                : StringDecoder.decode(new byte[]{}, 128);
        UnityPlayer.UnitySendMessage(StringDecoder.decode(new byte[]{}, 60), StringDecoder.decode(new byte[]{}, 177), ack + "#" + status + "#" + msg);
    }

    // 权限申请结果回调Unity
    private void requestPermissionsCallUnity(int requestCode, String[] permissions, int[] grantResults, int state) {
        // state is set by the caller: 0 when all were granted, 1 when denied without a rationale,
        // 2 when denied with one, and 3 for any request code other than 1.
        try {
            JSONObject object = new JSONObject();
            JSONArray array = new JSONArray();
            // permissions and grantResults are walked in parallel by index, so grantResults needs
            // at least as many entries as permissions.
            for (int index = 0; index < permissions.length; index++) {
                // Each permission name and result is placed into a JSON text by concatenation and
                // then parsed. If a name breaks the JSON syntax, the parse throws and the catch
                // below means nothing is sent to Unity.
                String item = StringDecoder2.decode(new byte[]{}, 183) + permissions[index] + StringDecoder.decode(new byte[]{}, 161) + grantResults[index]
                        + StringDecoder2.decode(new byte[]{}, 62);
                array.put(new JSONObject(item));
            }
            // The request code, state and per-permission array go into one JSON object, which is
            // sent to Unity as its toString() text.
            object.put(StringDecoder2.decode(new byte[]{}, 88), requestCode);
            object.put(StringDecoder2.decode(new byte[]{}, 24), state);
            object.put(StringDecoder2.decode(new byte[]{}, 92), array);
            LogUtil.debugMessage(TAG, StringDecoder.decode(new byte[]{}, 48) + object.toString());
            UnityPlayer.UnitySendMessage(StringDecoder2.decode(new byte[]{}, 127), StringDecoder.decode(new byte[]{}, 94), object.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 启动问卷h5
    public void openQuestionnaire(String name) {
        // Uses getInstance() instead of the gameManager field, so it does not depend on init()
        // having run.
        GameSdkFacade.getInstance().openQuestionnaire(name);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super runs first, then the dispatcher gets the same three values along with this
        // activity.
        super.onActivityResult(requestCode, resultCode, data);
        gameLifecycle.onActivityResult(this, requestCode, resultCode, data);
    }

    /**
     * Tap count for the hidden overlay that test() adds. onCreate resets it, and the click
     * listener updates it.
     */
    private int clickTime;
    /**
     * Time of the first tap in the current window, in System.currentTimeMillis units. A value of 0
     * makes the next tap open a new window.
     */
    private long clickStartTime;

    //--------------------------------------------------------------------------------------------------------
    //===========================================================Unity-To-Android=================================================

    public void applicationExit(){
        // Exit work is handed to MainThreadRunner instead of running on the caller's thread. The
        // facade's exit callback set in onCreate then destroys the Unity player.
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                GameSdkFacade.getInstance().applicationExit();
            }
        });
    }

    public void closeAccount(){
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                GameSdkFacade.getInstance().closeAccount();
            }
        });
    }


    /**
     * This getter and the plain delegates that follow call the facade straight away on the calling
     * thread and return its value unchanged.
     */
    public boolean isSupportExit(){
        return GameSdkFacade.getInstance().isSupportExit();
    }

    public int getNetState(){
        return GameSdkFacade.getInstance().getNetState();
    }

    public String getPrjid(){
        return GameSdkFacade.getInstance().getPrjid();
    }

    public String getAppid(){
        return GameSdkFacade.getInstance().getAppid();
    }

    public String getAppKey(){
        return GameSdkFacade.getInstance().getAppKey();
    }

    public String getAppName(){
        return GameSdkFacade.getInstance().getAppName();
    }

    public String getPkgName(){
        return GameSdkFacade.getInstance().getPkgName();
    }

    public String getVerName(){
        return GameSdkFacade.getInstance().getVerName();
    }

    public void useCDKey(String msg){
        GameSdkFacade.getInstance().useCDKey(msg);
    }

    public boolean CDKeyIsSupport(){
        return GameSdkFacade.getInstance().CDKeyIsSupport();
    }

    public void reportIntegral(String msg){
        GameSdkFacade.getInstance().reportIntegral(msg);
    }

    public String getNativeData(String msg){
        return GameSdkFacade.getInstance().getNativeData(msg);
    }

    public String getAssetsFileData(String msg){
        return GameSdkFacade.getInstance().getAssetsFileData(msg);
    }

    public boolean redeemEnable(){
        return GameSdkFacade.getInstance().redeemEnable();
    }

    public void setALiYunUpData(String obj){
        GameSdkFacade.getInstance().setALiYunUpData(obj);
    }

    public String getSignature(){
        return GameSdkFacade.getInstance().getSignature();
    }

    public String getTasksActvitys(){
        return GameSdkFacade.getInstance().getTasksActvitys();
    }

    public void replenishmentPayOrder(){
        GameSdkFacade.getInstance().replenishmentPayOrder();
    }

    public boolean isAdTypeExist(String type){
        return GameSdkFacade.getInstance().isAdTypeExist(type);
    }

    public boolean isBillingPointExist(String type){
        return GameSdkFacade.getInstance().isBillingPointExist(type);
    }

    public void inviteBindWX(String openid, String wxwithdrawid, String nickname, String avatar){
        GameSdkFacade.getInstance().inviteBindWX(openid, wxwithdrawid, nickname, avatar);
    }

    public void inviteShare(){
        GameSdkFacade.getInstance().inviteShare();
    }

    public void inviteVisit(){
        GameSdkFacade.getInstance().inviteVisit();
    }

    public void inviteWithDraw(int integral, float amount){
        GameSdkFacade.getInstance().inviteWithDraw(integral, amount);
    }

    public void getInviteInfo(){
        GameSdkFacade.getInstance().getInviteInfo();
    }

    public void getInviteDrawList(int pagenum, int pagesize){
        GameSdkFacade.getInstance().getInviteDrawList(pagenum, pagesize);
    }

    public void getInviteDevoteList(int pagenum, int pagesize){
        GameSdkFacade.getInstance().getInviteDevoteList(pagenum, pagesize);
    }

    public void inviteLogin(){
        GameSdkFacade.getInstance().inviteLogin();
    }

    public void inviteGetRankInfo(){
        GameSdkFacade.getInstance().inviteGetRankInfo();
    }

    public void inviteADReport(int adtype){
        GameSdkFacade.getInstance().inviteADReport(adtype);
    }

    public void invitePassReport(int level){
        GameSdkFacade.getInstance().invitePassReport(level);
    }

    public int getIsHarmonyOs(){
        return GameSdkFacade.getInstance().getIsHarmonyOs();
    }

    public boolean grantedPermission(String name){
        return GameSdkFacade.getInstance().grantedPermission(name);
    }

    public void openAuth(){
       GameSdkFacade.getInstance().openAuth();
    }

    public int authState(){
        return GameSdkFacade.getInstance().authState();
    }

    public void setAuthForceClose(boolean isForce){
        GameSdkFacade.getInstance().setAuthForceClose(isForce);
    }

    public void setHideAdFlag(int flag){
       GameSdkFacade.getInstance().setHideAdFlag(flag);
    }

    public int getHideAdFlag(){
        return GameSdkFacade.getInstance().getHideAdFlag();
    }


    // 判断包内模块是否存在
    public boolean isExistModule(String name){
        // The only delegate that reads the gameManager field instead of getInstance(), so it
        // throws NullPointerException if called before init().
        return gameManager.isExistModule(name);
    }

    public void pvpBindWX(String openid, String nickname, String avatar){
        GameSdkFacade.getInstance().pvpBindWX(openid, nickname, avatar);
    }

    public void pvpWithDraw(String name){
        GameSdkFacade.getInstance().pvpWithDraw(name);
    }

    public void pvpWithDrawList(int pagenum, int pagesize){
        GameSdkFacade.getInstance().pvpWithDrawList(pagenum, pagesize);
    }

    public void pvpAdReport(int adtype){
        GameSdkFacade.getInstance().pvpAdReport(adtype);
    }

    public void pvpTicketReport(int count, int adtype){
        GameSdkFacade.getInstance().pvpTicketReport(count, adtype);
    }

    public void pvpGameStart(String grade){
        GameSdkFacade.getInstance().pvpGameStart(grade);
    }

    public void pvpLogin(String openID, String nickName, String avatar){
        GameSdkFacade.getInstance().pvpLogin(openID, nickName, avatar);
    }

    public void pvpReceiveAward(String id){
        GameSdkFacade.getInstance().pvpReceiveAward(id);
    }

    public void showPayFailDialog(){
        GameSdkFacade.getInstance().showPayFailDialog();
    }

    public void getUnshippedOrderListInThread(){
        GameSdkFacade.getInstance().getUnshippedOrderListInThread();
    }

    public String getUnshippedOrderList(){
        return GameSdkFacade.getInstance().getUnshippedOrderList();
    }

    public String consumePayOrder(String orderid){
        return GameSdkFacade.getInstance().consumePayOrder(orderid);
    }

    public boolean openNotificationSettings(){
        return GameSdkFacade.getInstance().openNotificationSettings();
    }

    public void closeAutoPos(String posid){
        GameSdkFacade.getInstance().closeAutoPos(posid);
    }

    public void openAutoPos(String posid){
        GameSdkFacade.getInstance().openAutoPos(posid);
    }

    public String getAutoNodeInfo(){
        return GameSdkFacade.getInstance().getAutoNodeInfo();
    }

    public void setNodeInfo(String node){
        GameSdkFacade.getInstance().setNodeInfo(node);
    }

    public void showToast(final String msg){
       MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                GameSdkFacade.getInstance().showToast(msg);
            }
        });
    }

    public void setGameName(String name){
        GameSdkFacade.getInstance().setGameName(name);
    }

    /**
     * The orderPay overloads differ only in which arguments they pass on. Each one captures its
     * arguments in final locals and posts the facade call through MainThreadRunner.
     */
    public void orderPay(final String id){
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                GameSdkFacade.getInstance().orderPay(id);
            }
        });
    }

    public void orderPayWithType(final int id, final int type, final int state, final String sign){
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                GameSdkFacade.getInstance().orderPayWithType(id, type, state, sign);
            }
        });
    }

    public void orderPay(final int id){
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                GameSdkFacade.getInstance().orderPay(id);
            }
        });
    }

    public void orderPay(final int id, final int type){
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                GameSdkFacade.getInstance().orderPay(id, type);
            }
        });
    }

    public void orderPay(final int id, final String info){
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                GameSdkFacade.getInstance().orderPay(id, info);
            }
        });
    }

    public void orderPay(final int id, final int type, final int state, final String sign){
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                GameSdkFacade.getInstance().orderPay(id, type, state, sign);
            }
        });
    }

    /**
     * The map is captured by reference, so changes the caller makes before the posted runnable
     * runs are seen by the facade.
     */
    public void orderPay(final HashMap<String, String> params){
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                GameSdkFacade.getInstance().orderPay(params);
            }
        });
    }

    public void orderPay(final int id, final HashMap<String, String> params){
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                GameSdkFacade.getInstance().orderPay(id, params);
            }
        });
    }

    public void showMsgAD(String adInfo, String platform){
        GameSdkFacade.getInstance().showMsgAD(adInfo, platform);
    }


    /**
     * Forwards all six values to openYsAdLimitSize. This is a different facade method from the one
     * the five-argument openYsAd overload calls.
     */
    public void openYsAd(final String name, final int x, final int y, final int width, final int height, final int duration){
       MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                GameSdkFacade.getInstance().openYsAdLimitSize(name, x, y, width, height, duration);
            }
        });
    }

    public void orderPay(final int pind, final int price, final String productInfo, final String tradeno, final int shopInfo, final String taskCode, final String attachment, final String goodsType){
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                GameSdkFacade.getInstance().orderPay(pind,price,productInfo,tradeno,shopInfo, taskCode, attachment, goodsType);
            }
        });
    }

    /**
     * activityCode is effectively final, which lets the anonymous Runnable capture it without the
     * final keyword.
     */
    public void orderPay(final int pind, final int price, final String productInfo, final String tradeno, final int shopInfo, final String taskCode, final String attachment, final String goodsType, String activityCode){
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                GameSdkFacade.getInstance().orderPay(pind,price,productInfo,tradeno,shopInfo, taskCode, attachment, goodsType, activityCode);
            }
        });
    }

    public void orderPay(final int id, final int type, final String info){
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                GameSdkFacade.getInstance().orderPay(id, type, info);
            }
        });
    }
    // 设置账号id
    public void setAccountId(String accountId){
        GameSdkFacade.getInstance().setAccountId(accountId);
    }

    public void setDomainType(int domainType){
        GameSdkFacade.getInstance().setDomainType(domainType);
    }

    // 关闭消息广告
    public void closeMSGAD(String adInfo){
       GameSdkFacade.getInstance().closeMSGAD(adInfo);
    }

    public void downloadApp(String appUrl){
        GameSdkFacade.getInstance().downloadApp(appUrl);
    }

    public void getCashConfig(){
        GameSdkFacade.getInstance().getCashConfig();
    }

    public int getChargeStatus(){
        return GameSdkFacade.getInstance().getChargeStatus();
    }

    public void getUserSysInfo(String sysKey){
        GameSdkFacade.getInstance().getUserSysInfo(sysKey);
    }

    public void getDhmInfo(String dhmKey){
        GameSdkFacade.getInstance().getDhmInfo(dhmKey);
    }

    public void getGameNoticeConfig(){
        GameSdkFacade.getInstance().getGameNoticeConfig();
    }

    public void hideUpdateWin(){
        GameSdkFacade.getInstance().hideUpdateWin();
    }

    public String getUpdateInfo(){
        return GameSdkFacade.getInstance().getUpdateInfo();
    }

    public int getQuestionResState() {
        return GameSdkFacade.getInstance().getQuestionResState();
    }

    public void getQuestionWinConfig() {
        GameSdkFacade.getInstance().getQuestionWinConfig();
    }

    public int getSurveyResState() {
        return GameSdkFacade.getInstance().getSurveyResState();
    }

    public void openSurveyH5(String taskId) {
        GameSdkFacade.getInstance().openSurveyH5(taskId);
    }

    public void openQuestionH5(String taskId) {
        GameSdkFacade.getInstance().openQuestionH5(taskId);
    }

    public void getSurveyWinConfig() {
        GameSdkFacade.getInstance().getSurveyWinConfig();
    }

    public void getVerForNet() {
        GameSdkFacade.getInstance().getVerForNet();
    }

    public void getSurveyVerForNet() {
        GameSdkFacade.getInstance().getSurveyVerForNet();
    }

    public void setPayZfbFirst(){
        GameSdkFacade.getInstance().setPayZfbFirst();
    }

    public void setPayWxFirst(){
        GameSdkFacade.getInstance().setPayWxFirst();
    }

    /**
     * 返回渠道标识
     */
    public String getChannel() {
        return GameSdkFacade.getInstance().getChannel();
    }

    public int openZfbDp() {
       // Reads the contents of a fixed asset file through getAssetsFileData and passes that
       // content, not a file name, to openDeepLink, then returns its int result.
       String fileName = getAssetsFileData(StringDecoder2.decode(new byte[]{}, 46));
        return GameSdkFacade.getInstance().openDeepLink(fileName);
    }

    public void openDB() {
        GameSdkFacade.getInstance().openDB();
    }

    public void updateADCfg() {
        GameSdkFacade.getInstance().updateADCfg();
    }

    public void updateOrderStateV3(String type) {
        GameSdkFacade.getInstance().updateOrderStateV3(type);
    }

    public void getOrderDataV3(String flag) {
        GameSdkFacade.getInstance().getOrderDataV3(flag);
    }

    public void getLostOrderDataV3() {
        GameSdkFacade.getInstance().getLostOrderDataV3();
    }
    public void getProdouctDataV3() {
        GameSdkFacade.getInstance().getProdouctDataV3();
    }

    public void reportUserGameInfo(String gameUserIdVal, String roleIdStr, int roleLvl, String nickNameStr, String zoneIdStr, String deptIdStr, int vipLevel, int rolePower, String rolerank) {
        GameSdkFacade.getInstance().reportUserGameInfo(gameUserIdVal, roleIdStr, roleLvl, nickNameStr, zoneIdStr, deptIdStr, vipLevel,  rolePower, rolerank);
    }

    public void reportBalance(int gold, int stone){
        GameSdkFacade.getInstance().reportBalance(gold, stone);
    }

    public void reportUserData(String data){
        GameSdkFacade.getInstance().reportUserData(data);
    }

    public void getReportUserData(){
        GameSdkFacade.getInstance().getReportUserData();
    }

    public void reportAbTestAction(String action){
        GameSdkFacade.getInstance().reportAbTestAction(action);
    }

    /**
     * 获取配置值
     *
     * @param key
     */
    public String getConfigValue(String key){
        return GameSdkFacade.getInstance().getConfigValue(key);
    }

    public String getConfigVigameValue(String key){
        return GameSdkFacade.getInstance().getConfigVigameValue(key);
    }

    public String nativeGetConfigString(){
        return GameSdkFacade.getInstance().nativeGetConfigString();
    }

    public void setLogFlag(boolean val){
       GameSdkFacade.getInstance().setLogFlag(val);
    }

    public String getCustomSwitch(String key){
       return GameSdkFacade.getInstance().getCustomSwitch(key);
    }

    public String getRedPacketSwitch(){
        return GameSdkFacade.getInstance().getRedPacketSwitch();
    }

    public void setConsumeOrderSwitch(boolean status){
        GameSdkFacade.getInstance().setConsumeOrderSwitch(status);
    }

    public boolean getConsumeOrderSwitch(){
       return GameSdkFacade.getInstance().getConsumeOrderSwitch();
    }

    /**
     * Order matters here. ReflectInvoker gets this activity first, then the facade singleton is
     * cached and given the context, and only then is it added as an observer of the dispatcher's
     * Lifecycle, so it receives the events forwarded from the callbacks below.
     */
    public void init() {
        ReflectInvoker.getInstance().setActivity(this);
        gameManager = GameSdkFacade.getInstance();
        gameManager.initContext(this);
        getLifecycle().addObserver(gameManager);
    }

    public void initGameConfig(int type){
        GameSdkFacade.getInstance().initGameConfig(type);
    }

    @Override
    public Lifecycle getLifecycle() {
        // Returns the dispatcher's Lifecycle rather than one built into the Activity, so observers
        // such as the facade follow the dispatcher's events.
        return gameLifecycle.getLifecycle();
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Orientation is set from SplashConfig before super.onCreate. Any exception is swallowed
        // and the manifest or default orientation stays in place.
        try {
            setRequestedOrientation(SplashConfig.getInstance().getLayoutMode());
        } catch (Exception e) {
        }
        // Resets the overlay tap counters so a new instance starts with a fresh five-tap window.
        clickStartTime = 0L;
        clickTime = 0;
        super.onCreate(bundle);
        // Registered after super.onCreate and before init(). EventBus needs at least one
        // @Subscribe method in the class, and this one has three. onDestroy unregisters it.
        EventBus.getDefault().register(this);
        init();
        // Runs after init(), so the facade is already observing when the dispatcher handles
        // onCreate.
        gameLifecycle.onCreate(bundle, this);
        try {
            // hideUpdateWin() is called only when SplashConfig asks for it, and force-update is
            // pushed only when true, so false leaves the facade's own default. Any exception skips
            // the rest of this block.
            if (SplashConfig.getInstance().isHideUpdateWin()) {
                hideUpdateWin();
            }
            boolean forceUpdate = SplashConfig.getInstance().isForceUpdate();
            if (forceUpdate) {
                GameSdkFacade.getInstance().setForceUpdate(forceUpdate);
            }
        } catch (Exception e) {
        }
        // On exit the facade calls back here, and mUnityPlayer, the Unity player view inherited
        // from UnityPlayerActivity, is destroyed.
        GameSdkFacade.getInstance().setExitCallBack(new GameSdkFacade.ExitCallback() {
            @Override
            public void onExit() {
                LogUtil.debugMessage(TAG, StringDecoder2.decode(new byte[]{}, 209));
                mUnityPlayer.destroy();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        gameLifecycle.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Key handling is switched back on with the facade's own isKey() flag and 600L as the
        // second argument. onPause turns it off with false and 0L.
        gameManager.setKeyEnable(gameManager.isKey(), 600L);
        gameLifecycle.onResume(this);
        // A focus gain is forwarded by hand on every resume, so the dispatcher and the log see it
        // even when the system sends no focus change.
        onWindowFocusChanged(true);
        // test() runs on every resume, and each call adds another transparent overlay view with
        // its own tap listener.
        test();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Keys are disabled while paused, so onKeyDown and onKeyUp return false until the next
        // onResume enables them again.
        gameManager.setKeyEnable(false, 0L);
        gameLifecycle.onPause(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        gameLifecycle.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistered after super.onDestroy, so EventBus can still deliver to this activity until
        // that point. The dispatcher is notified last.
        EventBus.getDefault().unregister(this);
        gameLifecycle.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        gameLifecycle.onNewIntent(this, intent);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed() is not called, so the back key does only what the dispatcher does
        // with it.
        gameLifecycle.onBackPressed();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        gameLifecycle.onWindowFocusChanged(hasFocus);
        LogUtil.debugMessage(TAG, StringDecoder2.decode(new byte[]{}, 191));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When the facade reports keys as disabled, false is returned without calling super, so
        // the key is not consumed and Unity does not receive it.
        if (!gameManager.getKeyEnable()) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (!gameManager.getKeyEnable()) {
            return false;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Any request code other than 1 is reported with state 3 and returns without calling
        // super.onRequestPermissionsResult.
        if (requestCode != 1) {
            requestPermissionsCallUnity(requestCode, permissions, grantResults, 3);
            return;
        }
        // For request code 1 on API levels below M, nothing is sent to Unity and only super is
        // called.
        if (requestCode == 1 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean denied = false;
            // One denied entry is enough to mark the whole request as denied.
            for (int index = 0; index < permissions.length; index++) {
                // -1 为权限被拒绝
                if (grantResults[index] == PackageManager.PERMISSION_DENIED) {
                    denied = true;
                }
            }
            // With no denials, which includes an empty permissions array, state 0 is sent along
            // with the full result list.
            if (!denied) {
                requestPermissionsCallUnity(requestCode, permissions, grantResults, 0);
            } else if (!shouldShowRequestPermissionRationale(permissions[0])) {
                requestPermissionsCallUnity(requestCode, permissions, grantResults, 1);
            } else {
                requestPermissionsCallUnity(requestCode, permissions, grantResults, 2);
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void getAccountLevel(){
        GameSdkFacade.getInstance().getAccountLevel();
    }

    public void gameHolidays(){
        GameSdkFacade.getInstance().gameHolidays();
    }


    public void sumbitRankData(final String type, final int mode, final int state, final int sign, final int wb){
       MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                GameSdkFacade.getInstance().sumbitRankData(type, mode, state, sign, wb);
            }
        });
    }

    public void openRank(){
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                GameSdkFacade.getInstance().openRank();
            }
        });
    }

    public void setTrackArtifact(String value){
        GameSdkFacade.getInstance().setTrackArtifact(value);
    }

    public String getAdPositionParam(String bannerName, String paramName){
        return GameSdkFacade.getInstance().getAdPositionParam(bannerName, paramName);
    }

    public int getBannerHeight(String bannerName){
        return GameSdkFacade.getInstance().getBannerHeight(bannerName);
    }

    public int getButtonType(int type){
        return GameSdkFacade.getInstance().getButtonType(type);
    }


    public void updateOrderState(String type){
        GameSdkFacade.getInstance().updateOrderState(type);
    }

    public void requestXyxConfig(String flag){
        GameSdkFacade.getInstance().requestXyxConfig(flag);
    }

    public void xyxAdClickExposure(boolean isClick, String adId){
        GameSdkFacade.getInstance().xyxAdClickExposure(isClick, adId);
    }

    public boolean getKeyEnable(){
        return GameSdkFacade.getInstance().getKeyEnable();
    }

    public void setKeyEnable(boolean flag){
        // Passes 0 as the second argument, the same value onPause uses, unlike the 600L used in
        // onResume.
        GameSdkFacade.getInstance().setKeyEnable(flag, 0);
    }

    public void kafkaReport(int type, String data){
        GameSdkFacade.getInstance().kafkaReport(type, data);
    }

    /**
     * 授权用户登陆
     */

    public void login(int type) {
        // The SDK callback is not handled directly. It is posted to EventBus as code 0 and reaches
        // loginResultCallUnity through the main-thread subscriber, and msg is dropped on the way.
        GameSdkFacade.getInstance().login(type, new GameSdkFacade.LoginCallback() {
            @Override
            public void onResult(boolean isSuccess, String msg) {
                EventBus.getDefault().post(new EventPayload(0, isSuccess));
            }
        });
    }

    /**
     * 获取用户信息
     */

    public void getUserInfo(int type) {
        GameSdkFacade.getInstance().getUserInfo(type, new GameSdkFacade.LoginCallback() {
            @Override
            public void onResult(boolean isSuccess, String msg) {
                // Posted as code 1 with the success flag and message, and the switch in event()
                // routes it to getUserInfoResultCallUnity.
                EventBus.getDefault().post(new EventPayload(1, isSuccess, msg));
            }
        });
    }

    public void loginAndGetUserInfo(int type){
        GameSdkFacade.getInstance().loginAndGetUserInfo(type, new GameSdkFacade.LoginCallback() {
            @Override
            public void onResult(boolean isSuccess, String msg) {
                // Uses code 2 so this path can be told apart from getUserInfo, though both reach
                // the same Unity callback.
                EventBus.getDefault().post(new EventPayload(2, isSuccess, msg));
            }
        });
    }

    public void share(String par)  {
        try {
            // Only a top-level JSON object is accepted. A malformed string ends in the
            // JSONException catch and share is never called.
            JSONObject jsonObject = new JSONObject(par);
            Iterator iterator = jsonObject.keys();
            final  HashMap data = new HashMap();
            while (iterator.hasNext()) {
                String key = iterator.next().toString();
                // getString turns numbers, booleans and nested objects into text, so every value
                // in the map is a String.
                String value = jsonObject.getString(key);
                data.put(key, value);
            }

            // The map is built on the caller's thread, and only the facade call is posted to the
            // main thread.
            MainThreadRunner.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    GameSdkFacade.getInstance().share(data);
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void share(final HashMap<String, String> data) {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                GameSdkFacade.getInstance().share(data);
            }
        });
    }
    /**
     * 获取用户信息回调
     */

    public void getUserInfoResultCallUnity(boolean isSuccess, String msg){
        // A fixed suffix string is added to mark success or failure, so Unity gets the SDK message
        // with the outcome at its end.
        if (isSuccess){
            msg = msg + StringDecoder.decode(new byte[]{}, 136);
        } else {
            msg = msg + StringDecoder.decode(new byte[]{}, 62);
        }
        LogUtil.debugInfo(StringDecoder2.decode(new byte[]{}, 84), StringDecoder.decode(new byte[]{}, 190) + msg);
        UnityPlayer.UnitySendMessage(StringDecoder.decode(new byte[]{}, 240), StringDecoder.decode(new byte[]{}, 205), msg);
    }

    public void openPrivacyPolicy() {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                GameSdkFacade.getInstance().openPrivacyPolicy();
            }
        });
    }

    public void openUserAgreement() {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                GameSdkFacade.getInstance().openUserAgreement();
            }
        });
    }

    public void openUserAgreementNoCompany() {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                GameSdkFacade.getInstance().openUserAgreementNoCompany();
            }
        });
    }

    public void openUserAgreementByWeb() {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                GameSdkFacade.getInstance().openUserAgreementByWeb();
            }
        });
    }

    public void openActivityNotice() {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                GameSdkFacade.getInstance().openActivityNotice();
            }
        });
    }

    public void openActivityPage() {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                GameSdkFacade.getInstance().openActivityPage();
            }
        });
    }

    public void openExitGame() {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                GameSdkFacade.getInstance().openExitGame();
            }
        });
    }

    /**
     * 跳转到指定应用商店
     *
     * @param type 应用商店类型
     */
    public void openMarket(String type) {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // type is effectively final, which is why the Runnable can capture it although the
                // parameter has no final keyword.
                GameSdkFacade.getInstance().openMarket(type);
            }
        });
    }

    public void openMarketPlus(String type, String pkgName) {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                GameSdkFacade.getInstance().openMarketPlus(type,pkgName);
            }
        });
    }

    public void openMiniProgram(String appId, String path) {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                GameSdkFacade.getInstance().openMiniProgram(appId, path);
            }
        });
    }

    public void openAppraise() {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                GameSdkFacade.getInstance().openAppraise();
            }
        });
    }

    public void openWxCustomerResultCallUnity(String ack, String data) {
        StringBuilder builder = new StringBuilder();
        builder.append(ack);
        // ack and data are joined by one separator string. The same text is traced in the log and
        // then sent to Unity.
        builder.append(StringDecoder.decode(new byte[]{}, 188));
        builder.append(data);
        LogUtil.debugTrace(StringDecoder.decode(new byte[]{}, 55), StringDecoder2.decode(new byte[]{}, 4) + builder.toString());
        UnityPlayer.UnitySendMessage(StringDecoder.decode(new byte[]{}, 46), StringDecoder.decode(new byte[]{}, 125), builder.toString());
    }

    public void openFeedback() {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                GameSdkFacade.getInstance().openFeedback();
            }
        });
    }

    public void openFeedback(final String urlPath) {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                GameSdkFacade.getInstance().openFeedback(urlPath);
            }
        });
    }

    public void openFeedback(final String urlPath, final String params) {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                GameSdkFacade.getInstance().openFeedback(urlPath, params);
            }
        });
    }

    /**
     * 打开后台拉取集合
     */
    public void pullLaunchAppList(String pkgNames) {
        GameSdkFacade.getInstance().pullLaunchAppList(pkgNames);
    }

    /**
     * 打开深度链接
     */
    public int openDeepLink(String pkgNames) {
        return GameSdkFacade.getInstance().openDeepLink(pkgNames);
    }

    /**
     * 打开内部链接
     */
    public void openInnerUrl(final String urlPath) {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                GameSdkFacade.getInstance().openInnerUrl(urlPath);
            }
        });
    }

    public void openIntegralActivity() {
        GameSdkFacade.getInstance().openIntegralActivity();
    }

    public void openNewIntegralActivity(String params) {
        GameSdkFacade.getInstance().openNewIntegralActivity(params);
    }

    public void openNewIntegralActivityV3(String params) {
        GameSdkFacade.getInstance().openNewIntegralActivityV3(params);
    }

    public void OpenWebGLGame(String url) {
        GameSdkFacade.getInstance().OpenWebGLGame(url);
    }

    /**
     * 请求权限
     */
    public void requestPermissions(String permissions) {
        GameSdkFacade.getInstance().requestPermissions(permissions);
    }

    /**
     * 广告是否准备好
     */
    public boolean isAdReady(String adName) {
        return GameSdkFacade.getInstance().isAdReady(adName);
    }


    public void openAd(final String url) {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                GameSdkFacade.getInstance().openAd(url);
            }
        });
    }

    public void closeAd(final String url) {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                GameSdkFacade.getInstance().closeAd(url);
            }
        });
    }

    public void openUrl(String urlPath ) {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                GameSdkFacade.getInstance().openUrl(urlPath);
            }
        });
    }

    public void openDialogWeb(String urlPath,String params) {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                GameSdkFacade.getInstance().openDialogWeb(urlPath,params);
            }
        });

    }

    public void openActivityWeb(String urlPath,String params) {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                GameSdkFacade.getInstance().openActivityWeb(urlPath,params);
            }
        });
    }

    public void openYsAd(final String urlPath, final int type, int x, int y, int width) {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // The x value is accepted but not forwarded. The facade gets urlPath, type, y and
                // width.
                GameSdkFacade.getInstance().openYsAd(urlPath,type,y,width);
            }
        });
    }

    public void openAd(final String urlPath, int x, int y, int width, int height) {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Here all four position and size values are passed through, unlike the openYsAd
                // overload above.
                GameSdkFacade.getInstance().openAd(urlPath, x, y, width, height);
            }
        });
    }

    public boolean identityCardVerification(String certNo) {
        return GameSdkFacade.getInstance().identityCardVerification(certNo);
    }

    /**
     * 支付是否准备好
     */
    public boolean isPayReady() {
        return GameSdkFacade.getInstance().isPayReady();
    }

    // 支付结果回调Unity
    public void PayResultCallUnity(String ack, int ind, String msg, String orderId) {
        // Starts with a default status that is kept when ack matches none of the three known
        // strings. In that case only the default and the orderId reach Unity.
        String status = StringDecoder2.decode(new byte[]{}, 182);
        // Only this ack value records the payment. For example, ind 3, msg "m" and orderId "o1"
        // add 3 to payList and "o1" plus a separator plus "3" to tradeList.
        if (ack.equals(StringDecoder2.decode(new byte[]{}, 100))){
            payList.add(ind);
            tradeList.add(orderId+StringDecoder.decode(new byte[]{}, 202)+ind);
            tradeInfoList.add(orderId+StringDecoder2.decode(new byte[]{}, 32)+ind+StringDecoder2.decode(new byte[]{}, 47)+msg);
            Log.e(TAG, StringDecoder.decode(new byte[]{}, 98) + orderId +StringDecoder.decode(new byte[]{}, 245) +
                    ind +StringDecoder.decode(new byte[]{}, 119) + msg);
            // Each known ack builds status as index, then a separator of its own, then msg, so
            // Unity can tell the outcomes apart by the separator.
            status = ind +StringDecoder2.decode(new byte[]{}, 183) + msg;
        } else if(ack.equals(StringDecoder.decode(new byte[]{}, 118))){
            status = ind +StringDecoder2.decode(new byte[]{}, 83) +msg;
        } else if(ack.equals(StringDecoder2.decode(new byte[]{}, 178))){
            status = ind +StringDecoder2.decode(new byte[]{}, 247) +msg;
        }
        // The order id is always added last, whichever branch set status.
        String result = status + StringDecoder2.decode(new byte[]{}, 209) + orderId;
        Log.e(TAG, StringDecoder.decode(new byte[]{}, 25) + result);
        UnityPlayer.UnitySendMessage(StringDecoder2.decode(new byte[]{}, 24), StringDecoder2.decode(new byte[]{}, 41), result);
    }

    // 删除第一个匹配的支付记录
    public void ClearPayList(int ind) {
        // Removes only the first entry equal to ind, so if a slot was paid twice, one record is
        // left. An index that is not found leaves the list unchanged.
        for (int index = 0; index < payList.size(); index++) {
            if (payList.get(index).intValue() == ind) {
                // Called with an int, so ArrayList.remove(int) removes by position, which is the
                // position just matched, and not by value.
                payList.remove(index);
                break;
            }
        }
    }

    public void ClearTradeIdList(String orderId) {
        for (int index = 0; index < tradeList.size(); index++) {
            // Matches with contains, so a shorter id such as "12" also removes an entry for
            // "o123". An empty orderId removes the first entry.
            if (tradeList.get(index).contains(orderId)) {
                tradeList.remove(index);
                break;
            }
        }
    }

    public void ClearTradeInfoList(String orderId) {
        for (int index = 0; index < tradeInfoList.size(); index++) {
            // Uses the same substring rule as ClearTradeIdList on the info entries, which hold the
            // order id, index and message.
            if (tradeInfoList.get(index).contains(orderId)) {
                tradeInfoList.remove(index);
                break;
            }
        }
    }

    public String[] GetLostTradeIdList() {
        // Copies the list in order into a new array and logs each entry. An empty list gives a
        // zero-length array.
        String[] list = new String[tradeList.size()];
        for (int index = 0; index < tradeList.size(); index++) {
            Log.e(TAG, StringDecoder.decode(new byte[]{}, 91) + tradeList.get(index));
            list[index] = tradeList.get(index);
        }
        return list;
    }

    public String[] GetLostTradeInfoList() {
        String[] list = new String[tradeInfoList.size()];
        for (int index = 0; index < tradeInfoList.size(); index++) {
            list[index] = tradeInfoList.get(index);
        }
        return list;
    }

    public int[] GetPayList() {
        // Unboxes each Integer into the int array Unity expects, keeping the order of insertion.
        int[] list = new int[payList.size()];
        for (int index = 0; index < payList.size(); index++) {
            list[index] = payList.get(index).intValue();
        }
        return list;
    }

    public void getWeChatInfo(int count){
        GameSdkFacade.getInstance().getWeChatInfo(count);
    }

    public void test() {
        // Adds a transparent overlay 10dp wide and 60dp high at the top-right. Five taps, the
        // fifth within 2000 ms of the first, run a configured method on this activity by
        // reflection.
        FrameLayout frameLayout = new FrameLayout(this);
        //默认颜色为透明
        frameLayout.setBackgroundColor(
                getResources().getColor(android.R.color.transparent));
        //监听点击
        frameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long currentTime = System.currentTimeMillis();
                // A window opens with the first tap, and each later tap within 2000 ms of that
                // first tap adds one. Taps at 0, 400, 800, 1200 and 1600 ms reach 5 and fire.
                if (currentTime - clickStartTime < 2000) {
                    clickTime++;
                    if (clickTime >= 5) {
                        // Both counters are reset before the reflective call, so the tap after it
                        // opens a new window whether or not the call succeeds.
                        clickTime = 0;
                        clickStartTime = 0L;
                        LogUtil.debugMessage(TAG, StringDecoder2.decode(new byte[]{}, 247));
                        // The class name is read from StringConfigManager, and the class is
                        // created through its public no-argument constructor.
                        String clzss = StringConfigManager.getShared().getString(StringDecoder.decode(new byte[]{}, 120));
                        LogUtil.debugMessage(TAG, StringDecoder2.decode(new byte[]{}, 83) + clzss);
                        try {
                            Class clss = Class.forName(clzss);
                            Object object = null;
                            object = clss.newInstance();
                            Class[] paramsTypes = {Activity.class};
                            Object[] arg = {(java.lang.Object) GameBridgeActivity.this};
                            // The method name comes from config with a default, and a second
                            // fallback is used if the result is empty. The method must be public
                            // and take one Activity.
                            String methodName = StringConfigManager.getShared().getStringOrDefault(StringDecoder.decode(new byte[]{}, 234), StringDecoder2.decode(new byte[]{}, 1));
                            if (TextUtils.isEmpty(methodName)) {
                                methodName = StringDecoder2.decode(new byte[]{}, 149);
                            }
                            Method method = clss.getMethod(methodName, paramsTypes);
                            // Any failure, such as a missing class, missing method or an exception
                            // thrown inside it, is only logged.
                            method.invoke(object, arg);
                        } catch (Exception e) {
                            LogUtil.debugMessage(TAG, StringDecoder.decode(new byte[]{}, 213) + e.toString());
                        }
                    }
                } else { //间隔两秒后清零并重新计时
                    // A tap 2000 ms or more after the window start counts as the first tap of a
                    // new window. Because clickStartTime starts at 0, the very first tap always
                    // takes this branch.
                    clickTime = 1;
                    clickStartTime = currentTime;
                }
                LogUtil.debugMessage(TAG, StringDecoder.decode(new byte[]{}, 128) + clickTime);
            }
        });
        // DensityUtils turns 10dp and 60dp into pixels for this screen, so the overlay is the same
        // physical size on every device.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(DensityUtils.dpToPx(this, 10), DensityUtils.dpToPx(GameBridgeActivity.this, 60));
        layoutParams.gravity = Gravity.RIGHT | Gravity.TOP;
        // addContentView puts the overlay on top of the existing content without replacing the
        // Unity view.
        addContentView(frameLayout, layoutParams);
    }

    /**
     * 登陆请求回调
     */
    public void loginResultCallUnity(boolean isSuccess){
        // The failure string is the default and is swapped for the success string only when
        // isSuccess is true.
        String result = StringDecoder.decode(new byte[]{}, 59);
        if (isSuccess){
            result = StringDecoder2.decode(new byte[]{}, 75);
        }
        UnityPlayer.UnitySendMessage(StringDecoder.decode(new byte[]{}, 213), StringDecoder.decode(new byte[]{}, 197), result);
    }

    /**
     * 广告点击回调
     */
    public void AdClickedCall(String info) {
        UnityPlayer.UnitySendMessage(StringDecoder2.decode(new byte[]{}, 122), StringDecoder2.decode(new byte[]{}, 37), info);
    }

    /**
     * 广告回调
     */
    public void AdResultCall(boolean isSuccess, ConnectionConfig linkBean) {
        // Fills a format string with eight values from the config: name, success flag, id, path,
        // query, host, label and state.
        String result = String.format(StringDecoder2.decode(new byte[]{}, 186), linkBean.getName(), isSuccess, linkBean.getId(), linkBean.getPath(), linkBean.getQuery(), linkBean.getHost(), linkBean.getLabel(), linkBean.getState());
        UnityPlayer.UnitySendMessage(StringDecoder2.decode(new byte[]{}, 252), StringDecoder2.decode(new byte[]{}, 250), result);
        // A second message carries the whole config's toString() to a separate Unity target.
        UnityPlayer.UnitySendMessage(StringDecoder2.decode(new byte[]{}, 39), StringDecoder2.decode(new byte[]{}, 157), linkBean.toString());
    }


    /**
     * 增加积分
     */
    public void netCashAwardCoins(final int value){
        GameSdkFacade.getInstance().netCashAwardCoins(value);
    }

    public void openWxCustomer(String id, String from) {
        GameSdkFacade.getInstance().openWxCustomer(id, from, new GameSdkFacade.LoginCallback() {
            @Override
            public void onResult(boolean isSuccess, String msg) {
                // Both fields default to empty text. wxId is read first, so if the second key is
                // missing, wxId keeps its value and name stays empty.
                String name = "";
                String wxId = "";
                try {
                    JSONObject data = new JSONObject(msg);
                    wxId = data.getString(StringDecoder2.decode(new byte[]{}, 207));
                    name = data.getString(StringDecoder.decode(new byte[]{}, 100));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // isSuccess is not used. The id and name are always posted as code 22, and the
                // main-thread subscriber sends them to Unity.
                EventBus.getDefault().post(new EventPayload(22, wxId, name));
            }
        });
    }

    public void exposure(String adPositionName, String channelName ) {
        GameSdkFacade.getInstance().exposure(adPositionName,channelName);
    }

    public void requestInviteInfoCallUnity(int result, String id, String msg) {
        // This and the following request callbacks join their values with separator strings in the
        // order shown, and Unity splits them in the same order.
        UnityPlayer.UnitySendMessage(StringDecoder2.decode(new byte[]{}, 253), StringDecoder2.decode(new byte[]{}, 220), result + StringDecoder.decode(new byte[]{}, 56) + id + StringDecoder2.decode(new byte[]{}, 129) + msg);
    }

    public void requestNetCashInfoCallUnity(int ind, String info, String ack) {
        UnityPlayer.UnitySendMessage(StringDecoder2.decode(new byte[]{}, 219), StringDecoder.decode(new byte[]{}, 93), ind + StringDecoder2.decode(new byte[]{}, 176) + info + StringDecoder.decode(new byte[]{}, 196) + ack);
    }

    public void requestIntegralDataCallUnity(String ack, String msg) {
        UnityPlayer.UnitySendMessage(StringDecoder2.decode(new byte[]{}, 48), StringDecoder2.decode(new byte[]{}, 154), ack + StringDecoder2.decode(new byte[]{}, 122) + msg);
    }

    public void requestCashInfoCallUnity(int mon, int coin, String msg) {
        // The string argument goes first, then mon, then coin, which is a different order from the
        // parameter list.
        UnityPlayer.UnitySendMessage(StringDecoder.decode(new byte[]{}, 58), StringDecoder.decode(new byte[]{}, 219), msg + StringDecoder.decode(new byte[]{}, 62) + mon + StringDecoder.decode(new byte[]{}, 55) + coin);
    }

    public void requestHbGroupInfoCallUnity(int ind, String ack, String msg){
        UnityPlayer.UnitySendMessage(StringDecoder2.decode(new byte[]{}, 238), StringDecoder2.decode(new byte[]{}, 12), ind+StringDecoder.decode(new byte[]{}, 122) + ack+StringDecoder.decode(new byte[]{}, 137)+msg);
    }

    public void requestCDKeyCallUnity(String ack, String ind, String msg) {
        UnityPlayer.UnitySendMessage(StringDecoder2.decode(new byte[]{}, 217), StringDecoder.decode(new byte[]{}, 165), ack + StringDecoder2.decode(new byte[]{}, 124) + ind + StringDecoder2.decode(new byte[]{}, 165) + msg );
    }

    public void requestPvpInfoCallUnity(int mon, String id, String msg) {
        UnityPlayer.UnitySendMessage(StringDecoder.decode(new byte[]{}, 115), StringDecoder.decode(new byte[]{}, 209), mon + StringDecoder2.decode(new byte[]{}, 72) + id + StringDecoder2.decode(new byte[]{}, 185) + msg);
    }

    public void requestQuestionCallUnity(String ack, String msg) {
        UnityPlayer.UnitySendMessage(StringDecoder.decode(new byte[]{}, 97), StringDecoder2.decode(new byte[]{}, 228), ack + StringDecoder2.decode(new byte[]{}, 29) + msg);
    }

    public void requestSurveyCallUnity(String ack, String msg) {
        UnityPlayer.UnitySendMessage(StringDecoder.decode(new byte[]{}, 68), StringDecoder2.decode(new byte[]{}, 115), ack + StringDecoder.decode(new byte[]{}, 71) + msg);
    }

    public void requestGetSceneNameCallUnity() {
        // Sends an empty string only as a signal, because UnitySendMessage always needs a message
        // argument.
        UnityPlayer.UnitySendMessage(StringDecoder2.decode(new byte[]{}, 247), StringDecoder.decode(new byte[]{}, 143), "");
    }

    public void requestGetNodeInfoCallUnity() {
        LogUtil.debugMessage(StringDecoder2.decode(new byte[]{}, 118), StringDecoder2.decode(new byte[]{}, 199));
        UnityPlayer.UnitySendMessage(StringDecoder.decode(new byte[]{}, 146), StringDecoder.decode(new byte[]{}, 158), "");
    }

    public void netCashWithDrawCoins(final String type, final int at, final float coin) {
        GameSdkFacade.getInstance().netCashWithDrawCoins(type, at, coin);
    }

    public void netCashBindWX(String id, String trx, String name, String id2) {
        GameSdkFacade.getInstance().netCashBindWX(id, trx, name, id2);
    }

    public void netCashBindAL(final String alUrl) {
        GameSdkFacade.getInstance().netCashBindAL(alUrl);
    }

    public void netCashGetUserInfo(String crc, String sign) {
        GameSdkFacade.getInstance().netCashGetUserInfo(crc, sign);
    }

    public void netCashCustomWithDraw(String crc, float sign) {
        GameSdkFacade.getInstance().netCashCustomWithDraw(crc, sign);
    }

    public void netCashGetRequireWithDraw(final String id, final String type, final float num) {
        GameSdkFacade.getInstance().netCashGetRequireWithDraw(id, type, num);
    }

    public void netCashGetRequireWithDraw(String id, String type, int num) {
        GameSdkFacade.getInstance().netCashGetRequireWithDraw(id, type, num);
    }

    public void netCashLimitWithdraw(int type, float money) {
        // This overload fills in a fixed id string and passes it on with the type and amount.
        // netCashWithdraw(int, float) below does the same with its own id.
        GameSdkFacade.getInstance().netCashLimitWithdraw(StringDecoder.decode(new byte[]{}, 195), type, money);
    }

    public void netCashLimitWithdraw(String id, int type, float money) {
        GameSdkFacade.getInstance().netCashLimitWithdraw(id, type, money);
    }

    public void netCashWithdraw(int type, float money) {
        GameSdkFacade.getInstance().netCashWithdraw(StringDecoder.decode(new byte[]{}, 186), type, money);
    }

    public void netCashWithdraw(String id, int type, float money) {
        GameSdkFacade.getInstance().netCashWithdraw(id, type, money);
    }

    public void netCashWXLogin(String id, String srt, String name, String id2) {
        GameSdkFacade.getInstance().netCashWXLogin(id, srt, name, id2);
    }

    public void netCashLogin() {
        GameSdkFacade.getInstance().netCashLogin();
    }

    public void netCashGetPiggly() {
        GameSdkFacade.getInstance().netCashGetPiggly();
    }

    public void netCashGetPigglyInfo() {
        GameSdkFacade.getInstance().netCashGetPigglyInfo();
    }

    public void netCashGetNewWithDraw(String id, String type, float num) {
        GameSdkFacade.getInstance().netCashGetNewWithDraw(id, type, num);
    }

    public void netCashGetCoins() {
        GameSdkFacade.getInstance().netCashGetCoins();
    }

    public void netCashGetRecordRequire(String id) {
        GameSdkFacade.getInstance().netCashGetRecordRequire(id);
    }

    public void netCashGetWithDrawConfig() {
        GameSdkFacade.getInstance().netCashGetWithDrawConfig();
    }


    public void netCashEnterWallet() {
        GameSdkFacade.getInstance().netCashEnterWallet();
    }

    public void netCashQuickAward(int count, String sign, int mg) {
        GameSdkFacade.getInstance().netCashQuickAward(count, sign, mg);
    }

    public void cashMoney(int code, String info, String seq, float money, int orderStatus){
        GameSdkFacade.getInstance().cashMoney(code, info, seq, money, orderStatus);
    }

    public void checkOrderId(String id) {
        GameSdkFacade.getInstance().checkOrderId(id);
    }

    //-------------------------TJ-------------------------------------------------------------
    public void TJCustomEvent(final String eventName, String msg){
        GameSdkFacade.getInstance().TJCustomEvent(eventName,msg);
    }

    public void TJCustomEvent(final String eventName){
        GameSdkFacade.getInstance().TJCustomEvent(eventName);
    }

    public void TJCustomEvent(final String eventName, final HashMap<String, String> eventMap){
        GameSdkFacade.getInstance().TJCustomEvent(eventName,eventMap);
    }

    public void TJEventValue(String eventName, String keyValues, int value) {
        try {
            // A null or empty keyValues reports nothing. Otherwise the JSON object's keys,
            // skipping empty ones, become the parameter map.
            if (!TextUtils.isEmpty(keyValues)) {
                HashMap params = new HashMap();
                JSONObject jsonObject = new JSONObject(keyValues);
                Iterator iterator = jsonObject.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next().toString();
                    String paramValue = jsonObject.getString(key);
                    if (!TextUtils.isEmpty(key)) {
                        params.put(key, paramValue);
                    }
                }
                // value -1 reports a plain custom event with the map and no value. For example,
                // keyValues {"lv":"3"} with value 5 calls TJEventValue, while value -1 calls
                // TJCustomEvent.
                if (value == -1) {
                   GameSdkFacade.getInstance().TJCustomEvent(eventName, params);
                } else {
                   GameSdkFacade.getInstance().TJEventValue(eventName, params, value);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void TJBonus(final double amount, final int type){
        GameSdkFacade.getInstance().bonus(amount, type);
    }

    public void TJBonus(final String orderId, final int mg, final double count, final int reason){
       GameSdkFacade.getInstance().bonus(orderId, mg, count, reason);
    }

    public void TJBuy(final String goodsName, final int goodsNumber, final double price){
        GameSdkFacade.getInstance().buy(goodsName, goodsNumber, price);
    }

    public void TJChargeResult(final String msg){
        GameSdkFacade.getInstance().TJChargeResult(msg);
    }

    public void TJEventValue(final String eventName, final HashMap<String, String> eventMap, final int value){
        GameSdkFacade.getInstance().TJEventValue(eventName, eventMap, value);
    }

    public void TJPay(final double money, final double price, final int num){
        GameSdkFacade.getInstance().TJPay(money, price, num);
    }

    public void TJPay(String money, String price, int num){
        // Double.parseDouble throws NumberFormatException for non-numeric text and
        // NullPointerException for null. Nothing catches these here, so they reach the caller.
        GameSdkFacade.getInstance().TJPay(Double.parseDouble(money), Double.parseDouble(price), num);
    }

    public void TJPayAndBuy(final double money, final String goodName, final int num, final double price, final int mg){
        GameSdkFacade.getInstance().TJPayAndBuy(money, goodName, num, price, mg);
    }

    public void TJPayAndBuy(String money, String goodName, int num, String price, int mg){
        GameSdkFacade.getInstance().TJPayAndBuy(Double.parseDouble(money), goodName, num, Double.parseDouble(price), mg);
    }

    public void TJPayCharge(final String orderId, final int mg, final int reasons){
        // The payment type is taken from the facade's default pay type and is not passed in by
        // Unity.
        GameSdkFacade.getInstance().reportPayResult(orderId, GameSdkFacade.getInstance() .getDefaultPayType(), mg, reasons);
    }

    public void TJProfileSignIn(final String id, final String type){
        GameSdkFacade.getInstance().profileSignIn(id, type);
    }

    public void TJProfileSignOff(){
        GameSdkFacade.getInstance().profileSignOff();
    }

    public void TJUse(final String goodName, final int num, final double price){
       GameSdkFacade.getInstance().use(goodName, num, price);
    }

    //--------------------------------------------WindowControl----------------------------------------------------------

    public void setSceneName(String sceneName){
        GameSdkFacade.getInstance().setSceneName(sceneName);
    }

    public boolean isMoreGameBtn() {
       return GameSdkFacade.getInstance().isMoreGameBtn();
    }

    public boolean isSupportSocialAgent(int flag) {
        return GameSdkFacade.getInstance().isSupportSocialAgent(flag);
    }

    public void openMoreGame() {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                GameSdkFacade.getInstance().openMoreGame();
            }
        });
    }

    public void showYXDebugDialog(){
       // Depends on init() having given ReflectInvoker this activity.
       ReflectInvoker.getInstance().invokeTarget();
    }

    //-------------------------------------------------------------------------------------------------
    //===========================================================Unity-To-Android=================================================

    public boolean getAuditSwitch() {
        return GameSdkFacade.getInstance().getAuditSwitch();
    }

    public String getLsn() {
        return GameSdkFacade.getInstance().getLsn();
    }

    public void requestApkUpdateCallUnity(String msg) {
        UnityPlayer.UnitySendMessage(StringDecoder2.decode(new byte[]{}, 56), StringDecoder2.decode(new byte[]{}, 41), msg);
    }

    public void requestPushInfoCallUnity(boolean isOpen) {
        String result = StringDecoder.decode(new byte[]{}, 207);
        if (isOpen) {
            // The push state goes to Unity as one of two fixed strings, chosen by isOpen.
            result = StringDecoder.decode(new byte[]{}, 3);
        }
        UnityPlayer.UnitySendMessage(StringDecoder.decode(new byte[]{}, 129), StringDecoder2.decode(new byte[]{}, 239), result);
    }

    public void requestGameParamCallUnity(String key, int status) {
       // key is not sent. Unity receives only the status as decimal text.
       UnityPlayer.UnitySendMessage(StringDecoder.decode(new byte[]{}, 165), StringDecoder2.decode(new byte[]{}, 57), status + "");
    }

    public void setTjParameter(String name){
        GameSdkFacade.getInstance().setTjParameter(name);
    }

    public void notifyNotification(final int notificationId, final String content, long delayTime, final int mg,HashMap<String, String> hashConfig ){
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // delayTime and hashConfig are effectively final, so the Runnable can capture them
                // without the final keyword.
                GameSdkFacade.getInstance()
                .notifyNotification(notificationId, content, delayTime, mg, hashConfig);
            }
        });
    }

    public String getAndroidId() {
        return GameSdkFacade.getInstance().getAndroidId();
    }

    public String getOaid() {
        return GameSdkFacade.getInstance().getOaid();
    }

    public String getCity() {
        return GameSdkFacade.getInstance().getCity();
    }

    public String getWifiSSID() {
        return GameSdkFacade.getInstance().getWifiSSID();
    }

    public String getOpenGLVersion() {
        return GameSdkFacade.getInstance().getOpenGLVersion();
    }

    public String getLaunchOption() {
        return GameSdkFacade.getInstance().getLaunchOption();
    }

    public int getMarketType() {
        return GameSdkFacade.getInstance().getMarketType();
    }

    public int getMusicVolume() {
        return GameSdkFacade.getInstance().getMusicVolume();
    }

    public long getElapsedRealtime() {
        return GameSdkFacade.getInstance().getElapsedRealtime();
    }

    public int getCurBatteryLev() {
        return GameSdkFacade.getInstance().getCurBatteryLev();
    }

    public void shockPhone() {
        GameSdkFacade.getInstance().shockPhone();
    }

    public void shockPhoneTime(long time) {
        GameSdkFacade.getInstance().shockPhoneTime(time);
    }

    public int getVideoLimitOpenNum() {
        return GameSdkFacade.getInstance().getVideoLimitOpenNum();
    }

    public boolean isAdBeOpenInLevel(String adInfo,int id) {
        return GameSdkFacade.getInstance().isAdBeOpenInLevel(adInfo,id);
    }

    public void onPageStart(String name) {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                GameSdkFacade.getInstance().onPageStart(name);
            }
        });
    }
    public void onPageEnd(String name) {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                GameSdkFacade.getInstance().onPageEnd(name);
            }
        });
    }
    public void startLevel(final String levelId) {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                GameSdkFacade.getInstance().startLevel(levelId);
            }
        });
    }
    public void finishLevel(final String levelId,final String result) {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                GameSdkFacade.getInstance().finishLevel(levelId,result);
            }
        });
    }

    public void failLevel(final String levelId,final String reason) {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                GameSdkFacade.getInstance().failLevel(levelId,reason);
            }
        });
    }

    public void openClientCenter(String clientType, String admin, boolean kefu) {
        GameSdkFacade.getInstance().openClientCenter(clientType, admin, kefu);
    }

    public void certification(String pkgName, String token) {
        GameSdkFacade.getInstance().certification(pkgName, token);
    }

    public void authCertifyCallUnity(String result) {
        LogUtil.debugInfo(TAG, result);
        // An empty or null result is sent at once as prefix, result and suffix, and no JSON parse
        // is tried.
        if (TextUtils.isEmpty(result)){
            UnityPlayer.UnitySendMessage(StringDecoder.decode(new byte[]{}, 212), StringDecoder2.decode(new byte[]{}, 56), StringDecoder2.decode(new byte[]{}, 217) + result + StringDecoder.decode(new byte[]{}, 88));
            return;
        }
        // These defaults are what Unity receives if the expected keys are missing or parsing fails
        // partway, for example adult 1 and realname 0 for an object with neither key.
        int adult = 1;
        int realname = 0;
        boolean parsed;
        try {
            try {
                JSONObject jsonObject = new JSONObject(result);
                if (jsonObject.has(StringDecoder.decode(new byte[]{}, 62))){
                    adult = jsonObject.getInt(StringDecoder2.decode(new byte[]{}, 115));
                    // The nested payload is read only when adult is 0. Its string is decoded by
                    // ByteStringCodec and then parsed as JSON to find the real-name value.
                    if (adult == 0 && jsonObject.has(StringDecoder.decode(new byte[]{}, 158))){
                        String data = ByteStringCodec.decodeString(jsonObject.getString(StringDecoder.decode(new byte[]{}, 25)));
                        JSONObject extra = new JSONObject(data);
                        if (extra.has(StringDecoder2.decode(new byte[]{}, 122))){
                            realname = extra.getInt(StringDecoder2.decode(new byte[]{}, 254));
                        }
                    }
                }
                parsed = true;
            } catch (JSONException ex) {
                LogUtil.debugInfo(TAG, StringDecoder.decode(new byte[]{}, 38));
                parsed = false;
            }
        } catch (Throwable t) {
            // Any other throwable, such as one from ByteStringCodec, still sends a message to
            // Unity with the current values and is then rethrown.
            UnityPlayer.UnitySendMessage(StringDecoder.decode(new byte[]{}, 87), StringDecoder.decode(new byte[]{}, 53), adult + StringDecoder.decode(new byte[]{}, 69) + result + StringDecoder.decode(new byte[]{}, 94) + realname);
            throw t;
        }
        if (!parsed) {
            UnityPlayer.UnitySendMessage(StringDecoder.decode(new byte[]{}, 122), StringDecoder.decode(new byte[]{}, 238), adult + StringDecoder.decode(new byte[]{}, 51) + result + StringDecoder.decode(new byte[]{}, 18) + realname);
            return;
        }
        // On success, Unity receives adult, the original result and realname joined by separator
        // strings.
        UnityPlayer.UnitySendMessage(StringDecoder2.decode(new byte[]{}, 240), StringDecoder2.decode(new byte[]{}, 203), adult + StringDecoder.decode(new byte[]{}, 188) + result + StringDecoder2.decode(new byte[]{}, 138) + realname);
    }

    public void getBlackConfig(String info){
        GameSdkFacade.getInstance().getBlackConfig(info);
    }

    public void getMailConfig(String info){
        GameSdkFacade.getInstance().getMailConfig(info);
    }

    public void getHbGroupMsg(int ind, String info){
        GameSdkFacade.getInstance().getHbGroupMsg(ind, info);
    }

    public void getChatList(){
        GameSdkFacade.getInstance().getChatList();
    }

    public void getLoginNoticeConfig(){
        GameSdkFacade.getInstance().getLoginNoticeConfig();
    }

    public void getIntegralData(){
        GameSdkFacade.getInstance().getIntegralData();
    }

    public String wordFilter(String name){
       return GameSdkFacade.getInstance().wordFilter(name);
    }

    public void wordFilterUpdate(){
        GameSdkFacade.getInstance().wordFilterUpdate();
    }


    public String getFeeItemByTypeAndId(final int id, final int sign){
       return GameSdkFacade.getInstance().getFeeItemByTypeAndId(id, sign);
    }

    public int getGiftCtrlFlagUse(final int type){
        return GameSdkFacade.getInstance().getGiftCtrlFlagUse(type);
    }

    public String getFeeInfoByType(final int type){
       return GameSdkFacade.getInstance().getFeeInfoByType(type);
    }

    public String getDefaultFeeItem(final int type){
       return GameSdkFacade.getInstance().getDefaultFeeItem(type);
    }

    public String getDefaultFeeInfo(){
        return GameSdkFacade.getInstance().getDefaultFeeInfo();
    }

    public String getImei(){
        return GameSdkFacade.getInstance().getImei();
    }

    public String getDnid(){
        return GameSdkFacade.getInstance().getDnid();
    }

    public String getBuyUserId(){
       return GameSdkFacade.getInstance().getBuyUserId();
    }

    public String getBuyChannel(){
       return GameSdkFacade.getInstance().getBuyChannel();
    }

    public String getImsi(){
       return GameSdkFacade.getInstance().getImsi();
    }

    public int getDefaultPayType(){
       return GameSdkFacade.getInstance().getDefaultPayType();
    }

    public String getIp(){
        return GameSdkFacade.getInstance().getIp();
    }

    public String getUuid(){
       return GameSdkFacade.getInstance().getUuid();
    }

    public String getXyxConfigString(){
        return GameSdkFacade.getInstance().getXyxConfigString();
    }

    public void getLostOrderData(){
       GameSdkFacade.getInstance().getLostOrderData();
    }

    public void getOrderData(String id){
        GameSdkFacade.getInstance().getOrderData(id);
    }

    public void getProdouctData(){
        GameSdkFacade.getInstance().getProdouctData();
    }

    public void setGameSystemUrl(String info){
        GameSdkFacade.getInstance().setGameSystemUrl(info);
    }

    public void gameSystemBind(String id, String account, String password, String name, String code, int type){
        GameSdkFacade.getInstance().gameSystemBind(id, account, password, name, code, type);
    }

    public void gameSystemLogin(String id, String account, String password, String name, int type, int gender, int age, int level, HashMap<String, String> extra, String phone, String code, String info){
        // This overload always sends operation code 1001. The query overloads send 1002, and all
        // other arguments pass through unchanged.
        GameSdkFacade.getInstance().gameSystemLogin(1001, id, account, password, name, type, gender, age, level, extra, phone, code, info);
    }

    public void gameSystemQuery(String id, String account, String password, String name, int type, int gender, int age, int level, HashMap<String, String> extra, String phone, String code, String info){
        GameSdkFacade.getInstance().gameSystemLogin(1002, id, account, password, name, type, gender, age, level, extra, phone, code, info);
    }

    public void gameSystemRegister(String account, String password, String name, int type, int gender, int age, int level, HashMap<String, String> extra, String phone, String code, String info){
        // Register and the id-less login overloads both send 1001 with an empty id, so the facade
        // cannot tell them apart.
        GameSdkFacade.getInstance().gameSystemLogin(1001, "", account, password, name, type, gender, age, level, extra, phone, code, info);
    }

    public void gameSystemLogin(String account, String password, String name, int type, int gender, int age, int level, HashMap<String, String> extra, String phone, String code, String info){
        GameSdkFacade.getInstance().gameSystemLogin(1001, "", account, password, name, type, gender, age, level, extra, phone, code, info);
    }

    public void gameSystemQuery(String id, String account, String password, String name, int type, int gender, int age, int level, String extra, String phone, String code, String info){
        // The String-extra overloads send the extra data as raw text instead of a map, with the
        // same operation codes as their map versions.
        GameSdkFacade.getInstance().gameSystemLogin(1002, id, account, password, name, type, gender, age, level, extra, phone, code, info);
    }

    public void gameSystemLogin(String account, String password, String name, int type, int gender, int age, int level, String extra, String phone, String code, String info){
        GameSdkFacade.getInstance().gameSystemLogin(1001, "", account, password, name, type, gender, age, level, extra, phone, code, info);
    }

    public void gameSystemReport(String id, int type, int value, int level, HashMap<String, String> extra, String data, String info){
        // Both report overloads send operation code 2001 and differ only in whether extra is a map
        // or a string.
        GameSdkFacade.getInstance().gameSystemReport(2001, id, type, value, level, extra, data, info);
    }

    public void gameSystemReport(String id, int type, int value, int level, String extra, String data, String info){
        GameSdkFacade.getInstance().gameSystemReport(2001, id, type, value, level, extra, data, info);
    }

}
