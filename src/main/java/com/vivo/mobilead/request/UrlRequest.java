package com.vivo.mobilead.request;

import com.vivo.mobilead.cache2.DiskCache;

import java.util.Map;

/** Downloads a material (image, video) into the DiskCache. */
public class UrlRequest extends BaseRequest<UrlRequest.Result> {
    private final String materialUrl;

    public UrlRequest(String url, Callback2 callback) {
        super(1, url, callback);
        this.materialUrl = url;
    }

    @Override
    public Result parse(HttpResponse response) {
        Result result = new Result();
        if (response != null && response.inputStream != null) {
            result.success = DiskCache.getInstance().putPrimary(materialUrl, response.inputStream);
        }
        return result;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    public static class Result {
        public boolean success;
    }
}
