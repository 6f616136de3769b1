/*
 * Sends one HTTP request on an AsyncTask worker thread and reports the outcome through a
 * DataCallback. The constructor stores the parameter map, target URL, callback and DataParser.
 * doInBackground writes the map as the request body, form-encoded by encodeParams or as JSON. It
 * then reads the response into text and hands it to the parser. Success and each failure kind
 * reach the callback on the background thread, and the task result is always null.
 */
package com.vivo.unionsdk.net;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.vivo.unionsdk.session.ReportManager;
import com.vivo.unionsdk.utils.Logger;
import com.vivo.unionsdk.utils.ParamUtils;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class DataLoadTask extends AsyncTask {
    private DataCallback listener;
    /**
     * The caller's map itself is stored, not a copy, so doInBackground's stat-log entry is added
     * to the caller's map.
     */
    private HashMap params;
    private DataParser parser;
    private String url;
    /**
     * Selects a JSON body plus an extra request header instead of form encoding; it starts false.
     */
    private boolean jsonBody = false;

    public DataLoadTask(HashMap params, String url, DataCallback callback, DataParser parser) {
        this.params = params;
        this.url = url;
        this.listener = callback;
        this.parser = parser;
    }

    /**
     * Joins entries as key=value pairs, each URL-encoded in the given charset and each followed by
     * '&', so {a=1, b=null} becomes "a=1&b=&" with a trailing separator; pair order follows the
     * map's iteration order. Returns null when the charset is not supported.
     */
    private String encodeParams(Map<String, String> map, String encoding) {
        StringBuilder builder = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                builder.append(URLEncoder.encode(entry.getKey(), encoding));
                builder.append('=');
                String value = entry.getValue();
                builder.append(value == null ? "" : URLEncoder.encode(value, encoding));
                builder.append('&');
            }
            return builder.toString();
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }

    @Override
    public Object doInBackground(Object[] objArr) {
        HttpURLConnection httpURLConnection = null;
        // When reporting is disabled the task ends before any connection is opened, and the
        // callback is not invoked at all.
        if (!ReportManager.getInstance().isEnabled()) {
            return null;
        }
        // Declared outside the try so the cleanup after the catch blocks can close it.
        InputStream is = null;
        try {
            httpURLConnection = (HttpURLConnection) new URL(this.url).openConnection();
            httpURLConnection.setRequestMethod(StringDecoder2.decode(new byte[]{}, 212));
            // Only the connect phase is bounded here, at 5000 ms.
            httpURLConnection.setConnectTimeout(5000);
            httpURLConnection.setDoInput(true);
            if (this.jsonBody) {
                httpURLConnection.setRequestProperty(StringDecoder.decode(new byte[]{}, 7), StringDecoder2.decode(new byte[]{}, 163));
            }
            // With a null map no body is written at all.
            if (this.params != null) {
                String[] statlogconfig = ParamUtils.getStatLogConfig(this.params);
                String statlog_url = null;
                String statlog = null;
                // The stat-log pair is added only when the config array has at least two entries
                // and both are non-empty; for {u, v} this puts params[u] = v before encoding.
                if (statlogconfig.length > 1) {
                    statlog_url = statlogconfig[0];
                    statlog = statlogconfig[1];
                }
                if (!TextUtils.isEmpty(statlog_url) && !TextUtils.isEmpty(statlog)) {
                    this.params.put(statlog_url, statlog);
                }
                // The body must be written before getResponseCode, which completes the request and
                // reads the status.
                PrintWriter out = new PrintWriter(httpURLConnection.getOutputStream());
                out.write(this.jsonBody ? new JSONObject(this.params).toString() : encodeParams(this.params, StringDecoder.decode(new byte[]{}, 41)));
                out.flush();
                out.close();
            }
            int code = httpURLConnection.getResponseCode();
            // A non-200 status and a missing parser are both reported as LoadError(2), and the
            // body is never read.
            if (code != HttpURLConnection.HTTP_OK || this.parser == null) {
                if (this.listener != null) {
                    this.listener.onDataLoadFailed(new LoadError(2));
                }
            } else {
                is = httpURLConnection.getInputStream();
                BufferedReader reader = new BufferedReader(new InputStreamReader(is, StringDecoder2.decode(new byte[]{}, 222)));
                StringBuffer buffer = new StringBuffer();
                while (true) {
                    String readLine = reader.readLine();
                    String line = readLine;
                    if (readLine == null) {
                        break;
                    }
                    // Each line gets a decoded separator appended, so the whole body is buffered
                    // before JSON parsing.
                    buffer.append(line).append(StringDecoder2.decode(new byte[]{}, 142));
                }
                // JSON syntax errors and parser exceptions both end here as LoadError(1). Earlier
                // failures, such as connect or write errors, fall to the outer catch as
                // LoadError(0).
                try {
                    DataResult result = this.parser.parseData(new JSONObject(buffer.toString()));
                    if (this.listener != null) {
                        this.listener.onDataLoadSucceeded(result);
                    }
                } catch (Exception e) {
                    if (this.listener != null) {
                        this.listener.onDataLoadFailed(new LoadError(1));
                    }
                    Logger.error(StringDecoder2.decode(new byte[]{}, 143), StringDecoder.decode(new byte[]{}, 168), e);
                }
            }
        } catch (Exception e3) {
            // After the failure is reported, execution continues to the close-and-disconnect steps
            // below and returns null.
            try {
                if (this.listener != null) {
                    this.listener.onDataLoadFailed(new LoadError(0));
                }
                Logger.error(StringDecoder2.decode(new byte[]{}, 109), StringDecoder2.decode(new byte[]{}, 127), e3);
            } catch (Throwable e5) {
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e6) {
                        Logger.error(StringDecoder2.decode(new byte[]{}, 189), StringDecoder2.decode(new byte[]{}, 136), e6);
                        if (this.listener != null) {
                            this.listener.onDataLoadFailed((LoadError) null);
                        }
                    }
                }
                if (httpURLConnection != null) {
                    httpURLConnection.disconnect();
                }
                throw e5;
            }
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e4) {
                    Logger.error(StringDecoder2.decode(new byte[]{}, 96), StringDecoder.decode(new byte[]{}, 154), e4);
                    if (this.listener != null) {
                        this.listener.onDataLoadFailed((LoadError) null);
                    }
                }
            }
            if (httpURLConnection == null) {
                return null;
            }
            httpURLConnection.disconnect();
            return null;
        } catch (Throwable e5) {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e6) {
                    Logger.error(StringDecoder2.decode(new byte[]{}, 189), StringDecoder2.decode(new byte[]{}, 136), e6);
                    if (this.listener != null) {
                        this.listener.onDataLoadFailed((LoadError) null);
                    }
                }
            }
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
            throw e5;
        }
        // A failed close is reported with a null error, so a listener may get this even after
        // onDataLoadSucceeded and must accept null.
        if (is != null) {
            try {
                is.close();
            } catch (IOException e2) {
                Logger.error(StringDecoder2.decode(new byte[]{}, 111), StringDecoder.decode(new byte[]{}, 142), e2);
                if (this.listener != null) {
                    this.listener.onDataLoadFailed((LoadError) null);
                }
            }
        }
        if (httpURLConnection == null) {
            return null;
        }
        httpURLConnection.disconnect();
        return null;
    }
}
