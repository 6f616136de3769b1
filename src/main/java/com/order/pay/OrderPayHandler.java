package com.order.pay;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.pay.channel.PayChannel;
import com.q.udl.TrackingClient;
import com.reyun.tracking.utils.az;
import com.paysdk.PaySdk;

import app.core.ActivityHolder;
import app.util.LogUtil;
import app.util.ParamUtils;
import app.dialog.PayManager;
import app.dialog.PayManager2;
import app.dialog.SettingsBundle;
import app.dialog.PromptDialog;
import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import java.util.HashMap;
import java.util.Map;

/**
 * 订单支付包装类
 */
public class OrderPayHandler extends PayChannel {

    /**
     * 是否已经绑定支付渠道1
     *
     * @param promptDialog  支付悬浮框
     * @param mergedBundle2 对接参数
     */
    public final boolean bindPrimaryPay(final PromptDialog promptDialog, final SettingsBundle mergedBundle2) {
        PayChannel payHandler1 = PayManager2.getPayManager().findChannel(11);
        if (payHandler1 != null && payHandler1.isInitialized()) {
            payHandler1.setResultListener(new ResultListener() {

                @Override
                public void onResult(SettingsBundle paramSettings) {
                    if (promptDialog != null) {
                        promptDialog.dismiss();
                    }
                }
            });
            HashMap<String, String> mergedOptions2 = SettingsBundle.toMap(mergedBundle2);
            final SettingsBundle bundle1permanent2 = new SettingsBundle(mergedOptions2);
            bundle1permanent2.setLevel(2);
            bundle1permanent2.setOffset(11);
            promptDialog.setLeftClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Map<String, Object> params = new HashMap<String, Object>();
                    Integer index = bundle1permanent2.getIndex();
                    params.put(StringDecoder.decode(new byte[]{}, 180), index);
                    Integer size = bundle1permanent2.getSize();
                    params.put(StringDecoder2.decode(new byte[]{}, 140), size);
                    String label = mergedBundle2.getLabel();
                    params.put(StringDecoder2.decode(new byte[]{}, 224), label);
                    Integer offset = bundle1permanent2.getOffset();
                    params.put(StringDecoder.decode(new byte[]{}, 155), offset);
                    String token = bundle1permanent2.getToken();
                    params.put(StringDecoder2.decode(new byte[]{}, 111), token);
                    String tag = bundle1permanent2.getTag();
                    params.put(StringDecoder.decode(new byte[]{}, 38), tag);
                    HashMap<String, String> extras = bundle1permanent2.getExtras();
                    if (extras != null && !extras.isEmpty()) {
                        for (String key : extras.keySet()) {
                            params.put(key, extras.get(key));
                        }
                    }
                    PayManager.getInstance().orderPay(params);
                    HashMap<String, String> orderTrackInfo = PayManager.getInstance().getOrderTempInfo();
                    if (orderTrackInfo != null && !orderTrackInfo.isEmpty()) {
                        HashMap<String, Object> eventParams = new HashMap();
                        String deviceUti = az.ARJVciWdAIV();
                        eventParams.put(StringDecoder.decode(new byte[]{}, 32), deviceUti);
                        String deviceExtra = az.RxAUfVfzgvpYYc();
                        eventParams.put(StringDecoder2.decode(new byte[]{}, 220), deviceExtra);
                        Object orderId = orderTrackInfo.get(StringDecoder.decode(new byte[]{}, 247));
                        eventParams.put(StringDecoder.decode(new byte[]{}, 34), orderId);
                        Object paySign = orderTrackInfo.get(StringDecoder.decode(new byte[]{}, 178));
                        eventParams.put(StringDecoder2.decode(new byte[]{}, 195), paySign);
                        Object payRmb = orderTrackInfo.get(StringDecoder.decode(new byte[]{}, 115));
                        eventParams.put(StringDecoder2.decode(new byte[]{}, 70), payRmb);
                        Object payTyp = orderTrackInfo.get(StringDecoder.decode(new byte[]{}, 19));
                        eventParams.put(StringDecoder2.decode(new byte[]{}, 12), payTyp);
                        Object payCls = orderTrackInfo.get(StringDecoder2.decode(new byte[]{}, 165));
                        eventParams.put(StringDecoder.decode(new byte[]{}, 145), payCls);
                        String payTye = String.valueOf(11);
                        eventParams.put(StringDecoder2.decode(new byte[]{}, 247), payTye);
                        String rxTagsKey = orderTrackInfo.get(StringDecoder.decode(new byte[]{}, 139));
                        if (rxTagsKey != null && rxTagsKey.length() > 0) {
                            try {
                                eventParams.putAll(ParamUtils.parseParams(rxTagsKey));
                            } catch (Exception e) {
                                String rxTagsMsg = StringDecoder2.decode(new byte[]{}, 0) + e.toString();
                                LogUtil.debugTrace(StringDecoder2.decode(new byte[]{}, 112), rxTagsMsg);
                            }
                        }
                        TrackingClient.getInstance().event(ActivityHolder.getAppContextHolder().getContext(), StringDecoder.decode(new byte[]{}, 157), eventParams);
                    }
                }
            });
            return true;
        }
        return false;
    }

    /**
     * 创建支付悬浮框
     *
     * @param mergedBundle2 对接参数
     */
    public final PromptDialog buildDialog(final SettingsBundle mergedBundle2) {
        final PromptDialog dialog = new PromptDialog(ActivityHolder.getAppContextHolder().getContext(), mergedBundle2.getSize(), mergedBundle2.getLabel());
        dialog.setCancelable(false);
        dialog.setTitle(StringDecoder2.decode(new byte[]{}, 125));
        if (dialog.getWindow() == null) return null;
        Window contentWindow = dialog.getWindow();
        Resources fullResources = ActivityHolder.getAppContextHolder().getContext().getResources();
        String coreName = az.FMPf();
        ImageButton imgBtnView = (ImageButton) contentWindow.findViewById(fullResources.getIdentifier(StringDecoder2.decode(new byte[]{}, 157), StringDecoder2.decode(new byte[]{}, 69), coreName));
        if (imgBtnView != null) {
            imgBtnView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    HashMap<String, String> orderTrackInfo = PayManager.getInstance().getOrderTempInfo();
                    if (orderTrackInfo != null && !orderTrackInfo.isEmpty()) {
                        HashMap<String, Object> eventParams = new HashMap();
                        String deviceUti = az.ARJVciWdAIV();
                        eventParams.put(StringDecoder.decode(new byte[]{}, 85), deviceUti);
                        String deviceExtra = az.RxAUfVfzgvpYYc();
                        eventParams.put(StringDecoder2.decode(new byte[]{}, 171), deviceExtra);
                        Object orderId = orderTrackInfo.get(StringDecoder.decode(new byte[]{}, 3));
                        eventParams.put(StringDecoder.decode(new byte[]{}, 26), orderId);
                        Object paySign = orderTrackInfo.get(StringDecoder.decode(new byte[]{}, 167));
                        eventParams.put(StringDecoder.decode(new byte[]{}, 171), paySign);
                        Object payRmb = orderTrackInfo.get(StringDecoder2.decode(new byte[]{}, 116));
                        eventParams.put(StringDecoder.decode(new byte[]{}, 175), payRmb);
                        Object payTyp = orderTrackInfo.get(StringDecoder2.decode(new byte[]{}, 106));
                        eventParams.put(StringDecoder.decode(new byte[]{}, 144), payTyp);
                        Object payCls = orderTrackInfo.get(StringDecoder2.decode(new byte[]{}, 223));
                        eventParams.put(StringDecoder2.decode(new byte[]{}, 95), payCls);
                        Object paySta = orderTrackInfo.get(StringDecoder2.decode(new byte[]{}, 228));
                        eventParams.put(StringDecoder2.decode(new byte[]{}, 146), paySta);
                        String rxTagsKey = orderTrackInfo.get(StringDecoder2.decode(new byte[]{}, 14));
                        if (rxTagsKey != null && rxTagsKey.length() > 0) {
                            try {
                                eventParams.putAll(ParamUtils.parseParams(rxTagsKey));
                            } catch (Exception e) {
                                String rxTagsMsg = StringDecoder2.decode(new byte[]{}, 126) + e.toString();
                                LogUtil.debugTrace(StringDecoder.decode(new byte[]{}, 226), rxTagsMsg);
                            }
                        }
                        TrackingClient.getInstance().event(ActivityHolder.getAppContextHolder().getContext(), StringDecoder2.decode(new byte[]{}, 233), eventParams);
                    }
                    mergedBundle2.setStatus(2);
                    notifyResult(mergedBundle2);
                    dialog.dismiss();
                }
            });
        } else {
            Window closeWindow = dialog.getWindow();
            Resources closeResources = ActivityHolder.getAppContextHolder().getContext().getResources();
            String closeCoreName = az.FMPf();
            ImageView closeButton = (ImageView) closeWindow.findViewById(closeResources.getIdentifier(StringDecoder2.decode(new byte[]{}, 46), StringDecoder.decode(new byte[]{}, 216), closeCoreName));
            LogUtil.debugMessage(StringDecoder2.decode(new byte[]{}, 41), StringDecoder.decode(new byte[]{}, 80));
            if (closeButton != null) {
                closeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LogUtil.debugMessage(StringDecoder2.decode(new byte[]{}, 57), StringDecoder2.decode(new byte[]{}, 49));
                        HashMap<String, String> orderTrackInfo = PayManager.getInstance().getOrderTempInfo();
                        if (orderTrackInfo != null && !orderTrackInfo.isEmpty()) {
                            HashMap<String, Object> eventParams = new HashMap();
                            String deviceUti = az.ARJVciWdAIV();
                            eventParams.put(StringDecoder2.decode(new byte[]{}, 27), deviceUti);
                            String deviceExtra = az.RxAUfVfzgvpYYc();
                            eventParams.put(StringDecoder2.decode(new byte[]{}, 72), deviceExtra);
                            Object orderId = orderTrackInfo.get(StringDecoder.decode(new byte[]{}, 8));
                            eventParams.put(StringDecoder2.decode(new byte[]{}, 199), orderId);
                            Object paySign = orderTrackInfo.get(StringDecoder.decode(new byte[]{}, 31));
                            eventParams.put(StringDecoder2.decode(new byte[]{}, 186), paySign);
                            Object payRmb = orderTrackInfo.get(StringDecoder.decode(new byte[]{}, 199));
                            eventParams.put(StringDecoder.decode(new byte[]{}, 219), payRmb);
                            Object payTyp = orderTrackInfo.get(StringDecoder2.decode(new byte[]{}, 138));
                            eventParams.put(StringDecoder2.decode(new byte[]{}, 73), payTyp);
                            Object payCls = orderTrackInfo.get(StringDecoder2.decode(new byte[]{}, 191));
                            eventParams.put(StringDecoder2.decode(new byte[]{}, 19), payCls);
                            Object paySta = orderTrackInfo.get(StringDecoder2.decode(new byte[]{}, 206));
                            eventParams.put(StringDecoder.decode(new byte[]{}, 158), paySta);
                            String rxTagsKey = orderTrackInfo.get(StringDecoder.decode(new byte[]{}, 91));
                            if (rxTagsKey != null && rxTagsKey.length() > 0) {
                                try {
                                    eventParams.putAll(ParamUtils.parseParams(rxTagsKey));
                                } catch (Exception e) {
                                    String rxTagsMsg = StringDecoder.decode(new byte[]{}, 5) + e.toString();
                                    LogUtil.debugTrace(StringDecoder2.decode(new byte[]{}, 157), rxTagsMsg);
                                }
                            }
                            TrackingClient.getInstance().event(ActivityHolder.getAppContextHolder().getContext(), StringDecoder2.decode(new byte[]{}, 104), eventParams);
                        }
                        mergedBundle2.setStatus(2);
                        notifyResult(mergedBundle2);
                        dialog.dismiss();
                    }
                });
            }
        }
        dialog.showProgress(mergedBundle2.getWeight());
        return dialog;
    }

    /**
     * 绑定第二个支付位
     *
     * @param promptDialog  支付悬浮框
     * @param mergedBundle2 对接参数
     */
    public final boolean bindSecondaryPay(final PromptDialog promptDialog, final SettingsBundle mergedBundle2) {
        PayChannel payHandler2 = PayManager2.getPayManager().findChannel(10);
        if (payHandler2 != null && payHandler2.isInitialized()) {
            payHandler2.setResultListener(new ResultListener() {

                @Override
                public void onResult(SettingsBundle payloadBundle) {
                    if (promptDialog != null) {
                        promptDialog.dismiss();
                    }
                }
            });
            HashMap<String, String> mergedOptions2 = SettingsBundle.toMap(mergedBundle2);
            final SettingsBundle bundle1permanent2 = new SettingsBundle(mergedOptions2);
            bundle1permanent2.setLevel(2);
            bundle1permanent2.setOffset(10);
            promptDialog.setRightClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Map<String, Object> params = new HashMap<String, Object>();
                    Integer index = bundle1permanent2.getIndex();
                    params.put(StringDecoder2.decode(new byte[]{}, 49), index);
                    Integer size = bundle1permanent2.getSize();
                    params.put(StringDecoder.decode(new byte[]{}, 130), size);
                    String label = mergedBundle2.getLabel();
                    params.put(StringDecoder2.decode(new byte[]{}, 180), label);
                    Integer offset = bundle1permanent2.getOffset();
                    params.put(StringDecoder2.decode(new byte[]{}, 183), offset);
                    String token = bundle1permanent2.getToken();
                    params.put(StringDecoder2.decode(new byte[]{}, 148), token);
                    String tag = bundle1permanent2.getTag();
                    params.put(StringDecoder2.decode(new byte[]{}, 65), tag);
                    HashMap<String, String> extras = bundle1permanent2.getExtras();
                    if (extras != null && !extras.isEmpty()) {
                        for (String key : extras.keySet()) {
                            params.put(key, extras.get(key));
                        }
                    }
                    PayManager.getInstance().orderPay(params);
                    HashMap<String, String> orderTrackInfo = PayManager.getInstance().getOrderTempInfo();
                    if (orderTrackInfo != null && !orderTrackInfo.isEmpty()) {
                        HashMap<String, Object> eventParams = new HashMap();
                        String deviceUti = az.ARJVciWdAIV();
                        eventParams.put(StringDecoder2.decode(new byte[]{}, 19), deviceUti);
                        String deviceExtra = az.RxAUfVfzgvpYYc();
                        eventParams.put(StringDecoder2.decode(new byte[]{}, 181), deviceExtra);
                        Object orderId = orderTrackInfo.get(StringDecoder2.decode(new byte[]{}, 71));
                        eventParams.put(StringDecoder.decode(new byte[]{}, 23), orderId);
                        Object paySign = orderTrackInfo.get(StringDecoder2.decode(new byte[]{}, 13));
                        eventParams.put(StringDecoder.decode(new byte[]{}, 172), paySign);
                        Object payRmb = orderTrackInfo.get(StringDecoder2.decode(new byte[]{}, 188));
                        eventParams.put(StringDecoder.decode(new byte[]{}, 146), payRmb);
                        Object payTyp = orderTrackInfo.get(StringDecoder.decode(new byte[]{}, 239));
                        eventParams.put(StringDecoder.decode(new byte[]{}, 210), payTyp);
                        Object payCls = orderTrackInfo.get(StringDecoder.decode(new byte[]{}, 210));
                        eventParams.put(StringDecoder.decode(new byte[]{}, 157), payCls);
                        String payTye = String.valueOf(10);
                        eventParams.put(StringDecoder.decode(new byte[]{}, 172), payTye);
                        String rxTagsKey = orderTrackInfo.get(StringDecoder.decode(new byte[]{}, 190));
                        if (rxTagsKey != null && rxTagsKey.length() > 0) {
                            try {
                                eventParams.putAll(ParamUtils.parseParams(rxTagsKey));
                            } catch (Exception e) {
                                String rxTagsMsg = StringDecoder2.decode(new byte[]{}, 177) + e.toString();
                                LogUtil.debugTrace(StringDecoder2.decode(new byte[]{}, 51), rxTagsMsg);
                            }
                        }
                        TrackingClient.getInstance().event(ActivityHolder.getAppContextHolder().getContext(), StringDecoder.decode(new byte[]{}, 161), eventParams);
                    }
                }
            });
            return true;
        }
        return false;
    }

    /**
     * 开启支付处理
     */
    @Override
    public void startPay(Activity activity, final SettingsBundle mergedBundle2) {
        if (!isInitialized()) {
            mergedBundle2.setStatus(-2);
            notifyResult(mergedBundle2);
            return;
        }
        final PromptDialog promptDialog = buildDialog(mergedBundle2);
        boolean b1 = bindPrimaryPay(promptDialog, mergedBundle2);
        boolean b2 = bindSecondaryPay(promptDialog, mergedBundle2);
        // 同时绑定支付1和支付2
        if (b1 && b2) {
            promptDialog.show();
            HashMap<String, String> orderTrackInfo = PayManager.getInstance().getOrderTempInfo();
            if (orderTrackInfo != null && !orderTrackInfo.isEmpty()) {
                HashMap<String, Object> eventParams = new HashMap();
                String deviceUti = az.ARJVciWdAIV();
                eventParams.put(StringDecoder.decode(new byte[]{}, 38), deviceUti);
                String deviceExtra = az.RxAUfVfzgvpYYc();
                eventParams.put(StringDecoder2.decode(new byte[]{}, 140), deviceExtra);
                Object orderId = orderTrackInfo.get(StringDecoder2.decode(new byte[]{}, 127));
                eventParams.put(StringDecoder.decode(new byte[]{}, 156), orderId);
                Object paySign = orderTrackInfo.get(StringDecoder.decode(new byte[]{}, 93));
                eventParams.put(StringDecoder2.decode(new byte[]{}, 206), paySign);
                Object payRmb = orderTrackInfo.get(StringDecoder.decode(new byte[]{}, 84));
                eventParams.put(StringDecoder.decode(new byte[]{}, 47), payRmb);
                Object payTyp = orderTrackInfo.get(StringDecoder2.decode(new byte[]{}, 10));
                eventParams.put(StringDecoder.decode(new byte[]{}, 45), payTyp);
                Object payCls = orderTrackInfo.get(StringDecoder.decode(new byte[]{}, 229));
                eventParams.put(StringDecoder.decode(new byte[]{}, 64), payCls);
                String rxTagsKey = orderTrackInfo.get(StringDecoder.decode(new byte[]{}, 251));
                if (rxTagsKey != null && rxTagsKey.length() > 0) {
                    try {
                        eventParams.putAll(ParamUtils.parseParams(rxTagsKey));
                    } catch (Exception e) {
                        String rxTagsKeyMsg = StringDecoder.decode(new byte[]{}, 67) + e.toString();
                        LogUtil.debugTrace(StringDecoder2.decode(new byte[]{}, 66), rxTagsKeyMsg);
                    }
                }
                TrackingClient.getInstance().event(ActivityHolder.getAppContextHolder().getContext(), StringDecoder2.decode(new byte[]{}, 109), eventParams);
            }
        } else if (b1 || b2) {
            // 只绑定一个支付位
            boolean sh1 = !b1;
            int channels = sh1 ? 10 : 11;
            PaySdk.payWithChannel(mergedBundle2.getIndex(), mergedBundle2.getSize(), channels, mergedBundle2.getToken(), mergedBundle2.getTag());
        } else {
            mergedBundle2.setStatus(-2);
            notifyResult(mergedBundle2);
        }
    }

    @Override
    public String getChannelName() {
        return StringDecoder2.decode(new byte[]{}, 113);
    }

    @Override
    public int getCode() {
        return 13;
    }

    @Override
    public int getPriority() {
        return 2;
    }

    @Override
    public boolean activate(Context context) {
        if (isInitialized()) {
            return true;
        }
        boolean ready = initialize(context);
        if (ready) {
            // 注册当前渠道
            PayManager2.getPayManager().notifyChannelReady(this);
            onInitialized();
            return true;
        }
        return false;
    }
}
