/*
 * Handles orders whose outcome reaches the app later. It either sends a query command tagged with
 * the app's package name, or posts device, app and account parameters to a miss-order endpoint.
 * The HTTP reply goes through MissOrderResponseParser into processMissOrders, which turns the JSON
 * array into OrderResultInfo objects and passes them to the event handler. Finished order ids are
 * then reported by sendCompleteOrders or postCompleteOrders, both of which use joinList to build
 * one string. The context and handler set in the constructor are the only fields this class holds.
 */
package com.vivo.sdkplugin.order;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.sdkplugin.core.PluginInfo;
import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.cmd.QueryOrderCommand;
import com.vivo.unionsdk.cmd.SendCompleteOrderCommand;
import com.vivo.unionsdk.cookie.CookieHelper;
import com.vivo.unionsdk.net.HttpRequester;
import com.vivo.unionsdk.open.MissOrderEventHandler;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.report.ReportHelper;
import com.vivo.unionsdk.report.ReportUtils;
import com.vivo.unionsdk.session.AccountManager;
import com.vivo.unionsdk.utils.AppUtils;
import com.vivo.unionsdk.utils.DeviceIdUtils;
import com.vivo.unionsdk.utils.Logger;
import com.vivo.unionsdk.AppConfig;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MissOrderManager {
    /**
     * Supplies the package name sent with every command and request, and is also used to read the
     * app id, device parameters and OAID for the HTTP calls.
     */
    private Context context;
    /**
     * Receives the parsed order list; when it is null, processMissOrders ignores every result.
     */
    private MissOrderEventHandler eventHandler;

    public MissOrderManager(Context context, MissOrderEventHandler eventHandler) {
        this.context = context;
        this.eventHandler = eventHandler;
    }

    // Joins the non-empty entries of at most the first 100 list items.
    private String joinList(List<String> list) {
        // A null or empty list returns null rather than an empty string, so callers'
        // TextUtils.isEmpty checks skip sending.
        String joinStr = null;
        if (list != null && !list.isEmpty()) {
            int MAX_LENGTH = 100;
            // Items past index 99 are silently dropped; for example, a list of 150 ids yields only
            // the first 100.
            int length = Math.min(list.size(), MAX_LENGTH);
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < length; i++) {
                // Null or empty entries are skipped without leaving an empty slot, so a list
                // holding only empty ids joins to an empty string.
                if (!TextUtils.isEmpty(list.get(i))) {
                    // The separator goes before each kept entry except the first, so the result
                    // has no leading or trailing separator.
                    if (stringBuffer.length() > 0) {
                        stringBuffer.append(StringDecoder2.decode(new byte[]{}, 115));
                    }
                    stringBuffer.append(list.get(i));
                }
            }
            joinStr = stringBuffer.toString();
        }
        return joinStr;
    }


    /**
     * Sends the query command tagged with this app's package name and returns at once; the method
     * yields no result of its own.
     */
    public void queryOrder() {
        QueryOrderCommand queryOrdersCommand = new QueryOrderCommand();
        CommandClient.getInstance().sendCommandToServer(this.context.getPackageName(), queryOrdersCommand);
    }

    /**
     * Needs both a non-empty string holding a JSON array and a non-null handler; otherwise the
     * input is dropped without a log.
     */
    public void processMissOrders(String result) {
        if (!TextUtils.isEmpty(result) && this.eventHandler != null) {
            try {
                List<OrderResultInfo> orderList = new ArrayList<>();
                // If any element lacks one of the three keys read below, a JSONException is thrown
                // and only logged. In that case no order from the batch reaches the handler, even
                // if earlier elements parsed.
                JSONArray jsonOrders = new JSONArray(result);
                // Collects one value per order for the report event, with a separator between
                // values but not after the last; three orders give value1, separator, value2,
                // separator, value3.
                StringBuilder uplods = new StringBuilder();
                int i = 0;
                // The loop ends only through the returns below, once the index passes the array
                // length.
                while (true) {
                    int index = i;
                    int length = jsonOrders.length();
                    if (index < length) {
                        JSONObject order = (JSONObject) jsonOrders.get(index);
                        orderList.add(new OrderResultInfo.Builder().cpOrderNumber(order.getString(StringDecoder2.decode(new byte[]{}, 160))).transNo(order.getString(StringDecoder2.decode(new byte[]{}, 157))).build());
                        uplods.append(order.getString(StringDecoder.decode(new byte[]{}, 214)));
                        if (index < jsonOrders.length() - 1) {
                            uplods.append(StringDecoder2.decode(new byte[]{}, 100));
                        }
                        i = index + 1;
                    } else if (!orderList.isEmpty()) {
                        ReportUtils.reportEventWithArgs(this.context, StringDecoder2.decode(new byte[]{}, 88), new String[]{uplods.toString()});
                        this.eventHandler.process(orderList);
                        return;
                    } else {
                        return;
                    }
                }
            } catch (JSONException e) {
                Logger.e(StringDecoder2.decode(new byte[]{}, 15), e.getMessage());
            }
        }
    }


    /**
     * The reply body goes to MissOrderResponseParser, which feeds processMissOrders, while
     * OrderReportCallback only logs whether the request succeeded.
     */
    public void postOrderInfo(String param, String token) {
        HashMap<String, String> builder = new HashMap<>();
        ReportHelper.putDeviceParams(builder, this.context);
        String appId = AppUtils.getAppId(this.context);
        builder.put(StringDecoder.decode(new byte[]{}, 249), appId);
        builder.put(StringDecoder2.decode(new byte[]{}, 222), StringDecoder2.decode(new byte[]{}, 138));
        String reqContentPkgName = this.context.getPackageName();
        builder.put(StringDecoder.decode(new byte[]{}, 251), reqContentPkgName);
        String oaid = DeviceIdUtils.getOaid(this.context);
        builder.put(StringDecoder2.decode(new byte[]{}, 183), oaid);
        String vaid = DeviceIdUtils.getVaid();
        builder.put(StringDecoder.decode(new byte[]{}, 79), vaid);
        PluginInfo user = AccountManager.getInstance().getLoginResult();
        // Without a login result, the open id parameter is left out rather than sent empty.
        if (user != null) {
            String openIdStr = user.getOpenId();
            builder.put(StringDecoder.decode(new byte[]{}, 56), openIdStr);
        }
        builder.put(StringDecoder.decode(new byte[]{}, 128), token);
        HttpRequester.request(AppConfig.MISS_ORDER_URL, builder, new OrderReportCallback(this), new MissOrderResponseParser(this));
    }


    /**
     * Nothing is sent when the joined string is null or empty, for example for a null list or one
     * holding only empty ids.
     */
    public void sendCompleteOrders(List<String> missOrders) {
        String params = joinList(missOrders);
        if (!TextUtils.isEmpty(params)) {
            SendCompleteOrderCommand command = new SendCompleteOrderCommand();
            command.setParams(params);
            CommandClient.getInstance().sendCommandToServer(this.context.getPackageName(), command);
        }
    }


    /**
     * Reports the same joined id string as sendCompleteOrders, but over HTTP with device, app and
     * account parameters. The reply body goes to PostCompleteOrderParser, and
     * PostCompleteOrderCallback only logs the outcome.
     */
    public void postCompleteOrders(List<String> missOrders, String token) {
        String params = joinList(missOrders);
        if (!TextUtils.isEmpty(params)) {
            HashMap<String, String> builder = new HashMap<>();
            ReportHelper.putDeviceParams(builder, this.context);
            String appId = AppUtils.getAppId(this.context);
            builder.put(StringDecoder2.decode(new byte[]{}, 57), appId);
            builder.put(StringDecoder2.decode(new byte[]{}, 126), StringDecoder.decode(new byte[]{}, 200));
            String reqContentPkgName = this.context.getPackageName();
            builder.put(StringDecoder2.decode(new byte[]{}, 111), reqContentPkgName);
            String oaid = DeviceIdUtils.getOaid(this.context);
            builder.put(StringDecoder.decode(new byte[]{}, 142), oaid);
            String vaid = DeviceIdUtils.getVaid();
            builder.put(StringDecoder.decode(new byte[]{}, 106), vaid);
            builder.put(StringDecoder.decode(new byte[]{}, 26), params);
            PluginInfo user = AccountManager.getInstance().getLoginResult();
            // Without a login result, the open id parameter is omitted.
            if (user != null) {
                String openIdStr = user.getOpenId();
                builder.put(StringDecoder.decode(new byte[]{}, 242), openIdStr);
            }
            builder.put(StringDecoder.decode(new byte[]{}, 214), token);
            HttpRequester.request(AppConfig.COMPLETE_ORDER_URL, builder, new PostCompleteOrderCallback(this), new PostCompleteOrderParser(this));
        }
    }
}
