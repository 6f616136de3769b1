/*
 * Connects a PayChannel to VivoUnionSDK for login, payment, missed-order recovery and real-name
 * reporting. initialize runs the setup in a fixed order: privacy consent, channel info, initSdk,
 * the account listener, login polling, then the exit callback. pay stores the order in
 * currentOrder, and PayOrder builds a signed request sent through VivoUnionSDK.payV2. Results come
 * back through payCallback, onActivityResult or the missed-order handler; each sets a status and
 * message on an order and calls dispatchOrder, which clears ikIsInPurchase. currentOrder,
 * ikIsInPurchase, loggedIn and loginAfterPayEnabled are shared by the callbacks, so pay must set
 * currentOrder before PayOrder is built, because its constructor reads it.
 */
package com.sdk.pay;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.pay.channel.PayChannel;
import com.q.udl.TrackingClient;
import com.qq.e.base.IInApp;
import com.reyun.tracking.utils.az;
import com.vivo.unionsdk.open.ChannelInfoCallback;
import com.vivo.unionsdk.open.MissOrderEventHandler;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoRealNameInfoCallback;
import com.vivo.unionsdk.open.VivoRoleInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;

import app.base.core.common.service.api.account.AdEvent;
import app.util.HandlerUtils;
import app.util.LogUtil;
import app.util.MmkvStore;
import app.util.ParamUtils;
import app.util.ProcessUtils;
import app.core.ActivityHolder;
import app.config.SplashConfig;
import app.dialog.PayManager2;
import app.dialog.SettingsBundle;
import app.dialog.XmlConfig;
import app.hook.ui.ActionDialog;
import app.hook.ui.ActivityHooker;
import app.hook.ui.PollTask;
import app.hook.ui.PayDialog;
import app.net.callback2.ResultCallback;
import app.vivo.init2.VivoSdkInitializer;
import app.vivo.account.AccountManager;
import app.strings.StringDecoder;
import app.strings.StringDecoder2;
import com.vivo.unionsdk.utils.AppUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class ChannelSdk extends PayChannel {

    /**
     * Set true by pay and cleared by dispatchOrder. onResume reads it to report status -2 when the
     * user comes back while a purchase is still marked open. It is a boxed Boolean and is
     * auto-unboxed in the checks.
     */
    public Boolean ikIsInPurchase = false ;
    /**
     * The order being paid. pay assigns it only when the channel is initialized, and the pay,
     * activity-result and missed-order paths use it without a null check.
     */
    public SettingsBundle currentOrder = null;
    /**
     * No line here assigns this. While it is false, the missed-order handler submits a new
     * SettingsBundle built from product config instead of completing currentOrder.
     */
    public boolean initialized = false;
    /**
     * Every onResume increments this, and onPause leaves it unchanged here. Only the call that
     * finds it at 0 schedules the delayed missed-order query.
     */
    public int activityCount = 0; // 计数引用的Activity
    /**
     * Set true on both login success and login cancel. The 15-second retry in startLogin fires
     * only while it is still false.
     */
    public boolean loggedIn;
    /**
     * Set by startPay when no stored token exists. The next successful login consumes it and
     * starts a fresh PayOrder, and initialize resets it.
     */
    public boolean loginAfterPayEnabled ;

    {
        Executors.newScheduledThreadPool(1);
    }

    /**
     * Runs every 200 ms on scheduler once startLoginPolling starts it. The stop listener installed
     * there calls startLogin.
     */
    public PollTask orderPoller = new PollTask();
    public ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(1);

    /**
     * Registered in startLoginPolling. Any result code, whatever its value, asks orderPoller to
     * stop, which ends the polling.
     */
    public ActivityHolder.IntCallback loginListener = new ActivityHolder.IntCallback() {
        @Override
        public void onResult(int code) {
            LogUtil.debugInfo(StringDecoder.decode(new byte[]{}, 72), StringDecoder2.decode(new byte[]{}, 152));
            orderPoller.setStopRequested(true);
        }
    };
    public ActionDialog loginDialog;
    /**
     * Listener for loginDialog, which is shown after a login cancel. Success exits the app, and
     * failure logs, sends a tracking event and opens the login screen again.
     */
    public ResultCallback sessionCallback = new ResultCallback() {
        @Override
        public void onSuccess() {
            // 退出应用
            AppUtils.exitApp(ActivityHolder.getAppContextHolder().getActivity(), "");
        }

        @Override
        public void onFailure() {
            LogUtil.debugInfo(StringDecoder2.decode(new byte[]{}, 207),
                    StringDecoder2.decode(new byte[]{}, 196));
            LogUtil.debugInfo(StringDecoder.decode(new byte[]{}, 191),
                    StringDecoder2.decode(new byte[]{}, 137));
            TrackingClient.getInstance().event(ActivityHolder.getAppContextHolder().getContext(), StringDecoder.decode(new byte[]{}, 107));
            VivoUnionSDK.login(ActivityHolder.getAppContextHolder().getActivity());
        }
    };
    /**
     * Maps pay result codes to order status: 0 gives status 0, -1 gives status 2, and any other
     * code except -100 gives status 1. For example, code 5 leads to status 1 and then dispatch.
     */
    public VivoPayCallback payCallback = new VivoPayCallback() {
        @Override
        public void onVivoPayResult(int code, OrderResultInfo info) {
            String message = StringDecoder.decode(new byte[]{}, 253) + info.getCpOrderNumber() + StringDecoder2.decode(new byte[]{}, 177) + code;
            LogUtil.debugInfo(StringDecoder2.decode(new byte[]{}, 102), message);
            if(0 == code) {
                // 支付成功
                currentOrder.setStatus(0);
                currentOrder.setMessage(StringDecoder.decode(new byte[]{}, 56));

                // Reports just this payment's transaction number as complete to the SDK.
                List<String> list = new ArrayList<>();
                list.add(info.getTransNo());
                VivoUnionSDK.reportOrderComplete(list, true);

            } else if (-1 == code){
                // 支付取消
                LogUtil.debugInfo(StringDecoder.decode(new byte[]{}, 86), StringDecoder.decode(new byte[]{}, 105) + (info != null ? info.getProductPrice() : StringDecoder2.decode(new byte[]{}, 2)));
                currentOrder.setStatus(2);
                currentOrder.setMessage(StringDecoder.decode(new byte[]{}, 226));

            }else if(-100 == code){
                // Code -100 neither dispatches nor clears ikIsInPurchase. The order is left to the
                // MissOrderEventHandler registered in initSdk, which receives the query result.
                queryMissOrder();
                return;
            }
            else {
                // 支付失败
                LogUtil.debugInfo(StringDecoder.decode(new byte[]{}, 144), StringDecoder2.decode(new byte[]{}, 113) + (info != null ? info.getProductPrice() : StringDecoder2.decode(new byte[]{}, 71)));
                currentOrder.setStatus(1);
                currentOrder.setMessage(StringDecoder.decode(new byte[]{}, 73));

            }
            // Shared by the three dispatching branches. dispatchOrder also clears ikIsInPurchase,
            // which stops the one-second check in onResume from reporting a second time.
            dispatchOrder(currentOrder);
        }

    };


    @Override
    public void onResume(final Activity activity) {
        super.onResume(activity);
        // The post-increment compares the old value, so the first call sees 0 and later calls see
        // 1, 2 and so on. The query is therefore scheduled only once per instance.
        if (activityCount++ == 0) { // 如果这是第一个Activity

            // 延迟执行查询任务
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    queryMissOrder();
                }
            }, 8000); // 延迟八秒钟
        }
        // A result that arrives within one second goes through dispatchOrder and clears the flag,
        // so this check then does nothing. Otherwise the open order is reported as status -2.
        if(ikIsInPurchase) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(1000); // 休眠1秒
                        // Status and dispatch run on the UI thread of whichever activity the
                        // holder has at that moment.
                        ActivityHolder.getAppContextHolder().getActivity().runOnUiThread(new Runnable() { // 在主线程执行UI操作
                            @Override
                            public void run() {
                                // 如果仍在支付中并且有订单
                                if(ikIsInPurchase && currentOrder != null) {
                                    // 更新订单状态
                                    currentOrder.setStatus(-2);
                                    // 回调订单结果
                                    dispatchOrder(currentOrder);
                                }
                            }
                        });
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }
    }

    @Override
    public String getChannelCode() {
        return StringDecoder.decode(new byte[]{}, 54);
    }

    @Override
    public int getChannelType() {
        return 3;
    }

    public final void initChannelInfo() {
        // Skips the whole request when a stored boolean is already true. The callback below writes
        // a boolean true and the raw channel string before it checks the string.
        boolean ikChannelInfoReported = MmkvStore.getBoolean(StringDecoder.decode(new byte[]{}, 117), false);
        LogUtil.debugInfo(StringDecoder.decode(new byte[]{}, 137), StringDecoder.decode(new byte[]{}, 246) + ikChannelInfoReported);
        if(ikChannelInfoReported) {
            return;
        }
        LogUtil.debugInfo(StringDecoder.decode(new byte[]{}, 40), StringDecoder.decode(new byte[]{}, 6));
        TrackingClient.getInstance().event(ActivityHolder.getAppContextHolder().getContext(), StringDecoder2.decode(new byte[]{}, 70));
        VivoUnionSDK.getChannelInfo(new ChannelInfoCallback() {
            @Override
            public void onReadResult(String s) {
                MmkvStore.putBoolean(StringDecoder2.decode(new byte[]{}, 68), true);
                MmkvStore.putString(StringDecoder2.decode(new byte[]{}, 205), s);
                String message = StringDecoder.decode(new byte[]{}, 94) + s;
                LogUtil.debugInfo(StringDecoder2.decode(new byte[]{}, 200), message);
                // An empty result is still stored, but it is not given to AccountManager and the
                // second tracking event is not sent.
                if (TextUtils.isEmpty(s)) {
                    return;
                }

                AccountManager.getInstance().setToken(s);
            LogUtil.debugInfo(StringDecoder.decode(new byte[]{}, 213), StringDecoder.decode(new byte[]{}, 122));
            TrackingClient.getInstance().event(ActivityHolder.getAppContextHolder().getContext(), StringDecoder2.decode(new byte[]{}, 129));


            }
        });

    }

    /**
     * Installs two PayManager2 hooks: the privilege-game hook opens the app settings page, and the
     * exit-game hook shows the SDK exit dialog. The missed-order handler is registered only if
     * VivoSdkInitializer reports that init has started. Any Throwable from registration is logged
     * and swallowed.
     */
    public final void initSdk(Context context) {
        ParamUtils.prepareActivity(ActivityHolder.getAppContextHolder().getActivity());
        //设置特权游戏回调
        PayManager2.getPayManager().setPrivilegeGameListener(new Runnable() {
            @Override
            public void run() {
                openAppSettings();

            }
        });
        //设置打开退出游戏回调
        PayManager2.getPayManager().setOpenExitGameCallback(new Runnable() {
            @Override
            public void run() {
                LogUtil.debugInfo(StringDecoder.decode(new byte[]{}, 189),
                        StringDecoder.decode(new byte[]{}, 220));
                // The exit hook can be triggered off the main thread, so the SDK dialog is posted
                // to the UI thread.
                ActivityHolder.getAppContextHolder().getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        VivoUnionSDK.exit(ActivityHolder.getAppContextHolder().getActivity(), new VivoExitCallback() {
                            //取消退出
                            @Override
                            public void onExitCancel() {
                                LogUtil.debugInfo(StringDecoder.decode(new byte[]{}, 241), StringDecoder2.decode(new byte[]{}, 64));
                            }
                            //退出游戏
                            @Override
                            public void onExitConfirm() {
                                LogUtil.debugInfo(StringDecoder2.decode(new byte[]{}, 93),
                                        StringDecoder.decode(new byte[]{}, 201));
                                //执行退出游戏回调
                                PayManager2.getPayManager().runMoreGameCallback();
                                //退出
                                AppUtils.exitApp(ActivityHolder.getAppContextHolder().getActivity(), "");
                            }
                        });
                    }
                });
            }
        });

        if(VivoSdkInitializer.getInstance().isInitStarted()) {
            // 注册 MissOrderEventHandler
            try {
                // For each non-null order with a non-empty price, the price is parsed as an int
                // and matched against the sortOrder of every product config item. For example,
                // price "600" matches the item whose sortOrder is 600. A non-numeric price makes
                // Integer.parseInt throw out of process, because the surrounding try only covers
                // registration.
                VivoUnionSDK.registerMissOrderEventHandler(context, new MissOrderEventHandler() {
                    @Override
                    public void process(List list) {
                        if(list == null || list.size() == 0) {
                            // 没有订单
                            return ;
                        }
                        List<String> orderList = new ArrayList<>();
                        for(int i = 0; i < list.size(); i++) {
                            LogUtil.debugInfo(StringDecoder2.decode(new byte[]{}, 150),
                                    StringDecoder2.decode(new byte[]{}, 75)+ ((OrderResultInfo) list.get(i)).getCpOrderNumber());
                            if (list.get(i) != null) {
                                // 回调游戏的充值成功与失败的逻辑
                                if (!TextUtils.isEmpty(((OrderResultInfo) list.get(i)).getProductPrice())) {
                                    for (XmlConfig.ConfigItem productInfo : productConfig.getItems()) {
                                        if (productInfo.getSortOrder() == Integer.parseInt(((OrderResultInfo) list.get(i)).getProductPrice())) {
                                            // Without initialization there is no current order to
                                            // complete, so a new order is rebuilt from the matched
                                            // config item: its id, title, sort order and URL, with
                                            // status 0. That order is handed to PayManager2.
                                            if (!initialized) {
                                                SettingsBundle settingsBundle = new SettingsBundle();
                                                settingsBundle.setIndex(productInfo.getItemId());
                                                settingsBundle.setPrefix(productInfo.getTitle());
                                                settingsBundle.setSize(productInfo.getSortOrder());
                                                settingsBundle.setLabel(productInfo.getUrl());
                                                settingsBundle.setStatus(0);
                                                PayManager2.getPayManager().submitOrder(settingsBundle);
                                            } else {
                                                currentOrder.setStatus(0);
                                                currentOrder.setMessage(StringDecoder.decode(new byte[]{}, 127));
                                                dispatchOrder(currentOrder);
                                            }
                                        }
                                    }
                                }
                                // Each non-null order's transaction number is added whether or not
                                // a product matched.
                                orderList.add(((OrderResultInfo) list.get(i)).getTransNo());
                            }
                            // This call sits inside the loop, so it runs once per element with the
                            // list gathered so far. Three orders give calls with lists of size 1,
                            // 2 and then 3.
                            VivoUnionSDK.reportOrderComplete(orderList,true);
                        }
                    }
                });
            }catch (Throwable e) {
                LogUtil.debugMessage(StringDecoder.decode(new byte[]{}, 168), StringDecoder2.decode(new byte[]{}, 159) + e);
            }
        }
    }


    /**
     * 拉起登录接口
     */
    public final void startLogin() {
        //仅在主进程执行
        if (!ProcessUtils.isMainProcess(ActivityHolder.getAppContextHolder().getContext())) {
            LogUtil.debugInfo(StringDecoder.decode(new byte[]{}, 151), StringDecoder.decode(new byte[]{}, 52));
            return;
        }
        //是否是应用主入口，当前不是就不执行
        if(checkEntryActivity(ActivityHolder.getAppContextHolder().getContext())) {
            LogUtil.debugInfo(StringDecoder.decode(new byte[]{}, 167), StringDecoder2.decode(new byte[]{}, 170));
            return;
        }
        //判断隐私协议是否同意
        boolean privacyAgreedFlag = ActivityHolder.getAppContextHolder().isPolicyAccepted();
        LogUtil.debugTrace(StringDecoder.decode(new byte[]{}, 70), StringDecoder2.decode(new byte[]{}, 255) + privacyAgreedFlag);
        //已同意隐私协议则登录
        if (privacyAgreedFlag) {
            LogUtil.debugInfo(StringDecoder.decode(new byte[]{}, 166), StringDecoder2.decode(new byte[]{}, 145));
            TrackingClient.getInstance().event(ActivityHolder.getAppContextHolder().getContext(), StringDecoder.decode(new byte[]{}, 96));
            VivoUnionSDK.login(ActivityHolder.getAppContextHolder().getActivity());
            //延迟15秒后 如果仍未登录则再次登录
            HandlerUtils.getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(!loggedIn) {
                        LogUtil.debugInfo(StringDecoder2.decode(new byte[]{}, 64), StringDecoder.decode(new byte[]{}, 240));
                        VivoUnionSDK.login(ActivityHolder.getAppContextHolder().getActivity());
                    }
                }
            }, 15000);
        }
    }

    /**
     * 查询渠道未完成订单, 用于启动游戏时手动补单.
     */
    public final void queryMissOrder() {
        // With no stored token the query is still sent, passing the empty string; only a trace is
        // logged.
        String vivoToken = readStoredToken();
        if(TextUtils.isEmpty(vivoToken)) {
            LogUtil.debugTrace(StringDecoder.decode(new byte[]{}, 12), StringDecoder2.decode(new byte[]{}, 167));
        }
        VivoUnionSDK.queryMissOrderResult(vivoToken);
    }

    //读取保存到mmkv里面的值
    public final String readStoredToken() {
        // Falls back to "" when the key is absent, which startPay and queryMissOrder treat as not
        // logged in.
        return MmkvStore.getMMKV().getString(StringDecoder2.decode(new byte[]{}, 184), "");
    }

    /**
     * 打开应用详情页.
     */
    public final void openAppSettings() {
        Activity activity = ActivityHolder.getAppContextHolder().getActivity();
        // The intent's data URI is built from the current activity's package name, which is
        // inserted twice. The activity must be non-null.
        Intent intent = new Intent(StringDecoder2.decode(new byte[]{}, 63));
        intent.setData(Uri.parse(StringDecoder.decode(new byte[]{}, 211) + activity.getPackageName() + StringDecoder2.decode(new byte[]{}, 139) + activity.getPackageName()));
        intent.putExtra(StringDecoder2.decode(new byte[]{}, 69), StringDecoder2.decode(new byte[]{}, 181));
        activity.startActivity(intent);
    }


    /**
     * 初始化渠道SDK.
     */

    @Override
    public boolean initialize(final Context context) {
        // A context that does not implement IInApp gets no SDK setup at all; only readiness is
        // checked and reported.
        if (!(context instanceof IInApp)) {
            // 如果 context 未实现 IInApp 接口
            if(isInitReady(context)) {
                onInitSuccess();
                return true;
            }
            return false;
        }

        // Makes repeated calls harmless: once initialized, the method returns at once without
        // registering listeners again.
        if (hasInitialized()) {
            return true;
        }

        initCalled = true;
        // 重置登录后调起支付标记
        loginAfterPayEnabled = false;
        LogUtil.debugInfo(StringDecoder2.decode(new byte[]{}, 1), StringDecoder.decode(new byte[]{}, 70));
        ActivityHooker.hookActivityDelayed(ActivityHolder.getAppContextHolder().getActivity());

        boolean privacyAgreedFlag = VivoSdkInitializer.getInstance().isPassPrivacy();
        LogUtil.debugInfo(StringDecoder2.decode(new byte[]{}, 113), StringDecoder2.decode(new byte[]{}, 205) + privacyAgreedFlag);
        //未处理时调用vivo隐私协议同意方法
        if (!privacyAgreedFlag) {
            VivoUnionSDK.onPrivacyAgreed(ActivityHolder.getAppContextHolder().getContext());
        }
        initChannelInfo();
        // 初始化 SDK
        initSdk(ActivityHolder.getAppContextHolder().getApplication());
        registerAccountListener();
        startLoginPolling();
        killProcessOnExit();
        if (isInitReady(context)) {
            onInitSuccess();
            return true;
        }
        return false;
    }

    /**
     * 查询实名信息
     */
    public final void queryRealName() {
        Activity activity = ActivityHolder.getAppContextHolder().getActivity();
        // The failure callback is empty, so when lookup fails no real-name event is sent.
        VivoUnionSDK.getRealNameInfo(activity, new VivoRealNameInfoCallback() {
            @Override
            public void onGetRealNameInfoSucc(boolean isCertified, int ageRange) {
                String hasCertify = StringDecoder.decode(new byte[]{}, 211) + isCertified + StringDecoder.decode(new byte[]{}, 105) + ageRange;
                LogUtil.debugInfo(StringDecoder2.decode(new byte[]{}, 205), hasCertify);
                applyRealNameResult(isCertified, ageRange);
            }

            @Override
            public void onGetRealNameInfoFailed() {
            }
        });
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        LogUtil.debugInfo(StringDecoder.decode(new byte[]{}, 127), StringDecoder2.decode(new byte[]{}, 145));
        // Only request code 10086 is handled. Its bundle gives an order number, a success flag, a
        // status code and an error message.
        if (requestCode == 10086){
            Bundle dataBundle = data.getBundleExtra(StringDecoder2.decode(new byte[]{}, 115));
            String orderNo = dataBundle.getString(StringDecoder2.decode(new byte[]{}, 114));
            boolean isResultOK = dataBundle.getBoolean(StringDecoder.decode(new byte[]{}, 187));
            String statusCode = dataBundle.getString(StringDecoder.decode(new byte[]{}, 156));
            String errorMsg = dataBundle.getString(StringDecoder2.decode(new byte[]{}, 219));
            if (isResultOK) {
                //支付成功
                currentOrder.setStatus(0);
                currentOrder.setMessage(StringDecoder2.decode(new byte[]{}, 176));
                dispatchOrder(currentOrder);
                String message = StringDecoder.decode(new byte[]{}, 6)+ orderNo;
                LogUtil.debugInfo(StringDecoder2.decode(new byte[]{}, 6), message);
            } else {
                // A failed result with one particular status code string is marked status 2; every
                // other failure is marked status 1.
                if(StringDecoder2.decode(new byte[]{}, 244).equals(statusCode)) {
                    String message = StringDecoder2.decode(new byte[]{}, 72)+ orderNo;
                    LogUtil.debugInfo(StringDecoder2.decode(new byte[]{}, 223), message);
                    currentOrder.setStatus(2);
                    currentOrder.setMessage(StringDecoder2.decode(new byte[]{}, 193));

                } else {
                    String message = StringDecoder2.decode(new byte[]{}, 50) + orderNo;
                    LogUtil.debugInfo(StringDecoder2.decode(new byte[]{}, 192), message);
                    currentOrder.setStatus(1);
                    currentOrder.setMessage(StringDecoder.decode(new byte[]{}, 100));

                }
                dispatchOrder(currentOrder);
            }
        }

    }

    @Override
    public void dispatchOrder(SettingsBundle settingsBundle) {
        // The flag is cleared before the base class handles the order, so onResume's delayed check
        // cannot dispatch the same order again.
        ikIsInPurchase = false;
        super.dispatchOrder(settingsBundle);
    }

    //上报角色信息
    @Override
    public void reportRoleInfo(String roleId, String roleName, int roleLevel, String serverId, String serverName, String partyName, int vipLevel, int power, String extraInfo) {
        // Only the role id, the level as a string and the role name reach the SDK. The other two
        // fields are empty and the remaining parameters are ignored.
        VivoUnionSDK.reportRoleInfo(new VivoRoleInfo(roleId, "" + roleLevel, roleName, "", ""));
    }

    @Override
    public void onPause(Activity activity) {
        super.onPause(activity);
    }

    /**
     * 实名制回调处理
     *
     * @param isCertified an boolean value
     * @param age an int value
     */
    public final void applyRealNameResult(final boolean isCertified, final int age) {
        // The certification attribute has three possible values: a default, one for certified
        // users, and one for uncertified users who accepted the policy. Only the last branch also
        // sends its own tracking event.
        String isRealNameAttr = StringDecoder.decode(new byte[]{}, 55);
        boolean privacyAgreedFlag = ActivityHolder.getAppContextHolder().isPolicyAccepted();

        if (isCertified) {
            isRealNameAttr = StringDecoder2.decode(new byte[]{}, 190);
        } else if(privacyAgreedFlag) {
            LogUtil.debugInfo(StringDecoder.decode(new byte[]{}, 161), StringDecoder2.decode(new byte[]{}, 155));
            TrackingClient.getInstance().event(ActivityHolder.getAppContextHolder().getContext(), StringDecoder.decode(new byte[]{}, 95));
            isRealNameAttr = StringDecoder2.decode(new byte[]{}, 247);
        }

        String pkgString = StringDecoder2.decode(new byte[]{}, 171);
        // Age bands: 18 or more, 1 to 17 with the policy accepted, and everything else. For
        // example, age 16 with the policy accepted sends the minor event and uses the minor value.
        // Age 0 keeps the default and, at the check below, adds no age parameter.
        if (age >= 18) {
            pkgString = StringDecoder.decode(new byte[]{}, 99);
        } else if(age < 18 && age > 0 && privacyAgreedFlag) {
            HashMap<String, String> map = new HashMap<>();
            map.put(StringDecoder.decode(new byte[]{}, 7), StringDecoder2.decode(new byte[]{}, 108));
            LogUtil.debugInfo(StringDecoder.decode(new byte[]{}, 196), StringDecoder2.decode(new byte[]{}, 151));
            TrackingClient.getInstance().event(ActivityHolder.getAppContextHolder().getContext(), StringDecoder.decode(new byte[]{}, 212), map);
            pkgString = StringDecoder2.decode(new byte[]{}, 254);
        }

        HashMap<String, String> params = new HashMap<>();
        params.put(StringDecoder.decode(new byte[]{}, 216), isRealNameAttr);
        params.put(StringDecoder2.decode(new byte[]{}, 97), pkgString);
        params.put(StringDecoder.decode(new byte[]{}, 149), StringDecoder2.decode(new byte[]{}, 159));
        if(age > 0) {
            String ageString = String.valueOf(age);
            params.put(StringDecoder.decode(new byte[]{}, 25), ageString);
        }
        LogUtil.debugInfo(StringDecoder2.decode(new byte[]{}, 31), StringDecoder.decode(new byte[]{}, 70));
        TrackingClient.getInstance().event(ActivityHolder.getAppContextHolder().getContext(), StringDecoder.decode(new byte[]{}, 143), params);
    }

    /**
     * Stores whatever string it is given. registerAccountListener passes the login's name
     * argument, not its openId.
     */
    public final void saveAccountToken(String openId) {
        MmkvStore.getMMKV().putString(StringDecoder.decode(new byte[]{}, 45), openId);
    }


    public final void registerAccountListener() {
        final Activity activity = ActivityHolder.getAppContextHolder().getActivity();
        // Success marks the user logged in, looks up real-name info, stores the name, and resumes
        // a payment that was waiting for login. A cancel also marks the user logged in and shows a
        // dialog that reuses one ActionDialog.
        AccountManager.getInstance().registerLogin(activity, new AdEvent() {
            @Override
            public void onVivoAccountLogin(String openId, String name, String token) {
                loggedIn = true;
                if( !TextUtils.isEmpty(name) && !TextUtils.isEmpty(token)) {
                    LogUtil.debugInfo(StringDecoder.decode(new byte[]{}, 149), StringDecoder.decode(new byte[]{}, 45));
                    TrackingClient.getInstance().event(ActivityHolder.getAppContextHolder().getContext(), StringDecoder2.decode(new byte[]{}, 153));
                }
                queryRealName();
                saveAccountToken(name);
                if (loginAfterPayEnabled) {
                    loginAfterPayEnabled = false;
                    new PayOrder().startPay();
                }
            }

            @Override
            public void onVivoAccountLoginCancel() {
                loggedIn = true;

                if (loginDialog == null) {
                    loginDialog = new ActionDialog(ActivityHolder.getAppContextHolder().getContext());
                }
                loginDialog.setListener(sessionCallback);
                loginDialog.show();

            }

            @Override
            public void onVivoAccountLogout(int retCode) {

            }
        });
    }

    public final void killProcessOnExit(){
        // Installed as the more-game callback, which the exit-confirm path runs. killProcess ends
        // this process, and System.exit follows it.
        PayManager2.getPayManager().setMoreGameCallback(new Runnable() {
            @Override
            public void run() {
                int pid = android.os.Process.myPid();
                android.os.Process.killProcess(pid);
                System.exit(0);
            }
        });
    }

    // 注册监听并定时轮询，轮询结束后拉起登录
    public final void startLoginPolling() {
        ActivityHolder.getAppContextHolder().addIntCallback(loginListener);
        // The first run starts immediately, with a fixed 200 ms delay between the end of one run
        // and the start of the next. The future is handed to the task so it can control its own
        // scheduling.
        ScheduledFuture future = scheduler.scheduleWithFixedDelay(orderPoller, 0L, 200L, TimeUnit.MILLISECONDS);
        orderPoller.setFuture(future);
        orderPoller.setListener(new PollTask.StopListener() {
            @Override
            public void onStop() {
                startLogin();
            }
        });
    }



    /**
     * One payment attempt. The constructor creates the order number and reads the app id and sign
     * key, and it needs currentOrder to be set. startPay then either waits for login or sends the
     * signed request.
     */
    public class PayOrder  {
        public ProgressDialog progressDialog;
        public String appId;
        public String signKey;
        public String cpOrderNo;
        public String signature;

        public PayOrder() {
            appId = PayManager2.getPayManager().getTrimmedValue(StringDecoder2.decode(new byte[]{}, 6));
            PayManager2.getPayManager().getTrimmedValue(StringDecoder2.decode(new byte[]{}, 6));
            signKey = PayManager2.getPayManager().getTrimmedValue(StringDecoder2.decode(new byte[]{}, 0));
            // Numbers of 64 characters or more are cut to their first 60 characters. For example,
            // 70 characters become 60, while 63 characters stay as they are.
            cpOrderNo = generateOrderNo();
            if(cpOrderNo.length()>=64)
                cpOrderNo = cpOrderNo.substring(0,60);
            double amount = Double.parseDouble(formatAmount(currentOrder.getSize()));
            String price = "" + currentOrder.getSize();
            final String productName = currentOrder.getLabel();
            final String productDesc = currentOrder.getLabel();
            signature = null;
        }

        public void startPay() {
            String vivoToken = readStoredToken();
            LogUtil.debugTrace(StringDecoder2.decode(new byte[]{}, 11), StringDecoder.decode(new byte[]{}, 246) + vivoToken);
            if (TextUtils.isEmpty(vivoToken)) {
                LogUtil.debugTrace(StringDecoder2.decode(new byte[]{}, 95), StringDecoder.decode(new byte[]{}, 114));
                // The stored token is empty, so login is opened first. The login-success listener
                // then builds a new PayOrder, with a new order number, and calls startPay again.
                loginAfterPayEnabled = true;
                LogUtil.debugInfo(StringDecoder2.decode(new byte[]{}, 25), StringDecoder2.decode(new byte[]{}, 149));
                TrackingClient.getInstance().event(ActivityHolder.getAppContextHolder().getContext(), StringDecoder.decode(new byte[]{}, 20));
                VivoUnionSDK.login(ActivityHolder.getAppContextHolder().getActivity());
            } else {
                progressDialog = ProgressDialog.show(ActivityHolder.getAppContextHolder().getContext(),
                        StringDecoder2.decode(new byte[]{}, 100),
                        StringDecoder2.decode(new byte[]{}, 62));
                final String notifyUrl = az.kPpbOdjC(StringDecoder2.decode(new byte[]{}, 138),
                        StringDecoder2.decode(new byte[]{}, 10));

                // 延迟500毫秒后发起支付
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        //关闭弹框
                        if(progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        // The stored token is reused here as the external user id in the pay info.
                        String userId = readStoredToken();
                        // jsonMap holds the same app id, order number, amount, names, notify URL
                        // and ext JSON that the builder below receives. PayDialog.sign signs this
                        // map with signKey, so keep the two in step.
                        final HashMap<String, String> jsonMap = new HashMap<String, String>();
                        jsonMap.put(StringDecoder2.decode(new byte[]{}, 187), appId);
                        jsonMap.put(StringDecoder.decode(new byte[]{}, 58), cpOrderNo);
                        String price = "" + currentOrder.getSize();
                        jsonMap.put(StringDecoder2.decode(new byte[]{}, 150), price);
                        String productName = currentOrder.getLabel();
                        jsonMap.put(StringDecoder.decode(new byte[]{}, 188), productName);
                        String productDesc = currentOrder.getLabel();
                        jsonMap.put(StringDecoder2.decode(new byte[]{}, 234), productDesc);
                        jsonMap.put(StringDecoder.decode(new byte[]{}, 91), notifyUrl);
                        // Ext info carries two values from az plus the order index and token. A
                        // JSONException is printed, and whatever fields were already added are
                        // kept.
                        JSONObject extObject = new JSONObject();
                        try {
                            extObject.put(StringDecoder2.decode(new byte[]{}, 24), az.ARJVciWdAIV());
                            extObject.put(StringDecoder.decode(new byte[]{}, 136), az.FMPf());
                            extObject.put(StringDecoder.decode(new byte[]{}, 71), currentOrder.getIndex());
                            extObject.put(StringDecoder.decode(new byte[]{}, 125), currentOrder.getToken());

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        jsonMap.put(StringDecoder2.decode(new byte[]{}, 103), extObject.toString());
                        LogUtil.debugInfo(StringDecoder2.decode(new byte[]{}, 40), StringDecoder2.decode(new byte[]{}, 135) + extObject.toString());
                        signature = PayDialog.sign(jsonMap, signKey);
                        VivoPayInfo.Builder payInfoBuilder = new VivoPayInfo.Builder();
                        payInfoBuilder
                                .setProductName(currentOrder.getLabel())
                                .setProductDesc(currentOrder.getLabel())
                                .setCpOrderNo(cpOrderNo)
                                .setNotifyUrl(notifyUrl)
                                .setOrderAmount("" + currentOrder.getSize())
                                .setVivoSignature(signature)
                                .setAppId(appId)
                                .setExtInfo(extObject.toString())
                                .setExtUid(userId);

                        VivoPayInfo vivoPayInfo = payInfoBuilder.build();
                        Map<String, String> mapParams = vivoPayInfo.toMapParams();

                        LogUtil.debugMessage(StringDecoder2.decode(new byte[]{}, 142), mapParams.toString());
                        VivoUnionSDK.payV2(ActivityHolder.getAppContextHolder().getActivity(), vivoPayInfo, payCallback);
                    }
                }, 500);

            }
        }

        /**
         * Splits an integer amount by its decimal digits. For 1 to 9 and for 10 to 99 a fixed
         * prefix is placed before the number. From 100 up, the hundreds are followed by a
         * separator and the last two digits. For example, 1234 gives 12, the separator, then 3 and
         * 4. Zero or less returns a fixed string.
         */
        public final String formatAmount(int size) {

            if(size > 0 && size < 10) {
                return StringDecoder2.decode(new byte[]{}, 38) + size ;
            }else if(size >= 10 && size < 100) {
                return StringDecoder.decode(new byte[]{}, 76) + size ;

            }else if(size >= 100) {
                int hundreds = size/100;
                int tens = size%100/10;
                int ones = size%10;
                return hundreds+ StringDecoder.decode(new byte[]{}, 72) + tens + ones ;

            }else {
                return StringDecoder2.decode(new byte[]{}, 214);
            }
        }

    }

    @Override
    public void pay(final Activity activity, SettingsBundle order) {
        // The flag is set before the init check. On the uninitialized path, dispatchOrder clears
        // it again straight away, with status -2.
        ikIsInPurchase = true;
        if (!hasInitialized()) {
            order.setStatus(-2);
            dispatchOrder(order);
        } else {
            this.currentOrder = order;
            new PayOrder().startPay();
        }
    }

    /**
     * 生成CP订单号
     *
     * @return an string value
     */
    public final String generateOrderNo() {
        // 获取当前时间戳
        long timestamp = System.currentTimeMillis();

        // 将时间戳转换为字符串
        final String  str = String.valueOf(timestamp); // 将时间戳转换为字符串

        //时间格式化
        SimpleDateFormat formatter = new SimpleDateFormat(StringDecoder2.decode(new byte[]{}, 25));
        String dateTime = formatter.format(new Date(timestamp));
        // 将格式化后的时间与时间戳后 3 位拼接
        final String time = dateTime + str.substring(str.length() - 3, str.length());

        // 生成 4 位随机数
        Random random = new Random();
        // Masking with 0xFFFFFFFFL turns the signed int into a value from 0 to 4294967295. Only
        // the first four characters of its formatted form are kept.
        long randomValue = random.nextInt() & 0xFFFFFFFFL; // 将随机数转换为无符号整数
        String randomStr = String.format(StringDecoder2.decode(new byte[]{}, 80), randomValue).substring(0, 4);
        // 拼接时间和随机数
        String coo = time + randomStr +  StringDecoder2.decode(new byte[]{}, 23) ;

        coo +=   az.RxAUfVfzgvpYYc();

        coo = coo + StringDecoder.decode(new byte[]{}, 54);


        coo += az.CyfbYRJmiwMOzmNmA();

        // The order token, after a separator, is appended only when it is neither null nor empty.
        // This reads currentOrder, so the order must already be set.
        if (currentOrder.getToken() != null && !"".equals(currentOrder.getToken()))
        {
            coo += StringDecoder2.decode(new byte[]{}, 17);

            coo += currentOrder.getToken() ;
        }
        return coo;
    }



    /**
     * 检查 Activity 是否是启动页或启动器入口
     *
     * @param activity 要检查的 Activity
     * @return 如果不匹配则返回 true，否则返回 false
     */
    public final boolean checkEntryActivity(Context activity) {
        // The splash config's image URL value is compared here as a class name, next to the
        // launcher activity's name.
        String imageUrl = SplashConfig.getInstance().getImageUrl();
        String launcherName = getLauncherActivityName(activity);
        String name;
        if (activity != null) {
            name = activity.getClass().getName();
        } else {
            name = "";
        }
        String message = StringDecoder2.decode(new byte[]{}, 122) + imageUrl + StringDecoder2.decode(new byte[]{}, 81) + name + StringDecoder.decode(new byte[]{}, 168) + launcherName;
        LogUtil.debugInfo(StringDecoder.decode(new byte[]{}, 179), message);
        // A match with either name means the context is an entry point. The method returns the
        // negation, so a match gives false and lets startLogin go ahead.
        boolean matched = imageUrl.equals(name) || launcherName.equals(name);
        String result = StringDecoder2.decode(new byte[]{}, 122) + matched;
        LogUtil.debugInfo(StringDecoder.decode(new byte[]{}, 153), result);
        return !matched;
    }

    public final String getLauncherActivityName(Context activity) {
        // A null context, or missing package info, gives null before any query is made.
        if (activity == null) {
            return null;
        }
        PackageInfo mPackageInfo = null;
        try {
            mPackageInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (mPackageInfo == null) {
            return null;
        }
        // 创建主 Intent
        Intent resolveIntent = new Intent(StringDecoder2.decode(new byte[]{}, 91), null);

        // 设置分类
        resolveIntent.addCategory(StringDecoder.decode(new byte[]{}, 59));
        resolveIntent.setPackage(mPackageInfo.packageName);

        // Finds the activities in this app's own package that resolve the built intent. Each match
        // is logged, and the first one's class name is returned.
        List<ResolveInfo> resolveInfoList = activity.getPackageManager().queryIntentActivities(resolveIntent, 0);
        for (ResolveInfo resolveInfo : resolveInfoList) {
            String resolveInfoMessage = StringDecoder2.decode(new byte[]{}, 13) + resolveInfo;
            LogUtil.debugInfo(StringDecoder.decode(new byte[]{}, 127), resolveInfoMessage);
        }
        // 取第一个结果
        Iterator<ResolveInfo> iterator = resolveInfoList.iterator();
        ResolveInfo resolveInfo = iterator.next();
        if (resolveInfo != null) {
            return resolveInfo.activityInfo.name;
        }
        return null;
    }


    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            String stringExtra = intent.getStringExtra(StringDecoder2.decode(new byte[]{}, 11));
            // One particular extra value runs the privilege-game callback, which initSdk sets to
            // open the app settings page.
            if (StringDecoder.decode(new byte[]{}, 131).equals(stringExtra)) {
                PayManager2.getPayManager().runPrivilegeGameCallback();
            }
        }
    }


    @Override
    public int getChannelId() {
        return 107;
    }

}
