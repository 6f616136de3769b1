/*
 * Runs one in-app payment at a time. startPay or startPayWithMode stores the caller's pay info and
 * callback, then builds a parameter map from the pay info, the session credentials and the app
 * info. It turns that map into an order string and opens a client page with it. setPayResult
 * records the outcome for that order, and notifyPayResult later passes it to the stored callback,
 * reports it and clears the order state. Session credentials survive each reset and are dropped
 * only by release.
 */
package com.vivo.unionsdk.pay;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.vivo.sdkplugin.core.PluginInfo;
import com.vivo.unionsdk.cookie.CookieHelper;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.report.ReportUtils;
import com.vivo.unionsdk.session.AccountManager;
import com.vivo.unionsdk.utils.AppUtils;
import com.vivo.unionsdk.utils.Logger;
import com.vivo.unionsdk.utils.ParamUtils;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import java.util.Map;

/**
 * Pay模块管理类
 */
public class PayManager {
    /**
     * 单例
     */
    private static PayManager instance = null;
    /**
     * 待处理支付回调的（等待从支付页面返回）订单数量
     */
    private int pendingCount;
    /**
     * 参与支付流程的session参数
     */
    private AccountCredentials sessionInfo;
    /**
     * 存放支付结果信息
     */
    private OrderResultInfo resultInfo;
    /**
     * 发起支付时生成的支付请求串，若为null，则无订单需要等待支付回调
     */
    private String orderString;
    /**
     * 支付信息
     */
    private VivoPayInfo payInfo;
    /**
     * 支付回调，发起支付时保存
     */
    private VivoPayCallback callback;
    /**
     * 是否处于支付过程中
     */
    private boolean paying;
    /**
     * Picks which of two values goes into the order parameters in both start methods. Neither
     * reset nor release clears it.
     */
    private boolean sandbox;

    /**
     * 获取单例.
     */
    public static synchronized PayManager getInstance() {
        // Lazily created under the class lock. Every caller shares this one instance, so starting
        // a new payment discards the state of the previous one.
        if (instance == null) {
            instance = new PayManager();
        }
        return instance;
    }

    /**
     * Clears only per-order state. callback, sessionInfo and sandbox keep their values.
     */
    private void reset() {
        paying = false;
        resultInfo = null;
        orderString = null;
        payInfo = null;
        pendingCount = 0;
    }

    /**
     * Also drops the credentials, so putSessionParams adds nothing to later orders until
     * setSessionInfo or setSessionInfoFromJson runs again.
     */
    public void release() {
        reset();
        sessionInfo = null;
    }

    public boolean isPaying() {
        return paying;
    }

    /**
     * 保存支付结果
     *
     * @param resultCode   支付结果
     * @param cpOrderNo    cp订单号
     * @param vivoOrderNo  vivo订单号
     */
    public void setPayResult(int resultCode, String cpOrderNo, String vivoOrderNo) {
        // A result is kept only while a started order and its callback exist; otherwise it is
        // dropped without notice. The price comes from the stored pay info, not from the caller.
        if (payInfo != null && callback != null) {
            String str = StringDecoder.decode(new byte[]{}, 86)
                    + resultCode + StringDecoder2.decode(new byte[]{}, 102)
                    + cpOrderNo + StringDecoder2.decode(new byte[]{}, 28)
                    + vivoOrderNo;
            Logger.info(StringDecoder.decode(new byte[]{}, 90), str);
            resultInfo = new OrderResultInfo.Builder().transNo(vivoOrderNo)
                    .cpOrderNumber(cpOrderNo)
                    .productPrice(payInfo.getOrderAmount())
                    .resultCode(resultCode)
                    .build();
        }
    }

    /**
     * 处理支付结果并回调
     */
    public void notifyPayResult(Context context) {
        // Each onResume reopen adds one to pendingCount, and each call here absorbs one of them
        // before any real delivery. Example: after one resume, pendingCount is 1; the first call
        // lowers it to 0 and returns, and the second call delivers the result. A start method must
        // have set payInfo and callback first, because both are dereferenced without checks.
        if (pendingCount > 0) {
            pendingCount--;
            return;
        }
        // If no result was recorded, the callback receives code -1, built from the pay info's own
        // trans number and CP order number.
        if (resultInfo == null) {
            resultInfo = new OrderResultInfo.Builder()
                    .transNo(payInfo.getTransNo())
                    .cpOrderNumber(payInfo.getCpOrderNo())
                    .productPrice(payInfo.getOrderAmount())
                    .resultCode(-1)
                    .build();
        }
        callback.onVivoPayResult(resultInfo.getResultCode(), resultInfo);
        // The report uses the pay info's trans number, which can differ from the one held in
        // resultInfo.
        reportPayResult(context, resultInfo.getResultCode(), payInfo.getTransNo());
        String str = StringDecoder.decode(new byte[]{}, 222)
                + resultInfo.getResultCode()
                + StringDecoder2.decode(new byte[]{}, 122) + resultInfo.getTransNo();
        Logger.info(StringDecoder2.decode(new byte[]{}, 149), str);
        // Resetting after the callback clears orderString, which stops onResume from reopening the
        // page for this order.
        reset();
    }

    private void reportPayResult(Context context, int result, String id) {
        // Event arguments are a fixed first entry, then the result code as text, then the id.
        String[] ex = {StringDecoder2.decode(new byte[]{}, 65), String.valueOf(result), id};
        ReportUtils.reportEventWithArgs(context, StringDecoder.decode(new byte[]{}, 150), ex);
    }

    private void reportPayLaunch(Context context) {
        String[] ex = {StringDecoder.decode(new byte[]{}, 180)};
        ReportUtils.reportEventWithArgs(context, StringDecoder2.decode(new byte[]{}, 161), ex);
    }

    /**
     * 设置参与支付流程的session参数
     */
    public void setSessionInfo(PluginInfo formatted) {
        // A null argument is ignored, and the earlier credentials stay in place.
        if (formatted == null) return;
        // The open id is passed as both of the first two constructor arguments. The login result
        // is also forwarded to AccountManager.
        sessionInfo = new AccountCredentials(formatted.getOpenId(), formatted.getOpenId(), formatted.getAuthToken());
        AccountManager.getInstance().setLoginResult(formatted);
    }

    /**
     * 设置参与支付流程的session参数
     *
     * @param json 参与支付流程的session参数的json格式
     */
    public void setSessionInfoFromJson(String json) {
        // Replaces the credentials wholesale with the parsed cookie rather than merging them.
        sessionInfo = CookieHelper.parseAccountCookie(json);
    }

    public void setSandbox(boolean sandbox) {
        this.sandbox = sandbox;
    }

    public void onResume(Activity activity) {
        // True only between a start method and the reset in notifyPayResult, while an order string
        // exists.
        if (!TextUtils.isEmpty(orderString) && payInfo != null) {
            pendingCount += 1;
            AccountManager.getInstance().openClientPage(activity, orderString, 1);
        }
    }

    /**
     * 开始支付.
     */
    public void startPay(Activity activity, VivoPayInfo vivoPayInfo, final VivoPayCallback vivoPayCallback) {
        // Resetting first discards any unfinished order's result and pending count. The earlier
        // callback is replaced without ever being called.
        reset();
        callback = vivoPayCallback;
        payInfo = vivoPayInfo;
        ReportUtils.reportPay(activity, vivoPayInfo);
        Map params = vivoPayInfo.toMapParams();
        params.put(StringDecoder2.decode(new byte[]{}, 108), StringDecoder2.decode(new byte[]{}, 7));
        params.put(StringDecoder2.decode(new byte[]{}, 59), vivoPayInfo.getOrderAmount());
        params.put(StringDecoder2.decode(new byte[]{}, 106), vivoPayInfo.getProductDesc());
        params.put(StringDecoder.decode(new byte[]{}, 237), StringDecoder2.decode(new byte[]{}, 5));
        // Exactly one of two entries is added, chosen by whether the pay info has a trans number.
        if (TextUtils.isEmpty(vivoPayInfo.getTransNo())) {
            params.put(StringDecoder2.decode(new byte[]{}, 162), StringDecoder.decode(new byte[]{}, 136));
        } else {
            params.put(StringDecoder.decode(new byte[]{}, 177), StringDecoder2.decode(new byte[]{}, 251));
        }
        // Credential entries are added only when credentials have been set.
        putSessionParams(params);
        String appInfo = AppUtils.getAppInfo(activity);
        params.put(StringDecoder2.decode(new byte[]{}, 241), appInfo);
        params.put(StringDecoder2.decode(new byte[]{}, 122), StringDecoder2.decode(new byte[]{}, 112));
        // The value placed here depends on the sandbox flag.
        params.put(StringDecoder.decode(new byte[]{}, 89), sandbox
                ? StringDecoder2.decode(new byte[]{90, 103, 61, 61, 10}, 87)
                : StringDecoder2.decode(new byte[]{112, 119, 61, 61, 10}, 151));
        Map<String, Object> extraMap = vivoPayInfo.getExtraMap();
        // One value is copied from the extra map only when the checked key is present. A null
        // extra map adds nothing.
        if (extraMap != null && extraMap.containsKey(StringDecoder2.decode(new byte[]{}, 182))) {
            params.put(StringDecoder.decode(new byte[]{}, 64), extraMap.get(StringDecoder.decode(new byte[]{}, 35)));
        }
        // This string is kept so that onResume can reopen the same page for the order.
        orderString = ParamUtils.buildParamString(StringDecoder2.decode(new byte[]{}, 133), params);
        // The flag is set before the page opens, so isPaying reports true from this point until
        // reset.
        paying = true;
        AccountManager.getInstance().openClientPage(activity, orderString, 1);
        reportPayLaunch(activity.getApplicationContext());
    }

    /**
     * 开始支付
     */
    public void startPayWithMode(Activity activity, VivoPayInfo vivoPayInfo, final VivoPayCallback vivoPayCallback, int mode) {
        // Follows the steps of startPay. It also adds mode as its decimal string and does not copy
        // anything from the extra map.
        reset();
        callback = vivoPayCallback;
        payInfo = vivoPayInfo;
        ReportUtils.reportPay(activity, vivoPayInfo);
        Map<String, String> params = vivoPayInfo.toMapParams();
        params.put(StringDecoder.decode(new byte[]{}, 221), StringDecoder2.decode(new byte[]{}, 39));
        params.put(StringDecoder.decode(new byte[]{}, 200), String.valueOf(mode));
        params.put(StringDecoder2.decode(new byte[]{}, 59), vivoPayInfo.getOrderAmount());
        params.put(StringDecoder2.decode(new byte[]{}, 101), vivoPayInfo.getProductDesc());
        params.put(StringDecoder.decode(new byte[]{}, 242), StringDecoder.decode(new byte[]{}, 60));
        if (TextUtils.isEmpty(vivoPayInfo.getTransNo())) {
            params.put(StringDecoder2.decode(new byte[]{}, 197), StringDecoder.decode(new byte[]{}, 29));
        } else {
            params.put(StringDecoder.decode(new byte[]{}, 58), StringDecoder.decode(new byte[]{}, 100));
        }
        putSessionParams(params);
        String appInfo = AppUtils.getAppInfo(activity);
        params.put(StringDecoder2.decode(new byte[]{}, 234), appInfo);
        params.put(StringDecoder.decode(new byte[]{}, 87), StringDecoder.decode(new byte[]{}, 165));
        params.put(StringDecoder2.decode(new byte[]{}, 253), sandbox ? StringDecoder2.decode(new byte[]{}, 246) : StringDecoder.decode(new byte[]{}, 102));
        orderString = ParamUtils.buildParamString(StringDecoder.decode(new byte[]{}, 240), params);
        paying = true;
        AccountManager.getInstance().openClientPage(activity, orderString, 1);
        reportPayLaunch(activity.getApplicationContext());
    }

    private void putSessionParams(Map<String, String> map) {
        // A null map or missing credentials adds nothing. Otherwise all three values are put as
        // returned, even if some are null.
        if (map != null && sessionInfo != null) {
            String sessionId = sessionInfo.getSessionId();
            map.put(StringDecoder2.decode(new byte[]{}, 51), sessionId);
            String openId = sessionInfo.getOpenId();
            map.put(StringDecoder.decode(new byte[]{}, 169), openId);
            String openToken = sessionInfo.getOpenToken();
            map.put(StringDecoder.decode(new byte[]{}, 201), openToken);
        }
    }

}
