package com.paysdk;

import java.util.HashMap;
import java.util.Iterator;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import app.dialog.PayManager2;
import app.dialog.SettingsBundle;
import app.dialog.TrackingManager;

/**
 * Static pay entry points: builds an order (a trade id is given to each), tells the trade-id
 * listener, and hands it to PayManager2.startPay; the channels' registry and order reports.
 */
public class PaySdk {
    public static final HashMap<Integer, String> registeredChannels = new HashMap<>();
    public static PayManager2.PaymentStateListener tradeIdListener = null;

    public static int getDefaultPayType() {
        return PayManager2.getPayManager().getDefaultPayType();
    }

    public static int getMarketType() {
        return PayManager2.getPayManager().getMarketType();
    }

    /** The channel type of the last payment. */
    public static int getPayOperator() {
        return PayManager2.getPayManager().getStoredPayType();
    }

    public static void registerChannel(int type, String appId) {
        registeredChannels.put(type, appId);
    }

    public static void setPayResultCallback(PayManager2.PayHandler handler) {
        PayManager2.getPayManager().setPayListener(handler);
    }

    public static void setTradeIdListener(PayManager2.PaymentStateListener listener) {
        tradeIdListener = listener;
    }

    public static void orderPay(int index, int size, int payType, String label, String tag) {
        SettingsBundle order = new SettingsBundle();
        order.setIndex(index);
        order.setSize(size);
        order.setOffset(payType);
        order.setLabel(label);
        order.setTag(tag);
        pay(order);
    }

    public static void payWithChannel(int index, int size, int payType, String token, String tag) {
        SettingsBundle order = new SettingsBundle();
        order.setIndex(index);
        order.setSize(size);
        order.setOffset(payType);
        order.setToken(token);
        order.setTag(tag);
        pay(order);
    }

    public static void orderPayJson(String json) {
        HashMap<String, String> map = new HashMap<>();
        try {
            JSONObject object = new JSONObject(json);
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, object.optString(key));
            }
        } catch (JSONException e) {
            // an unreadable order still goes through startPay, which fails it
        }
        pay(new SettingsBundle(map));
    }

    public static void reportOrder(HashMap<String, String> order) {
        TrackingManager.getInstance().saveRecord(order);
    }

    public static void pay(SettingsBundle order) {
        if (order.getName() == null || order.getName().length() == 0) {
            order.setName(UUID.randomUUID().toString().replace("-", ""));
        }
        if (tradeIdListener != null) {
            tradeIdListener.onPayStart(order);
        }
        PayManager2.getPayManager().startPay(order);
    }
}
