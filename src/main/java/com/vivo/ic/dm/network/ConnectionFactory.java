package com.vivo.ic.dm.network;

import java.io.IOException;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;

/**
 * Opens the download manager's URL connections, through the given proxy when there is one.
 */
public class ConnectionFactory {
    private static final ConnectionFactory INSTANCE = new ConnectionFactory();

    public static ConnectionFactory getInstance() {
        return INSTANCE;
    }

    /** mode is the caller's check mode; a plain connection is the same for every mode. */
    public URLConnection openConnection(URL url, Proxy proxy, int mode) throws IOException {
        return proxy == null ? url.openConnection() : url.openConnection(proxy);
    }
}
