/*
 * Builds the parameters for an ad-list request in the constructor and sends them when call() runs.
 * The constructor fills one map from its arguments, a saved preference, the user agent, the
 * network type, the screen size and a cached identifier. It then wraps the map in an ApiRequest
 * for RequestUrls.adListUrl, parsed by an AdListResponseParser built from the same type and
 * adStyle. call() runs that request through HttpRequestTask, passes the parsed list or the
 * RequestException's code and message to the listener, and returns the list or null.
 */
package com.vivo.mobilead.request;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.ad.identifier.IdentifierCache;
import com.vivo.ad.model.AdData;
import com.vivo.ad.model.ScreenInfo;
import com.vivo.ic.SystemUtils;
import com.vivo.mobilead.parser.AdListResponseParser;
import com.vivo.mobilead.manager.AdSdkManager;
import com.vivo.mobilead.manager.ConfigManager;
import com.vivo.mobilead.manager.ScreenManager;
import com.vivo.mobilead.model.RequestUrls;
import com.vivo.mobilead.util.ClockUtils;
import com.vivo.mobilead.util.DeviceManager;
import com.vivo.mobilead.util.NetworkTypeManager;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

public class AdListLoader implements Callable<List<AdData>> {
    private ApiRequest request;
    private ListListener listener;

    public AdListLoader(String adId, String adToken, int type, int ad_num, int failedcode, int width, int height, Map<String, String> clickPos, HashMap<String, String> headers, ListListener listener, int adStyle, int retry, String upri, String offset, int editTime, int template) {
        this.listener = listener;
        HashMap<String, String> tokenMap = new HashMap();
        // Every key here comes from StringDecoder or StringDecoder2 with an index; adId and upri
        // are always put, even when they are null.
        tokenMap.put(StringDecoder.decode(new byte[]{}, 200), adId);
        tokenMap.put(StringDecoder2.decode(new byte[]{}, 189), upri);
        // clickPos entries go in before the later puts, so any later put with the same key
        // replaces the caller's value.
        if (clickPos != null) {
            tokenMap.putAll(clickPos);
        }

        // -1 means no retry count is sent; any other value, including 0, is sent as text, so 3
        // becomes "3".
        if (retry != -1) {
            String retryNum = String.valueOf(retry);
            tokenMap.put(StringDecoder2.decode(new byte[]{}, 98), retryNum);
        }

        if (!TextUtils.isEmpty(offset)) {
            tokenMap.put(StringDecoder2.decode(new byte[]{}, 247), offset);
        }

        // An editTime of 0 is left out of the request entirely.
        if (editTime != 0) {
            String time = String.valueOf(editTime);
            tokenMap.put(StringDecoder.decode(new byte[]{}, 68), time);
        }

        String templateValue = String.valueOf(template);
        tokenMap.put(StringDecoder2.decode(new byte[]{}, 225), templateValue);
        // A null or empty token becomes an empty string, so the token entry put below is always
        // present.
        if (TextUtils.isEmpty(adToken)) {
            adToken = "";
        }

        // Exactly one branch adds its fields: type 2 reads a count from preferences with default 1
        // plus a fixed pair, 4 sends ad_num, 5 sends adStyle, and any other type sends the current
        // time instead.
        switch(type) {
            case 2:
                String count = String.valueOf(ConfigManager.getPreferences().getInt(StringDecoder2.decode(new byte[]{}, 109), 1));
                tokenMap.put(StringDecoder.decode(new byte[]{}, 209), count);
                tokenMap.put(StringDecoder2.decode(new byte[]{}, 149), StringDecoder.decode(new byte[]{}, 191));
                break;
            case 4:
                String num = String.valueOf(ad_num);
                tokenMap.put(StringDecoder2.decode(new byte[]{}, 181), num);
                break;
            case 5:
                String styleValue = String.valueOf(adStyle);
                tokenMap.put(StringDecoder.decode(new byte[]{}, 27), styleValue);
                break;
            default:
                String currentTime = String.valueOf(ClockUtils.currentTime());
                tokenMap.put(StringDecoder2.decode(new byte[]{}, 77), currentTime);
        }

        String postCount = String.valueOf(failedcode);
        tokenMap.put(StringDecoder2.decode(new byte[]{}, 33), postCount);
        tokenMap.put(StringDecoder.decode(new byte[]{}, 194), adToken);
        // The headers map is turned into JSON and then Base64; the entry is skipped when the JSON
        // text is empty.
        String clickHeader = HttpUtil.mapToJson(headers);
        if (!TextUtils.isEmpty(clickHeader)) {
            String encodedClickHeader = HttpUtil.base64Encode(clickHeader);
            tokenMap.put(StringDecoder.decode(new byte[]{}, 112), encodedClickHeader);
        }

        String ua = DeviceManager.getInstance().getUserAgent();
        tokenMap.put(StringDecoder2.decode(new byte[]{}, 235), ua);
        // The network type is added only when SystemUtils.isVivoPhone() holds and the device is
        // supported, and it is looked up with the same type value.
        if (SystemUtils.isVivoPhone() && DeviceManager.getInstance().isDeviceSupported()) {
            String lan = NetworkTypeManager.getInstance().getNetworkType(type);
            tokenMap.put(StringDecoder.decode(new byte[]{}, 25), lan);
        }

        // Screen size and the cached id both need the SDK context; with no context neither is
        // sent.
        Context context = AdSdkManager.getInstance().getContext();
        if (context != null) {
            ScreenInfo screenInfo = ScreenManager.getInstance().getScreenInfo(context);
            if (screenInfo != null) {
                int screenWidth = screenInfo.getWidth();
                int screenHeight = screenInfo.getHeight();
                String widthValue = String.valueOf(screenWidth);
                tokenMap.put(StringDecoder2.decode(new byte[]{}, 239), widthValue);
                String heightValue = String.valueOf(screenHeight);
                tokenMap.put(StringDecoder.decode(new byte[]{}, 53), heightValue);
            }

            if (SystemUtils.isVivoPhone()) {
                String cid = IdentifierCache.getCachedId(context, null);
                tokenMap.put(StringDecoder.decode(new byte[]{}, 171), cid);
            }
        }

        // width is sent only when failedcode is 2 and type is 5, while height is sent for every
        // request.
        if (2 == failedcode && 5 == type) {
            String vaid = String.valueOf(width);
            tokenMap.put(StringDecoder2.decode(new byte[]{}, 170), vaid);
        }

        String vaid1 = String.valueOf(height);
        tokenMap.put(StringDecoder2.decode(new byte[]{}, 2), vaid1);
        // No Callback2 is given to the request, so call() reports the outcome to the listener
        // itself.
        this.request = new ApiRequest(2, RequestUrls.adListUrl, tokenMap, (Callback2)null, new AdListResponseParser(type, adStyle));
    }

    /**
     * Blocks until execute() returns; only RequestException is caught, so any other exception
     * escapes call() without the listener hearing of it.
     */
    @Override
    public List<AdData> call() throws Exception {
        HttpRequestTask loadTask = new HttpRequestTask(this.request);

        try {
            // The result is cast unchecked to List; what its elements hold depends on the parser.
            List<AdData> response = (List)loadTask.execute();
            if (this.listener != null) {
                this.listener.onSuccess(response);
            }

            return response;
        } catch (RequestException e) {
            if (this.listener != null) {
                this.listener.onError(e.getErrorCode(), e.getErrorMsg());
            }

            return null;
        }
    }
}
