/*
 * Sends one HTTP request described by a BaseRequest and returns the object that request parses
 * from the reply. execute first checks a blocked-request flag and the cancel state, then opens the
 * connection. When the type is 2 it builds a URL-encoded body from the params. On a 200 reply it
 * wraps the stream and headers in an HttpResponse for config.parse, then passes any non-null
 * result to config.deliver. Every other outcome closes all streams and the connection and ends in
 * a RequestException, which requestWithRetry catches while it still has attempts left.
 */
package com.vivo.mobilead.request;

import android.net.Uri;

import com.vivo.mobilead.manager.AdSdkManager;
import com.vivo.mobilead.util.CommonUtils;
import com.vivo.mobilead.util.LogUtil;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import java.io.BufferedOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

public class HttpRequestTask extends BaseRequest2 {
    /**
     * Supplies the url, type, params, charset and cancel/finish state, and parses and delivers the
     * result; every attempt in requestWithRetry reuses it.
     */
    private BaseRequest config;


    public HttpRequestTask(BaseRequest config) {
        this.config = config;
    }

    /**
     * Returns the first successful execute result and logs and drops each RequestException;
     * attempts run back to back with no delay, and a retryTimes of 0 or less throws 40216 without
     * trying.
     */
    public Object requestWithRetry(int retryTimes) throws RequestException {
        for (int currentRetry = 0; currentRetry < retryTimes; currentRetry++) {
            try {
                LogUtil.debug(StringDecoder.decode(new byte[]{}, 107), StringDecoder2.decode(new byte[]{}, 109) + currentRetry);
                return execute();
            } catch (RequestException e) {
                LogUtil.error(StringDecoder.decode(new byte[]{}, 249), StringDecoder.decode(new byte[]{}, 162));
            }
        }
        throw new RequestException(40216, StringDecoder.decode(new byte[]{}, 108));
    }

    public Object execute() throws RequestException {
        // The block check runs only when the SDK has a context; with a null context the request
        // goes ahead.
        if (AdSdkManager.getInstance().getContext() != null
                && CommonUtils.isRequestBlocked(AdSdkManager.getInstance().getContext())) {
            throw new RequestException(40216, StringDecoder2.decode(new byte[]{}, 255));
        }

        String url = this.config.getUrl();
        // A cancelled request aborts with 402127 only if it has not already finished.
        if (this.config.isCancelled() && !this.config.isFinished()) {
            throw new RequestException(402127, StringDecoder2.decode(new byte[]{}, 16));
        }
        LogUtil.debug(StringDecoder.decode(new byte[]{}, 66), StringDecoder2.decode(new byte[]{}, 195) + url + StringDecoder2.decode(new byte[]{}, 57));
        HttpURLConnection connection = null;
        OutputStream os = null;
        BufferedOutputStream bos = null;
        InputStream is = null;
        int method = this.config.getType();
        String param2 = "";
        // For type 2, Uri.Builder percent-encodes each key and value, so {a=1, b="x y"} gives
        // "a=1&b=x%20y", in the map's iteration order.
        if (method == 2) {
            Uri.Builder builder = new Uri.Builder();
            Map<String, String> params = this.config.getParams();
            if (params == null) {
                params = new HashMap<>();
            }
            Iterator<Map.Entry<String, String>> iterator = params.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();
                builder.appendQueryParameter(entry.getKey(), entry.getValue());
            }
            Uri uri = builder.build();
            param2 = uri.getEncodedQuery();
            // an empty parameter set yields no query at all
            if (param2 == null) {
                param2 = "";
            }
        }
        LogUtil.debug(StringDecoder2.decode(new byte[]{}, 33), StringDecoder.decode(new byte[]{}, 127) + url);
        try {
            connection = openConnection(url);
            // Connect and read each time out after 10 seconds.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            switch (method) {
                case 2:
                    connection.setDoOutput(true);
                    // Fixed-length streaming has to be set before getOutputStream is called.
                    connection.setFixedLengthStreamingMode(param2.getBytes().length);
                    connection.setRequestMethod(StringDecoder.decode(new byte[]{}, 206));
                    os = connection.getOutputStream();
                    bos = new BufferedOutputStream(os);
                    bos.write(param2.getBytes(this.config.getCharset()));
                    bos.flush();
                    // Each stream is closed here and set to null so the finally block does not
                    // close it a second time.
                    bos.close();
                    bos = null;
                    os.close();
                    os = null;
                    break;
                // Type 1 sends no body; any other type keeps the connection's default method.
                case 1:
                    connection.setRequestMethod(StringDecoder2.decode(new byte[]{}, 228));
                    break;
            }

            // Reading the header fields sends the request and waits for the reply; flattenHeaders
            // reduces the multi-valued header map to one string per name.
            Map<String, String> headers = HttpUtil.flattenHeaders(connection.getHeaderFields());
            LogUtil.debug(StringDecoder2.decode(new byte[]{}, 4), StringDecoder2.decode(new byte[]{}, 239) + connection.getResponseCode());
            // Only 200 counts as success; every other status falls through to the throw at the
            // end.
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                is = connection.getInputStream();
                HttpResponse response = new HttpResponse(is, headers);
                // parse reads from the open stream; a null result is returned without being
                // delivered.
                Object data = this.config.parse(response);
                if (data != null) {
                    this.config.deliver(data);
                }
                return data;
            } else {
                LogUtil.debug(StringDecoder2.decode(new byte[]{}, 15), StringDecoder.decode(new byte[]{}, 201) + false);
            }
        } catch (EOFException e) {
            LogUtil.error(StringDecoder.decode(new byte[]{}, 20), StringDecoder.decode(new byte[]{}, 156), e);
        } catch (IOException e) {
            LogUtil.error(StringDecoder2.decode(new byte[]{}, 184), StringDecoder2.decode(new byte[]{}, 74), e);
        } catch (Exception e) {
            LogUtil.error(StringDecoder2.decode(new byte[]{}, 52), StringDecoder.decode(new byte[]{}, 145), e);
        } finally {
            // Each close has its own try, so a failure in one still lets the others run and the
            // connection disconnect.
            try {
                if (bos != null) {
                    bos.close();
                }
            } catch (Exception e) {
                LogUtil.error(StringDecoder2.decode(new byte[]{}, 193), StringDecoder.decode(new byte[]{}, 157) + e);
            }
            try {
                if (os != null) {
                    os.close();
                }
            } catch (Exception e) {
                LogUtil.error(StringDecoder2.decode(new byte[]{}, 213), StringDecoder.decode(new byte[]{}, 212) + e);
            }
            try {
                if (is != null) {
                    is.close();
                }
            } catch (Exception e) {
                LogUtil.error(StringDecoder2.decode(new byte[]{}, 234), StringDecoder.decode(new byte[]{}, 68) + e);
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
        throw new RequestException(40216, StringDecoder2.decode(new byte[]{}, 170));
    }

    /**
     * A malformed URL throws an IOException here, which execute catches; HTTPS connections get
     * HttpUtil's socket factory before first use.
     */
    private HttpURLConnection openConnection(String strUrl) throws IOException {
        URL url = new URL(strUrl);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        if (conn instanceof HttpsURLConnection) {
            HttpUtil.useDefaultSslFactory((HttpsURLConnection) conn);
        }
        return conn;
    }
}
