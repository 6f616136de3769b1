/*
 * Builds an ad SDK HTTP request whose parameters live in one shared headers map, and parses its
 * JSON response through a pluggable ResponseParser. The constructor seeds the map with device info
 * and sets the isCancelled() flag true, which gates the encryption steps in getUrl. For type 1
 * requests, getUrl folds the parameters into the URL, encrypted when that succeeds. For other
 * types, it merges the CipherManager output into the map and then strips the plain keys. The built
 * URL is cached in mUrl, so the map changes happen only on the first call.
 */
package com.vivo.mobilead.request;

import android.text.TextUtils;

import com.vivo.mobilead.manager.CrashReporter;
import com.vivo.mobilead.parser.ResponseParser;
import com.vivo.mobilead.util.CipherManager;
import com.vivo.mobilead.util.LogUtil;
import com.vivo.mobilead.util.VOpenLog;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiRequest extends BaseRequest {

    /**
     * One live map holds device info and request parameters; getParams hands it out and getUrl
     * mutates it.
     */
    public HashMap<String,String>  headers;

    /**
     * Cache for the built URL; while it is empty, getUrl rebuilds it and repeats the map side
     * effects.
     */
    private String mUrl;

    private ResponseParser parser;

    /**
     * A null headerParams is replaced with an empty map so that putDeviceInfo always has a target.
     */
    public ApiRequest(int method,String url,HashMap<String,String> headerParams,Callback2 listener,ResponseParser p){
        super(method,url,listener);
        headers = headerParams;
        parser = p;
        setCancelled(true);
        if(headers == null){
            headers = new HashMap<>();
        }

        ParamUtils.putDeviceInfo(headers);
    }

    /**
     * If reading the stream throws, data stays empty, the JSON string is "", and JSONObject
     * rejects it, so the request fails with code 402120.
     */
    @Override
    public Object parse(HttpResponse response) throws RequestException {
        try {
            byte[] data = new byte[0];
            try {
                data = HttpUtil.readStream(response.inputStream);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // An unsupported charset name from the headers throws UnsupportedEncodingException,
            // which the outer catch turns into code 402121.
            String json = new String(data,HttpUtil.getHeaderParam(response.headers , StringDecoder.decode(new byte[]{}, 217)));
            JSONObject jsonObject;
            try {
                json = HttpUtil.passThrough(json);
                jsonObject = new JSONObject(json);
                LogUtil.i(StringDecoder.decode(new byte[]{}, 57), StringDecoder.decode(new byte[]{}, 172) + json);
            } catch (JSONException e1) {
                LogUtil.e(StringDecoder.decode(new byte[]{106, 4, 112, 25, 109, 20, 70, 35, 82, 39, 66, 49, 69}, 47), StringDecoder2.decode(new byte[]{}, 67), e1);
                throw new RequestException(402120, StringDecoder2.decode(new byte[]{}, 2));
            } catch (Exception e) {
                LogUtil.e(StringDecoder2.decode(new byte[]{}, 236), StringDecoder2.decode(new byte[]{}, 145), e);
                throw new RequestException(402121, StringDecoder2.decode(new byte[]{}, 185));
            }
            // With no parser the request yields null; a JSONException thrown by the parser is
            // caught below and becomes code 402121.
            return parser != null ? parser.parse(jsonObject) : null;
        } catch (UnsupportedEncodingException e) {
            LogUtil.e(StringDecoder.decode(new byte[]{}, 97), StringDecoder2.decode(new byte[]{}, 223), e);
        } catch (JSONException e1) {
            LogUtil.e(StringDecoder.decode(new byte[]{}, 144), StringDecoder.decode(new byte[]{}, 198), e1);
        }
        // Reached only through the two outer catches, so parse never returns normally after a
        // failure.
        throw new RequestException(402121, StringDecoder.decode(new byte[]{}, 126));
    }


    @Override
    public Map<String, String> getParams() {
        return headers;
    }

    @Override
    public String getUrl() {
        if(TextUtils.isEmpty(mUrl)){
            CipherManager cm = CipherManager.getInstance();
            String url = super.getUrl();
            String query  = "";
            String encryptorStr = "";
            boolean isEncryptor = true;

            if(getType() == 1){
                // Parameters are carried in the URL, encrypted when enabled
                query = ParamUtils.appendParams(url,headers);
                if(isCancelled()) {
                    try {
                        // Any Throwable from key lookup or encryption drops back to the plain
                        // query instead of failing the request.
                        byte[] key = cm.getKey();
                        encryptorStr = cm.encrypt(query, key);
                    } catch (Throwable e) {
                        isEncryptor = false;
                        VOpenLog.w(StringDecoder2.decode(new byte[]{}, 142), StringDecoder2.decode(new byte[]{}, 28) + e.getMessage());
                    }
                }

                String merged;
                if(isCancelled() && isEncryptor) {
                    merged = HttpUtil.requestMerged(query, false, encryptorStr, false);
                    mUrl = HttpUtil.appendParam(encryptorStr, StringDecoder.decode(new byte[]{}, 207), merged);
                }else{
                    merged = HttpUtil.requestMerged(query, true, "", false);
                    mUrl = HttpUtil.appendParam(query, StringDecoder2.decode(new byte[]{}, 18), merged);
                }
                LogUtil.i(StringDecoder.decode(new byte[]{}, 130),StringDecoder.decode(new byte[]{}, 210) + mUrl);
            }else{
                // Non-type-1 requests keep the base URL unchanged and carry their parameters in
                // the map.
                mUrl = url;
                if(isCancelled()){
                    try {
                        byte[] key = cm.getKey();
                        String[] keys = ParamUtils.getKeys();
                        // Only the parameters listed by getKeys are passed to the cipher, and its
                        // output overwrites same-named entries in headers.
                        Map<String,String> filterNonSymmetricKeyParams = ParamUtils.filterParams(headers,keys);
                        Map<String, String> map = cm.decrypt(filterNonSymmetricKeyParams, key);
                        if(map != null && map.size() > 0){
                            headers.putAll(map);
                        }
                    } catch (Throwable  e) {
                        CrashReporter.getInstance().report(e);
                        isEncryptor = false;
                        VOpenLog.w(StringDecoder2.decode(new byte[]{}, 76), StringDecoder.decode(new byte[]{}, 226) + e.getMessage());
                    }
                }

                // Runs before the plain keys are removed, so it receives both the plain and the
                // merged entries.
                HttpUtil.requestAndStore(mUrl, headers);
                // If the cipher step failed, the plain keys stay in the map so the parameters are
                // not lost.
                if(isCancelled() && isEncryptor){
                    // Drop the plain parameters once their encrypted form is in place
                    for (String key : ParamUtils.getKeys()) {
                        headers.remove(key);
                    }
                }
            }
            // isEncryptor stays true when the cipher step is skipped, so false here means only
            // that a cipher attempt threw.
            setFinished(isEncryptor);
        }

        return mUrl;
    }


}
