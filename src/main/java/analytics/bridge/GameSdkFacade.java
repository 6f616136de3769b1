package analytics.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.opengl.GLES20;
import android.os.BatteryManager;
import android.os.Build;
import android.os.SystemClock;
import android.os.Vibrator;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationManagerCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.reyun.tracking.utils.az;
import com.u.p.SocialAgentManager;

import ads.adapter.AdSlot;
import ads.adapter.CallbackRouter;
import ads.adapter.ReportPayload;
import ads.core.mediation.adapter.AdCore;
import analytics.entry.EventAgent;
import app.callback.ParamCallback;
import app.callback.RequestParams2;
import com.pay.channel.PayChannel;
import app.config.SplashConfig;
import app.core.ActivityHolder;
import app.dialog.PayManager;
import app.dialog.PayManager2;
import app.dialog.SettingsBundle;
import app.strings.store.StringConfigManager;
import app.ui.ToastHelper;
import app.util.AssetLoader;
import app.util.ConfigManager;
import app.util.HandlerUtils;
import app.util.IpCityLocator;
import app.util.LogUtil;
import app.util.PermissionUtils;
import app.util.notify.NotificationHelper;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * The game's calls from Unity (through GameBridgeActivity), each handed on to the class of the app that does the job.
 * Results go back to the game as EventPayload / ConnectionConfig events on EventBus.
 * Features that live only on a game server the app has no client for answer on their failure path (see unsupported()).
 */
public class GameSdkFacade implements LifecycleEventObserver {
    private static final String TAG = "GameSdkFacade";
    private static GameSdkFacade instance;

    public interface LoginCallback {
        void onResult(boolean isSuccess, String msg);
    }

    public interface ExitCallback {
        void onExit();
    }

    private Activity activity;
    private ExitCallback exitCallback;
    private volatile boolean keyEnable = true;
    private int hideAdFlag;
    private boolean forceUpdate;
    private boolean consumeOrderSwitch = true;
    private SettingsBundle lastOrder;
    private HashMap<String, String> deeplinkParams = new HashMap<>();

    public static synchronized GameSdkFacade getInstance() {
        if (instance == null) {
            instance = new GameSdkFacade();
        }
        return instance;
    }

    private Context ctx() {
        return activity != null ? activity : ActivityHolder.getAppContextHolder().getContext();
    }

    private static void post(int code, Object... args) {
        EventBus.getDefault().post(new EventPayload(code, args));
    }

    /** A game-server feature this app has no client for: logged, and answered on its failure path when it has one. */
    private static void unsupported(String member, int code, Object... args) {
        Log.w(TAG, member + ": no client for this server feature in the app");
        if (code >= 0) {
            post(code, args);
        }
    }

    private static HashMap<String, String> params(String... kv) {
        HashMap<String, String> map = new HashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            map.put(kv[i], kv[i + 1]);
        }
        return map;
    }

    // ---------------------------------------------------------------- set-up and lifecycle

    public void initContext(Activity activity) {
        this.activity = activity;
        ActivityHolder.getAppContextHolder().setActivity(activity);
        PayManager.getInstance().setPayResultCallback(new PayManager2.PayHandler() {
            @Override
            public void onOrderResult(SettingsBundle order) {
                lastOrder = order;
                post(11, String.valueOf(order.getStatus()), order.getIndex(), order.getLabel(), order.getName());
            }

            @Override
            public void onChannelReady(PayChannel channel) {
            }
        });
        PayManager.getInstance().setGameExitCallback(new Runnable() {
            @Override
            public void run() {
                applicationExit();
            }
        });
        PayManager2.getPayManager().attachOrderHandler(new PayManager2.PayCallback() {
            @Override
            public void onOrder(SettingsBundle order) {
                post(11, String.valueOf(order.getStatus()), order.getIndex(), order.getLabel(), order.getName());
            }
        });
        PayManager.getInstance().setUnshippedCallback(new PayManager.UnshippedCallback() {
            @Override
            public void onResult(int status, String json) {
                post(26, String.valueOf(status), json);
            }
        });
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (activity == null) {
            return;
        }
        switch (event) {
            case ON_CREATE: PayManager.getInstance().activityOnCreate(activity); break;
            case ON_START: PayManager.getInstance().activityOnStart(activity); SocialAgentManager.getInstance().activityonStart(activity); break;
            case ON_RESUME: PayManager.getInstance().activityOnResume(activity); break;
            case ON_PAUSE: PayManager.getInstance().activityOnPause(activity); break;
            case ON_STOP: SocialAgentManager.getInstance().activityOnStop(activity); break;
            case ON_DESTROY: PayManager.getInstance().activityOnDestroy(activity); SocialAgentManager.getInstance().activityOnDestroy(activity); activity = null; break;
            default: break;
        }
    }

    public void initGameConfig(int type) {
        SplashConfig.getInstance().loadConfig(ctx());
    }

    public void setExitCallBack(ExitCallback callback) {
        this.exitCallback = callback;
    }

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public void setDeeplinkParams(HashMap<String, String> params) {
        deeplinkParams = params;
        LogUtil.debugMessage(TAG, "deeplink " + params);
    }

    public boolean isKey() {
        return true;
    }

    public boolean getKeyEnable() {
        return keyEnable;
    }

    public void setKeyEnable(final boolean flag, long delay) {
        if (delay <= 0) {
            keyEnable = flag;
            return;
        }
        HandlerUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                keyEnable = flag;
            }
        }, delay);
    }

    public boolean isExistModule(String name) {
        try {
            Class.forName(name);
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    // ---------------------------------------------------------------- app and exit

    public void applicationExit() {
        if (exitCallback != null) {
            exitCallback.onExit();
        }
        if (activity != null) {
            activity.finish();
        }
    }

    public boolean isSupportExit() { return PayManager.getInstance().isExitGame(); }
    public void openExitGame() { PayManager.getInstance().openExitGame(); }
    public boolean isMoreGameBtn() { return PayManager.getInstance().isMoreGame(); }
    public void openMoreGame() { PayManager.getInstance().openMoreGame(); }
    public void openAppraise() { PayManager.getInstance().openAppraise(); }
    public void openMarket(String type) { PayManager.getInstance().openMarket(type); }
    public void openMarketPlus(String type, String pkgName) { PayManager.getInstance().openMarket(pkgName); }
    public int getMarketType() { return PayManager.getInstance().getMarketType(); }
    public void closeAccount() { SocialAgentManager.getInstance().logout(1); }
    public void showToast(String msg) { ToastHelper.showToast(ctx(), msg); }
    public void openDB() { com.vi.db.DBUtil.openDB(ctx()); }
    public void setLogFlag(boolean val) { ActivityHolder.getAppContextHolder().setLogEnabled(val); }
    public void setAccountId(String accountId) { ActivityHolder.getAppContextHolder().setUserId(accountId); }
    public void setDomainType(int domainType) { ActivityHolder.getAppContextHolder().requestDomain(); }
    public void hideUpdateWin() { forceUpdate = false; }
    public String getUpdateInfo() { return String.valueOf(forceUpdate); }
    public void getVerForNet() { ActivityHolder.getAppContextHolder().showUpdateTip(); }

    // ---------------------------------------------------------------- device and app info

    public int getNetState() { return app.tracking.store.DeviceInfo.getInstance().getNetworkType(); }
    public String getAppKey() { return app.tracking.store.DeviceInfo.getInstance().getAppKey(); }
    public String getAppName() { return app.tracking.store.DeviceInfo.getInstance().getAppName(); }
    public String getVerName() { return app.tracking.store.DeviceInfo.getInstance().getAppVersion(); }
    public String getChannel() { return app.tracking.store.DeviceInfo.getInstance().getChannel(); }
    public String getUuid() { return app.tracking.store.DeviceInfo.getInstance().getDeviceId(); }
    public String getPkgName() { return ctx().getPackageName(); }
    public String getAppid() { return app.tracking.store.DeviceInfo.getInstance().getAppKey(); }
    public String getPrjid() { unsupported("getPrjid", -1); return ""; }
    public String getDnid() { return az.ARJVciWdAIV(); }
    public String getBuyChannel() { return az.RxAUfVfzgvpYYc(); }
    public String getBuyUserId() { return az.ARJVciWdAIV(); }
    public String getLsn() { unsupported("getLsn", -1); return ""; }
    public String getAndroidId() { return app.util.DeviceInfo.getAndroidId(ctx()); }
    public String getImei() { return app.util.DeviceInfo.getImei(ctx()); }
    public String getImsi() { return app.util.DeviceInfo.getImsi(ctx()); }
    public String getOaid() { return com.vivo.mobilead.util.DeviceManager.getInstance().getOaid(); }
    public String getIp() { return IpCityLocator.getInstance().getIp(); }
    public String getCity() { return IpCityLocator.getInstance().getCity(); }
    public String getSignature() { return com.qq.ads.comm.plugin.util.SignatureUtil.getAppSignature(ctx()); }
    public String getWifiSSID() { return ((WifiManager) ctx().getApplicationContext().getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getSSID(); }
    public int getIsHarmonyOs() { return TextUtils.isEmpty(System.getProperty("hw_sc.build.platform.version")) ? 0 : 1; }
    public String getOpenGLVersion() { String v = GLES20.glGetString(GLES20.GL_VERSION); return v == null ? "" : v; }
    public String getLaunchOption() { return deeplinkParams.toString(); }
    public long getElapsedRealtime() { return SystemClock.elapsedRealtime(); }
    public String getTasksActvitys() { return String.valueOf(ActivityHolder.getAppContextHolder().getCurrentActivity()); }
    public int getMusicVolume() { return ((AudioManager) ctx().getSystemService(Context.AUDIO_SERVICE)).getStreamVolume(AudioManager.STREAM_MUSIC); }

    public int getCurBatteryLev() {
        Intent battery = ctx().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        return battery == null ? 0 : battery.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
    }

    public void shockPhone() { shockPhoneTime(200); }

    public void shockPhoneTime(long time) {
        Vibrator vibrator = (Vibrator) ctx().getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.vibrate(time);
        }
    }

    public boolean grantedPermission(String name) { return PermissionUtils.hasPermission(ctx(), name); }

    public void requestPermissions(String permissions) {
        if (activity != null && !TextUtils.isEmpty(permissions)) {
            PermissionUtils.requestPermissions(activity, permissions.split(","));
        }
    }

    public boolean openNotificationSettings() {
        boolean enabled = NotificationManagerCompat.from(ctx()).areNotificationsEnabled();
        if (!enabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, ctx().getPackageName());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ctx().startActivity(intent);
        }
        post(3, enabled);
        return enabled;
    }

    public void notifyNotification(final int notificationId, final String content, long delayTime, final int mg, HashMap<String, String> hashConfig) {
        HandlerUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                NotificationHelper.getInstance(ctx()).showNotification(getAppName(), content, String.valueOf(notificationId), mg, 0);
            }
        }, delayTime);
    }

    // ---------------------------------------------------------------- config

    public String getConfigValue(String key) { return SplashConfig.getInstance().getConfigEntry(key); }
    public String getConfigVigameValue(String key) { return ConfigManager.getInstance(ctx()).getValue(key); }
    public String getCustomSwitch(String key) { return StringConfigManager.getShared().getString(key); }
    public String nativeGetConfigString() { return String.valueOf(SplashConfig.getInstance().getConfigMap()); }
    public String getNativeData(String msg) { return ActivityHolder.getAppContextHolder().lookupValue(msg); }
    public String getAssetsFileData(String msg) { return AssetLoader.readContent(ctx(), msg); }
    public void setHideAdFlag(int flag) { hideAdFlag = flag; }
    public int getHideAdFlag() { return hideAdFlag; }
    public void setConsumeOrderSwitch(boolean status) { consumeOrderSwitch = status; }
    public boolean getConsumeOrderSwitch() { return consumeOrderSwitch; }
    public void setGameName(String name) { TJCustomEvent("setGameName", params("name", name)); }
    public void setSceneName(String sceneName) { TJCustomEvent("setSceneName", params("scene", sceneName)); }
    public void setTjParameter(String name) { TJCustomEvent("setTjParameter", params("name", name)); }
    public void setTrackArtifact(String value) { TJCustomEvent("setTrackArtifact", params("value", value)); }
    public void setALiYunUpData(String obj) { TJCustomEvent("setALiYunUpData", params("data", obj)); }
    public void reportAbTestAction(String action) { TJCustomEvent("reportAbTestAction", params("action", action)); }
    public void kafkaReport(int type, String data) { TJCustomEvent("kafkaReport", params("type", String.valueOf(type), "data", data)); }
    public void reportBalance(int gold, int stone) { TJCustomEvent("reportBalance", params("gold", String.valueOf(gold), "stone", String.valueOf(stone))); }
    public void exposure(String adPositionName, String channelName) { TJCustomEvent("exposure", params("position", adPositionName, "channel", channelName)); }
    public void xyxAdClickExposure(boolean isClick, String adId) { TJCustomEvent("xyxAdClickExposure", params("click", String.valueOf(isClick), "id", adId)); }

    public void reportUserGameInfo(String gameUserIdVal, String roleIdStr, int roleLvl, String nickNameStr, String zoneIdStr, String deptIdStr, int vipLevel, int rolePower, String rolerank) {
        PayManager2.getPayManager().reportGameData(roleIdStr, nickNameStr, roleLvl, zoneIdStr, deptIdStr, gameUserIdVal, vipLevel, rolePower, rolerank);
    }

    // ---------------------------------------------------------------- pay

    public boolean isPayReady() { return PayManager2.getPayManager().findChannel(getDefaultPayType()) != null; }
    public int getDefaultPayType() { return PayManager.getInstance().getDefaultPayType(); }
    public void orderPay(String id) { PayManager.getInstance().orderPay(Integer.parseInt(id)); }
    public void orderPay(int id) { PayManager.getInstance().orderPay(id); }
    public void orderPay(int id, int type) { PayManager.getInstance().orderPay(id, type); }
    public void orderPay(int id, String info) { PayManager.getInstance().orderPay(id, info); }
    public void orderPay(int id, int type, String info) { PayManager.getInstance().orderPay(id, type, info); }
    public void orderPay(int id, int type, int state, String sign) { PayManager.getInstance().orderPay(id, type, state, sign); }
    public void orderPayWithType(int id, int type, int state, String sign) { PayManager.getInstance().orderPay(id, type, state, sign); }
    public void orderPay(HashMap<String, String> params) { PayManager.getInstance().orderPay(new HashMap<String, Object>(params)); }
    public void orderPay(int id, HashMap<String, String> params) { PayManager.getInstance().orderPay(id, params); }

    public void orderPay(int pind, int price, String productInfo, String tradeno, int shopInfo, String taskCode, String attachment, String goodsType) {
        PayManager.getInstance().orderPay(pind, price, shopInfo, productInfo, goodsType, 0, tradeno, attachment, taskCode, "");
    }

    public void orderPay(int pind, int price, String productInfo, String tradeno, int shopInfo, String taskCode, String attachment, String goodsType, String activityCode) {
        PayManager.getInstance().orderPay(pind, price, shopInfo, productInfo, goodsType, 0, tradeno, attachment, taskCode, activityCode);
    }

    public void setPayZfbFirst() { PayManager2.getPayManager().setSelectedPayType(11); }
    public void setPayWxFirst() { PayManager2.getPayManager().setSelectedPayType(10); }
    public void showPayFailDialog() { if (lastOrder != null) PayManager.getInstance().showPayFailDialog(ctx(), lastOrder); }
    public void getUnshippedOrderListInThread() { PayManager.getInstance().getUnshippedOrderListInThread(); }
    public String getUnshippedOrderList() { return PayManager.getInstance().getUnshippedOrderList(); }
    public String consumePayOrder(String orderid) { return PayManager.getInstance().consumeOrderLocked(orderid); }
    public void checkOrderId(String id) { PayManager.getInstance().checkOrderId(id); }
    public void replenishmentPayOrder() { PayManager.getInstance().getUnshippedOrderListInThread(); }
    public void getLostOrderData() { PayManager.getInstance().getUnshippedOrderListInThread(); }
    public void getLostOrderDataV3() { PayManager.getInstance().getUnshippedOrderListInThread(); }
    public void getOrderData(String id) { post(26, id, PayManager.getInstance().consumeOrderLocked(id)); }
    public void getOrderDataV3(String flag) { post(26, flag, PayManager.getInstance().consumeOrderLocked(flag)); }
    public void updateOrderState(String type) { PayManager.getInstance().checkOrderId(type); }
    public void updateOrderStateV3(String type) { PayManager.getInstance().checkOrderId(type); }
    public void getProdouctData() { post(26, String.valueOf(getDefaultPayType()), getDefaultFeeInfo()); }
    public void getProdouctDataV3() { getProdouctData(); }
    public int getChargeStatus() { return isPayReady() ? 1 : 0; }
    public boolean isBillingPointExist(String type) { return !TextUtils.isEmpty(type) && getFeeItemByTypeAndId(getDefaultPayType(), Integer.parseInt(type)).length() > 0; }
    public String getDefaultFeeInfo() { return toText(PayManager.getInstance().getDefaultFeeInfo()); }
    public String getFeeInfoByType(int type) { return toText(PayManager.getInstance().getFeeInfo(type)); }
    public String getDefaultFeeItem(int type) { return getFeeItemByTypeAndId(getDefaultPayType(), type); }
    public int getGiftCtrlFlagUse(int type) { return getFeeItemByTypeAndId(getDefaultPayType(), type).length() > 0 ? 1 : 0; }

    public String getFeeItemByTypeAndId(int id, int sign) {
        app.dialog.XmlConfig config = PayManager.getInstance().getFeeInfo(id);
        return config == null ? "" : toText(config.findItem(sign));
    }

    private static String toText(Object value) {
        return value == null ? "" : value.toString();
    }

    public void TJChargeResult(String msg) { TJCustomEvent("TJChargeResult", params("msg", msg)); }
    public void reportPayResult(String orderId, int payType, int mg, int reasons) {
        TJCustomEvent("TJPayCharge", params("orderId", orderId, "payType", String.valueOf(payType), "mg", String.valueOf(mg), "reason", String.valueOf(reasons)));
    }

    public void cashMoney(int code, String info, String seq, float money, int orderStatus) { unsupported("cashMoney", 7, code, info, seq); }

    // ---------------------------------------------------------------- analytics

    public void TJCustomEvent(String eventName) { EventAgent.getInstance().event(eventName, new HashMap<String, String>()); }
    public void TJCustomEvent(String eventName, String msg) { EventAgent.getInstance().event(eventName, msg); }
    public void TJCustomEvent(String eventName, HashMap<String, String> eventMap) { EventAgent.getInstance().event(eventName, eventMap); }

    public void TJEventValue(String eventName, HashMap<String, String> eventMap, int value) {
        HashMap<String, String> map = eventMap == null ? new HashMap<String, String>() : new HashMap<>(eventMap);
        map.put("value", String.valueOf(value));
        EventAgent.getInstance().event(eventName, map);
    }

    public void TJPay(double money, double price, int num) { EventAgent.getInstance().pay(money, price, num); }
    public void TJPayAndBuy(double money, String goodName, int num, double price, int mg) { EventAgent.getInstance().pay(money, goodName, num, price, mg); }
    public void bonus(double amount, int type) { TJCustomEvent("bonus", params("amount", String.valueOf(amount), "type", String.valueOf(type))); }
    public void bonus(String orderId, int mg, double count, int reason) { TJCustomEvent("bonus", params("item", orderId, "num", String.valueOf(mg), "price", String.valueOf(count), "reason", String.valueOf(reason))); }
    public void buy(String goodsName, int goodsNumber, double price) { TJCustomEvent("buy", params("item", goodsName, "num", String.valueOf(goodsNumber), "price", String.valueOf(price))); }
    public void use(String goodName, int num, double price) { TJCustomEvent("use", params("item", goodName, "num", String.valueOf(num), "price", String.valueOf(price))); }
    public void profileSignIn(String id, String type) { setAccountId(id); TJCustomEvent("profileSignIn", params("id", id, "type", type)); }
    public void profileSignOff() { TJCustomEvent("profileSignOff"); }
    public void onPageStart(String name) { TJCustomEvent("onPageStart", params("page", name)); }
    public void onPageEnd(String name) { TJCustomEvent("onPageEnd", params("page", name)); }
    public void startLevel(String levelId) { TJCustomEvent("startLevel", params("level", levelId)); }
    public void finishLevel(String levelId, String result) { TJCustomEvent("finishLevel", params("level", levelId, "result", result)); }
    public void failLevel(String levelId, String reason) { TJCustomEvent("failLevel", params("level", levelId, "reason", reason)); }
    public void reportUserData(String data) { TJCustomEvent("reportUserData", params("data", data)); post(23, data, 0, data); }
    public void getReportUserData() { unsupported("getReportUserData", 23, "", -1, ""); }
    public void sumbitRankData(String type, int mode, int state, int sign, int wb) { TJCustomEvent("sumbitRankData", params("type", type, "mode", String.valueOf(mode), "value", String.valueOf(state))); }
    public void openRank() { unsupported("openRank", -1); }

    // ---------------------------------------------------------------- ads

    private final CallbackRouter.AdListener adListener = new CallbackRouter.AdListener() {
        private final HashMap<Integer, Boolean> rewarded = new HashMap<>();

        @Override public void onReady(AdSlot slot) { }
        @Override public void onImpression(AdSlot slot) { post(20, true, slot.getName()); }
        @Override public void onReward(AdSlot slot, ReportPayload payload) { rewarded.put(slot.getId(), true); }
        @Override public void onClosed(AdSlot slot) { adResult(slot, rewarded.remove(slot.getId()) != null ? 0 : 2); }
        @Override public void onError(AdSlot slot) { adResult(slot, 1); }
    };

    private static void adResult(AdSlot slot, int kind) {
        EventBus.getDefault().post(new ConnectionConfig(slot.getName(), slot.getType(), kind, 3, slot.getId(), slot.getProvider(), slot.getPlacement(), slot.getAdapterName(), slot.getLabel(), slot.getState()));
    }

    private void listen(String adName) {
        AdSlot slot = AdCore.getInstance().getSlotById(adName);
        if (slot != null && !TextUtils.isEmpty(slot.getName())) {
            CallbackRouter.shared().listenersByName.put(slot.getName(), adListener);
        }
    }

    public boolean isAdReady(String adName) { return AdCore.getInstance().canShow(AdCore.getInstance().getSlotById(adName)); }
    public boolean isAdTypeExist(String type) { return AdCore.getInstance().findAdapter(type) != null; }
    public boolean isAdBeOpenInLevel(String adInfo, int id) { return AdCore.getInstance().isEnabled() && hideAdFlag != 1; }
    public void openAd(String name) { listen(name); AdCore.getInstance().loadAndShow(name); }
    public void openAd(String name, int x, int y, int width, int height) { listen(name); AdCore.getInstance().requestAd(name, x, y, width, height); }
    public void openYsAd(String name, int type, int y, int width) { listen(name); AdCore.getInstance().requestAd(name, 0, y, width, 0); }
    public void openYsAdLimitSize(String name, int x, int y, int width, int height, int duration) { openAd(name, x, y, width, height); }
    public void closeAd(String name) { AdCore.getInstance().hideContainer(); }
    public void showMsgAD(String adInfo, String platform) { openAd(adInfo); }
    public void closeMSGAD(String adInfo) { AdCore.getInstance().hideContainer(); }
    public void openAutoPos(String posid) { AdCore.getInstance().setEnabled(true); }
    public void closeAutoPos(String posid) { AdCore.getInstance().setEnabled(false); }
    public String getAutoNodeInfo() { return String.valueOf(AdCore.getInstance().getPanelState()); }
    public void setNodeInfo(String node) { AdCore.getInstance().refreshSlot(node); }
    public void updateADCfg() { AdCore.getInstance().readAdapterConfig(); }
    public int getVideoLimitOpenNum() { return -1; }
    public int getBannerHeight(String bannerName) { return AdCore.getInstance().getSlotValue(0); }
    public String getAdPositionParam(String bannerName, String paramName) {
        AdSlot slot = AdCore.getInstance().getSlotById(bannerName);
        return slot == null ? "" : toText(slot.getParam(paramName));
    }
    public int getButtonType(int type) { return AdCore.getInstance().getSlotValue(type); }

    // ---------------------------------------------------------------- web pages and links

    public void openUrl(String urlPath) { ActivityHolder.getAppContextHolder().openUrl(urlPath); }
    public void openInnerUrl(String urlPath) { ActivityHolder.getAppContextHolder().openDetail(urlPath, ""); }
    public void OpenWebGLGame(String url) { ActivityHolder.getAppContextHolder().openDetail(url, ""); }
    public void openDialogWeb(String urlPath, String params) { ActivityHolder.getAppContextHolder().openDeepLink(urlPath, params); }
    public void openActivityWeb(String urlPath, String params) { ActivityHolder.getAppContextHolder().openDeepLink(urlPath, params); }
    public void openFeedback() { ActivityHolder.getAppContextHolder().openDetailPage(); }
    public void openFeedback(String urlPath) { ActivityHolder.getAppContextHolder().openDetail(urlPath, ""); }
    public void openFeedback(String urlPath, String params) { ActivityHolder.getAppContextHolder().openDeepLink(urlPath, params); }
    public void openPrivacyPolicy() { ActivityHolder.getAppContextHolder().openConfigUrl(); }
    public void openUserAgreement() { ActivityHolder.getAppContextHolder().openFallbackUrl(); }
    public void openUserAgreementNoCompany() { ActivityHolder.getAppContextHolder().openFallbackUrl(); }
    public void openUserAgreementByWeb() { ActivityHolder.getAppContextHolder().openFallbackUrl(); }
    public void openActivityNotice() { ActivityHolder.getAppContextHolder().openDetailPage(); }
    public void openActivityPage() { ActivityHolder.getAppContextHolder().openDetailPage(); }
    public void downloadApp(String appUrl) { ActivityHolder.getAppContextHolder().startDownload(appUrl); }
    public void pullLaunchAppList(String pkgNames) { ActivityHolder.getAppContextHolder().launchApp(pkgNames); }

    public int openDeepLink(String url) {
        try {
            ActivityHolder.getAppContextHolder().openDeepLink(url, "");
            return 1;
        } catch (Exception e) {
            LogUtil.debugMessage(TAG, "openDeepLink " + e);
            return 0;
        }
    }

    // ---------------------------------------------------------------- social login / share

    private static ParamCallback toLogin(final LoginCallback callback) {
        return new ParamCallback() {
            @Override
            public void handle(RequestParams2 param) {
                HashMap<String, String> values = new HashMap<>();
                if (param != null) {
                    param.setParams(values);
                }
                callback.onResult(param != null && param.getCode() == 0, new JSONObject(values).toString());
            }
        };
    }

    public boolean isSupportSocialAgent(int flag) { return SocialAgentManager.getInstance().isSupportSocialAgent(flag); }
    public void login(int type, LoginCallback callback) { SocialAgentManager.getInstance().login(type, toLogin(callback)); }
    public void getUserInfo(int type, LoginCallback callback) { SocialAgentManager.getInstance().updateUserInfo(type, toLogin(callback)); }
    public void share(HashMap data) { SocialAgentManager.getInstance().share(data); }
    public void openMiniProgram(String appId, String path) { SocialAgentManager.getInstance().launchMiniProgram(1, appId, path); }
    public void openWxCustomer(String id, String from, LoginCallback callback) { SocialAgentManager.getInstance().openWxCustomer(id, from, toLogin(callback)); }
    public void getWeChatInfo(int count) { SocialAgentManager.getInstance().updateUserInfo(1, count); }
    public void inviteShare() { SocialAgentManager.getInstance().invite(params()); }

    public void loginAndGetUserInfo(final int type, final LoginCallback callback) {
        login(type, new LoginCallback() {
            @Override
            public void onResult(boolean isSuccess, String msg) {
                if (isSuccess) {
                    getUserInfo(type, callback);
                } else {
                    callback.onResult(false, msg);
                }
            }
        });
    }

    public void openClientCenter(String clientType, String admin, boolean kefu) { ActivityHolder.getAppContextHolder().uploadReport(clientType, admin, kefu); }

    public void certification(String pkgName, String token) {
        PayManager.getInstance().openCertification(new PayManager2.CertificationListener() {
        });
        post(24, String.valueOf(PayManager.getInstance().isCertificationed()));
    }

    public void openAuth() { certification(getPkgName(), ""); }
    public int authState() { return PayManager.getInstance().isCertificationed() ? 1 : 0; }
    public void setAuthForceClose(boolean isForce) { PayManager2.getPayManager().setLoginState(isForce ? 1 : 0); }
    public boolean identityCardVerification(String certNo) { return TextUtils.isEmpty(analytics.report.sync.IdCardValidator.validateIdCard(certNo)); }

    // ---------------------------------------------------------------- game system (the native session's client)

    public void gameSystemBind(String id, String account, String password, String name, String code, int type) {
        ActivityHolder.getAppContextHolder().trackPurchase(id, account, password, name, code, type);
    }

    public void gameSystemLogin(int code, String id, String account, String password, String name, int type, int gender, int age, int level, Object extra, String phone, String vcode, String info) {
        ActivityHolder.getAppContextHolder().recordFullEvent(code, id, account, password, name, type, gender, age, level, toText(extra), phone, vcode, info);
    }

    public void gameSystemReport(int code, String id, int type, int value, int level, Object extra, String data, String info) {
        ActivityHolder.getAppContextHolder().trackEvent(code, id, type, value, level, toText(extra), data, info);
    }

    // ---------------------------------------------------------------- game-server features (no client in the app)

    public boolean getAuditSwitch() { return false; }
    public String getRedPacketSwitch() { return ""; }
    public boolean redeemEnable() { return false; }
    public boolean CDKeyIsSupport() { return false; }
    public String wordFilter(String name) { return name; }
    public void wordFilterUpdate() { unsupported("wordFilterUpdate", -1); }
    public String getXyxConfigString() { return ""; }
    public void requestXyxConfig(String flag) { unsupported("requestXyxConfig", 4, flag, -1); }
    public void useCDKey(String msg) { unsupported("useCDKey", 14, "", msg, ""); }
    public void getDhmInfo(String dhmKey) { unsupported("getDhmInfo", 14, "", dhmKey, ""); }
    public void reportIntegral(String msg) { unsupported("reportIntegral", 6, "", msg); }
    public void getIntegralData() { unsupported("getIntegralData", 6, "", ""); }
    public void openIntegralActivity() { unsupported("openIntegralActivity", 6, "", ""); }
    public void openNewIntegralActivity(String params) { unsupported("openNewIntegralActivity", 6, "", params); }
    public void openNewIntegralActivityV3(String params) { unsupported("openNewIntegralActivityV3", 6, "", params); }
    public void getCashConfig() { unsupported("getCashConfig", 5, 0, 0, ""); }
    public void getUserSysInfo(String sysKey) { unsupported("getUserSysInfo", 4, sysKey, -1); }
    public void getGameNoticeConfig() { unsupported("getGameNoticeConfig", 4, "", -1); }
    public void getLoginNoticeConfig() { unsupported("getLoginNoticeConfig", 4, "", -1); }
    public void getBlackConfig(String info) { unsupported("getBlackConfig", 4, info, -1); }
    public void getMailConfig(String info) { unsupported("getMailConfig", 4, info, -1); }
    public void gameHolidays() { unsupported("gameHolidays", 4, "", -1); }
    public void getAccountLevel() { unsupported("getAccountLevel", 28, ""); }
    public void getHbGroupMsg(int ind, String info) { unsupported("getHbGroupMsg", 12, ind, "", info); }
    public void getChatList() { unsupported("getChatList", 12, -1, "", ""); }
    public int getQuestionResState() { return 0; }
    public int getSurveyResState() { return 0; }
    public void getQuestionWinConfig() { unsupported("getQuestionWinConfig", 13, "", ""); }
    public void getSurveyWinConfig() { unsupported("getSurveyWinConfig", 16, "", ""); }
    public void getSurveyVerForNet() { unsupported("getSurveyVerForNet", 16, "", ""); }
    public void openQuestionH5(String taskId) { unsupported("openQuestionH5", 13, "", taskId); }
    public void openSurveyH5(String taskId) { unsupported("openSurveyH5", 16, "", taskId); }
    public void openQuestionnaire(String name) { unsupported("openQuestionnaire", 27, false); }
    public void setGameSystemUrl(String info) { unsupported("setGameSystemUrl", -1); }

    public void netCashAwardCoins(int value) { unsupported("netCashAwardCoins", 7, -1, "", ""); }
    public void netCashWithDrawCoins(String type, int at, float coin) { unsupported("netCashWithDrawCoins", 7, -1, type, ""); }
    public void netCashBindWX(String id, String trx, String name, String id2) { unsupported("netCashBindWX", 7, -1, id, ""); }
    public void netCashBindAL(String alUrl) { unsupported("netCashBindAL", 7, -1, alUrl, ""); }
    public void netCashGetUserInfo(String crc, String sign) { unsupported("netCashGetUserInfo", 7, -1, crc, ""); }
    public void netCashCustomWithDraw(String crc, float sign) { unsupported("netCashCustomWithDraw", 7, -1, crc, ""); }
    public void netCashGetRequireWithDraw(String id, String type, float num) { unsupported("netCashGetRequireWithDraw", 7, -1, id, ""); }
    public void netCashLimitWithdraw(String id, int type, float money) { unsupported("netCashLimitWithdraw", 7, -1, id, ""); }
    public void netCashWithdraw(String id, int type, float money) { unsupported("netCashWithdraw", 7, -1, id, ""); }
    public void netCashWXLogin(String id, String srt, String name, String id2) { unsupported("netCashWXLogin", 7, -1, id, ""); }
    public void netCashLogin() { unsupported("netCashLogin", 7, -1, "", ""); }
    public void netCashGetPiggly() { unsupported("netCashGetPiggly", 7, -1, "", ""); }
    public void netCashGetPigglyInfo() { unsupported("netCashGetPigglyInfo", 7, -1, "", ""); }
    public void netCashGetNewWithDraw(String id, String type, float num) { unsupported("netCashGetNewWithDraw", 7, -1, id, ""); }
    public void netCashGetCoins() { unsupported("netCashGetCoins", 7, -1, "", ""); }
    public void netCashGetRecordRequire(String id) { unsupported("netCashGetRecordRequire", 7, -1, id, ""); }
    public void netCashGetWithDrawConfig() { unsupported("netCashGetWithDrawConfig", 7, -1, "", ""); }
    public void netCashEnterWallet() { unsupported("netCashEnterWallet", 7, -1, "", ""); }
    public void netCashQuickAward(int count, String sign, int mg) { unsupported("netCashQuickAward", 7, -1, sign, ""); }

    public void inviteBindWX(String openid, String wxwithdrawid, String nickname, String avatar) { unsupported("inviteBindWX", 8, -1, openid, ""); }
    public void inviteVisit() { unsupported("inviteVisit", 8, -1, "", ""); }
    public void inviteWithDraw(int integral, float amount) { unsupported("inviteWithDraw", 8, -1, "", ""); }
    public void getInviteInfo() { unsupported("getInviteInfo", 8, -1, "", ""); }
    public void getInviteDrawList(int pagenum, int pagesize) { unsupported("getInviteDrawList", 8, -1, "", ""); }
    public void getInviteDevoteList(int pagenum, int pagesize) { unsupported("getInviteDevoteList", 8, -1, "", ""); }
    public void inviteLogin() { unsupported("inviteLogin", 8, -1, "", ""); }
    public void inviteGetRankInfo() { unsupported("inviteGetRankInfo", 8, -1, "", ""); }
    public void inviteADReport(int adtype) { unsupported("inviteADReport", 8, -1, "", ""); }
    public void invitePassReport(int level) { unsupported("invitePassReport", 8, -1, "", ""); }

    public void pvpBindWX(String openid, String nickname, String avatar) { unsupported("pvpBindWX", 15, -1, openid, ""); }
    public void pvpWithDraw(String name) { unsupported("pvpWithDraw", 15, -1, name, ""); }
    public void pvpWithDrawList(int pagenum, int pagesize) { unsupported("pvpWithDrawList", 15, -1, "", ""); }
    public void pvpAdReport(int adtype) { unsupported("pvpAdReport", 15, -1, "", ""); }
    public void pvpTicketReport(int count, int adtype) { unsupported("pvpTicketReport", 15, -1, "", ""); }
    public void pvpGameStart(String grade) { unsupported("pvpGameStart", 15, -1, grade, ""); }
    public void pvpLogin(String openID, String nickName, String avatar) { unsupported("pvpLogin", 15, -1, openID, ""); }
    public void pvpReceiveAward(String id) { unsupported("pvpReceiveAward", 15, -1, id, ""); }
}
