/*
 * Tests whether a URL answers with a success or redirect status. isReachable() returns false at
 * once when the SDK context exists and reports offline. Otherwise it opens an HttpURLConnection,
 * sends one request with the user agent header and 10-second limits, and maps the status code to a
 * boolean. Any exception leaves the answer false, and the connection is disconnected in finally
 * whether or not the request worked.
 */
package com.vivo.mobilead.request;

import com.vivo.mobilead.manager.AdSdkManager;
import com.vivo.mobilead.util.CommonUtils;
import com.vivo.mobilead.util.DeviceManager;
import com.vivo.mobilead.util.IoUtils;
import com.vivo.mobilead.util.LogUtil;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

public class UrlChecker extends BaseRequest2 {
    public boolean isReachable(String url) {
        boolean result = false;
        // When getContext() is null the offline check is skipped and the request is still
        // attempted.
        if (AdSdkManager.getInstance().getContext() != null && CommonUtils.isOffline(AdSdkManager.getInstance().getContext())) {
            return false;
        } else {
            HttpURLConnection connection = null;

            try {
                connection = this.openConnection(new URL(url));
                // Connecting and reading each have their own 10000 ms limit, so one check can
                // block the calling thread for several seconds before it fails.
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                connection.setDoOutput(false);
                connection.setUseCaches(false);
                connection.setRequestMethod(StringDecoder2.decode(new byte[]{}, 10));
                connection.setRequestProperty(StringDecoder2.decode(new byte[]{}, 195), DeviceManager.getInstance().getUserAgent());
                // getResponseCode sends the request; a malformed URL, refused connection or
                // timeout throws before result is set and so leaves it false.
                int respondCode = connection.getResponseCode();
                LogUtil.d(StringDecoder2.decode(new byte[]{}, 56), StringDecoder2.decode(new byte[]{}, 39) + respondCode);
                // 2xx and 3xx responses count as reachable
                result = respondCode >= 200 && respondCode <= 399;
            } catch (EOFException e) {
                // EOFException is a subclass of IOException, so it has to be caught first to get
                // its own log entry.
                LogUtil.e(StringDecoder2.decode(new byte[]{}, 139), StringDecoder.decode(new byte[]{}, 234), e);
            } catch (IOException e) {
                LogUtil.e(StringDecoder2.decode(new byte[]{}, 191), StringDecoder2.decode(new byte[]{}, 155), e);
            } catch (Exception e) {
                LogUtil.e(StringDecoder.decode(new byte[]{}, 27), StringDecoder.decode(new byte[]{}, 242), e);
            } finally {
                try {
                    IoUtils.closeAll(new Closeable[]{null});
                    IoUtils.closeAll(new Closeable[]{null});
                    // connection stays null when parsing or opening the URL throws, hence the
                    // check before disconnecting.
                    if (connection != null) {
                        connection.disconnect();
                    }
                } catch (Exception e) {
                    LogUtil.e(StringDecoder.decode(new byte[]{}, 18), StringDecoder.decode(new byte[]{}, 82) + e);
                }
            }

            return result;
        }
    }

    /**
     * Only creates the connection object without connecting; the cast assumes an http or https
     * URL, and any ClassCastException is caught by the caller's general catch.
     */
    private HttpURLConnection openConnection(URL url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        if (connection instanceof HttpsURLConnection) {
            // HTTPS connections go through HttpUtil.useDefaultSslFactory before use, while plain
            // HTTP connections are returned unchanged.
            HttpUtil.useDefaultSslFactory((HttpsURLConnection) connection);
        }

        return connection;
    }
}
