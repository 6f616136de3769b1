/*
 * Fetches the configuration for one ad id. The constructor builds a two-entry map of the id and
 * the current time and wraps it in an ApiRequest for RequestUrls.singleAdUrl, parsed by
 * SingleAdResponseParser. call() executes it through HttpRequestTask, tells the listener of
 * success or of the RequestException's code and message, and returns the model or null.
 */
package com.vivo.mobilead.request;

import com.vivo.mobilead.parser.SingleAdResponseParser;
import com.vivo.mobilead.model.AdConfigModel;
import com.vivo.mobilead.model.RequestUrls;
import com.vivo.mobilead.util.ClockUtils;

import app.strings.StringDecoder;

import java.util.HashMap;
import java.util.concurrent.Callable;

public class ConfigLoader implements Callable<AdConfigModel> {
    private ApiRequest request;
    private ModelListener listener;

    public ConfigLoader(String adId, ModelListener listener) {
        this.listener = listener;
        HashMap<String, String> params = new HashMap();
        params.put(StringDecoder.decode(new byte[]{}, 39), adId);
        // The time is read when the loader is built, not when call() runs, so a loader queued for
        // later still sends its creation time.
        String current_time = String.valueOf(ClockUtils.currentTime());
        params.put(StringDecoder.decode(new byte[]{}, 216), current_time);
        this.request = new ApiRequest(2, RequestUrls.singleAdUrl, params, null, new SingleAdResponseParser());
    }

    @Override
    public AdConfigModel call() throws Exception {
        HttpRequestTask loadTask = new HttpRequestTask(this.request);

        try {
            AdConfigModel response = (AdConfigModel)loadTask.execute();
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
